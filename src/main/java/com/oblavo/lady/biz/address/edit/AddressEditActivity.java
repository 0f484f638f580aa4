/*
 * Shows a form for editing one saved address, chosen by the "addressId" intent extra from the list
 * cached under "user_address_list_obj", and hands the edited values to a presenter for saving.
 * onCreate reads the intent and cache before binding views and injecting converters, then fills
 * the form, turning the stored region ids into names joined by spaces. Pressing save copies the
 * form into the presenter's parameter object, turning the region names back into ids, and starts
 * listening. isListening blocks repeat saves until a success or failure callback, or onDestroy,
 * stops the listening.
 */
package com.oblavo.lady.biz.address.edit;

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
import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import javax.inject.Inject;
import javax.inject.Named;

import tom.hui.ren.core.BaseApplication;

public class AddressEditActivity extends AppCompatActivity implements AddressEditContacts.View {

	private static final String TAG = "AddressEditActivity";
	/**
	 * Built on first use in showAddressPicker and reused after that, so its pick listener is
	 * attached only once.
	 */
	private AddressPicker mAddressPicker;

	@Inject
	List<Province> mProvinces;
	@Inject
	@Named("AddressFromNameToIdConverter")
	Function<List<String>, List<String>> addressFromNameToIdConverter;
	@Inject
	List<AddressPicker.Province> provinceArrayList;
	@Inject
	@Named("AddressFromIdToNameConverter")
	Function<List<String>, List<String>> addressFromIdToNameConverter;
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
	private AddressEditContacts.Presenter mPresenter;
	private String addressId;
	private ArrayList<AddressItemInfo> mAddressItemInfosList;
	private AddressItemInfo mAddressItemInfo;
	/**
	 * True from a save press until the presenter reports a result; it stops a second press from
	 * listening again and tells onDestroy whether unListenParam is still owed.
	 */
	private boolean isListening;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_address_add);

		// initData touches no views, so it can run before binding; initViews must come after both
		// ButterKnife.bind and inject because it uses the bound fields and the injected id-to-name
		// converter.
		initData();

		ButterKnife.bind(this);

		MyApplication.ComponentHolder.getUserSettingsComponent().inject(this);

		initViews();

		setPresenter(new AddressEditPresenter(this));

		getPresenter().start();
	}

	@Override
	public void initData() {
		addressId = getIntent().getStringExtra("addressId");

		mAddressItemInfosList = (ArrayList<AddressItemInfo>) ACache.get(this).getAsObject("user_address_list_obj");

		// Compares the extra with each id turned into a string, so the extra "12" picks the item
		// whose id is 12; the first match is kept.
		mAddressItemInfo = StreamSupport.stream(mAddressItemInfosList)
				.filter(new Predicate<AddressItemInfo>() {
					@Override
					public boolean test(AddressItemInfo value) {
						return addressId.equals(String.valueOf(value.id));
					}
				}).collect(Collectors.toList()).get(0);
	}

	@Override
	public void initViews() {
		mToolbarText.setText(getString(R.string.text_address_edit_title));
		mEtAddressSaveReceiver.setText(mAddressItemInfo.contact);
		mEtAddressSaveReceiverMobile.setText(mAddressItemInfo.mobile);
		mEtAddressSaveReceiverStreetDetail.setText(mAddressItemInfo.address);
		mEtAddressSaveReceiverZipCode.setText(mAddressItemInfo.zipCode);
		// Province, city and county ids go to the converter in that order, and the names it
		// returns are joined by single spaces, the same format collectData splits apart.
		List<String> strings = new ArrayList<>();

		strings.add(mAddressItemInfo.province);
		strings.add(mAddressItemInfo.city);
		strings.add(mAddressItemInfo.county);

		mEtAddressSaveReceiverSection.setText(StreamSupport.stream(addressFromIdToNameConverter.apply(strings)).collect(Collectors.joining(" ")));
	}

	private void collectData() {
		UserInfo custInfo = (UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");

		// The parameter object belongs to the presenter and is filled field by field here, before
		// whenOnClick calls listenParam.
		getPresenter().getParam().token = custInfo.token;
		getPresenter().getParam().addressId = String.valueOf(mAddressItemInfo.id);
		getPresenter().getParam().userId = custInfo.id;
		getPresenter().getParam().contact = mEtAddressSaveReceiver.getText().toString().trim();
		getPresenter().getParam().mobile = mEtAddressSaveReceiverMobile.getText().toString().trim();
		getPresenter().getParam().zipCode = mEtAddressSaveReceiverZipCode.getText().toString().trim();

		// The region text is split on single spaces and padded with empty strings to three
		// entries, so "A B" becomes [A, B, ""] and an empty field becomes ["", "", ""], giving the
		// converter three names in province, city, county order.
		String[] region = mEtAddressSaveReceiverSection.getText().toString().trim().split(" ");

		if (region.length < 3 && region.length > 1) {
			region = Arrays.asList(region[0], region[1], "").toArray(new String[0]);
		} else if (region.length == 1) {
			region = Arrays.asList(region[0], "", "").toArray(new String[0]);
		}

		// The ids are read back by position as province, city and county.
		List<String> IdRegions = addressFromNameToIdConverter.apply(Arrays.asList(region));

		getPresenter().getParam().province = IdRegions.get(0);
		getPresenter().getParam().city = IdRegions.get(1);
		getPresenter().getParam().county = IdRegions.get(2);

		getPresenter().getParam().address = mEtAddressSaveReceiverStreetDetail.getText().toString().trim();
	}

	@OnClick({
			R.id.btn_address_save,
			R.id.toolbar_left,
			R.id.et_address_save_receiver_section
	})
	public void whenOnClick(View view) {
		if (R.id.btn_address_save == view.getId()) {
			// Presses are ignored while a save is pending; only the success and failure callbacks
			// clear the flag.
			if (isListening) return;
			collectData();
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
		if (mAddressPicker == null) {
			mAddressPicker = new AddressPicker(this, (ArrayList<AddressPicker.Province>) provinceArrayList);
			mAddressPicker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
				@Override
				public void onAddressPicked(String province, String city, String county) {
					// Writes the three picked names separated by spaces, the format collectData
					// splits back into three parts.
					mEtAddressSaveReceiverSection.setText(province + " " + city + " " + county);
				}
			});
		}
		// Tapping the field again while the picker is open does not call show a second time.
		if (!mAddressPicker.isShowing()) {
			mAddressPicker.show();
		}
	}

	@Override
	public void onSaveAddressSuccess(AddressItemInfo t) {
		// Stops listening and clears the flag before the screen finishes, so onDestroy does not
		// unlisten a second time.
		getPresenter().unListenParam();
		isListening = false;
		Log.d(TAG, "onSaveAddressSuccess: " + t.toString());
		Toast.makeText(this, getString(R.string.text_common_save_success), Toast.LENGTH_SHORT).show();

		// RESULT_OK tells the opening screen that the address was saved.
		setResult(RESULT_OK);
		gotoBack();
	}

	@Override
	public void onSaveAddressFailed(String msg) {
		// The screen stays open on failure, and clearing the flag lets the user press save again.
		getPresenter().unListenParam();
		isListening = false;
		Log.d(TAG, "onSaveAddressFailed:" + msg);
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void gotoBack() {
		this.finish();
	}

	@Override
	public void setPresenter(AddressEditContacts.Presenter presenter) {
		this.mPresenter = presenter;
	}

	@Override
	public AddressEditContacts.Presenter getPresenter() {
		return this.mPresenter;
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
		// Unlistens only if a save is still pending, because both callbacks have already
		// unlistened by the time they clear the flag.
		if (isListening) {
			isListening = false;
			getPresenter().unListenParam();
		}
	}
}
