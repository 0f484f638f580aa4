/*
 * Sets the two function fields of BillConfirmActivity; each function maps an optional list of
 * goods wrappers to an optional string. The constructor and create only store the two providers.
 * injectMembers then asks each provider for a value and assigns it through a static inject method,
 * the number function first and the price function second. Those static methods can also set one
 * field on their own, without any provider.
 */
package com.oblavo.lady.biz.confirm;

import com.oblavo.lady.entities.response.GoodsWrapper;

import dagger.MembersInjector;

import java.util.ArrayList;

import java8.util.Optional;
import java8.util.function.Function;

import javax.inject.Provider;

public final class BillConfirmActivity_MembersInjector implements MembersInjector<BillConfirmActivity> {
  private final Provider<Function<Optional<ArrayList<GoodsWrapper>>, Optional<String>>>
      mWrapperSumNumFunctionProvider;

  private final Provider<Function<Optional<ArrayList<GoodsWrapper>>, Optional<String>>>
      mWrapperSumPriceFunctionProvider;

  public BillConfirmActivity_MembersInjector(
      Provider<Function<Optional<ArrayList<GoodsWrapper>>, Optional<String>>>
          mWrapperSumNumFunctionProvider,
      Provider<Function<Optional<ArrayList<GoodsWrapper>>, Optional<String>>>
          mWrapperSumPriceFunctionProvider) {
    this.mWrapperSumNumFunctionProvider = mWrapperSumNumFunctionProvider;
    this.mWrapperSumPriceFunctionProvider = mWrapperSumPriceFunctionProvider;
  }

  public static MembersInjector<BillConfirmActivity> create(
      Provider<Function<Optional<ArrayList<GoodsWrapper>>, Optional<String>>>
          mWrapperSumNumFunctionProvider,
      Provider<Function<Optional<ArrayList<GoodsWrapper>>, Optional<String>>>
          mWrapperSumPriceFunctionProvider) {
    return new BillConfirmActivity_MembersInjector(
        mWrapperSumNumFunctionProvider, mWrapperSumPriceFunctionProvider);
  }

  @Override
  public void injectMembers(BillConfirmActivity instance) {
    // get() is called on every injection, so whether two activities share one function instance
    // depends on how each provider is scoped.
    injectMWrapperSumNumFunction(instance, mWrapperSumNumFunctionProvider.get());
    injectMWrapperSumPriceFunction(instance, mWrapperSumPriceFunctionProvider.get());
  }

  public static void injectMWrapperSumNumFunction(
      BillConfirmActivity instance, Function<Optional<ArrayList<GoodsWrapper>>, Optional<String>>
              mWrapperSumNumFunction) {
    // Writes the field directly, so that field must not be private in the activity.
    instance.mWrapperSumNumFunction = mWrapperSumNumFunction;
  }

  public static void injectMWrapperSumPriceFunction(
      BillConfirmActivity instance, Function<Optional<ArrayList<GoodsWrapper>>, Optional<String>>
              mWrapperSumPriceFunction) {
    instance.mWrapperSumPriceFunction = mWrapperSumPriceFunction;
  }
}
