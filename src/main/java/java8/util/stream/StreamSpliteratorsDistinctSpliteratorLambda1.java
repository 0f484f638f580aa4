/*
 * Binds a DistinctSpliterator and a downstream Consumer into one Consumer; accept hands each
 * element, plus both captured references, to a static DistinctSpliterator helper.
 */
package java8.util.stream;

import java8.util.function.Consumer;

final class StreamSpliteratorsDistinctSpliteratorLambda1 implements Consumer {
    private final StreamSpliterators.DistinctSpliterator spliterator;
    private final Consumer consumer;

    private StreamSpliteratorsDistinctSpliteratorLambda1(StreamSpliterators.DistinctSpliterator sp, Consumer c) {
        spliterator = sp;
        consumer=c;
    }

    /**
     * Creates a new instance on every call, so each spliterator and consumer pair gets its own
     * binding.
     */
    public static Consumer lambdaFactory$(StreamSpliterators.DistinctSpliterator sp, Consumer c) {
        return new StreamSpliteratorsDistinctSpliteratorLambda1(sp, c);
    }

    public void accept(Object arg0) {
        StreamSpliterators.DistinctSpliterator._lambda$forEachRemaining$152(spliterator, consumer, arg0);
    }
}
