/*
 * Fills the three injectable fields of an AddressAddActivity from providers. The constructor or
 * the static create factory stores one provider per field. injectMembers then takes a value from
 * each provider and hands it to the matching static inject method, which assigns it directly to
 * the activity's field. The static inject methods can also be called on their own to set a single
 * field without the providers.
 */
package com.oblavo.lady.biz.address.add;

import cn.qqtheme.framework.picker.AddressPicker;

import com.oblavo.lady.entities.preload.Province;

import dagger.MembersInjector;

import java.util.List;

import java8.util.function.Function;

import javax.inject.Provider;

public final class AddressAddActivity_MembersInjector implements MembersInjector<AddressAddActivity> {
  private final Provider<List<Province>> mProvincesProvider;

  private final Provider<List<AddressPicker.Province>> provinceArrayListProvider;

  private final Provider<Function<List<String>, List<String>>>
      addressFromNameToIdConverterProvider;

  public AddressAddActivity_MembersInjector(
      Provider<List<Province>> mProvincesProvider,
      Provider<List<AddressPicker.Province>> provinceArrayListProvider,
      Provider<Function<List<String>, List<String>>> addressFromNameToIdConverterProvider) {
    this.mProvincesProvider = mProvincesProvider;
    this.provinceArrayListProvider = provinceArrayListProvider;
    this.addressFromNameToIdConverterProvider = addressFromNameToIdConverterProvider;
  }

  public static MembersInjector<AddressAddActivity> create(
      Provider<List<Province>> mProvincesProvider,
      Provider<List<AddressPicker.Province>> provinceArrayListProvider,
      Provider<Function<List<String>, List<String>>> addressFromNameToIdConverterProvider) {
    return new AddressAddActivity_MembersInjector(
        mProvincesProvider, provinceArrayListProvider, addressFromNameToIdConverterProvider);
  }

  @Override
  public void injectMembers(AddressAddActivity instance) {
    // Each provider is queried on every injectMembers call, so injecting the same activity twice
    // asks all three providers again and overwrites the fields.
    injectMProvinces(instance, mProvincesProvider.get());
    injectProvinceArrayList(instance, provinceArrayListProvider.get());
    injectAddressFromNameToIdConverter(instance, addressFromNameToIdConverterProvider.get());
  }

  /**
   * Assigns straight to the field, so AddressAddActivity must keep mProvinces, provinceArrayList
   * and addressFromNameToIdConverter non-private and visible from this package.
   */
  public static void injectMProvinces(AddressAddActivity instance, List<Province> mProvinces) {
    instance.mProvinces = mProvinces;
  }

  public static void injectProvinceArrayList(
      AddressAddActivity instance, List<AddressPicker.Province> provinceArrayList) {
    instance.provinceArrayList = provinceArrayList;
  }

  public static void injectAddressFromNameToIdConverter(
      AddressAddActivity instance,
      Function<List<String>, List<String>> addressFromNameToIdConverter) {
    instance.addressFromNameToIdConverter = addressFromNameToIdConverter;
  }
}
