/*
 * View contract typed by its presenter type, exposing an id, the application and a Context.
 */
package tom.hui.ren.core;

import android.content.Context;

public interface BaseView<T> {

    int getViewId();

    T getPresenter();

    void setPresenter(T presenter);

    BaseApplication getAppContext();

    Context getCtx();

}
