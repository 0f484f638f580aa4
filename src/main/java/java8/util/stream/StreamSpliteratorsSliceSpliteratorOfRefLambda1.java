/*
 * Supplies a stateless Consumer whose accept forwards each element to the tryAdvance helper of
 * SliceSpliterator.OfRef.
 */
package java8.util.stream;

import java8.util.function.Consumer;

final class StreamSpliteratorsSliceSpliteratorOfRefLambda1 implements Consumer {
    /**
     * Holds no captured state, so one shared instance serves every caller.
     */
    private final static StreamSpliteratorsSliceSpliteratorOfRefLambda1 instance=new StreamSpliteratorsSliceSpliteratorOfRefLambda1();

    private StreamSpliteratorsSliceSpliteratorOfRefLambda1() {
    }

    /**
     * Always returns that same instance rather than allocating one.
     */
    public static Consumer lambdaFactory$() {
        return instance;
    }

    public void accept(Object arg0) {
        StreamSpliterators.SliceSpliterator.OfRef._lambda$tryAdvance$147(arg0);
    }
}
