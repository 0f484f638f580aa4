/*
 * Supplies the bank name list from BankModule.provideBankNameList. This is the first list the
 * code-to-name function factory receives, and get() reaches it through provideInstance and the
 * static proxy.
 */
package com.oblavo.lady.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class BankModule_ProvideBankNameListFactory implements Factory<List<String>> {
  private final BankModule module;

  public BankModule_ProvideBankNameListFactory(BankModule module) {
    this.module = module;
  }

  @Override
  public List<String> get() {
    return provideInstance(module);
  }

  public static List<String> provideInstance(BankModule module) {
    return proxyProvideBankNameList(module);
  }

  public static BankModule_ProvideBankNameListFactory create(BankModule module) {
    return new BankModule_ProvideBankNameListFactory(module);
  }

  public static List<String> proxyProvideBankNameList(BankModule instance) {
    // Nothing is cached, so each get() calls the module again, and a null list throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideBankNameList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
