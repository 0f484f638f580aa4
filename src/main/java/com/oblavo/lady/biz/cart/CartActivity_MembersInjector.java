/*
 * Supplies a CartActivity with a function that turns an optional list of GoodsWrapper into an
 * optional string, taken from a Provider. create wraps the provider, and injectMembers asks it for
 * a value and passes that value to the static injectMWrapperSumFunction, which writes it directly
 * into the activity's field.
 */
package com.oblavo.lady.biz.cart;

import com.oblavo.lady.entities.response.GoodsWrapper;

import dagger.MembersInjector;

import java.util.ArrayList;

import java8.util.Optional;
import java8.util.function.Function;

import javax.inject.Provider;

public final class CartActivity_MembersInjector implements MembersInjector<CartActivity> {
  private final Provider<Function<Optional<ArrayList<GoodsWrapper>>, Optional<String>>>
      mWrapperSumFunctionProvider;

  public CartActivity_MembersInjector(
      Provider<Function<Optional<ArrayList<GoodsWrapper>>, Optional<String>>>
          mWrapperSumFunctionProvider) {
    this.mWrapperSumFunctionProvider = mWrapperSumFunctionProvider;
  }

  public static MembersInjector<CartActivity> create(
      Provider<Function<Optional<ArrayList<GoodsWrapper>>, Optional<String>>>
          mWrapperSumFunctionProvider) {
    return new CartActivity_MembersInjector(mWrapperSumFunctionProvider);
  }

  @Override
  public void injectMembers(CartActivity instance) {
    // get() is called on every injection, so each activity receives whatever the provider yields
    // at that moment.
    injectMWrapperSumFunction(instance, mWrapperSumFunctionProvider.get());
  }

  public static void injectMWrapperSumFunction(
      CartActivity instance, Function<Optional<ArrayList<GoodsWrapper>>, Optional<String>>
              mWrapperSumFunction) {
    instance.mWrapperSumFunction = mWrapperSumFunction;
  }
}
