/*
 * Turns an IntWrappingSpliterator into a BooleanSupplier: getAsBoolean passes the captured
 * spliterator to a static helper and returns that helper's result unchanged.
 */
package java8.util.stream;

import java8.util.function.BooleanSupplier;

final class StreamSpliteratorsIntWrappingSpliteratorLambda1 implements BooleanSupplier {
    private final StreamSpliterators.IntWrappingSpliterator spliterator;

    private StreamSpliteratorsIntWrappingSpliteratorLambda1(StreamSpliterators.IntWrappingSpliterator sp) {
        spliterator=sp;
    }

    /**
     * Builds a fresh supplier on each call, and it holds only the given spliterator.
     */
    public static BooleanSupplier lambdaFactory$(StreamSpliterators.IntWrappingSpliterator sp) {
        return new StreamSpliteratorsIntWrappingSpliteratorLambda1(sp);
    }

    /**
     * Any result depends only on the spliterator's current state.
     */
    public boolean getAsBoolean() {
        return StreamSpliterators.IntWrappingSpliterator._lambda$initPartialTraversalState$144(spliterator);
    }
}
