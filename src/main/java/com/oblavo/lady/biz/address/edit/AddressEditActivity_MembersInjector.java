/*
 * Fills four fields of an AddressEditActivity with province lists and two list-to-list string
 * converters, as a Dagger MembersInjector. The constructor, or create, stores the four providers.
 * injectMembers takes one value from each provider and passes it to the matching static setter,
 * which writes the activity field directly. The two converter providers have the same type,
 * Function<List<String>, List<String>>, so only their position in the argument list keeps the
 * name-to-id and id-to-name converters apart.
 */
package com.oblavo.lady.biz.address.edit;

import cn.qqtheme.framework.picker.AddressPicker;

import com.oblavo.lady.entities.preload.Province;

import dagger.MembersInjector;

import java.util.List;

import java8.util.function.Function;

import javax.inject.Provider;

public final class AddressEditActivity_MembersInjector
    implements MembersInjector<AddressEditActivity> {
  private final Provider<List<Province>> mProvincesProvider;

  private final Provider<List<AddressPicker.Province>> provinceArrayListProvider;

  /**
   * Same type as the id-to-name provider below, so swapping the two constructor arguments would
   * still compile but would store each converter in the other's field.
   */
  private final Provider<Function<List<String>, List<String>>> addressFromNameToIdConverterProvider;

  private final Provider<Function<List<String>, List<String>>> addressFromIdToNameConverterProvider;

  public AddressEditActivity_MembersInjector(
      Provider<List<Province>> mProvincesProvider,
      Provider<List<AddressPicker.Province>> provinceArrayListProvider,
      Provider<Function<List<String>, List<String>>> addressFromNameToIdConverterProvider,
      Provider<Function<List<String>, List<String>>> addressFromIdToNameConverterProvider) {
    this.mProvincesProvider = mProvincesProvider;
    this.provinceArrayListProvider = provinceArrayListProvider;
    this.addressFromNameToIdConverterProvider = addressFromNameToIdConverterProvider;
    this.addressFromIdToNameConverterProvider = addressFromIdToNameConverterProvider;
  }

  public static MembersInjector<AddressEditActivity> create(
      Provider<List<Province>> mProvincesProvider,
      Provider<List<AddressPicker.Province>> provinceArrayListProvider,
      Provider<Function<List<String>, List<String>>> addressFromNameToIdConverterProvider,
      Provider<Function<List<String>, List<String>>> addressFromIdToNameConverterProvider) {
    return new AddressEditActivity_MembersInjector(
        mProvincesProvider,
        provinceArrayListProvider,
        addressFromNameToIdConverterProvider,
        addressFromIdToNameConverterProvider);
  }

  /**
   * Providers are queried in field order (provinces, picker provinces, name-to-id, id-to-name),
   * and every call fetches values from the providers again.
   */
  @Override
  public void injectMembers(AddressEditActivity instance) {
    injectMProvinces(instance, mProvincesProvider.get());
    injectProvinceArrayList(instance, provinceArrayListProvider.get());
    injectAddressFromNameToIdConverter(instance, addressFromNameToIdConverterProvider.get());
    injectAddressFromIdToNameConverter(instance, addressFromIdToNameConverterProvider.get());
  }

  public static void injectMProvinces(
      AddressEditActivity instance, List<Province> mProvinces) {
    instance.mProvinces = mProvinces;
  }

  public static void injectProvinceArrayList(
      AddressEditActivity instance, List<AddressPicker.Province> provinceArrayList) {
    instance.provinceArrayList = provinceArrayList;
  }

  /**
   * Static, so a caller can set an already built converter without creating an injector instance.
   */
  public static void injectAddressFromNameToIdConverter(
      AddressEditActivity instance,
      Function<List<String>, List<String>> addressFromNameToIdConverter) {
    instance.addressFromNameToIdConverter = addressFromNameToIdConverter;
  }

  public static void injectAddressFromIdToNameConverter(
      AddressEditActivity instance,
      Function<List<String>, List<String>> addressFromIdToNameConverter) {
    instance.addressFromIdToNameConverter = addressFromIdToNameConverter;
  }
}
