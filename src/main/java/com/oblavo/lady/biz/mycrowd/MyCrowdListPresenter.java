/*
 * Runs the crowd-list request off the main thread and hands the results back to the view. start()
 * builds an Agera pipeline in which a mutable repository holds the shared CrowdListParam. A
 * compiled repository observes that param, switches to a single network thread, asks
 * MyCrowdListSupplier for the page and wraps the list in a Result. The view edits the param in
 * place and registers this presenter as the pipeline's updatable. Successes arrive through
 * update(), while failures are posted to the view's onRequestFailed from the error branch.
 */
package com.oblavo.lady.biz.mycrowd;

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
import com.oblavo.lady.entities.request.CrowdListParam;
import com.oblavo.lady.entities.response.CrowdInfo;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class MyCrowdListPresenter implements MyCrowdListContacts.Presenter,
		Updatable, Receiver<CrowdInfo> {
	
	private static final String TAG = "MyCrowdListPresenter";
	private MyCrowdListContacts.View mView;
	private MyCrowdListSupplier mCrowdSupplier;
	private ExecutorService networkExecutor;
	private Executor uiExecutor;
	private Repository<Result<ArrayList<CrowdInfo>>> mLoadDataRepository;
	private Context mContext;
	private CrowdListParam mCrowdListParam = new CrowdListParam();
	private MutableRepository<CrowdListParam> mMutableRepository;
	
	/**
	 * setView must come first, because the context is read from the view.
	 */
	public MyCrowdListPresenter(MyCrowdListContacts.View view) {
		setView(view);
		mContext = mView.getCtx();
	}
	
	@Override
	public void getCrowdListInfo() {
		// Pushes the same param instance the view has been editing into the observed repository.
		mMutableRepository.accept(mCrowdListParam);
	}
	
	@Override
	public void start() {
		//进行Agera配置
		setUpAgera();
	}
	
	private void setUpAgera() {
		networkExecutor = Executors.newSingleThreadExecutor();
		uiExecutor = UiThreadExecutor.newUiThreadExecutor();
		// The repository's value is the very object returned by getCrowdListParam, so the supplier
		// reads whatever fields the view last set.
		mMutableRepository = Repositories.mutableRepository(mCrowdListParam);
		mCrowdSupplier = new MyCrowdListSupplier(this, mMutableRepository);
		mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<ArrayList<CrowdInfo>>absent())
				.observe(mMutableRepository)
				.onUpdatesPerLoop()
				.goTo(networkExecutor)
				.attemptGetFrom(mCrowdSupplier).orEnd(getThrowableFunction())
				.thenTransform(getTransferFunction())
				.onDeactivation(RepositoryConfig.SEND_INTERRUPT)
				.compile();
	}
	
	@Override
	public void update() {
		Log.d(TAG, "update...");
		Result<ArrayList<CrowdInfo>> result = mLoadDataRepository.get();
		// Only successful results reach the view; the initial absent value and the absent value
		// left by an error are skipped here.
		if (result.succeeded()) {
			mView.onRequestSuccess(result.get());
			mCrowdSupplier.saveCrowdInfo(result.get());
		}
	}
	
	@Override
	public void listenCrowdParam() {
		mLoadDataRepository.addUpdatable(this);
	}
	
	@Override
	public void unListenCrowdParam() {
		mLoadDataRepository.removeUpdatable(this);
	}
	
	@Override
	public void resume() {
		Log.d(TAG, "resume...");
	}
	
	@Override
	public void pause() {
		Log.d(TAG, "pause...");
	}
	
	@Override
	public void setView(BaseView view) {
		mView = (MyCrowdListContacts.View) view;
	}
	
	@Override
	public BaseView getView() {
		return mView;
	}
	
	@Override
	public BaseSupplier getSupplier() {
		return mCrowdSupplier;
	}
	
	@Override
	public MyCrowdListContacts.Persistence getPersistence() {
		return mCrowdSupplier;
	}
	
	@Override
	public CrowdListParam getCrowdListParam() {
		return mCrowdListParam;
	}
	
	@Override
	public void end() {
		Log.d(TAG, "end...");
	}
	
	@NonNull
	private Function<ArrayList<CrowdInfo>, Result<ArrayList<CrowdInfo>>> getTransferFunction() {
		return new Function<ArrayList<CrowdInfo>, Result<ArrayList<CrowdInfo>>>() {
			@NonNull
			@Override
			public Result<ArrayList<CrowdInfo>> apply(@NonNull ArrayList<CrowdInfo> result) {
				// A null list becomes absent, which update() ignores.
				return Result.absentIfNull(result);
			}
		};
	}
	
	@NonNull
	private Function<Throwable, Result<ArrayList<CrowdInfo>>> getThrowableFunction() {
		return new Function<Throwable, Result<ArrayList<CrowdInfo>>>() {
			@NonNull
			@Override
			public Result<ArrayList<CrowdInfo>> apply(@NonNull final Throwable input) {
				Log.d(TAG, "throwable　exception catching");
				// This runs on the network thread, so the view callback is posted to the UI
				// thread.
				uiExecutor.execute(new Runnable() {
					@Override
					public void run() {
						mView.onRequestFailed(input.getMessage());
					}
				});
				return Result.absent();
			}
		};
	}
	
	@Override
	public void accept(@NonNull CrowdInfo value) {
		//Nothing to do
	}
}
