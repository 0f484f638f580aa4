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
import java.util.List;

/**
 * Picks a province, one of its cities and one of that city's counties, in an android.app.AlertDialog
 * (title 选择地区) holding three Spinners, in this order and tagged "province", "city" and "county"
 * (dialog.getWindow().getDecorView().findViewWithTag("city")). The first items are chosen at start, or the last
 * pick when shown again. A user picks with each Spinner (setSelection); choosing a province lists its cities,
 * choosing a city its counties. The positive button (确定) reports the three names to the OnAddressPickListener
 * ("" for a level the chosen province or city has no entries for); 取消 reports nothing.
 */
public class AddressPicker {
    public static final String TAG_PROVINCE = "province";
    public static final String TAG_CITY = "city";
    public static final String TAG_COUNTY = "county";

    private final Activity mActivity;
    private final List<Province> mProvinces;
    private OnAddressPickListener mOnAddressPickListener;
    private AlertDialog mDialog;
    private Spinner mProvinceSpinner;
    private Spinner mCitySpinner;
    private Spinner mCountySpinner;
    private Province mListedCitiesOf;
    private City mListedCountiesOf;
    private int mProvinceIndex;
    private int mCityIndex;
    private int mCountyIndex;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        mActivity = activity;
        mProvinces = provinces != null ? provinces : new ArrayList<Province>();
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        mOnAddressPickListener = listener;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * In AndroidPicker this picker shows its own wheel views in a dialog at the bottom of the
     * screen, not Android Spinners in an AlertDialog. So finding the lists by tag and choosing
     * with setSelection works only with this stub.
     */
    public void show() {
        LinearLayout content = new LinearLayout(mActivity);
        content.setOrientation(LinearLayout.VERTICAL);
        mProvinceSpinner = newSpinner(content, TAG_PROVINCE);
        mCitySpinner = newSpinner(content, TAG_CITY);
        mCountySpinner = newSpinner(content, TAG_COUNTY);

        mProvinceSpinner.setAdapter(namesAdapter(mProvinces));
        select(mProvinceSpinner, mProvinceIndex);
        mListedCitiesOf = null;
        mListedCountiesOf = null;
        listCities(mCityIndex, mCountyIndex);

        mProvinceSpinner.setOnItemSelectedListener(new OnSelected() {
            @Override
            void onSelected() {
                listCities(0, 0);
            }
        });
        mCitySpinner.setOnItemSelectedListener(new OnSelected() {
            @Override
            void onSelected() {
                listCities(0, 0);
            }
        });

        mDialog = new AlertDialog.Builder(mActivity)
                .setTitle("选择地区")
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
        parent.addView(spinner, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return spinner;
    }

    /** Brings the city and county lists in line with the chosen province and city. */
    private void listCities(int cityIndex, int countyIndex) {
        Province province = chosen(mProvinces, mProvinceSpinner);
        if (province != mListedCitiesOf || mCitySpinner.getAdapter() == null) {
            mListedCitiesOf = province;
            mCitySpinner.setAdapter(namesAdapter(province != null ? province.getCities() : null));
            select(mCitySpinner, cityIndex);
        }
        City city = province != null ? chosen(province.getCities(), mCitySpinner) : null;
        if (city != mListedCountiesOf || mCountySpinner.getAdapter() == null) {
            mListedCountiesOf = city;
            mCountySpinner.setAdapter(namesAdapter(city != null ? city.getCounties() : null));
            select(mCountySpinner, countyIndex);
        }
    }

    private void confirm() {
        listCities(0, 0);
        Province province = chosen(mProvinces, mProvinceSpinner);
        City city = province != null ? chosen(province.getCities(), mCitySpinner) : null;
        County county = city != null ? chosen(city.getCounties(), mCountySpinner) : null;
        mProvinceIndex = Math.max(mProvinceSpinner.getSelectedItemPosition(), 0);
        mCityIndex = Math.max(mCitySpinner.getSelectedItemPosition(), 0);
        mCountyIndex = Math.max(mCountySpinner.getSelectedItemPosition(), 0);
        if (province != null && mOnAddressPickListener != null) {
            mOnAddressPickListener.onAddressPicked(province.getAreaName(),
                    city != null ? city.getAreaName() : "", county != null ? county.getAreaName() : "");
        }
    }

    private static <T> T chosen(List<T> items, Spinner spinner) {
        int position = spinner.getSelectedItemPosition();
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    private static void select(Spinner spinner, int index) {
        int count = spinner.getAdapter().getCount();
        if (count > 0) {
            spinner.setSelection(index >= 0 && index < count ? index : 0);
        }
    }

    private ArrayAdapter<String> namesAdapter(List<? extends Area> areas) {
        List<String> names = new ArrayList<>();
        if (areas != null) {
            for (Area area : areas) {
                names.add(area.getAreaName());
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    private abstract static class OnSelected implements AdapterView.OnItemSelectedListener {
        abstract void onSelected();

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            onSelected();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    public interface OnAddressPickListener {
        void onAddressPicked(String province, String city, String county);
    }

    /** What a province, a city and a county have in common: an id and a name. */
    public abstract static class Area {
        private String areaId;
        private String areaName;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }

    public static class Province extends Area {
        private List<City> cities = new ArrayList<>();

        public List<City> getCities() {
            return cities;
        }

        public void setCities(List<City> cities) {
            this.cities = cities;
        }
    }

    public static class City extends Area {
        private List<County> counties = new ArrayList<>();

        public List<County> getCounties() {
            return counties;
        }

        public void setCounties(List<County> counties) {
            this.counties = counties;
        }
    }

    public static class County extends Area {
    }
}
