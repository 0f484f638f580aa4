/*
 * Shows a list of pushed messages, one row per message, with its title, formatted update time and
 * read or unread label. Each row view carries a MessageListItemHelper in a view tag, created on
 * first bind and reused afterwards. Each bind passes the current position and message to that
 * helper so taps open the right message. updateAll swaps the list contents and redraws every row.
 */
package com.oblavo.lady.biz.message.recycle;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.message.MessageListContacts;
import com.oblavo.lady.entities.response.JPushMsg;

import java.util.ArrayList;
import java.util.Date;

import tom.hui.ren.core.BaseView;
import tom.hui.ren.utils.DateTimeUtil;

public class MsgListRecyclerAdapter extends RecyclerView.Adapter<MsgItemViewHolder> {

    private static final int ITEM_VIEW_TYPE_NORMAL = 0;

    private ArrayList<JPushMsg> mJPushMsgs;
    private MessageListContacts.MessageListView mView;


    /**
     * The caller's list is kept, not copied, so changes made through updateAll also show up in the
     * caller's list.
     */
    public MsgListRecyclerAdapter(final ArrayList<JPushMsg> pItems, BaseView bv) {
        this.mJPushMsgs = pItems;
        this.mView = (MessageListContacts.MessageListView) bv;
    }

    @Override
    public MsgItemViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = null;
        // getItemViewType always returns this type, so a row view is always inflated here.
        if (viewType == ITEM_VIEW_TYPE_NORMAL) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jpush_msg_list, parent, false);
        }
        return new MsgItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MsgItemViewHolder holder, final int position) {
        // With an empty list, getItemCount is 0 and binding should not occur, but the check keeps
        // get(position) from being reached.
        if (mJPushMsgs.isEmpty()) {
            return;
        }
        if (holder != null) {
            JPushMsg jPushMsg = mJPushMsgs.get(position);
            // updateTime must be a decimal string of milliseconds since the epoch; a null or
            // non-numeric value makes parseLong throw NumberFormatException during binding.
            long time = Long.parseLong(jPushMsg.updateTime);
            holder.mTvJpushMsgTime.setText(DateTimeUtil.formatDate(new Date(time),"yyyy-MM-dd HH:mm:ss"));
            holder.mTvJpushMsgTitle.setText(jPushMsg.title);
            // Only readStatus "0" shows the unread label; any other value, including null, shows
            // the read label, and calling equals on the literal avoids a null dereference.
            holder.mTvJpushMsgStatus.setText(mView.getCtx().getString("0".equals(jPushMsg.readStatus) ? R.string.text_message_unread:R.string.text_message_read));

            // The helper is stored on the item view under its own tag key, so a recycled row gets
            // back the helper it was given on its first bind.
            MessageListItemHelper helper = (MessageListItemHelper) holder.itemView.getTag(R.id.tag_key_id_message_item_helper);
            if (null == helper) {
                helper = new MessageListItemHelper();
                holder.itemView.setTag(R.id.tag_key_id_message_item_helper, helper);
            }
            // load comes last so that holder, adapter, position and view are set before the
            // message is stored.
            helper.with(holder).on(this).indexOf(position).inView(mView).load(jPushMsg);
        }
    }

    /**
     * 更新
     * @param pItems
     */
    public void updateAll(final ArrayList<JPushMsg> pItems) {
        // If pItems is this adapter's own list, clear empties it before addAll copies, leaving no
        // rows.
        mJPushMsgs.clear();
        mJPushMsgs.addAll(pItems);
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(@NonNull MsgItemViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder != null) {
            // Rows that were never bound have no helper tag, hence the null check before release.
            MessageListItemHelper helper = (MessageListItemHelper) holder.itemView.getTag(R.id.tag_key_id_message_item_helper);
            if (helper != null) {
                helper.release();
            }
        }
    }


    @Override
    public int getItemCount() {
        return mJPushMsgs.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_VIEW_TYPE_NORMAL;
    }

}
