/*
 * Builds the bank component from a caller-supplied BankModule and injects SettingsActivity with
 * the bank name list, the bank code list, and two functions that map between names and codes. The
 * builder must receive the module before build. initialize then wraps each module factory in a
 * memoizing provider, so every injection from one component instance reuses the same lists and
 * functions. The two mapping functions are built from the same two list providers.
 */
package com.oblavo.lady.component;

import com.oblavo.lady.biz.settings.SettingsActivity;
import com.oblavo.lady.biz.settings.SettingsActivity_MembersInjector;
import com.oblavo.lady.modules.BankModule;
import com.oblavo.lady.modules.BankModule_ProvideBankCodeToNameFunctionFactory;
import com.oblavo.lady.modules.BankModule_ProvideBankCodesListFactory;
import com.oblavo.lady.modules.BankModule_ProvideBankNameListFactory;
import com.oblavo.lady.modules.BankModule_ProvideBankNameToCodeFunctionFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import java8.util.Optional;
import java8.util.function.Function;

import javax.inject.Provider;

public final class DaggerBankComponent implements BankComponent {
  private Provider<List<String>> provideBankNameListProvider;

  private Provider<List<String>> provideBankCodesListProvider;

  private Provider<Function<Optional<String>, Optional<String>>> provideBankNameToCodeFunctionProvider;

  private Provider<Function<Optional<String>, Optional<String>>> provideBankCodeToNameFunctionProvider;

  private DaggerBankComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck.provider memoizes the first value thread-safely, so the list is created once per
    // component instance and then shared.
    this.provideBankNameListProvider =
        DoubleCheck.provider(BankModule_ProvideBankNameListFactory.create(builder.bankModule));

    this.provideBankCodesListProvider =
        DoubleCheck.provider(BankModule_ProvideBankCodesListFactory.create(builder.bankModule));

    // Both mapping functions receive the memoized list providers rather than fresh lists. They
    // therefore read the very instances that SettingsActivity is injected with. This only holds
    // while the list providers are initialized before these two lines.
    this.provideBankNameToCodeFunctionProvider =
        DoubleCheck.provider(
            BankModule_ProvideBankNameToCodeFunctionFactory.create(
                builder.bankModule, provideBankNameListProvider, provideBankCodesListProvider));

    this.provideBankCodeToNameFunctionProvider =
        DoubleCheck.provider(
            BankModule_ProvideBankCodeToNameFunctionFactory.create(
                builder.bankModule, provideBankNameListProvider, provideBankCodesListProvider));
  }

  @Override
  public void inject(SettingsActivity mSettingsActivity) {
    injectSettingsActivity(mSettingsActivity);
  }

  /**
   * Each field is assigned through SettingsActivity's generated setters. The method name
   * injectBanCodes is used as it stands, since it is that injector's name.
   */
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    SettingsActivity_MembersInjector.injectBankNames(instance, provideBankNameListProvider.get());
    SettingsActivity_MembersInjector.injectBanCodes(instance, provideBankCodesListProvider.get());
    SettingsActivity_MembersInjector.injectBankNameToCodeFunction(
        instance, provideBankNameToCodeFunctionProvider.get());
    SettingsActivity_MembersInjector.injectBankCodeToNameFunction(
        instance, provideBankCodeToNameFunctionProvider.get());
    return instance;
  }

  public static final class Builder {
    private BankModule bankModule;

    private Builder() {}

    public BankComponent build() {
      // A component cannot be created without a module. Because the bankModule setter rejects null
      // through checkNotNull, any non-null module here was explicitly set.
      if (bankModule == null) {
        throw new IllegalStateException(BankModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerBankComponent(this);
    }

    public Builder bankModule(BankModule bankModule) {
      this.bankModule = Preconditions.checkNotNull(bankModule);
      return this;
    }
  }
}
