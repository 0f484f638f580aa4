/*
 * Shows the push message list for the cached user. onCreate binds the views, creates and starts a
 * MessageListPresenter, loads the user info from ACache, and then builds the RecyclerView. It also
 * fills the presenter's request parameters with the user's token and id and starts listening for
 * the result. The presenter reports back through onJPushMsgListSuccess or onJPushMsgListFailed.
 * Either callback stops listening and clears isListening, so onDestroy only unregisters when no
 * result came back. gotoMessageDetailActivity opens the detail screen with the chosen message.
 */
package com.oblavo.lady.biz.message;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.message.recycle.MsgListRecyclerAdapter;
import com.oblavo.lady.biz.messagedetail.MessageDetailActivity;
import com.oblavo.lady.entities.response.JPushMsg;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;
import com.oblavo.lady.widgets.MarginDecoration;
import com.oblavo.lady.widgets.RippleItemAnimator;

import java.util.ArrayList;

import tom.hui.ren.core.BaseApplication;

public class MessageListActivity extends AppCompatActivity implements MessageListContacts.MessageListView {

    public static final String TAG = "MessageListActivity";

    private MessageListContacts.MsgListHelper mMsgListHelper;

    private MsgListRecyclerAdapter mAdapter;

    private UserInfo mUserInfo;

    /**
     * True from listenJPushMsgListParam until the first unListenJPushMsgListParam, so each listen
     * is paired with exactly one unlisten.
     */
    private boolean isListening;

    @BindView(R.id.toolbar_left)
    LinearLayout mToolbarLeft;

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        // bind views
        ButterKnife.bind(this);
        // init MsgListHelper
        setPresenter(new MessageListPresenter(this));
        // The presenter must be set here because initViews reads getPresenter() to fill and send
        // the request.
        getPresenter().start();
        // init data
        initData();
        // init view
        initViews();
    }


    private void initData(){
        // initViews reads token and id from this object, so initData must run before initViews.
        mUserInfo = (UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");
    }

    @Override
    public void initViews() {
        // toolbar
        mToolbarText.setText(getString(R.string.text_message_title));
        // init recyclerView
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // The margin decoration and ripple animator are added only on API 21 and above; older
            // devices get the plain defaults.
            mRecycler.addItemDecoration(new MarginDecoration(getCtx(),0,2,0,2));
            mRecycler.setItemAnimator(new RippleItemAnimator());
        }
        mRecycler.setHasFixedSize(true);
        // A span count of 1 lays the messages out as a single column.
        mRecycler.setLayoutManager(new GridLayoutManager(getCtx(),1));
        // The adapter starts empty and is filled only by updateAll when the request succeeds.
        mAdapter = new MsgListRecyclerAdapter(new ArrayList<JPushMsg>(), this);
        mRecycler.setAdapter(mAdapter);

        // send jpush msg list request
        getPresenter().getJPushMsgListParam().token = mUserInfo.token;
        // The token and userId are written before listening so the request built from these
        // parameters carries the user's credentials.
        getPresenter().getJPushMsgListParam().userId = mUserInfo.id;
        getPresenter().listenJPushMsgListParam();
        isListening = true;

    }



    @OnClick({R.id.toolbar_left})
    public void whenOnClick(View v) {
        // Only the toolbar's left area is wired to this handler; any other id falls through and
        // does nothing.
        switch (v.getId()){
            case R.id.toolbar_left:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onJPushMsgListSuccess(ArrayList<JPushMsg> msgList) {
        // Replaces the adapter contents with the returned list.
        mAdapter.updateAll(msgList);
        // stop listening for the request
        getPresenter().unListenJPushMsgListParam();
        // The request is one-shot, so listening stops after the first result.
        isListening = false;
    }

    @Override
    public void onJPushMsgListFailed(String error) {
        // The error is only logged, and the list keeps its current contents, which are empty on
        // the first load.
        Log.d(TAG,"onJPushMsgListFailed " + error);
        // stop listening for the request
        getPresenter().unListenJPushMsgListParam();
        isListening = false;
    }

    @Override
    public void gotoMessageDetailActivity(JPushMsg jPushMsg) {
        Intent i = new Intent(this, MessageDetailActivity.class);
        i.putExtra("param_message",jPushMsg);
        startActivity(i);
    }

    @Override public void setPresenter(MessageListContacts.MsgListHelper presenter) {
        this.mMsgListHelper = presenter;
    }
    @Override public MessageListContacts.MsgListHelper getPresenter() {
        return mMsgListHelper;
    }

    @Override public BaseApplication getAppContext() {
        return (BaseApplication) getApplication();
    }

    @Override public int getViewId() {
        // Always returns 0.
        return 0;
    }

    @Override public Context getCtx() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This guard skips the unlisten when a success or failure callback has already done it.
        if(isListening){
            isListening = false;
            getPresenter().unListenJPushMsgListParam();
        }
    }

}
