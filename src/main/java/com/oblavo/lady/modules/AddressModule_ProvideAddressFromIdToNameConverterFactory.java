/*
 * Supplies the function that AddressModule.provideAddressFromIdToNameConverter builds from a
 * province list; it maps one list of strings to another. get() goes through provideInstance, which
 * fetches the list from provincesProvider and hands it to the static proxy. The proxy calls the
 * module and rejects a null result. create() binds module and provider once, and the proxy can
 * also be called with a list in hand, skipping the provider.
 */
package com.oblavo.lady.modules;

import com.oblavo.lady.entities.preload.Province;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import java8.util.function.Function;

import javax.inject.Provider;

public final class AddressModule_ProvideAddressFromIdToNameConverterFactory implements Factory<Function<List<String>, List<String>>> {
  private final AddressModule module;

  private final Provider<List<Province>> provincesProvider;

  public AddressModule_ProvideAddressFromIdToNameConverterFactory(AddressModule module, Provider<List<Province>> provincesProvider) {
    this.module = module;
    this.provincesProvider = provincesProvider;
  }

  @Override
  public Function<List<String>, List<String>> get() {
    return provideInstance(module, provincesProvider);
  }

  public static Function<List<String>, List<String>> provideInstance(AddressModule module, Provider<List<Province>> provincesProvider) {
    // The provider is queried on every call and nothing is kept here, so each get() yields a
    // function built from whatever list the provider returns at that moment.
    return proxyProvideAddressFromIdToNameConverter(module, provincesProvider.get());
  }

  public static AddressModule_ProvideAddressFromIdToNameConverterFactory create(AddressModule module, Provider<List<Province>> provincesProvider) {
    return new AddressModule_ProvideAddressFromIdToNameConverterFactory(module, provincesProvider);
  }

  public static Function<List<String>, List<String>> proxyProvideAddressFromIdToNameConverter(AddressModule instance, List<Province> provinceList) {
    return Preconditions.checkNotNull(instance.provideAddressFromIdToNameConverter(provinceList), "Cannot return null from a non-@Nullable @Provides method");
  }
}
