/*
 * Binds each DetailItemViewHolder TextView field to its view in a row and later clears those
 * fields. The constructor does every lookup at once and keeps the holder as target. unbind can
 * succeed only once, because it nulls target and a second call throws.
 */
package com.oblavo.lady.biz.walletdetail.recycle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class DetailItemViewHolder_ViewBinding implements Unbinder {

    private DetailItemViewHolder target;

    @UiThread
    public DetailItemViewHolder_ViewBinding(DetailItemViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the row layout or the view is
        // not a TextView; the quoted text names the field in that error.
        target.mTvBalanceDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_balance_detail_content, "field 'mTvBalanceDetailContent'", TextView.class);
        target.mTvBalanceDetailBalanceLabel = Utils.findRequiredViewAsType(source, R.id.tv_balance_detail_balance_label, "field 'mTvBalanceDetailBalanceLabel'", TextView.class);
        target.mTvBalanceDetailBalanceContent = Utils.findRequiredViewAsType(source, R.id.tv_balance_detail_balance_content, "field 'mTvBalanceDetailBalanceContent'", TextView.class);
        target.mTvBalanceDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_balance_detail_time, "field 'mTvBalanceDetailTime'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DetailItemViewHolder target = this.target;
        // Reading target into a local and nulling the field first makes a repeated unbind fail
        // fast rather than silently clear the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBalanceDetailContent = null;
        target.mTvBalanceDetailBalanceLabel = null;
        target.mTvBalanceDetailBalanceContent = null;
        target.mTvBalanceDetailTime = null;
    }
}
