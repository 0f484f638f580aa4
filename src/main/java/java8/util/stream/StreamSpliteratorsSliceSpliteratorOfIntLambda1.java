/*
 * Supplies a stateless IntConsumer whose accept forwards each int to a static helper of
 * SliceSpliterator.OfInt.
 */
package java8.util.stream;

import java8.util.function.IntConsumer;

final class StreamSpliteratorsSliceSpliteratorOfIntLambda1 implements IntConsumer {
    /**
     * Holds no captured state, so one shared instance serves every caller.
     */
    private final static StreamSpliteratorsSliceSpliteratorOfIntLambda1 instance=new StreamSpliteratorsSliceSpliteratorOfIntLambda1();

    private StreamSpliteratorsSliceSpliteratorOfIntLambda1() {
    }

    /**
     * Always returns that same instance rather than allocating one.
     */
    public static IntConsumer lambdaFactory$() {
        return instance;
    }

    public void accept(int arg0) {
        StreamSpliterators.SliceSpliterator.OfInt._lambda$emptyConsumer$149(arg0);
    }
}
