/*
 * Abstract Agera supplier of Result of T that keeps a presenter; subclasses produce results
 * through loadData.
 */
package tom.hui.ren.core;

import com.google.android.agera.MutableRepository;
import com.google.android.agera.Result;
import com.google.android.agera.Supplier;

public abstract class BaseSupplier<T> implements  Supplier<Result<T>> {

    protected BasePresenter mPresenter;

    /**
     * With this constructor mPresenter stays null until a subclass assigns it.
     */
    public BaseSupplier(){

    }

    public BaseSupplier(BasePresenter presenter, MutableRepository repository){
        mPresenter = presenter;
    }

    public abstract Result<T> loadData();

}
