/*
 * Turns a WrappingSpliterator into a BooleanSupplier: getAsBoolean passes the captured spliterator
 * to a static helper and returns that helper's result unchanged.
 */
package java8.util.stream;

import java8.util.function.BooleanSupplier;

final class StreamSpliteratorsWrappingSpliteratorLambda2 implements BooleanSupplier {
    private final StreamSpliterators.WrappingSpliterator spliterator;

    private StreamSpliteratorsWrappingSpliteratorLambda2(StreamSpliterators.WrappingSpliterator sp) {
        spliterator=sp;
    }

    /**
     * Builds a fresh supplier on each call, and it holds only the given spliterator.
     */
    public static BooleanSupplier lambdaFactory$(StreamSpliterators.WrappingSpliterator sp) {
        return new StreamSpliteratorsWrappingSpliteratorLambda2(sp);
    }

    /**
     * Any result depends only on the spliterator's current state.
     */
    public boolean getAsBoolean() {
        return StreamSpliterators.WrappingSpliterator._lambda$initPartialTraversalState$143(spliterator);
    }
}
