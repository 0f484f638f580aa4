/*
 * Abstract per-item binder for a RecyclerView adapter: it supplies an Agera Result of T, reacts to
 * update(), and holds the adapter, view and position it binds.
 */
package tom.hui.ren.core;

import android.support.v7.widget.RecyclerView;

import com.google.android.agera.Result;
import com.google.android.agera.Supplier;
import com.google.android.agera.Updatable;

public abstract class BaseAdapterHelper<T> implements  Supplier<Result<T>>, Updatable {

    protected RecyclerView.Adapter mAdapter;
    protected BaseView mBaseView;
    protected int mIndex;

    /**
     * Each configuration call returns the helper, so calls can be chained before load.
     */
    public abstract BaseAdapterHelper<T> on(RecyclerView.Adapter adapter);
    public abstract BaseAdapterHelper<T> inView(BaseView baseView);
    public abstract BaseAdapterHelper<T> indexOf(int index);
    public abstract BaseAdapterHelper<T> with(RecyclerView.ViewHolder holder);

    public abstract void load(T data);

    public abstract void release();

}
