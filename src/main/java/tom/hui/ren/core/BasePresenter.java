/*
 * Presenter contract linking a view, supplier and persistence, with start, resume, pause and end
 * hooks.
 */
package tom.hui.ren.core;

public interface BasePresenter {

    BaseView getView();

    void setView(BaseView view);

    BaseSupplier getSupplier();

    BasePersistence getPersistence();

    void start();

    void resume();

    void pause();

    void end();

}
