/*
 * Supplies the function that AddressModule.provideAddressFromNameToIdConverter builds from a
 * province list; it takes a list of strings and returns a list of strings. get() runs through
 * provideInstance, which reads provincesProvider and passes the list to the static proxy. The
 * proxy makes the module call and turns a null return into an exception. create() binds module and
 * provider, and the proxy can be used directly with a province list.
 */
package com.oblavo.lady.modules;

import com.oblavo.lady.entities.preload.Province;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import java8.util.function.Function;

import javax.inject.Provider;

public final class AddressModule_ProvideAddressFromNameToIdConverterFactory implements Factory<Function<List<String>, List<String>>> {
  private final AddressModule module;

  private final Provider<List<Province>> provincesProvider;

  public AddressModule_ProvideAddressFromNameToIdConverterFactory(AddressModule module, Provider<List<Province>> provincesProvider) {
    this.module = module;
    this.provincesProvider = provincesProvider;
  }

  @Override
  public Function<List<String>, List<String>> get() {
    return provideInstance(module, provincesProvider);
  }

  public static Function<List<String>, List<String>> provideInstance(AddressModule module, Provider<List<Province>> provincesProvider) {
    return proxyProvideAddressFromNameToIdConverter(module, provincesProvider.get());
  }

  public static AddressModule_ProvideAddressFromNameToIdConverterFactory create(AddressModule module, Provider<List<Province>> provincesProvider) {
    return new AddressModule_ProvideAddressFromNameToIdConverterFactory(module, provincesProvider);
  }

  public static Function<List<String>, List<String>> proxyProvideAddressFromNameToIdConverter(AddressModule instance, List<Province> provinceList) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, so consumers never receive a null function.
    return Preconditions.checkNotNull(instance.provideAddressFromNameToIdConverter(provinceList), "Cannot return null from a non-@Nullable @Provides method");
  }
}
