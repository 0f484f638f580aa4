/*
 * Supplies a stateless LongConsumer whose accept forwards each long to a static helper of
 * SliceSpliterator.OfLong.
 */
package java8.util.stream;

import java8.util.function.LongConsumer;

final class StreamSpliteratorsSliceSpliteratorOfLongLambda1 implements LongConsumer {
    /**
     * Holds no captured state, so one shared instance serves every caller.
     */
    private final static StreamSpliteratorsSliceSpliteratorOfLongLambda1 instance=new StreamSpliteratorsSliceSpliteratorOfLongLambda1();

    private StreamSpliteratorsSliceSpliteratorOfLongLambda1() {
    }

    /**
     * Always returns that same instance rather than allocating one.
     */
    public static LongConsumer lambdaFactory$() {
        return instance;
    }

    public void accept(long arg0) {
        StreamSpliterators.SliceSpliterator.OfLong._lambda$emptyConsumer$150(arg0);
    }
}
