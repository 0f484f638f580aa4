/*
 * Supplies the bank code list from BankModule.provideBankCodesList. This is the second list the
 * code-to-name function factory receives, and get() reaches it through provideInstance and the
 * static proxy.
 */
package com.oblavo.lady.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class BankModule_ProvideBankCodesListFactory implements Factory<List<String>> {
  private final BankModule module;

  public BankModule_ProvideBankCodesListFactory(BankModule module) {
    this.module = module;
  }

  @Override
  public List<String> get() {
    return provideInstance(module);
  }

  public static List<String> provideInstance(BankModule module) {
    return proxyProvideBankCodesList(module);
  }

  public static BankModule_ProvideBankCodesListFactory create(BankModule module) {
    return new BankModule_ProvideBankCodesListFactory(module);
  }

  public static List<String> proxyProvideBankCodesList(BankModule instance) {
    // The module is asked again on each call, and a null list fails here with
    // NullPointerException.
    return Preconditions.checkNotNull(instance.provideBankCodesList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
