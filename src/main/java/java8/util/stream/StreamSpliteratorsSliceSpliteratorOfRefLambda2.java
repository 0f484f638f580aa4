/*
 * Supplies a stateless Consumer whose accept forwards each element to the forEachRemaining helper
 * of SliceSpliterator.OfRef.
 */
package java8.util.stream;

import java8.util.function.Consumer;

final class StreamSpliteratorsSliceSpliteratorOfRefLambda2 implements Consumer {
    /**
     * Holds no captured state, so one shared instance serves every caller.
     */
    private final static StreamSpliteratorsSliceSpliteratorOfRefLambda2 instance=new StreamSpliteratorsSliceSpliteratorOfRefLambda2();

    private StreamSpliteratorsSliceSpliteratorOfRefLambda2() {
    }

    /**
     * Always returns that same instance rather than allocating one.
     */
    public static Consumer lambdaFactory$() {
        return instance;
    }

    public void accept(Object arg0) {
        StreamSpliterators.SliceSpliterator.OfRef._lambda$forEachRemaining$148(arg0);
    }
}
