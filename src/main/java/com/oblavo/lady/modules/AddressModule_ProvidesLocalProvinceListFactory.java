/*
 * Supplies the local Province list from AddressModule.providesLocalProvinceList and needs no other
 * dependency; get(), provideInstance and the static proxy all end in that single module call.
 */
package com.oblavo.lady.modules;

import com.oblavo.lady.entities.preload.Province;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class AddressModule_ProvidesLocalProvinceListFactory implements Factory<List<Province>> {
  private final AddressModule module;

  public AddressModule_ProvidesLocalProvinceListFactory(AddressModule module) {
    this.module = module;
  }

  @Override
  public List<Province> get() {
    return provideInstance(module);
  }

  public static List<Province> provideInstance(AddressModule module) {
    return proxyProvidesLocalProvinceList(module);
  }

  public static AddressModule_ProvidesLocalProvinceListFactory create(AddressModule module) {
    return new AddressModule_ProvidesLocalProvinceListFactory(module);
  }

  public static List<Province> proxyProvidesLocalProvinceList(AddressModule instance) {
    // A null list from the module raises NullPointerException with this message instead of
    // reaching the code that injects it.
    return Preconditions.checkNotNull(instance.providesLocalProvinceList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
