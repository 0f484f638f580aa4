// Stand-in for Google Agera (com.google.android.agera, not served): only what this app calls.
package com.google.android.agera;

/** A value, a failure, or nothing (absent). */
public final class Result<T> {
    private static final Result<Object> ABSENT = new Result<>(null, null);

    private final T mValue;
    private final Throwable mFailure;

    private Result(T value, Throwable failure) {
        mValue = value;
        mFailure = failure;
    }

    public static <T> Result<T> success(T value) {
        if (value == null) {
            throw new NullPointerException("success needs a value");
        }
        return new Result<>(value, null);
    }

    public static <T> Result<T> failure(Throwable failure) {
        return new Result<>(null, failure);
    }

    /** A failure with no known cause. */
    public static <T> Result<T> failure() {
        // Each call builds a new failure, and Throwable equality is identity, so two results of
        // failure() are never equal here. A FlowRepository holding Results therefore counts each
        // such failure as a change. Agera's failure() returns one shared result instead.
        return new Result<>(null, new IllegalStateException("failure"));
    }

    @SuppressWarnings("unchecked")
    public static <T> Result<T> absent() {
        return (Result<T>) ABSENT;
    }

    public static <T> Result<T> absentIfNull(T value) {
        return value == null ? Result.<T>absent() : success(value);
    }

    public boolean succeeded() {
        return mValue != null;
    }

    public boolean failed() {
        return mValue == null;
    }

    public boolean isAbsent() {
        return this == ABSENT;
    }

    public T get() {
        if (mValue == null) {
            throw new IllegalStateException("no value in a failed result", mFailure);
        }
        return mValue;
    }

    /** The failure's cause; for an absent result, an exception saying so. */
    public Throwable getFailure() {
        return mFailure != null || mValue != null ? mFailure : new IllegalStateException("absent");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Result)) {
            return false;
        }
        Result<?> other = (Result<?>) o;
        return (mValue == null ? other.mValue == null : mValue.equals(other.mValue))
                && (mFailure == null ? other.mFailure == null : mFailure.equals(other.mFailure));
    }

    @Override
    public int hashCode() {
        return 31 * (mValue == null ? 0 : mValue.hashCode()) + (mFailure == null ? 0 : mFailure.hashCode());
    }

    @Override
    public String toString() {
        return succeeded() ? "Result{" + mValue + "}" : isAbsent() ? "Result{absent}" : "Result{failure=" + mFailure + "}";
    }
}
