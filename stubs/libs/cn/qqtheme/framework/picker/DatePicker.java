// Stand-in for the AndroidPicker library (cn.qqtheme.framework.picker, not served): only what this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Picks a date in an android.app.AlertDialog (title 选择日期) holding three Spinners, in this order and tagged
 * "year", "month" and "day" (dialog.getWindow().getDecorView().findViewWithTag("month")): the years of setRange
 * (1900-2100 by default), months 1-12, and the days of the chosen month. They start at setSelectedItem (kept in
 * the range), or at the last pick when shown again. A user picks with each Spinner (setSelection); the positive
 * button (确定) reports year, month and day as "1990", "05", "07" (month and day zero-padded to two digits, a day
 * past the month's end becomes its last day) to the OnYearMonthDayPickListener; 取消 reports nothing.
 */
public class DatePicker {
    public static final String TAG_YEAR = "year";
    public static final String TAG_MONTH = "month";
    public static final String TAG_DAY = "day";

    private final Activity mActivity;
    private OnYearMonthDayPickListener mOnDatePickListener;
    private int mStartYear = 1900;
    private int mEndYear = 2100;
    private int mYear;
    private int mMonth;
    private int mDay;
    private AlertDialog mDialog;
    private Spinner mYearSpinner;
    private Spinner mMonthSpinner;
    private Spinner mDaySpinner;

    /** The mode (the app passes 0, year-month-day) is not needed: this picker always shows year, month and day. */
    public DatePicker(Activity activity, int mode) {
        mActivity = activity;
        Calendar today = Calendar.getInstance();
        mYear = today.get(Calendar.YEAR);
        mMonth = today.get(Calendar.MONTH) + 1;
        mDay = today.get(Calendar.DAY_OF_MONTH);
    }

    public void setRange(int startYear, int endYear) {
        mStartYear = Math.min(startYear, endYear);
        mEndYear = Math.max(startYear, endYear);
    }

    public void setSelectedItem(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mOnDatePickListener = listener;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * Shows an AlertDialog of Spinners, unlike the library, which shows scrolling wheels in a
     * popup.
     */
    public void show() {
        LinearLayout content = new LinearLayout(mActivity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        mYearSpinner = newSpinner(content, TAG_YEAR);
        mMonthSpinner = newSpinner(content, TAG_MONTH);
        mDaySpinner = newSpinner(content, TAG_DAY);

        int year = Math.max(mStartYear, Math.min(mEndYear, mYear));
        int month = Math.max(1, Math.min(12, mMonth));
        mYearSpinner.setAdapter(numbersAdapter(mStartYear, mEndYear));
        mYearSpinner.setSelection(year - mStartYear);
        mMonthSpinner.setAdapter(numbersAdapter(1, 12));
        mMonthSpinner.setSelection(month - 1);
        listDays(mDay);

        AdapterView.OnItemSelectedListener onYearOrMonth = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listDays(mDaySpinner.getSelectedItemPosition() + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        mYearSpinner.setOnItemSelectedListener(onYearOrMonth);
        mMonthSpinner.setOnItemSelectedListener(onYearOrMonth);

        mDialog = new AlertDialog.Builder(mActivity)
                .setTitle("选择日期")
                .setView(content)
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

    private Spinner newSpinner(LinearLayout parent, String tag) {
        Spinner spinner = new Spinner(mActivity);
        spinner.setId(View.generateViewId());
        spinner.setTag(tag);
        parent.addView(spinner, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return spinner;
    }

    private int chosenYear() {
        return mStartYear + Math.max(mYearSpinner.getSelectedItemPosition(), 0);
    }

    private int chosenMonth() {
        return 1 + Math.max(mMonthSpinner.getSelectedItemPosition(), 0);
    }

    private int daysInChosenMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(chosenYear(), chosenMonth() - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Lists the days of the chosen month when their number changed, keeping the chosen day if it exists. */
    private void listDays(int day) {
        int days = daysInChosenMonth();
        if (mDaySpinner.getAdapter() == null || mDaySpinner.getAdapter().getCount() != days) {
            mDaySpinner.setAdapter(numbersAdapter(1, days));
        }
        mDaySpinner.setSelection(Math.max(1, Math.min(days, day)) - 1);
    }

    private void confirm() {
        mYear = chosenYear();
        mMonth = chosenMonth();
        mDay = Math.min(1 + Math.max(mDaySpinner.getSelectedItemPosition(), 0), daysInChosenMonth());
        if (mOnDatePickListener != null) {
            mOnDatePickListener.onDatePicked(String.valueOf(mYear),
                    String.format(Locale.US, "%02d", mMonth), String.format(Locale.US, "%02d", mDay));
        }
    }

    private ArrayAdapter<String> numbersAdapter(int from, int to) {
        List<String> numbers = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            numbers.add(String.valueOf(i));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_spinner_item, numbers);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
