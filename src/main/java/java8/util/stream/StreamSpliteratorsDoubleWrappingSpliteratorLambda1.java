/*
 * Turns a DoubleWrappingSpliterator into a BooleanSupplier: getAsBoolean passes the captured
 * spliterator to a static helper and returns that helper's result unchanged.
 */
package java8.util.stream;

import java8.util.function.BooleanSupplier;

final class StreamSpliteratorsDoubleWrappingSpliteratorLambda1 implements BooleanSupplier {
    private final StreamSpliterators.DoubleWrappingSpliterator spliterator;

    private StreamSpliteratorsDoubleWrappingSpliteratorLambda1(StreamSpliterators.DoubleWrappingSpliterator sp) {
        spliterator=sp;
    }

    /**
     * Builds a fresh supplier on each call, and it holds only the given spliterator.
     */
    public static BooleanSupplier lambdaFactory$(StreamSpliterators.DoubleWrappingSpliterator sp) {
        return new StreamSpliteratorsDoubleWrappingSpliteratorLambda1(sp);
    }

    /**
     * Holds no state of its own, so repeated calls depend only on the spliterator's current state.
     */
    public boolean getAsBoolean() {
        return StreamSpliterators.DoubleWrappingSpliterator._lambda$initPartialTraversalState$146(spliterator);
    }
}
