/*
 * Supplies, through Dagger, two singleton functions that turn an optional list of goods wrappers
 * into an optional text total: one sums price times quantity, the other sums quantities. Each is
 * bound under its own name, so injection sites choose one by that qualifier. An absent list yields
 * an empty result, while a present list, even an empty one, always yields a string.
 */
package com.oblavo.lady.modules;

import android.app.Application;

import com.oblavo.lady.entities.response.GoodsWrapper;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import java8.util.Optional;
import java8.util.function.BinaryOperator;
import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class GoodsAndWrapperModule {

    private Application mApplication;

    public GoodsAndWrapperModule(Application application){
        this.mApplication = application;
    }

    /**
     * Entries lacking a price or a count are skipped, so for prices "2.5" x "2" and "1" x "3" the
     * sum is 5.0 + 3.0, giving "8.0", and an empty list gives "0.0".
     */
    @Singleton
    @Provides
    @Named("provideCalculateWrapperSumPriceFunction")
    Function<Optional<ArrayList<GoodsWrapper>>, Optional<String>> provideCalculateWrapperSumFunction() {
        return new Function<Optional<ArrayList<GoodsWrapper>>, Optional<String>>() {
            @Override
            public Optional<String> apply(Optional<ArrayList<GoodsWrapper>> arrayListOptional) {
                if (!arrayListOptional.isPresent()) return Optional.empty();
                List<Double> numbers = StreamSupport.stream(arrayListOptional.get())
                        .filter(new Predicate<GoodsWrapper>() {
                            public boolean test(GoodsWrapper goodsWrapper) {
                                return goodsWrapper.goodsPrice != null && goodsWrapper.number != null;
                            }
                        })
                        .map(new Function<GoodsWrapper, Double>() {
                            @Override
                            public Double apply(GoodsWrapper goodsWrapper) {
                                // Non-numeric price or count text throws NumberFormatException out
                                // of apply, since nothing here catches it.
                                return Double.parseDouble(goodsWrapper.goodsPrice) * Integer.parseInt(goodsWrapper.number);
                            }
                        }).collect(Collectors.toList());
                // Summation starts at 0D so a list with every entry filtered out still yields a
                // total instead of an empty reduction.
                double total = StreamSupport.stream(numbers).reduce(0D, new BinaryOperator<Double>() {
                    @Override
                    public Double apply(Double aDouble, Double aDouble2) {
                        return aDouble + aDouble2;
                    }
                });
                return Optional.of(String.valueOf(total));
            }
        };
    }

    /**
     * Unlike the price total, entries with a null count are kept and counted as 0, so counts "2",
     * null and "3" give "5".
     */
    @Singleton
    @Provides
    @Named("provideCalculateWrapperSumNumFunction")
    Function<Optional<ArrayList<GoodsWrapper>>, Optional<String>> provideCalculateWrapperSumNumFunction() {
        return new Function<Optional<ArrayList<GoodsWrapper>>, Optional<String>>() {
            @Override
            public Optional<String> apply(Optional<ArrayList<GoodsWrapper>> arrayListOptional) {
                if (!arrayListOptional.isPresent()) return Optional.empty();
                int total = StreamSupport.stream(arrayListOptional.get())
                        .map(new Function<GoodsWrapper, Integer>() {
                            @Override
                            public Integer apply(GoodsWrapper goodsWrapper) {
                                // Integer.valueOf on non-numeric count text throws
                                // NumberFormatException out of apply.
                                return goodsWrapper.number == null ? 0 : Integer.valueOf(goodsWrapper.number);
                            }
                        })
                        .reduce(0, new BinaryOperator<Integer>() {
                            @Override
                            public Integer apply(Integer integer, Integer integer2) {
                                return integer + integer2;
                            }
                        });
                return Optional.of(String.valueOf(total));
            }
        };
    }
}
