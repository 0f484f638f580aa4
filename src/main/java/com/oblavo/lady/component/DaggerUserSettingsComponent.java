/*
 * Assembles address data for the add-address and edit-address screens from one AddressModule. The
 * Builder collects the module, the constructor runs initialize, and initialize wraps each module
 * factory in DoubleCheck. As a result, each value is created at most once per component instance
 * and then shared. The picker list and both converters are built from the same local province list
 * provider. The inject methods read these providers and pass the values to each activity's members
 * injector.
 */
package com.oblavo.lady.component;

import cn.qqtheme.framework.picker.AddressPicker;

import com.oblavo.lady.biz.address.add.AddressAddActivity;
import com.oblavo.lady.biz.address.add.AddressAddActivity_MembersInjector;
import com.oblavo.lady.biz.address.edit.AddressEditActivity;
import com.oblavo.lady.biz.address.edit.AddressEditActivity_MembersInjector;
import com.oblavo.lady.entities.preload.Province;
import com.oblavo.lady.modules.AddressModule;
import com.oblavo.lady.modules.AddressModule_ProvideAddressFromIdToNameConverterFactory;
import com.oblavo.lady.modules.AddressModule_ProvideAddressFromNameToIdConverterFactory;
import com.oblavo.lady.modules.AddressModule_ProvideAddressPickerProvinceListFactory;
import com.oblavo.lady.modules.AddressModule_ProvidesLocalProvinceListFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import java8.util.function.Function;

import javax.inject.Provider;

public final class DaggerUserSettingsComponent implements UserSettingsComponent {
  private Provider<List<Province>> providesLocalProvinceListProvider;

  private Provider<List<AddressPicker.Province>> provideAddressPickerProvinceListProvider;

  private Provider<Function<List<String>, List<String>>> provideAddressFromNameToIdConverterProvider;

  private Provider<Function<List<String>, List<String>>> provideAddressFromIdToNameConverterProvider;

  private DaggerUserSettingsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // This must be assigned before the three providers below, because their factories receive this
    // field. Moving it later would hand them a null provider.
    this.providesLocalProvinceListProvider =
        DoubleCheck.provider(
            AddressModule_ProvidesLocalProvinceListFactory.create(builder.addressModule));

    // The picker list and both converters each take the module plus the shared province list
    // provider, so all of them work from one cached list.
    this.provideAddressPickerProvinceListProvider =
        DoubleCheck.provider(
            AddressModule_ProvideAddressPickerProvinceListFactory.create(
                builder.addressModule, providesLocalProvinceListProvider));

    this.provideAddressFromNameToIdConverterProvider =
        DoubleCheck.provider(
            AddressModule_ProvideAddressFromNameToIdConverterFactory.create(
                builder.addressModule, providesLocalProvinceListProvider));

    this.provideAddressFromIdToNameConverterProvider =
        DoubleCheck.provider(
            AddressModule_ProvideAddressFromIdToNameConverterFactory.create(
                builder.addressModule, providesLocalProvinceListProvider));
  }

  @Override
  public void inject(AddressAddActivity main) {
    injectAddressAddActivity(main);
  }

  @Override
  public void inject(AddressEditActivity main) {
    injectAddressEditActivity(main);
  }

  /**
   * The add screen gets the province list, the picker list and the name-to-id converter, but not
   * the id-to-name converter. The first get() on each provider creates its value, and later calls
   * return that same instance.
   */
  private AddressAddActivity injectAddressAddActivity(AddressAddActivity instance) {
    AddressAddActivity_MembersInjector.injectMProvinces(
        instance, providesLocalProvinceListProvider.get());
    AddressAddActivity_MembersInjector.injectProvinceArrayList(
        instance, provideAddressPickerProvinceListProvider.get());
    AddressAddActivity_MembersInjector.injectAddressFromNameToIdConverter(
        instance, provideAddressFromNameToIdConverterProvider.get());
    return instance;
  }

  /**
   * The edit screen gets all four values, including the id-to-name converter. Its province list is
   * the same instance the add screen receives from this component.
   */
  private AddressEditActivity injectAddressEditActivity(AddressEditActivity instance) {
    AddressEditActivity_MembersInjector.injectMProvinces(
        instance, providesLocalProvinceListProvider.get());
    AddressEditActivity_MembersInjector.injectProvinceArrayList(
        instance, provideAddressPickerProvinceListProvider.get());
    AddressEditActivity_MembersInjector.injectAddressFromNameToIdConverter(
        instance, provideAddressFromNameToIdConverterProvider.get());
    AddressEditActivity_MembersInjector.injectAddressFromIdToNameConverter(
        instance, provideAddressFromIdToNameConverterProvider.get());
    return instance;
  }

  /**
   * Holds the single module that must be supplied before a component can be built.
   */
  public static final class Builder {
    private AddressModule addressModule;

    private Builder() {}

    public UserSettingsComponent build() {
      // Calling build without ever calling addressModule fails with an IllegalStateException whose
      // message names the module class.
      if (addressModule == null) {
        throw new IllegalStateException(AddressModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserSettingsComponent(this);
    }

    public Builder addressModule(AddressModule addressModule) {
      // A null module is rejected here in the setter rather than at build time. Returning this
      // lets calls be chained.
      this.addressModule = Preconditions.checkNotNull(addressModule);
      return this;
    }
  }
}
