/*
 * Connects one message row to the list screen so that tapping the row opens that row's message.
 * The adapter reuses one helper per row view and, on each bind, chains with, on, indexOf and
 * inView, then load, which stores the shown message. A tap on the row then hands the stored
 * message to the list view. onClick reads the holder, view and message set by with, inView and
 * load, so those calls must come before any tap.
 */
package com.oblavo.lady.biz.message.recycle;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.agera.Result;
import com.oblavo.lady.biz.message.MessageListContacts;
import com.oblavo.lady.entities.response.JPushMsg;

import tom.hui.ren.core.BaseAdapterHelper;
import tom.hui.ren.core.BaseView;

public class MessageListItemHelper extends BaseAdapterHelper<JPushMsg> implements View.OnClickListener {
    private static final String TAG = "AddressRecyclerAdapterHelper";
    private MsgItemViewHolder mMsgItemViewHolder;
    private MessageListContacts.MessageListView mView;
    private JPushMsg mJPushMsg;

    @Override
    public BaseAdapterHelper<JPushMsg> with(RecyclerView.ViewHolder holder) {
        mMsgItemViewHolder = (MsgItemViewHolder) holder;
        // Registering this helper as the row's listener on every bind is harmless, because the
        // adapter keeps one helper per item view and setting it again replaces the same listener.
        mMsgItemViewHolder.itemView.setOnClickListener(this);
        return this;
    }

    @Override
    public BaseAdapterHelper<JPushMsg> on(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        return this;
    }

    @Override
    public BaseAdapterHelper<JPushMsg> indexOf(int index) {
        mIndex = index;
        return this;
    }

    @Override
    public BaseAdapterHelper<JPushMsg> inView(BaseView view) {
        mBaseView = view;
        // The cast throws ClassCastException unless the given view is a
        // MessageListContacts.MessageListView.
        mView = (MessageListContacts.MessageListView) view;
        return this;
    }

    @Override
    public void load(JPushMsg data) {
        // The message is overwritten on each bind, so after a row is recycled a tap opens the
        // message it now shows, not the one it first showed.
        mJPushMsg = data;

    }

    @Override
    public void release() {

    }

    @Override
    public void update() {

    }

    @Override
    public void onClick(View v) {
        // Only taps on the row's root view act, as that is the only view this helper was set on as
        // a listener.
        if (v == mMsgItemViewHolder.itemView) {
            mView.gotoMessageDetailActivity(mJPushMsg);
        }
    }

    @NonNull
    @Override
    public Result<JPushMsg> get() {
        return null;
    }
}
