/*
 * Connects TeamMemberActivity's toolbar and member list views to its fields and routes taps on the
 * left toolbar item to whenOnClick. The constructor finds each view by id under the source view.
 * unbind clears the fields and the click listener, and the binding cannot be used again after
 * that.
 */
package com.oblavo.lady.biz.teammember;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class TeamMemberActivity_ViewBinding implements Unbinder {
    private TeamMemberActivity target;

    private View mToolbarLeftView;

    @UiThread
    public TeamMemberActivity_ViewBinding(TeamMemberActivity target) {
        // The window's decor view is the search root, so the ids must be in the activity's content
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeamMemberActivity_ViewBinding(final TeamMemberActivity target, View source) {
        this.target = target;

        View view;

        view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarLeft' and method 'whenOnClick'");
        target.mToolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarLeft'", LinearLayout.class);
        // The raw view is kept so unbind can still remove the listener after the field is cleared.
        mToolbarLeftView = view;
        // The debouncing listener drops a repeat tap that arrives before the previous click has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.whenOnClick(clicked);
            }
        });
        target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
        target.mTeamMemberList = Utils.findRequiredViewAsType(source, R.id.team_member_list, "field 'mTeamMemberList'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TeamMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarLeft = null;
        target.mToolbarText = null;
        target.mTeamMemberList = null;

        mToolbarLeftView.setOnClickListener(null);
        mToolbarLeftView = null;
    }
}
