// Stand-in for Google Agera (com.google.android.agera, not served): only what this app calls.
package com.google.android.agera;

public final class Repositories {
    private Repositories() {
    }

    /** A repository holding a value; it tells its updatables when a different value is accepted. */
    public static <T> MutableRepository<T> mutableRepository(T initialValue) {
        return new SimpleRepository<>(initialValue);
    }

    /** Starts a repository whose value a flow computes while it has updatables. */
    public static <T> RepositoryCompilerStates.REventSource<T, T> repositoryWithInitialValue(T initialValue) {
        return new FlowRepository<>(initialValue);
    }
}
