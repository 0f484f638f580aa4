/*
 * Hands a Dagger component the second optional-list-to-optional-string function from the
 * goods-and-wrapper module, using the same get, provideInstance and proxy chain as its sibling
 * factory. The two factories differ only in which module method they call. Each request goes back
 * to the module, and a null return stops injection with an exception.
 */
package com.oblavo.lady.modules;

import com.oblavo.lady.entities.response.GoodsWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import java8.util.Optional;
import java8.util.function.Function;

public final class GoodsAndWrapperModule_ProvideCalculateWrapperSumNumFunctionFactory implements Factory<Function<Optional<ArrayList<GoodsWrapper>>, Optional<String>>> {
  /**
   * Holds the module whose provider method is called on each request; no result is stored here
   * between calls.
   */
  private final GoodsAndWrapperModule module;

  public GoodsAndWrapperModule_ProvideCalculateWrapperSumNumFunctionFactory(GoodsAndWrapperModule module) {  
    this.module = module;
  }

  @Override
  public Function<Optional<ArrayList<GoodsWrapper>>, Optional<String>> get() {  
    return provideInstance(module);
  }

  public static Function<Optional<ArrayList<GoodsWrapper>>, Optional<String>> provideInstance(GoodsAndWrapperModule module) {  
    // The static form allows direct use without a factory instance, and it gives the same result
    // as get.
    return proxyProvideCalculateWrapperSumNumFunction(module);
  }

  public static GoodsAndWrapperModule_ProvideCalculateWrapperSumNumFunctionFactory create(GoodsAndWrapperModule module) {  
    return new GoodsAndWrapperModule_ProvideCalculateWrapperSumNumFunctionFactory(module);
  }

  public static Function<Optional<ArrayList<GoodsWrapper>>, Optional<String>> proxyProvideCalculateWrapperSumNumFunction(GoodsAndWrapperModule instance) {  
    // If the module method returns null, checkNotNull throws a NullPointerException carrying this
    // text instead of passing null on.
    return Preconditions.checkNotNull(instance.provideCalculateWrapperSumNumFunction(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
