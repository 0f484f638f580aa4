/*
 * Shows the signed-in user's crowd list and loads it page by page through MyCrowdListPresenter.
 * onCreate builds the presenter and its repositories with start(). It then fills the shared
 * request param from the cached user info, registers for results and fetches page 1. Scrolling to
 * the end calls onLoadMore, which raises the page number and registers again, and each success or
 * failure callback unregisters. isListening tracks that registration so onDestroy can release it,
 * and loaded rows accumulate in crowdInfosAll, which also backs item clicks.
 */
package com.oblavo.lady.biz.mycrowd;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.main.tabs.crowd.detail.CrowdDetailActivity;
import com.oblavo.lady.biz.mycrowd.recycle.MyCrowdListAdapter;
import com.oblavo.lady.biz.mycrowd.recycle.MyCrowdViewHolder;
import com.oblavo.lady.entities.response.CrowdInfo;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;
import com.oblavo.lady.widgets.OnRecycleItemClickListener;
import com.oblavo.lady.widgets.RippleItemAnimator;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import tom.hui.ren.core.BaseApplication;

public class MyCrowdListActivity extends AppCompatActivity implements MyCrowdListContacts.View,
		OnRecycleItemClickListener, PullLoadMoreRecyclerView.PullLoadMoreListener {
	
	private static final String TAG = "MyCrowdListActivity";
	
	@BindView(R.id.toolbar_left_img)
	ImageView toolbarLeftImage;
	@BindView(R.id.toolbar_left)
	LinearLayout toolbarLeft;
	@BindView(R.id.toolbar_text)
	TextView toolbarText;
	@BindView(R.id.recycle_crowd_mine)
	PullLoadMoreRecyclerView recycleCrowd;
	private Unbinder bind;
	private MyCrowdListPresenter mCrowdPresenter;
	private MyCrowdListAdapter crowdAdapter;
	/**
	 * Page number sent to the server, starting at 1; only onLoadMore raises it, and a failed
	 * load-more lowers it again.
	 */
	private int pageNum = 1;
	/**
	 * Once onLoadMore sets this it is never cleared, so every later result is appended rather than
	 * replacing the list.
	 */
	private boolean isLoadMore = false;
	private boolean isListening;
	/**
	 * All rows loaded so far, in the same order the adapter shows them, so a clicked position
	 * indexes straight into it.
	 */
	private ArrayList<CrowdInfo> crowdInfosAll = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crowd_list);
		bind = ButterKnife.bind(this);
		setPresenter(new MyCrowdListPresenter(this));
		// start() must run before initDatas, because it creates the repositories that
		// listenCrowdParam and getCrowdListInfo use.
		getPresenter().start();
		initDatas();
		initViews();
	}
	
	@Override
	public void initDatas() {
		// Requires a UserInfo already cached under this key, since its id and token are read right
		// away.
		UserInfo userInfo = (UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");
		mCrowdPresenter.getCrowdListParam().pageNumber = String.valueOf(pageNum);
		mCrowdPresenter.getCrowdListParam().userId = userInfo.id;
		mCrowdPresenter.getCrowdListParam().token = userInfo.token;
		// Registering the presenter activates the load repository before the param is pushed in.
		mCrowdPresenter.listenCrowdParam();
		isListening = true;
		mCrowdPresenter.getCrowdListInfo();
	}
	
	@Override
	public void initViews() {
		toolbarText.setText(getCtx().getString(R.string.text_crowd_mine));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			recycleCrowd.setItemAnimator(new RippleItemAnimator());
			recycleCrowd.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		}
		// A single column, so the list lays out as a plain vertical list.
		recycleCrowd.setGridLayout(1);
		crowdAdapter = new MyCrowdListAdapter(mCrowdPresenter.getView(), getCtx());
		crowdAdapter.setOnRecycleItemClickListener(this);
		// Pull-to-refresh is off and only load-more paging drives new requests.
		recycleCrowd.setPullRefreshEnable(false);
		recycleCrowd.setOnPullLoadMoreListener(this);
		recycleCrowd.setAdapter(crowdAdapter);
	}
	
	@Override
	public void onRequestSuccess(ArrayList<CrowdInfo> crowdInfos) {
		Log.d(TAG, "onRequestSuccess:" + crowdInfos.toString());
		if (!isLoadMore) {
			crowdInfosAll.clear();
			crowdInfosAll.addAll(crowdInfos);
		} else {
			crowdInfosAll.addAll(crowdInfos);
			recycleCrowd.setPullLoadMoreCompleted();
		}
		crowdAdapter.updateAll(crowdInfosAll);
		// Each request registers once, so it is unregistered as soon as its result arrives, which
		// also deactivates the repository.
		mCrowdPresenter.unListenCrowdParam();
		isListening = false;
	}
	
	@Override
	public void onRequestFailed(String msg) {
		if (!isLoadMore) {
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		} else {
			// A failed later page rolls the counter back so the next load-more asks for the same
			// page again: at page 2 a failure returns pageNum to 1, and the next scroll requests
			// page 2. The supplier reports an empty page as a failure, so reaching the end of the
			// list also lands here.
			pageNum--;
			recycleCrowd.setPullLoadMoreCompleted();
		}
		mCrowdPresenter.unListenCrowdParam();
		isListening = false;
	}
	
	@Override
	public int getViewId() {
		
		return 0;
	}
	
	@Override
	public void setPresenter(MyCrowdListContacts.Presenter presenter) {
		mCrowdPresenter = (MyCrowdListPresenter) presenter;
	}
	
	@Override
	public MyCrowdListContacts.Presenter getPresenter() {
		return mCrowdPresenter;
	}
	
	@Override
	public BaseApplication getAppContext() {
		return (BaseApplication) getApplication();
	}
	
	@Override
	public Context getCtx() {
		return this;
	}
	
	@OnClick({R.id.toolbar_left})
	public void whenOnClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
			case R.id.toolbar_left:
				finish();
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters only while a request is still pending, so the repository is deactivated and
		// a running fetch is interrupted.
		if (isListening) {
			isListening = false;
			mCrowdPresenter.unListenCrowdParam();
		}
		bind.unbind();
	}
	
	@Override
	public void onItemClick(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof MyCrowdViewHolder) {
			// The adapter was given this same list, so the adapter position maps directly onto
			// crowdInfosAll.
			CrowdInfo info = crowdInfosAll.get(position);
			Intent intent = new Intent(this, CrowdDetailActivity.class);
			intent.putExtra("crowds_info_id", info.id);
			this.startActivity(intent);
		}
	}
	
	@Override
	public void onRefresh() {
	
	}
	
	@Override
	public void onLoadMore() {
		isLoadMore = true;
		pageNum++;
		UserInfo userInfo = (UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");
		mCrowdPresenter.getCrowdListParam().pageNumber = String.valueOf(pageNum);
		mCrowdPresenter.getCrowdListParam().userId = userInfo.id;
		mCrowdPresenter.getCrowdListParam().token = userInfo.token;
		// No getCrowdListInfo call follows; the next page is fetched when re-registering
		// reactivates the repository, which then reads the updated param.
		mCrowdPresenter.listenCrowdParam();
		isListening = true;
	}
}
