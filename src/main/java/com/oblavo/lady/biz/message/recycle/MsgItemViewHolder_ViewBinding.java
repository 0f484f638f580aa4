/*
 * Looks up the title, time and status text views of a message row holder by id in the row view and
 * assigns them to the holder's fields. Each lookup requires the view to exist and be a TextView,
 * otherwise it throws. unbind clears those fields and may be called only once per binding.
 */
package com.oblavo.lady.biz.message.recycle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class MsgItemViewHolder_ViewBinding implements Unbinder {
  private MsgItemViewHolder target;

  @UiThread
  public MsgItemViewHolder_ViewBinding(MsgItemViewHolder target, View source) {
    this.target = target;

    target.mTvJpushMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_jpush_msg_title, "field 'mTvJpushMsgTitle'", TextView.class);
    target.mTvJpushMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_jpush_msg_time, "field 'mTvJpushMsgTime'", TextView.class);
    target.mTvJpushMsgStatus = Utils.findRequiredViewAsType(source, R.id.tv_jpush_msg_status, "field 'mTvJpushMsgStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgItemViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later unbind call is caught by the check
    // above.
    this.target = null;

    target.mTvJpushMsgTitle = null;
    target.mTvJpushMsgTime = null;
    target.mTvJpushMsgStatus = null;
  }
}
