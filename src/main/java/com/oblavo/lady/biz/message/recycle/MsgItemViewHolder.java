/*
 * Holds the title, time and status text views of one message row, found in the inflated row view
 * by ButterKnife when the holder is built.
 */
package com.oblavo.lady.biz.message.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavo.lady.R;

public class MsgItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_jpush_msg_title)
    TextView mTvJpushMsgTitle;
    @BindView(R.id.tv_jpush_msg_time)
    TextView mTvJpushMsgTime;
    @BindView(R.id.tv_jpush_msg_status)
    TextView mTvJpushMsgStatus;

    public MsgItemViewHolder(View itemView) {
        super(itemView);
        // ButterKnife fills the three annotated fields here, so the row layout must contain all
        // three ids or binding fails.
        ButterKnife.bind(this,itemView);
    }

}
