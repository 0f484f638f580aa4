/*
 * Empty abstract base whose subclasses supply an Agera Result of T.
 */
package tom.hui.ren.core;

import com.google.android.agera.Result;
import com.google.android.agera.Supplier;

public abstract class BasePusher<T> implements Supplier<Result<T>> {}
