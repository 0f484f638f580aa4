/*
 * Turns the app's own Province list into the AddressPicker.Province list used by the picker
 * library, by way of AddressModule.provideAddressPickerProvinceList. get() pulls the source list
 * from provincesProvider and passes it to the static proxy. The proxy calls the module and fails
 * with NullPointerException on a null result rather than injecting it.
 */
package com.oblavo.lady.modules;

import cn.qqtheme.framework.picker.AddressPicker;

import com.oblavo.lady.entities.preload.Province;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class AddressModule_ProvideAddressPickerProvinceListFactory implements Factory<List<AddressPicker.Province>> {
  private final AddressModule module;

  private final Provider<List<Province>> provincesProvider;

  public AddressModule_ProvideAddressPickerProvinceListFactory(AddressModule module, Provider<List<Province>> provincesProvider) {
    this.module = module;
    this.provincesProvider = provincesProvider;
  }

  @Override
  public List<AddressPicker.Province> get() {
    return provideInstance(module, provincesProvider);
  }

  public static List<AddressPicker.Province> provideInstance(AddressModule module, Provider<List<Province>> provincesProvider) {
    // Nothing is cached in this factory, so every get() re-reads the provider and asks the module
    // to convert the list again.
    return proxyProvideAddressPickerProvinceList(module, provincesProvider.get());
  }

  public static AddressModule_ProvideAddressPickerProvinceListFactory create(AddressModule module, Provider<List<Province>> provincesProvider) {
    return new AddressModule_ProvideAddressPickerProvinceListFactory(module, provincesProvider);
  }

  public static List<AddressPicker.Province> proxyProvideAddressPickerProvinceList(AddressModule instance, List<Province> provinceList) {
    return Preconditions.checkNotNull(instance.provideAddressPickerProvinceList(provinceList), "Cannot return null from a non-@Nullable @Provides method");
  }
}
