/*
 * Saves an address by pushing a SaveOrAddAddressParam through an Agera pipeline and reports the
 * outcome to the edit view. start builds the pipeline: a mutable repository holds the param, and a
 * second repository observes it and calls AddressEditSupplier on a background thread. On failure
 * it returns an absent result after telling the view on the UI thread. listenParam activates the
 * pipeline by registering this presenter, and update then forwards each successful result to the
 * view and to the supplier's saveData. start must run before listenParam, unListenParam,
 * getSupplier or getPersistence, because setUpAgera is where their fields are set.
 */
package com.oblavo.lady.biz.address.edit;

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
import com.oblavo.lady.entities.request.SaveOrAddAddressParam;
import com.oblavo.lady.entities.response.AddressItemInfo;
import com.oblavo.lady.utils.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class AddressEditPresenter implements AddressEditContacts.Presenter, Updatable, Receiver<AddressItemInfo> {
	private static final String TAG = "AddressAddPresenter";
	/**
	 * Created once with the presenter and used as the mutable repository's initial value; getParam
	 * hands out this same object.
	 */
	private SaveOrAddAddressParam mSaveOrAddAddressParam = new SaveOrAddAddressParam();
	private AddressEditContacts.View mView;
	private ExecutorService networkExecutor;
	private Executor uiExecutor;
	private MutableRepository<SaveOrAddAddressParam> mMutableRepository;
	private Repository<Result<AddressItemInfo>> mLoadDataRepository;
	private Context mContext;

	private AddressEditSupplier mAddressEditSupplier;

	public AddressEditPresenter(AddressEditContacts.View mView) {
		setView(mView);
		mContext = mView.getCtx();
	}

	@Override
	public void accept(@NonNull AddressItemInfo value) {

	}

	@Override
	public void start() {
		Log.d(TAG, "start...");
		setUpAgera();
	}

	private void setUpAgera() {
		// A single-thread executor, so supplier calls run one at a time and off the UI thread.
		networkExecutor = Executors.newSingleThreadExecutor();
		uiExecutor = UiThreadExecutor.newUiThreadExecutor();

		mMutableRepository = Repositories.mutableRepository(
				mSaveOrAddAddressParam);

		mAddressEditSupplier = new AddressEditSupplier(this, mMutableRepository);

		// Starts as absent, so an update before any load finishes sees no success.
		// onUpdatesPerLoop merges several param updates arriving in one looper pass into a single
		// run. SEND_INTERRUPT interrupts a running supplier call once the last updatable is
		// removed.
		mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<AddressItemInfo>absent())
				.observe(mMutableRepository)
				.onUpdatesPerLoop()
				.goTo(networkExecutor)
				.attemptGetFrom(mAddressEditSupplier)
				.orEnd(getThrowableFunction())
				.thenTransform(getTransferFunction())
				.onDeactivation(RepositoryConfig.SEND_INTERRUPT)
				.compile();
	}

	@Override
	public void listenParam() {
		mLoadDataRepository.addUpdatable(this);
	}

	@Override
	public void unListenParam() {
		mLoadDataRepository.removeUpdatable(this);
	}

	@Override
	public void update() {
		Log.d(TAG, "update...");
		Result<AddressItemInfo> result = mLoadDataRepository.get();
		// Absent results, whether from a failure or from a null supplier value, are ignored here;
		// the throwable function has already reported failures to the view.
		if (result.succeeded()) {
			mView.onSaveAddressSuccess(result.get());
			mAddressEditSupplier.saveData(result.get());
		}
	}

	@Override
	public SaveOrAddAddressParam getParam() {
		return mSaveOrAddAddressParam;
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
	public void setView(BaseView v) {
		this.mView = (AddressEditContacts.View) v;
	}

	@Override
	public BaseView getView() {
		return this.mView;
	}

	@Override
	public BaseSupplier getSupplier() {
		return mAddressEditSupplier;
	}

	@Override
	public AddressEditContacts.Persistence getPersistence() {
		return mAddressEditSupplier;
	}

	@Override
	public void end() {
		Log.d(TAG, "end...");
	}

	@NonNull
	private Function<Throwable, Result<AddressItemInfo>> getThrowableFunction() {
		return new Function<Throwable, Result<AddressItemInfo>>() {
			@NonNull
			@Override
			public Result<AddressItemInfo> apply(@NonNull final Throwable throwable) {
				Log.d(TAG, "throwable　exception catching");
				// This function runs on the network thread, so the view callback is posted to the
				// UI executor instead of being called directly.
				uiExecutor.execute(new Runnable() {
					@Override
					public void run() {
						mView.onSaveAddressFailed(throwable.getMessage());
					}
				});
				return Result.absent();
			}
		};
	}

	@NonNull
	private Function<AddressItemInfo, Result<AddressItemInfo>> getTransferFunction() {
		return new Function<AddressItemInfo, Result<AddressItemInfo>>() {
			@NonNull
			@Override
			public Result<AddressItemInfo> apply(@NonNull AddressItemInfo input) {
				return Result.absentIfNull(input);
			}
		};
	}
}
