/*
 * Supplies a stateless DoubleConsumer whose accept forwards each double to a static helper of
 * SliceSpliterator.OfDouble.
 */
package java8.util.stream;

import java8.util.function.DoubleConsumer;

final class StreamSpliteratorsSliceSpliteratorOfDoubleLambda1 implements DoubleConsumer {
    /**
     * Holds no captured state, so one shared instance serves every caller.
     */
    private final static StreamSpliteratorsSliceSpliteratorOfDoubleLambda1 instance=new StreamSpliteratorsSliceSpliteratorOfDoubleLambda1();

    private StreamSpliteratorsSliceSpliteratorOfDoubleLambda1() {
    }

    /**
     * Always returns that same instance rather than allocating one.
     */
    public static DoubleConsumer lambdaFactory$() {
        return instance;
    }

    public void accept(double arg0) {
        StreamSpliterators.SliceSpliterator.OfDouble._lambda$emptyConsumer$151(arg0);
    }
}
