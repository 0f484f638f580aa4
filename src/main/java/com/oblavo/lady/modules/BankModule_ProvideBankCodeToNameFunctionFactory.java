/*
 * Supplies a function from an Optional bank code to an Optional name, which BankModule builds from
 * two string lists. get() fetches the name list and the code list from their providers and passes
 * both to the static proxy. The proxy calls provideBankCodeToNameFunction and rejects a null
 * function. create() binds the module and both providers, and the proxy also accepts the two lists
 * directly.
 */
package com.oblavo.lady.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import java8.util.Optional;
import java8.util.function.Function;

import javax.inject.Provider;

public final class BankModule_ProvideBankCodeToNameFunctionFactory implements Factory<Function<Optional<String>, Optional<String>>> {
  private final BankModule module;

  private final Provider<List<String>> bankNameListProvider;

  private final Provider<List<String>> bankCodesListProvider;

  /**
   * Both providers share the type Provider<List<String>>, so the compiler cannot catch a swap. The
   * name list must come first and the code list second, here and in create().
   */
  public BankModule_ProvideBankCodeToNameFunctionFactory(BankModule module, Provider<List<String>> bankNameListProvider, Provider<List<String>> bankCodesListProvider) {
    this.module = module;
    this.bankNameListProvider = bankNameListProvider;
    this.bankCodesListProvider = bankCodesListProvider;
  }

  @Override
  public Function<Optional<String>, Optional<String>> get() {
    return provideInstance(module, bankNameListProvider, bankCodesListProvider);
  }

  public static Function<Optional<String>, Optional<String>> provideInstance(BankModule module, Provider<List<String>> bankNameListProvider, Provider<List<String>> bankCodesListProvider) {
    // Each provider is queried on every get(), the name list before the code list, and a new
    // function is built from that pair.
    return proxyProvideBankCodeToNameFunction(module, bankNameListProvider.get(), bankCodesListProvider.get());
  }

  public static BankModule_ProvideBankCodeToNameFunctionFactory create(BankModule module, Provider<List<String>> bankNameListProvider, Provider<List<String>> bankCodesListProvider) {
    return new BankModule_ProvideBankCodeToNameFunctionFactory(module, bankNameListProvider, bankCodesListProvider);
  }

  public static Function<Optional<String>, Optional<String>> proxyProvideBankCodeToNameFunction(BankModule instance, List<String> bankNameList, List<String> bankCodesList) {
    return Preconditions.checkNotNull(instance.provideBankCodeToNameFunction(bankNameList, bankCodesList), "Cannot return null from a non-@Nullable @Provides method");
  }
}
