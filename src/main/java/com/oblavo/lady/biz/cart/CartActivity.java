/*
 * Shows the user's cart as a single-column list, where the user can select wrappers, edit or
 * delete them, and send the selection to BillConfirmActivity. CartPresenter loads the list, and
 * WrapperEditHelper and WrapperDeleteHelper send edit and delete requests; each reports back
 * through the matching success and failure callbacks below. The selected wrapper ids live in
 * ACache under one key, and methods usually reload the field through prepareSelectedWrapperIds
 * before reading it. Each request starts with a listen call and ends with the matching unListen,
 * and three flags record which are still pending for onDestroy. Totals come from an injected
 * function applied to the selected wrappers.
 */
package com.oblavo.lady.biz.cart;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblavo.lady.MyApplication;
import com.oblavo.lady.R;
import com.oblavo.lady.biz.cart.recycle.GoodsWrapperListRecyclerAdapter;
import com.oblavo.lady.biz.confirm.BillConfirmActivity;
import com.oblavo.lady.entities.response.AddressItemInfo;
import com.oblavo.lady.entities.response.GoodsOrder;
import com.oblavo.lady.entities.response.GoodsWrapper;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;
import com.oblavo.lady.widgets.MarginDecoration;
import com.oblavo.lady.widgets.RippleItemAnimator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import java8.util.Optional;
import java8.util.function.Consumer;
import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import javax.inject.Inject;
import javax.inject.Named;

import tom.hui.ren.core.BaseApplication;

public class CartActivity extends AppCompatActivity implements CartContacts.View, CartContacts.WrapperEditView, CartContacts.WrapperDeleteView {

