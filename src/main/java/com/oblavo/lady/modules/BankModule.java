/*
 * Exposes two resource string arrays, bank names and bank codes, as singleton lists, and builds
 * two lookup functions that translate between them by shared position. Each lookup finds where the
 * input sits in one list and returns the entry at that same position in the other. Both arrays
 * must therefore list the same banks in the same order.
 */
package com.oblavo.lady.modules;

import android.app.Application;

import com.oblavo.lady.R;

import dagger.Module;
import dagger.Provides;

import java.util.Arrays;
import java.util.List;

import java8.util.Optional;
import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class BankModule {

    /**
     * Source of the resources read by both list providers.
     */
    private Application mApplication;

    public BankModule(Application application) {
        mApplication = application;
    }

    @Singleton
    @Provides
    @Named("bankNames")
    List<String> provideBankNameList() {
        // Arrays.asList gives a fixed-size list backed by the resource array, so callers cannot
        // add or remove entries.
        return Arrays.asList(mApplication.getResources().getStringArray(R.array.banks_name));
    }

    @Singleton
    @Provides
    @Named("bankCodes")
    List<String> provideBankCodesList() {
        return Arrays.asList(mApplication.getResources().getStringArray(R.array.banks_code));
    }

    @Singleton
    @Provides
    @Named("bankNameToCodeFunction")
    Function<Optional<String>, Optional<String>> provideBankNameToCodeFunction(@Named("bankNames") final List<String> bankNameList,
                                                                               @Named("bankCodes") final  List<String> bankCodesList) {
        return new Function<Optional<String>, Optional<String>>() {
            @Override
            public Optional<String> apply(final Optional<String> name) {
                // An empty input matches nothing, so the result is empty. Each match is mapped
                // through indexOf, which returns the first equal entry, so duplicate names all
                // resolve to the position of the first one.
                List<Integer> indexes = StreamSupport.stream(bankNameList)
                        .filter(new Predicate<String>() {
                            @Override
                            public boolean test(String s) {
                                return name.isPresent() && s.equals(name.get());
                            }
                        })
                        .map(new Function<String, Integer>() {
                            @Override
                            public Integer apply(String bankName) {
                                return bankNameList.indexOf(bankName);
                            }
                        })
                        .collect(Collectors.toList());
                if (indexes.isEmpty()) {
                    return Optional.empty();
                }
                // Only the first match is used, and its position is reused in the codes list. For
                // example, a name at index 2 returns the code at index 2; a codes list with no
                // index 2 throws.
                return Optional.of(bankCodesList.get(indexes.get(0)));
            }
        };
    }

    @Singleton
    @Provides
    @Named("bankCodeToNameFunction")
    Function<Optional<String>, Optional<String>> provideBankCodeToNameFunction(@Named("bankNames") final List<String> bankNameList,
                                                                               @Named("bankCodes") final List<String> bankCodesList) {
        return new Function<Optional<String>, Optional<String>>() {
            @Override
            public Optional<String> apply(final Optional<String> code) {
                // Mirrors the name lookup. A code found at index 3 returns the name at index 3, an
                // empty or unknown code returns empty, and duplicate codes resolve to the first
                // one.
                List<Integer> indexes = StreamSupport.stream(bankCodesList)
                        .filter(new Predicate<String>() {
                            @Override
                            public boolean test(String s) {
                                return code.isPresent() && s.equals(code.get());
                            }
                        })
                        .map(new Function<String, Integer>() {
                            @Override
                            public Integer apply(String bankCode) {
                                return bankCodesList.indexOf(bankCode);
                            }
                        })
                        .collect(Collectors.toList());
                if (indexes.isEmpty()) {
                    return Optional.empty();
                }
                return Optional.of(bankNameList.get(indexes.get(0)));
            }
        };
    }
}
