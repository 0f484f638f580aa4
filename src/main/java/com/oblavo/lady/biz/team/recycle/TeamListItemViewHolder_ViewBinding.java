/*
 * Fills and clears the three TextView fields of a TeamListItemViewHolder for ButterKnife. The
 * constructor looks up each id under the source view and stores it in the holder, and unbind sets
 * the fields back to null.
 */
package com.oblavo.lady.biz.team.recycle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class TeamListItemViewHolder_ViewBinding implements Unbinder {
    private TeamListItemViewHolder target;

    @UiThread
    public TeamListItemViewHolder_ViewBinding(TeamListItemViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or is not a
        // TextView.
        target.mColumnMemberNum = Utils.findRequiredViewAsType(source, R.id.column_member_num, "field 'mColumnMemberNum'", TextView.class);
        target.mColumnLevel = Utils.findRequiredViewAsType(source, R.id.column_level, "field 'mColumnLevel'", TextView.class);
        target.mColumnOperation = Utils.findRequiredViewAsType(source, R.id.column_operation, "field 'mColumnOperation'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TeamListItemViewHolder target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mColumnMemberNum = null;
        target.mColumnLevel = null;
        target.mColumnOperation = null;
    }
}
