/*
 * Supplies the function that the goods-and-wrapper module builds, mapping an optional list of
 * goods wrappers to an optional string, to a Dagger component. The instance get, the static
 * provideInstance and the static proxy method form one chain that ends in the module's provider
 * method. A null result is refused before it reaches any consumer.
 */
package com.oblavo.lady.modules;

import com.oblavo.lady.entities.response.GoodsWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import java8.util.Optional;
import java8.util.function.Function;

public final class GoodsAndWrapperModule_ProvideCalculateWrapperSumFunctionFactory implements Factory<Function<Optional<ArrayList<GoodsWrapper>>, Optional<String>>> {
  /**
   * The module is held for the factory's lifetime, and its provider method is called again on
   * every get, since nothing here caches the function.
   */
  private final GoodsAndWrapperModule module;

  public GoodsAndWrapperModule_ProvideCalculateWrapperSumFunctionFactory(GoodsAndWrapperModule module) {  
    this.module = module;
  }

  @Override
  public Function<Optional<ArrayList<GoodsWrapper>>, Optional<String>> get() {  
    return provideInstance(module);
  }

  /**
   * This static route lets generated component code obtain the function without creating a factory
   * object.
   */
  public static Function<Optional<ArrayList<GoodsWrapper>>, Optional<String>> provideInstance(GoodsAndWrapperModule module) {  
    return proxyProvideCalculateWrapperSumFunction(module);
  }

  public static GoodsAndWrapperModule_ProvideCalculateWrapperSumFunctionFactory create(GoodsAndWrapperModule module) {  
    return new GoodsAndWrapperModule_ProvideCalculateWrapperSumFunctionFactory(module);
  }

  public static Function<Optional<ArrayList<GoodsWrapper>>, Optional<String>> proxyProvideCalculateWrapperSumFunction(GoodsAndWrapperModule instance) {  
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so a missing function fails at injection time.
    return Preconditions.checkNotNull(instance.provideCalculateWrapperSumFunction(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