    private static final String TAG = "CartActivity";
    @BindView(R.id.toolbar_left)
    LinearLayout mToolbarLeft;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.recycler_goods_wrapper_list)
    RecyclerView mRecyclerGoodsWrapperList;
    @BindView(R.id.btn_cart_total_price)
    TextView mBtnCartTotalPrice;
    @BindView(R.id.btn_cart_commit)
    Button mBtnCartCommit;
    @BindView(R.id.toolbar_right_text)
    TextView mToolbarRightText;
    @BindView(R.id.toolbar_right)
    LinearLayout mToolbarRight;
    @BindView(R.id.img_select_all)
    ImageView mImgSelectAll;
    @BindView(R.id.tv_select_all)
    TextView mTvSelectAll;

    private GoodsWrapperListRecyclerAdapter mGoodsWrapperListRecyclerAdapter;
    private CartPresenter mCartPresenter;
    private CartContacts.WrapperEditHelper mEditHelper;
    private CartContacts.WrapperDeleteHelper mDeleteHelper;
    private GoodsOrder mGoodsOrderToPay;
    /**
     * Request code for BillConfirmActivity; onActivityResult reloads the cart only for this code.
     */
    private static final int CONFIRM_REQUEST_CODE = 3830;
    /**
     * Injected in onCreate through the goods-wrapper component; turns an optional list of selected
     * wrappers into an optional price string, and updateUi shows "0.0" when the result is empty.
     */
    @Inject
    @Named("provideCalculateWrapperSumPriceFunction")
    Function<Optional<ArrayList<GoodsWrapper>>, Optional<String>> mWrapperSumFunction;
    private String defaultAddressId;
    private ArrayList<AddressItemInfo> addressItemInfos;
    private UserInfo userInfo;
    /**
     * In-memory copy of the cached selection under "user_goods_wrapper_list_selected"; it is null
     * until prepareSelectedWrapperIds first runs.
     */
    private HashSet<Integer> mGoodsWrapperIdsSelected;
    /**
     * These three flags mark a list fetch, an edit request or a delete request whose listener is
     * still attached, so onDestroy can detach it; isEditing is separate from the adapter's own
     * isEditing, which only switches the list into edit mode.
     */
    private boolean isLoadingList;
    private boolean isEditing;
    private boolean isDeleting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        ButterKnife.bind(this);
        // The presenter must be set before initData, which writes the user id and token into its
        // list parameter, and before initViews, which hands the adapter the presenter's view.
        setPresenter(new CartPresenter(this));
        mEditHelper = new WrapperEditHelper(this);
        mDeleteHelper = new WrapperDeleteHelper(this);
        getPresenter().start();
        mEditHelper.start();
        mDeleteHelper.start();
        MyApplication.ComponentHolder.getGoodsWrapperComponent().inject(this);
        initData();
        initViews();
        // Listening starts only after initData, so the list parameter already carries the user id
        // and token.
        getPresenter().listenGoodsWrapperListParam();
        isLoadingList = true;
    }

    private void initData() {
        // A cached default-address id is used unless the cached address list has an entry with
        // isDefault == 1, whose id then replaces it.
        defaultAddressId = ACache.get(this).getAsString("user_address_default_id");
        addressItemInfos = (ArrayList<AddressItemInfo>) ACache.get(this).getAsObject("user_address_list_obj");
        AddressItemInfo addressItemInfo = null;
        if (addressItemInfos != null) {
            addressItemInfo = StreamSupport.stream(addressItemInfos).filter(new Predicate<AddressItemInfo>() {
                @Override
                public boolean test(AddressItemInfo value) {
                    return value.isDefault == 1;
                }
            }).findFirst().orElse(null);
        }

        if (addressItemInfo != null) {
            defaultAddressId = String.valueOf(addressItemInfo.id);
        }
        // A user object must already be cached under this key, because its id and token are read
        // directly below.
        userInfo = (UserInfo) ACache.get(this).getAsObject("user_reg_info_obj");
        getPresenter().getGoodsWrapperListParam().userId = userInfo.id;
        getPresenter().getGoodsWrapperListParam().token = userInfo.token;
    }

    @Override
    public void initViews() {
        mToolbarText.setText(getString(R.string.text_cart_title));
        // The margin decoration and ripple animator are added only on Lollipop and later; older
        // devices get a plain list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mRecyclerGoodsWrapperList.addItemDecoration(
                    new MarginDecoration(getCtx(), 0, 2, 0, 2));
            mRecyclerGoodsWrapperList.setItemAnimator(new RippleItemAnimator());
        }
        mRecyclerGoodsWrapperList.setHasFixedSize(true);
        // A grid with one column lays items out as a vertical list.
        mRecyclerGoodsWrapperList.setLayoutManager(new GridLayoutManager(getCtx(), 1));
        // The adapter starts empty and is filled by onFetchListSuccess through updateAll.
        mGoodsWrapperListRecyclerAdapter = new GoodsWrapperListRecyclerAdapter(new ArrayList<>(),
                mCartPresenter.getView());
        mRecyclerGoodsWrapperList.setAdapter(mGoodsWrapperListRecyclerAdapter);
    }

    @OnClick({R.id.toolbar_left, R.id.btn_cart_commit, R.id.toolbar_right, R.id.img_select_all})
    public void whenOnClick(View v) {
        if (R.id.toolbar_left == v.getId()) {
            onBackPressed();
        } else if (R.id.img_select_all == v.getId()) {
            // The label text doubles as the toggle state: the select-all text runs toSelectAll and
            // the select-other text runs toSelectOther, and each method rewrites the label for the
            // next tap.
            String selectedText = mTvSelectAll.getText().toString();
            if (selectedText.equals(getString(R.string.text_cart_select_all))) {
                toSelectAll();
            } else if (selectedText.equals(getString(R.string.text_cart_select_other))) {
                toSelectOther();
            }
            // Reloads the selection from the cache and recomputes the price and bottom bar, which
            // toSelectOther needs because it writes only the cache and not the field.
            updateUi();
        } else if (R.id.toolbar_right == v.getId()) {
            // Edit mode is toggled the same way, keyed on the toolbar's right-hand label.
            String editOk = mToolbarRightText.getText().toString();
            if (editOk.equals(getString(R.string.text_cart_edit))) {
                toEdit();
            } else if (editOk.equals(getString(R.string.text_cart_ok))) {
                toSave();
            }
        } else if (R.id.btn_cart_commit == v.getId()) {
            gotoOrderConfirmActivity();
        }
    }

    @Override
    public Optional<String> getPriceFromSelectedWrappers() {
        // Reads mGoodsWrapperIdsSelected as it stands, so callers load it first; updateUi does
        // this through prepareSelectedWrapperIds.
        ArrayList<GoodsWrapper> selectedGoodsWrappers = (ArrayList<GoodsWrapper>) StreamSupport.stream(mGoodsWrapperListRecyclerAdapter.getGoodsWrappers()).filter(new Predicate<GoodsWrapper>() {
            @Override
            public boolean test(GoodsWrapper value) {
                return mGoodsWrapperIdsSelected.contains(value.id);
            }
        }).collect(Collectors.toList());
        return mWrapperSumFunction.apply(Optional.of(selectedGoodsWrappers));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result codes reload the list the same way, so the cart is refetched whether or not
        // the order was confirmed.
        if (CONFIRM_REQUEST_CODE == requestCode) {
            if (resultCode == RESULT_OK) {
                mCartPresenter.listenGoodsWrapperListParam();
                isLoadingList = true;
            } else {
                mCartPresenter.listenGoodsWrapperListParam();
                isLoadingList = true;
            }
        }
    }

    private void toSelectAll() {
        prepareSelectedWrapperIds();
        // Clearing before adding replaces any cached selection with exactly the ids of the items
        // now in the adapter.
        mGoodsWrapperIdsSelected.clear();
        StreamSupport.stream(mGoodsWrapperListRecyclerAdapter.getGoodsWrappers()).forEach(new Consumer<GoodsWrapper>() {
            @Override
            public void accept(GoodsWrapper value) {
                mGoodsWrapperIdsSelected.add(value.id);
            }
        });
        // Writing the set back to the cache lets later prepareSelectedWrapperIds calls see the
        // full selection.
        ACache.get(this).put("user_goods_wrapper_list_selected", mGoodsWrapperIdsSelected);
        mGoodsWrapperListRecyclerAdapter.notifyDataSetChanged();
        mTvSelectAll.setText(getString(R.string.text_cart_select_other));
        mImgSelectAll.setImageDrawable(getCtx().getDrawable(R.drawable.icon_selected));
    }

    private void prepareSelectedWrapperIds() {
        // The cache is the source of truth: each call replaces the field with the cached set, or
        // with a new empty set when nothing is cached.
        mGoodsWrapperIdsSelected = (HashSet<Integer>) ACache.get(this).getAsObject("user_goods_wrapper_list_selected");
        if (mGoodsWrapperIdsSelected == null) {
            mGoodsWrapperIdsSelected = new HashSet<>();
        }
    }

    // Inverts the cached selection: every wrapper id not currently selected becomes selected.
    private void toSelectOther() {
        prepareSelectedWrapperIds();
        // Example: items with ids {1, 2, 3} and a cached selection {2} give allIds {1, 2, 3} and
        // ids {1, 3}, which is cached; the field itself keeps {2} until the next reload.
        Set<Integer> allIds = StreamSupport.stream(mGoodsWrapperListRecyclerAdapter.getGoodsWrappers())
                .map(new Function<GoodsWrapper, Integer>() {
                    @Override
                    public Integer apply(GoodsWrapper value) {
                        return value.id;
                    }
                }).collect(Collectors.toSet());
        Set<Integer> ids = StreamSupport.stream(allIds).filter(new Predicate<Integer>() {
            @Override
            public boolean test(Integer value) {
                return !mGoodsWrapperIdsSelected.contains(value);
            }
        }).collect(Collectors.toSet());
        ACache.get(this).put("user_goods_wrapper_list_selected", (HashSet<Integer>) ids);
        // The icon shows unselected only when the inverted set is empty, for instance when every
        // item was already selected.
        if (ids.isEmpty()) {
            mImgSelectAll.setImageDrawable(getCtx().getDrawable(R.drawable.icon_unselect));
        } else {
            mImgSelectAll.setImageDrawable(getCtx().getDrawable(R.drawable.icon_selected));
        }
        mGoodsWrapperListRecyclerAdapter.notifyDataSetChanged();
        mTvSelectAll.setText(getString(R.string.text_cart_select_all));
    }

    private void toSave() {
        mToolbarRightText.setText(getString(R.string.text_cart_edit));
        mGoodsWrapperListRecyclerAdapter.isEditing = false;
        mGoodsWrapperListRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Only switches the adapter's display mode; edit and delete requests come later through
     * editGoodsWrapper and deleteGoodsWrapper.
     */
    private void toEdit() {
        mToolbarRightText.setText(getString(R.string.text_cart_ok));
        mGoodsWrapperListRecyclerAdapter.isEditing = true;
        mGoodsWrapperListRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void editGoodsWrapper(GoodsWrapper wrapper) {
        // Fills the edit helper's shared parameter, with the wrapper id as a string and the
        // wrapper's current number, then calls setUpAgera before listening; the result comes back
        // through onWrapperEditSuccess or onWrapperEditFailed.
        mEditHelper.getGoodsWrapperEditParam().goodsWrapperId = String.valueOf(wrapper.id);
        mEditHelper.getGoodsWrapperEditParam().token = userInfo.token;
        mEditHelper.getGoodsWrapperEditParam().number = wrapper.number;
        mEditHelper.getGoodsWrapperEditParam().userId = userInfo.id;
        mEditHelper.setUpAgera();
        mEditHelper.listenWrapperEditParam();
        isEditing = true;
    }

    @Override
    public void deleteGoodsWrapper(GoodsWrapper wrapper) {
        // Unlike the edit path, the delete path listens without calling setUpAgera first; the
        // result arrives in onWrapperDeleteSuccess or onWrapperDeleteFailed.
        mDeleteHelper.getGoodsWrapperDeleteParam().goodsWrapperId = String.valueOf(wrapper.id);
        mDeleteHelper.getGoodsWrapperDeleteParam().token = userInfo.token;
        mDeleteHelper.getGoodsWrapperDeleteParam().userId = userInfo.id;
        mDeleteHelper.listenWrapperDeleteParam();
        isDeleting = true;
    }

    @Override
    public void updateBottom() {
        prepareSelectedWrapperIds();
        mGoodsWrapperListRecyclerAdapter.executeSelectedUI(mGoodsWrapperIdsSelected);
        // Example: with 3 items and 2 selected ids the label offers select-all, and with 3 of 3 it
        // offers select-other; if the cached set holds more ids than there are items, neither
        // branch runs and the label stays as it was.
        if (mGoodsWrapperIdsSelected.size() < mGoodsWrapperListRecyclerAdapter.getGoodsWrappers()
                .size() && mGoodsWrapperIdsSelected.size() >= 0) {
            mTvSelectAll.setText(getString(R.string.text_cart_select_all));
        } else if (mGoodsWrapperIdsSelected.size() == mGoodsWrapperListRecyclerAdapter.getGoodsWrappers()
                .size()) {
            mTvSelectAll.setText(getString(R.string.text_cart_select_other));
        }
    }

    @Override
    public void updateUi() {
        prepareSelectedWrapperIds();
        Optional<String> priceOptional = getPriceFromSelectedWrappers();
        // String.valueOf(0.0) shows "0.0" when the injected function yields no price.
        mBtnCartTotalPrice.setText(priceOptional.isPresent() ? priceOptional.get() :
                String.valueOf(0.0));
        updateBottom();
    }

    @Override
    public void onFetchListSuccess(ArrayList<GoodsWrapper> goodsWrappers) {
        Log.d(TAG, "onFetchListSuccess " + goodsWrappers);
        // Replaces all adapter items, then refreshes price and selection state for the new list.
        mGoodsWrapperListRecyclerAdapter.updateAll(goodsWrappers);
        updateUi();
        // Listening stops after one delivery, so the list is fetched again only by a new listen
        // call, as in onActivityResult.
        getPresenter().unListenGoodsWrapperListParam();
        isLoadingList = false;
    }

    @Override
    public void onFetchListFailed(String message) {
        Log.d(TAG, String.valueOf(message));
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        getPresenter().unListenGoodsWrapperListParam();
        isLoadingList = false;
    }

    private void gotoOrderConfirmActivity() {
        // Uses the selection last loaded into the field rather than reloading it from the cache.
        ArrayList<GoodsWrapper> selectedGoodsWrappers = (ArrayList<GoodsWrapper>) StreamSupport.stream(mGoodsWrapperListRecyclerAdapter.getGoodsWrappers()).filter(new Predicate<GoodsWrapper>() {
            @Override
            public boolean test(GoodsWrapper value) {
                return mGoodsWrapperIdsSelected.contains(value.id);
            }
        }).collect(Collectors.toList());
        // An empty selection only shows a toast; BillConfirmActivity is not started.
        if (selectedGoodsWrappers.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.text_cart_select_null_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(CartActivity.this, BillConfirmActivity.class);
        Bundle bundle = new Bundle();
        // The selected wrappers and the caller's simple class name go in one bundle under the
        // "data" extra.
        bundle.putSerializable("confirm_param_goods_wrappers", selectedGoodsWrappers);
        bundle.putString("path",CartActivity.class.getSimpleName());
        intent.putExtra("data", bundle);
        startActivityForResult(intent, CONFIRM_REQUEST_CODE);
    }

    @Override
    public void onWrapperEditSuccess(GoodsWrapper wrapper) {
        Log.d(TAG, "onWrapperEditSuccess "+wrapper.toString());
        mEditHelper.unListenWrapperEditParam();
        isEditing = false;
        // The edited id must still be in the adapter list, because get() throws on an empty
        // Optional.
        GoodsWrapper oldWrapper = StreamSupport.stream(mGoodsWrapperListRecyclerAdapter.getGoodsWrappers())
                .filter(new Predicate<GoodsWrapper>() {
                    @Override
                    public boolean test(GoodsWrapper value) {
                        return value.id == wrapper.id;
                    }
                })
                .findFirst().get();
        // Example: for [A, B, C] with B edited, index is 1, adding gives [A, B', B, C], and
        // removing B leaves [A, B', C], so the new wrapper takes the old one's position.
        int index = mGoodsWrapperListRecyclerAdapter.getGoodsWrappers().indexOf(oldWrapper);
        mGoodsWrapperListRecyclerAdapter.getGoodsWrappers().add(index, wrapper);
        mGoodsWrapperListRecyclerAdapter.getGoodsWrappers().remove(oldWrapper);
        // The changed row is refreshed with the new wrapper as payload, then updateUi recomputes
        // the total for the new number.
        mGoodsWrapperListRecyclerAdapter
                .notifyItemChanged(mGoodsWrapperListRecyclerAdapter.getGoodsWrappers().indexOf(wrapper), wrapper);
        updateUi();
    }

    @Override
    public void onWrapperEditFailed(String message) {
        Log.d(TAG, "onWrapperEditFailed "+message);
        mEditHelper.unListenWrapperEditParam();
        isEditing = false;
    }

    @Override
    public void onWrapperDeleteSuccess(String message, String goodsWrapperId) {
        Log.d(TAG, "onWrapperDeleteSuccess "+message);
        mDeleteHelper.unListenWrapperDeleteParam();
        isDeleting = false;
        // The server returns the id as a string, so each item's id is turned into a string before
        // comparing; a match must exist or get() throws.
        GoodsWrapper wrapper = StreamSupport.stream(mGoodsWrapperListRecyclerAdapter.getGoodsWrappers())
                .filter(new Predicate<GoodsWrapper>() {
                    @Override
                    public boolean test(GoodsWrapper value) {
                        return goodsWrapperId.equals(String.valueOf(value.id));
                    }
                })
                .findFirst().get();
        int index = mGoodsWrapperListRecyclerAdapter.getGoodsWrappers().indexOf(wrapper);
        // The cached selection is not changed here, so the deleted id can stay in the cached set,
        // which affects the count check in updateBottom.
        mGoodsWrapperListRecyclerAdapter.removeItem(index);
        updateUi();
    }

    @Override
    public void onWrapperDeleteFailed(String message) {
        Log.d(TAG, "onWrapperDeleteFailed "+message);
        mDeleteHelper.unListenWrapperDeleteParam();
        isDeleting = false;
    }

    @Override
    public void gotoBack() {
        onBackPressed();
    }

    @Override
    public void setPresenter(CartContacts.Presenter presenter) {
        mCartPresenter = (CartPresenter) presenter;
    }

    @Override
    public CartContacts.Presenter getPresenter() {
        return mCartPresenter;
    }

    @Override
    public BaseApplication getAppContext() {
        return (BaseApplication) getApplication();
    }

    @Override
    public int getViewId() {
        // Always returns 0.
        return 0;
    }

    @Override
    public Context getCtx() {
        return CartActivity.this;
    }

    @Override
    protected void onDestroy() {
        // Only listeners still flagged as pending are detached; each flag is cleared first so the
        // cleanup runs once.
        super.onDestroy();
        if (isLoadingList) {
            isLoadingList = false;
            getPresenter().unListenGoodsWrapperListParam();
        }
        if (isEditing) {
            isEditing = false;
            mEditHelper.unListenWrapperEditParam();
        }
        if (isDeleting) {
            isDeleting = false;
            mDeleteHelper.unListenWrapperDeleteParam();
        }
    }

}
