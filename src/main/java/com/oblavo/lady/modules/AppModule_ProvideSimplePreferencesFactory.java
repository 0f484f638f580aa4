/*
 * Supplies the PreferenceService from AppModule.provideSimplePreferences; get(), provideInstance
 * and the static proxy form one chain that ends in a null check.
 */
package com.oblavo.lady.modules;

import com.oblavo.lady.PreferenceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSimplePreferencesFactory implements Factory<PreferenceService> {
  private final AppModule module;

  public AppModule_ProvideSimplePreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PreferenceService get() {
    return provideInstance(module);
  }

  public static PreferenceService provideInstance(AppModule module) {
    return proxyProvideSimplePreferences(module);
  }

  public static AppModule_ProvideSimplePreferencesFactory create(AppModule module) {
    return new AppModule_ProvideSimplePreferencesFactory(module);
  }

  public static PreferenceService proxyProvideSimplePreferences(AppModule instance) {
    // checkNotNull throws NullPointerException with this message on a null return, and since the
    // factory keeps nothing, each get() repeats the module call.
    return Preconditions.checkNotNull(instance.provideSimplePreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
