/*
 * Shows the signed-in user's shipping addresses in a single-column RecyclerView and opens the add
 * and edit screens. On creation it builds and starts an AddressPresenter and wires the list. It
 * then fills the presenter's AddressParam with the cached user id and token and registers with the
 * presenter's load repository, which starts a fetch. Each success or failure callback unregisters
 * again, and a RESULT_OK from the add or edit screen registers again to reload the list. The
 * isListening flag mirrors whether the activity is registered, so register and unregister calls
 * stay paired across callbacks, results and onDestroy.
 */
package com.oblavo.lady.biz.address.list;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.address.add.AddressAddActivity;
import com.oblavo.lady.biz.address.edit.AddressEditActivity;
import com.oblavo.lady.biz.address.list.recycle.AddressRecyclerAdapter;
import com.oblavo.lady.entities.response.AddressItemInfo;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;
import com.oblavo.lady.widgets.MarginDecoration;
import com.oblavo.lady.widgets.RippleItemAnimator;

import java.util.ArrayList;

import tom.hui.ren.core.BaseApplication;

public class AddressActivity extends AppCompatActivity implements AddressContacts.View {
    /**
     * These request codes are passed to startActivityForResult so onActivityResult can tell an add
     * result (3100) from an edit result (3101).
     */
    public static final int REQUEST_CODE_ADD_NEW_ADDRESS = 3100;
    public static final int REQUEST_CODE_EDIT_ADDRESS = 3101;
    private static final String TAG = "AddressActivity";
    private AddressPresenter mAddressPresenter;

    @BindView(R.id.toolbar_left)
    LinearLayout mToolbarLeft;

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;

    @BindView(R.id.recycler_address)
    RecyclerView mRecyclerAddress;

    @BindView(R.id.btn_address_add)
    RelativeLayout mBtnAddressAdd;

    private AddressRecyclerAdapter mAddressRecyclerAdapter;
    /**
     * True while the presenter's updatable is registered; every unregister is guarded by it so the
     * updatable is not removed twice.
     */
    private boolean isListening;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        // start() must follow setPresenter and come before initData, because it creates the
        // repository that listenAddressGetParam registers with.
        setPresenter(new AddressPresenter(this));
        getPresenter().start();
        // initViews needs mAddressPresenter already set, since the adapter receives the
        // presenter's view, which is this activity.
        initViews();
        initData();
    }

    private void initData() {
        // The logged-in user is read from the disk cache, and its id and token are written into
        // the presenter's own AddressParam object before any load starts.
        UserInfo userInfo = (UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");
        getPresenter().getAddressParam().userId = String.valueOf(userInfo.id);
        getPresenter().getAddressParam().token = String.valueOf(userInfo.token);

        // Adding the first updatable activates the repository, which runs the load on the
        // presenter's network thread.
        getPresenter().listenAddressGetParam();
        isListening = true;
    }

    @Override
    public void initViews() {
        mToolbarText.setText(getText(R.string.text_address_title));
        // The margin decoration and ripple animator are installed only on Lollipop and later;
        // older devices keep the default item animator and no spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mRecyclerAddress.addItemDecoration(new MarginDecoration(getCtx(), 0, 2, 0, 2));
            RippleItemAnimator mItemAnimator = new RippleItemAnimator();
            mRecyclerAddress.setItemAnimator(mItemAnimator);
        }
        mRecyclerAddress.setHasFixedSize(true);
        // A grid with span count 1 lays the items out as a plain vertical list.
        mRecyclerAddress.setLayoutManager(new GridLayoutManager(getCtx(), 1));
        // The adapter starts empty and is filled by onAddressGetSuccess.
        mAddressRecyclerAdapter = new AddressRecyclerAdapter(new ArrayList<AddressItemInfo>(), mAddressPresenter.getView());
        mRecyclerAddress.setAdapter(mAddressRecyclerAdapter);
    }

    @OnClick(value = {
            R.id.toolbar_left,
            R.id.btn_address_add
    })
    public void whenOnClick(View view) {
        if (R.id.toolbar_left == view.getId()) {
            goBack();
        } else if (R.id.btn_address_add == view.getId()) {
            gotoAdd();
        }
    }

    @Override
    public void setDefaultAddressItem(String addressItemId) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onAddressGetSuccess(ArrayList<AddressItemInfo> addressItemInfo) {
        // Replaces the whole adapter content with the fetched list.
        mAddressRecyclerAdapter.updateAll(addressItemInfo);
        // 渲染完成以后，停止数据监听
        getPresenter().unListenAddressGetParam();
        isListening = false;
    }

    @Override
    public void onAddressGetFailed(String message) {
        // The presenter posts failures through its UI executor, so the toast can be shown directly
        // here.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // 渲染完成以后，停止数据监听
        getPresenter().unListenAddressGetParam();
        isListening = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ADD_NEW_ADDRESS) {
            if (resultCode == RESULT_OK) {
                // 如果添加操作成功， 需要刷新整个界面
                // 直接注册观察者，然后重新加载数据
                if (isListening) {
                    // 仍在加载的旧列表不含刚保存的地址，重新加载
                    getPresenter().unListenAddressGetParam();
                }
                // Registering again reactivates the repository, which starts a new load that
                // includes the newly added address.
                getPresenter().listenAddressGetParam();
                isListening = true;
            }
        } else if (requestCode == REQUEST_CODE_EDIT_ADDRESS) {
            if (resultCode == RESULT_OK) {
                // 如果编辑页操作成功，刷新整个界面
                if (isListening) {
                    // Removing first deactivates the repository, which interrupts any load still
                    // in flight, so the edited address is fetched fresh.
                    getPresenter().unListenAddressGetParam();
                }
                getPresenter().listenAddressGetParam();
                isListening = true;
            }
        }
    }

    @Override
    public void goBack() {
        // RESULT_OK is set before leaving so the caller's onActivityResult sees success.
        setResult(RESULT_OK);
        onBackPressed();
    }

    @Override
    public void gotoEdit(String addressId) {
        Log.d(TAG, "gotoEdit " + addressId);
        Intent addressEditActivityIntent = new Intent(this, AddressEditActivity.class);
        // The address id travels under the "addressId" extra, and the edit screen's result returns
        // through REQUEST_CODE_EDIT_ADDRESS.
        addressEditActivityIntent.putExtra("addressId", addressId);
        startActivityForResult(addressEditActivityIntent, REQUEST_CODE_EDIT_ADDRESS);
    }

    @Override
    public void gotoAdd() {
        startActivityForResult(new Intent(this, AddressAddActivity.class), REQUEST_CODE_ADD_NEW_ADDRESS);
    }

    @Override
    public void setPresenter(AddressContacts.Presenter presenter) {
        this.mAddressPresenter = (AddressPresenter) presenter;
    }

    @Override
    public AddressContacts.Presenter getPresenter() {
        return mAddressPresenter;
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
        // If the activity is destroyed mid-load, unregistering deactivates the repository, and the
        // interrupt setting stops the pending request.
        if (isListening) {
            isListening = false;
            getPresenter().unListenAddressGetParam();
        }
    }
}
