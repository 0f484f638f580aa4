/*
 * Loads a SchoolPayInfo for the video-detail screen through an Agera repository chain and passes
 * the outcome to the view. start builds the chain: a mutable repository holding the request param,
 * observed by a compiled repository that moves to one background thread, asks the supplier for
 * data and wraps it in a Result. getSchoolVedioDetailInfo hands the param to that chain, and
 * update, called for observers added by listenSchoolVedioDetailParam, sends a success to the view
 * and to the supplier. start must run before the data and listener methods, since the repositories
 * and supplier are null until then.
 */
package com.oblavo.lady.biz.main.tabs.school.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.agera.Function;
import com.google.android.agera.MutableRepository;
import com.google.android.agera.Receiver;
import com.google.android.agera.Repositories;
import com.google.android.agera.Repository;
import com.google.android.agera.RepositoryConfig;
import com.google.android.agera.Result;
import com.google.android.agera.Updatable;
import com.oblavo.lady.entities.request.SchoolPayStatusParam;
import com.oblavo.lady.entities.request.SchoolVedioCollectParam;
import com.oblavo.lady.entities.response.SchoolPayInfo;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class SchoolVedioDetailPresenter implements
    SchoolVedioDetailContacts.Presenter, Updatable, Receiver<SchoolPayInfo> {

  private static final String TAG = "GoodsDetailPresenter";
  private Context mContext;
  private SchoolVedioDetailContacts.View mView;
  /**
   * One param instance is reused for every request and handed out by getSchoolPayStatusParam.
   */
  private SchoolPayStatusParam mParam = new SchoolPayStatusParam();
  private Repository<Result<SchoolPayInfo>> mLoadDataRepository;

  private MutableRepository<SchoolPayStatusParam> mMutableRepository;
  private ExecutorService networkExecutor;
  private Executor uiExecutor;
  private SchoolVedioDetailSupplier mSupplier;

  public SchoolVedioDetailPresenter(SchoolVedioDetailContacts.View view) {
    setView(view);
    // setView must come first because mContext is read from the view it stores.
    mContext = mView.getCtx();
  }

  @Override public void getSchoolVedioDetailInfo() {
    // Hands the shared param to the mutable repository that mLoadDataRepository observes.
    mMutableRepository.accept(mParam);
  }

  @Override public void start() {
    setUpAgera();
  }

  private void setUpAgera() {
    // With a single worker thread, loads run one at a time in the order they are queued.
    networkExecutor = Executors.newSingleThreadExecutor();
    uiExecutor = UiThreadExecutor.newUiThreadExecutor();
    mMutableRepository = Repositories.mutableRepository(mParam);
    mSupplier = new SchoolVedioDetailSupplier(this, mMutableRepository);
    // The chain merges updates arriving in one looper pass, switches to networkExecutor and calls
    // the supplier. A failure ends the flow with the value from getThrowableFunction, a success is
    // wrapped by getTransferFunction, and when the last observer leaves a running load is
    // interrupted. It starts absent, so a get before any load gives no success.
    mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<SchoolPayInfo>absent())
        .observe(mMutableRepository)
        .onUpdatesPerLoop()
        .goTo(networkExecutor)
        .attemptGetFrom(mSupplier)
        .orEnd(getThrowableFunction())
        .thenTransform(getTransferFunction())
        .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
        .compile();
  }

  @Override public void update() {
    Log.d(TAG, "update...");
    // Only a success is acted on; an absent result, initial or after a failure, is ignored here
    // because getThrowableFunction already reported the failure.
    Result<SchoolPayInfo> result = mLoadDataRepository.get();
    if (result.succeeded()) {
      mView.onRequestSuccess(result.get());
      // The view gets the result before the supplier stores it.
      mSupplier.saveData(result.get());
    }
  }

  @Override public void listenSchoolVedioDetailParam() {
    mLoadDataRepository.addUpdatable(this);
  }

  @Override public void unListenSchoolVedioDetailParam() {
    mLoadDataRepository.removeUpdatable(this);
  }

  @Override public SchoolVedioDetailContacts.Persistence getPersistence() {
    return mSupplier;
  }

  @Override public SchoolPayStatusParam getSchoolPayStatusParam() {
    return mParam;
  }

  @Override public void resume() {
    Log.d(TAG, "resume...");
  }

  @Override public void pause() {
    Log.d(TAG, "pause...");
  }

  @Override public void setView(BaseView view) {
    mView = (SchoolVedioDetailContacts.View) view;
  }

  @Override public BaseView getView() {
    return mView;
  }

  @Override public BaseSupplier getSupplier() {
    return mSupplier;
  }

  @Override public void end() {
    Log.d(TAG, "end...");
  }

  @NonNull private Function<SchoolPayInfo,Result<SchoolPayInfo>> getTransferFunction() {
    return new Function<SchoolPayInfo, Result<SchoolPayInfo>>() {
      @NonNull @Override public Result<SchoolPayInfo> apply(@NonNull SchoolPayInfo input) {
        // A null from the supplier becomes absent, so update skips it without calling the view.
        return Result.absentIfNull(input);
      }
    };
  }

  @NonNull private Function<Throwable,Result<SchoolPayInfo>> getThrowableFunction() {
    return new Function<Throwable, Result<SchoolPayInfo>>() {
      @NonNull @Override public Result<SchoolPayInfo> apply(@NonNull final Throwable input) {
        Log.d(TAG, "throwable　exception catching");
        // This function runs on networkExecutor, so the view callback is posted to the UI thread.
        uiExecutor.execute(new Runnable() {
          @Override public void run() {
            mView.onRequestFailed(input.getMessage());
          }
        });
        return Result.absent();
      }
    };
  }

  @Override public void accept(@NonNull SchoolPayInfo value) {

  }

  @Override public void collectSchoolVedio() {

  }

  @Override public SchoolVedioCollectParam getSchoolVedioCollectParam() {
    return null;
  }

  @Override public void listenCollectParam() {

  }

  @Override public void unListenCollectParam() {

  }
}
