package com.oblavo.lady;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.oblavo.lady.biz.main.MainTabActivity;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import static org.robolectric.Shadows.shadowOf;

/** The main screen's tabs, and reading and tapping the rows of the app's lists (PullLoadMoreRecyclerView or RecyclerView). */
public final class Screens {
    private Screens() {
    }

    /** Shows a tab of the main screen by checking its button, as the user does; answers the tab's fragment. */
    public static <T extends Fragment> T showTab(MainTabActivity main, int buttonId, Class<T> type) {
        ((RadioButton) main.findViewById(buttonId)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits until the list shows this many rows and answers its RecyclerView. */
    public static RecyclerView waitForRows(View root, int listId, final int count) {
        View view = root.findViewById(listId);
        final RecyclerView list = view instanceof PullLoadMoreRecyclerView
                ? ((PullLoadMoreRecyclerView) view).getRecyclerView() : (RecyclerView) view;
        AppTestCase.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.getChildCount() > 0);
        return list;
    }

    public static RecyclerView waitForRows(Activity activity, int listId, int count) {
        return waitForRows(activity.findViewById(android.R.id.content), listId, count);
    }

    /** The row at this position, scrolled into view. */
    public static View row(final RecyclerView list, final int position) {
        list.scrollToPosition(position);
        AppTestCase.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Taps a row and answers the intent that starts the target activity. */
    public static Intent tapRow(Activity activity, RecyclerView list, int position, Class<? extends Activity> target) {
        row(list, position).performClick();
        return AppTestCase.waitForStarted(activity, target);
    }
}
