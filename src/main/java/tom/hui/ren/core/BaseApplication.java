/*
 * Application base that exposes a component of type T, created by buildComponent.
 */
package tom.hui.ren.core;

import android.app.Application;

public abstract class BaseApplication<T> extends Application {

    public abstract T getComponent();

    public abstract void buildComponent();

}
