/*
 * Turns a LongWrappingSpliterator into a BooleanSupplier: getAsBoolean passes the captured
 * spliterator to a static helper and returns that helper's result unchanged.
 */
package java8.util.stream;

import java8.util.function.BooleanSupplier;

final class StreamSpliteratorsLongWrappingSpliteratorLambda1 implements BooleanSupplier {
    private final StreamSpliterators.LongWrappingSpliterator spliterator;

    private StreamSpliteratorsLongWrappingSpliteratorLambda1(StreamSpliterators.LongWrappingSpliterator sp) {
        spliterator=sp;
    }

    /**
     * Builds a fresh supplier on each call, and it holds only the given spliterator.
     */
    public static BooleanSupplier lambdaFactory$(StreamSpliterators.LongWrappingSpliterator sp) {
        return new StreamSpliteratorsLongWrappingSpliteratorLambda1(sp);
    }

    /**
     * Any result depends only on the spliterator's current state.
     */
    public boolean getAsBoolean() {
        return StreamSpliterators.LongWrappingSpliterator._lambda$initPartialTraversalState$145(spliterator);
    }
}
