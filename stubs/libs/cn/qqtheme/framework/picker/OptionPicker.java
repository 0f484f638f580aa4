// Stand-in for the AndroidPicker library (cn.qqtheme.framework.picker, not served): only what this app calls.
package cn.qqtheme.framework.picker;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListView;

/**
 * Picks one of the options in an android.app.AlertDialog (title 请选择) with a single-choice list
 * (dialog.getListView(); ShadowAlertDialog#clickOnItem(index) checks an option), starting at setSelectedItem /
 * setSelectedIndex or at the last pick when shown again. A user checks an option and presses the positive button
 * (确定), which reports the checked option to the OnOptionPickListener; 取消 reports nothing.
 */
public class OptionPicker {
    private final Activity mActivity;
    private final String[] mOptions;
    private OnOptionPickListener mOnOptionPickListener;
    private int mSelectedIndex;
    private int mCheckedIndex;
    private AlertDialog mDialog;

    public OptionPicker(Activity activity, String[] options) {
        mActivity = activity;
        mOptions = options != null ? options : new String[0];
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        mOnOptionPickListener = listener;
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < mOptions.length) {
            mSelectedIndex = index;
        }
    }

    public void setSelectedItem(String item) {
        for (int i = 0; i < mOptions.length; i++) {
            if (mOptions[i].equals(item)) {
                mSelectedIndex = i;
                return;
            }
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * Shows a single-choice list dialog, unlike the library, which shows a scrolling wheel.
     */
    public void show() {
        mCheckedIndex = mSelectedIndex;
        mDialog = new AlertDialog.Builder(mActivity)
                .setTitle("请选择")
                .setSingleChoiceItems(mOptions, mSelectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCheckedIndex = which;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirm();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        mDialog.show();
    }

    private void confirm() {
        ListView listView = mDialog.getListView();
        int index = listView != null && listView.getCheckedItemPosition() != ListView.INVALID_POSITION
                ? listView.getCheckedItemPosition() : mCheckedIndex;
        if (index < 0 || index >= mOptions.length) {
            return;
        }
        mSelectedIndex = index;
        if (mOnOptionPickListener != null) {
            mOnOptionPickListener.onOptionPicked(mOptions[index]);
        }
    }

    public interface OnOptionPickListener {
        void onOptionPicked(String option);
    }
}
