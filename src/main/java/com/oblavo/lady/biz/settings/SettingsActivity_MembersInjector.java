/*
 * Fills four fields of an existing SettingsActivity: two string lists and two functions from an
 * Optional string to an Optional string. The providers are stored by the constructor or create.
 * Each injectMembers call then takes one value from every provider and passes it to the matching
 * static setter, which assigns the field. The static setters can also be called on their own to
 * set a single field.
 */
package com.oblavo.lady.biz.settings;

import dagger.MembersInjector;

import java.util.List;

import java8.util.Optional;
import java8.util.function.Function;

import javax.inject.Provider;

/**
 * Fills in an instance that already exists rather than constructing one.
 */
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<List<String>> bankNamesProvider;

  private final Provider<List<String>> banCodesProvider;

  private final Provider<Function<Optional<String>, Optional<String>>> bankNameToCodeFunctionProvider;

  private final Provider<Function<Optional<String>, Optional<String>>> bankCodeToNameFunctionProvider;

  public SettingsActivity_MembersInjector(
      Provider<List<String>> bankNamesProvider,
      Provider<List<String>> banCodesProvider,
      Provider<Function<Optional<String>, Optional<String>>> bankNameToCodeFunctionProvider,
      Provider<Function<Optional<String>, Optional<String>>> bankCodeToNameFunctionProvider) {
    this.bankNamesProvider = bankNamesProvider;
    this.banCodesProvider = banCodesProvider;
    this.bankNameToCodeFunctionProvider = bankNameToCodeFunctionProvider;
    this.bankCodeToNameFunctionProvider = bankCodeToNameFunctionProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<List<String>> bankNamesProvider,
      Provider<List<String>> banCodesProvider,
      Provider<Function<Optional<String>, Optional<String>>> bankNameToCodeFunctionProvider,
      Provider<Function<Optional<String>, Optional<String>>> bankCodeToNameFunctionProvider) {
    return new SettingsActivity_MembersInjector(
        bankNamesProvider,
        banCodesProvider,
        bankNameToCodeFunctionProvider,
        bankCodeToNameFunctionProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // Each call runs get() once per provider, in this fixed order, so whether the activity
    // receives a shared or a fresh value depends on how each provider is set up, not on this
    // class.
    injectBankNames(instance, bankNamesProvider.get());
    injectBanCodes(instance, banCodesProvider.get());
    injectBankNameToCodeFunction(instance, bankNameToCodeFunctionProvider.get());
    injectBankCodeToNameFunction(instance, bankCodeToNameFunctionProvider.get());
  }

  /**
   * Assigns the field directly, so bankNames must be visible from this package. No null check is
   * made, so a null list is stored as given.
   */
  public static void injectBankNames(SettingsActivity instance, List<String> bankNames) {
    instance.bankNames = bankNames;
  }

  public static void injectBanCodes(SettingsActivity instance, List<String> banCodes) {
    instance.banCodes = banCodes;
  }

  /**
   * The Optional-to-Optional mapping itself comes from whatever the provider supplies; this method
   * only stores it.
   */
  public static void injectBankNameToCodeFunction(SettingsActivity instance,
      Function<Optional<String>, Optional<String>> bankNameToCodeFunction) {
    instance.bankNameToCodeFunction = bankNameToCodeFunction;
  }

  public static void injectBankCodeToNameFunction(SettingsActivity instance,
      Function<Optional<String>, Optional<String>> bankCodeToNameFunction) {
    instance.bankCodeToNameFunction = bankCodeToNameFunction;
  }
}
