// Stand-in for Google Agera (com.google.android.agera, not served): only what this app calls.
package com.google.android.agera;

import java.util.concurrent.Executor;

/** The steps of Repositories.repositoryWithInitialValue(..)...compile(). */
public interface RepositoryCompilerStates {

    interface REventSource<TVal, TStart> {
        RFrequency<TVal, TStart> observe(Observable... observables);
    }

    interface RFrequency<TVal, TStart> {
        RFlow<TVal, TStart, ?> onUpdatesPerLoop();
    }

    interface RFlow<TVal, TPre, TSelf extends RFlow<TVal, TPre, TSelf>> {
        TSelf goTo(Executor executor);

        <TCur> RTermination<TVal, Throwable, RFlow<TVal, TCur, ?>> attemptGetFrom(Supplier<Result<TCur>> attemptSupplier);

        RConfig<TVal> thenTransform(Function<? super TPre, ? extends TVal> function);
    }

    interface RTermination<TVal, TTerm, TRet> {
        TRet orEnd(Function<? super TTerm, ? extends TVal> valueFunction);
    }

    interface RConfig<TVal> {
        RConfig<TVal> onDeactivation(int deactivationConfig);

        Repository<TVal> compile();
    }
}
