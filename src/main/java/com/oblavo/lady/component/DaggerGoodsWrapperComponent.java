/*
 * Builds the component that gives the cart and bill confirmation activities their functions for
 * totalling a list of goods wrappers. The builder requires a GoodsAndWrapperModule. initialize
 * wraps both module factories in memoizing providers, so each function is created once per
 * component instance. The two functions share the exact same type, mapping an optional wrapper
 * list to an optional string. Only the factory behind each provider tells them apart.
 */
package com.oblavo.lady.component;

import com.oblavo.lady.biz.cart.CartActivity;
import com.oblavo.lady.biz.cart.CartActivity_MembersInjector;
import com.oblavo.lady.biz.confirm.BillConfirmActivity;
import com.oblavo.lady.biz.confirm.BillConfirmActivity_MembersInjector;
import com.oblavo.lady.entities.response.GoodsWrapper;
import com.oblavo.lady.modules.GoodsAndWrapperModule;
import com.oblavo.lady.modules.GoodsAndWrapperModule_ProvideCalculateWrapperSumFunctionFactory;
import com.oblavo.lady.modules.GoodsAndWrapperModule_ProvideCalculateWrapperSumNumFunctionFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import java8.util.Optional;
import java8.util.function.Function;

import javax.inject.Provider;

/**
 * Dagger Components
 */
public final class DaggerGoodsWrapperComponent implements GoodsWrapperComponent {
  private Provider<Function<Optional<ArrayList<GoodsWrapper>>, Optional<String>>>
      provideCalculateWrapperSumFunctionProvider;

  private Provider<Function<Optional<ArrayList<GoodsWrapper>>, Optional<String>>>
      provideCalculateWrapperSumNumFunctionProvider;

  private DaggerGoodsWrapperComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Because DoubleCheck caches the first result, CartActivity and BillConfirmActivity injected
    // from one component receive the same sum function instance.
    this.provideCalculateWrapperSumFunctionProvider =
        DoubleCheck.provider(
            GoodsAndWrapperModule_ProvideCalculateWrapperSumFunctionFactory.create(
                builder.goodsAndWrapperModule));

    this.provideCalculateWrapperSumNumFunctionProvider =
        DoubleCheck.provider(
            GoodsAndWrapperModule_ProvideCalculateWrapperSumNumFunctionFactory.create(
                builder.goodsAndWrapperModule));
  }

  @Override
  public void inject(CartActivity mCartActivity) {
    injectCartActivity(mCartActivity);
  }

  @Override
  public void inject(BillConfirmActivity mBillConfirmActivity) {
    injectBillConfirmActivity(mBillConfirmActivity);
  }

  /**
   * CartActivity receives only the sum function. The sum-num function is never created for it,
   * because DoubleCheck defers the factory call until get().
   */
  private CartActivity injectCartActivity(CartActivity instance) {
    CartActivity_MembersInjector.injectMWrapperSumFunction(
        instance, provideCalculateWrapperSumFunctionProvider.get());
    return instance;
  }

  /**
   * BillConfirmActivity receives both functions, with the sum function landing in its price field.
   * The two providers have identical types, so swapping them still compiles but silently puts the
   * count in place of the price.
   */
  private BillConfirmActivity injectBillConfirmActivity(BillConfirmActivity instance) {
    BillConfirmActivity_MembersInjector.injectMWrapperSumNumFunction(
        instance, provideCalculateWrapperSumNumFunctionProvider.get());
    BillConfirmActivity_MembersInjector.injectMWrapperSumPriceFunction(
        instance, provideCalculateWrapperSumFunctionProvider.get());
    return instance;
  }

  public static final class Builder {
    private GoodsAndWrapperModule goodsAndWrapperModule;

    private Builder() {}

    public GoodsWrapperComponent build() {
      // build refuses to run without a module. The setter below rejects null, so a module passed
      // through it is never null.
      if (goodsAndWrapperModule == null) {
        throw new IllegalStateException(
            GoodsAndWrapperModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerGoodsWrapperComponent(this);
    }

    public Builder goodsAndWrapperModule(GoodsAndWrapperModule goodsAndWrapperModule) {
      this.goodsAndWrapperModule = Preconditions.checkNotNull(goodsAndWrapperModule);
      return this;
    }
  }
}
