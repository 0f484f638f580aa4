/*
 * Screen for entering a new delivery address and submitting it through the presenter. onCreate
 * binds views, injects the preloaded province data and a name-to-id converter, then creates and
 * starts the presenter. Tapping save copies the form into the presenter's shared parameter object
 * and starts listening, which launches the request. The success or failure callback stops
 * listening and resets the guard flag so another save can run. The region field opens a picker
 * that fills it with space-separated names, which collectData later splits.
 */
package com.oblavo.lady.biz.address.add;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.AddressPicker;

import com.oblavo.lady.MyApplication;
import com.oblavo.lady.R;
import com.oblavo.lady.entities.preload.Province;
import com.oblavo.lady.entities.response.AddressItemInfo;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import java8.util.function.Function;

import javax.inject.Inject;
import javax.inject.Named;

import tom.hui.ren.core.BaseApplication;

public class AddressAddActivity extends AppCompatActivity implements AddressAddContacts.View {

    private static final String TAG = "AddressAddActivity";
    @BindView(R.id.toolbar_left)
    LinearLayout mToolbarLeft;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.et_address_save_receiver)
    EditText mEtAddressSaveReceiver;
    @BindView(R.id.et_address_save_receiver_mobile)
    EditText mEtAddressSaveReceiverMobile;
    @BindView(R.id.et_address_save_receiver_section)
    EditText mEtAddressSaveReceiverSection;
    @BindView(R.id.et_address_save_receiver_zip_code)
    EditText mEtAddressSaveReceiverZipCode;
    @BindView(R.id.et_address_save_receiver_street_detail)
    EditText mEtAddressSaveReceiverStreetDetail;
    @BindView(R.id.btn_address_save)
    RelativeLayout mBtnAddressSave;
    private AddressAddContacts.Presenter mPresenter;
    private AddressPicker mAddressPicker;
    @Inject
    List<Province> mProvinces;
    @Inject
    List<AddressPicker.Province> provinceArrayList;
    @Inject
    @Named("AddressFromNameToIdConverter")
    Function<List<String>, List<String>> addressFromNameToIdConverter;
    /**
     * True from a save tap until the success or failure callback arrives; it blocks repeated taps
     * from stacking requests and tells onDestroy whether the presenter still has to stop
     * listening.
     */
    private boolean isListening;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        ButterKnife.bind(this);
        // Injection must come before the provinces list and converter are read, which happens at
        // the end of onCreate and again in collectData.
        MyApplication.ComponentHolder.getUserSettingsComponent().inject(this);
        initViews();
        setPresenter(new AddressAddPresenter(this));
        // start builds the presenter's repositories, so it must run before any save tap calls
        // listenParam.
        getPresenter().start();
        Log.d(TAG, mProvinces.toString());
    }

    /**
     * Fills the presenter's parameter object in place; that same object backs the presenter's
     * repository, so nothing else is handed over. Token and user id come from the cached
     * registration object, so a user object must be cached under that key.
     */
    private void collectData() {
        ACache aCache = ACache.get(this);
        UserInfo userInfo = (UserInfo) aCache.getAsObject("user_reg_info_obj");
        getPresenter().getParam().token = userInfo.token;
        getPresenter().getParam().userId = userInfo.id;
        getPresenter().getParam().contact = mEtAddressSaveReceiver.getText().toString().trim();
        getPresenter().getParam().mobile = mEtAddressSaveReceiverMobile.getText().toString().trim();
        getPresenter().getParam().zipCode = mEtAddressSaveReceiverZipCode.getText().toString().trim();
        String section = mEtAddressSaveReceiverSection.getText().toString().trim();
        // The picker writes names joined by single spaces, so splitting on a space recovers
        // province, city and region.
        String[] arr = section.split(" ");
        // Without a picked province/city/area, fall back to the first entries of the preloaded list
        if (section.isEmpty()) {
            arr = Arrays.asList(
                    mProvinces.get(0).name,
                    mProvinces.get(0).mCities.get(0).name,
                    mProvinces.get(0).mCities.get(0).mAreas.get(0).name
            ).toArray(new String[0]);
        } else if (arr.length < 3) {
            arr = Arrays.asList(arr[0], arr.length > 1 ? arr[1] : "", "").toArray(new String[0]);
        }
        // The converter turns the three names into ids in the same order, so positions 0, 1 and 2
        // become province, city and county.
        List<String> idList = addressFromNameToIdConverter.apply(Arrays.asList(arr));
        getPresenter().getParam().province = idList.get(0);
        getPresenter().getParam().city = idList.get(1);
        getPresenter().getParam().county = idList.get(2);
        getPresenter().getParam().address = mEtAddressSaveReceiverStreetDetail.getText().toString().trim();
    }

    @Override
    public void initViews() {
        mToolbarText.setText(getString(R.string.text_address_add_title));
    }

    @OnClick({R.id.toolbar_left, R.id.btn_address_save, R.id.et_address_save_receiver_section})
    public void whenOnClick(View view) {
        if (R.id.btn_address_save == view.getId()) {
            // Ignores taps while a request is still pending.
            if (isListening) return;
            collectData();
            // Adding the updatable activates the presenter's repository, which runs its load with
            // the values just collected.
            getPresenter().listenParam();
            isListening = true;
        } else if (R.id.toolbar_left == view.getId()) {
            gotoBack();
        } else if (R.id.et_address_save_receiver_section == view.getId()) {
            showAddressPicker();
        }
    }

    @Override
    public void showAddressPicker() {

        // The picker is created once and reused; the cast requires the injected province list to
        // be an ArrayList.
        if (mAddressPicker == null) {
            mAddressPicker = new AddressPicker(this, (ArrayList<AddressPicker.Province>) provinceArrayList);
            mAddressPicker
                    .setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {

                        @Override
                        public void onAddressPicked(String province, String city,
                                                    String region) {
                            // Single spaces here match the split in collectData.
                            mEtAddressSaveReceiverSection.setText(province + " " + city + " " + region);
                        }
                    });
        }
        if (!mAddressPicker.isShowing()) {
            mAddressPicker.show();
        }
    }

    @Override
    public void onSaveAddressSuccess(AddressItemInfo result) {
        // Stopping listening deactivates the repository, so the next save runs a fresh load
        // instead of reusing this result.
        getPresenter().unListenParam();
        isListening = false;
        Log.d(TAG, "onSaveAddressSuccess: " + result.toString());
        Toast.makeText(this, getString(R.string.text_common_save_success), Toast.LENGTH_SHORT).show();
        // RESULT_OK tells the calling screen that an address was added.
        setResult(RESULT_OK);
        gotoBack();
    }

    @Override
    public void onSaveAddressFailed(String msg) {
        // Unlike success, the screen stays open so the user can correct the form, and clearing the
        // flag lets the save button work again.
        getPresenter().unListenParam();
        isListening = false;
        Log.d(TAG, "onSaveAddressFailed:" + msg);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void gotoBack() {
        finish();
    }

    @Override
    public void setPresenter(AddressAddContacts.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public AddressAddContacts.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public BaseApplication getAppContext() {
        return (BaseApplication) getApplicationContext();
    }

    @Override
    public Context getCtx() {
        return this;
    }

    @Override
    public int getViewId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops listening if a request is still pending; the repository's deactivation then
        // interrupts the network thread.
        if (isListening) {
            isListening = false;
            getPresenter().unListenParam();
        }
    }
}
