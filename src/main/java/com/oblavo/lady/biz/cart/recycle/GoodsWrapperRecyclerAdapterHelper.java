/*
 * Binds one shopping-cart goods entry to its list row and keeps the row, a locally cached
 * selection set and the cart view in step. Before use, with() supplies the row's view holder and
 * load() supplies the entry; load() then fills the shared request parameters and subscribes to an
 * Agera repository. That repository fetches goods details on a single background thread through
 * GoodsInfoSupplier, and update() paints the row from the result. Click, focus and keyboard
 * callbacks change the row's quantity or selection and pass the change to the view as a new
 * GoodsWrapper.
 */
package com.oblavo.lady.biz.cart.recycle;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.agera.Function;
import com.google.android.agera.MutableRepository;
import com.google.android.agera.Repositories;
import com.google.android.agera.Repository;
import com.google.android.agera.RepositoryConfig;
import com.google.android.agera.Result;
import com.oblavo.lady.MyApplication;
import com.oblavo.lady.R;
import com.oblavo.lady.biz.cart.CartContacts;
import com.oblavo.lady.entities.request.GoodsParam;
import com.oblavo.lady.entities.response.GoodsInfo;
import com.oblavo.lady.entities.response.GoodsWrapper;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;
import com.oblavo.lady.utils.UiThreadExecutor;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import javax.inject.Inject;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

import retrofit2.Retrofit;

import tom.hui.ren.core.BaseAdapterHelper;
import tom.hui.ren.core.BaseView;

public class GoodsWrapperRecyclerAdapterHelper extends BaseAdapterHelper<GoodsWrapper> implements View.OnClickListener,
        View.OnFocusChangeListener, KeyboardVisibilityEventListener {
    private static final String TAG = "GoodsWrapperHelper";

    /**
     * Set by with(); onClick, onFocusChange, onVisibilityChanged and update all dereference it, so
     * with() must run before any of them.
     */
    private GoodsListItemViewHolder mGoodsListItemViewHolder;
    /**
     * Created before the constructor body runs, so setUpAgera() can hand this same object to the
     * mutable repository; load() later changes its fields in place instead of replacing it.
     */
    private GoodsParam mGoodsParam = new GoodsParam();
    /**
     * 控制id是不是被选中，全选按钮= 全部都被选中，否则全部都没被选
     */
    public boolean isSelected = false;
    /**
     * 控制当前商品是否处在编辑模式，=处在编辑模式时，显示确认和移除收藏按钮，否则显示删除/加购按钮
     */
    public boolean isEditing = false;
    /**
     * 当是数量加减按钮点击时为true，当全局编辑按钮点击时false
     */
    public boolean isNumberChanging = false;
    /**
     * 是否是按键盘搁置消失的而不是点击屏幕空余区域,输入框失去焦点触发键盘消失,isKeyboardUsed为false
     */
    public boolean isKeyboardUsed = false;

    /**
     * view contact
     */
    public CartContacts.View mBaseView;

    /**
     * cache
     */
    @Inject
    ACache mACache;
    @Inject
    Retrofit mRetrofit;

    /**
     * activity 级别的同步监听器，有助于我们手动注销当前监听
     */
    public Unregistrar unregistrar;

    /**
     * Agera 相关
     */
    private MutableRepository<GoodsParam> mMutableRepository;
    /**
     * Holds an absent Result until the first fetch finishes, and again after a failed fetch or a
     * null response; update() only paints on success.
     */
    private Repository<Result<GoodsInfo>> mLoadDataRepository;
    private GoodsInfoSupplier mGoodsInfoSupplier;
    private ExecutorService networkExecutor;
    private Executor uiExecutor;

    /**
     * 当前用户信息
     */
    private UserInfo mUserInfo;

    /**
     * current  goods Wrapper
     */
    public GoodsWrapper mGoodsWrapper;

    public GoodsWrapperRecyclerAdapterHelper(CartContacts.View baseView) {
        // Injection must come before setUpAgera(), which passes the injected cache and Retrofit
        // instance to the supplier.
        MyApplication.ComponentHolder.getCommonComponent().inject(this);
        mBaseView = baseView;
        setUpAgera();
    }

    @Override
    public void onClick(View view) {
        // 更新添加本地缓存选中对象
        if (view.getId() == R.id.icon_item_selected) {

            // The selected ids are shared through the cache key
            // "user_goods_wrapper_list_selected", read here and written back below; a missing
            // entry starts an empty set.
            HashSet<Integer> selectedIds = (HashSet<Integer>) ACache.get(mBaseView.getCtx())
                    .getAsObject("user_goods_wrapper_list_selected");

            if (selectedIds == null) {
                selectedIds = new HashSet<>();
            }

            isSelected = !isSelected;
            mGoodsListItemViewHolder.mIconItemSelected.setImageDrawable(mBaseView.getCtx().getDrawable(
                    isSelected ? R.drawable.icon_selected : R.drawable.icon_unselect));

            if (isSelected) {
                selectedIds.add(mGoodsWrapper.id);
            } else {
                selectedIds.remove(mGoodsWrapper.id);
            }

            ACache.get(mBaseView.getCtx()).put("user_goods_wrapper_list_selected", selectedIds);
            // 更新全选按钮
            mBaseView.updateUi();
            // 更新当前商品显示
            mAdapter.notifyDataSetChanged();

        } else if (R.id.btn_num_minus == view.getId()) {

            // This flag is set before the guard below, so it stays true even when the quantity is
            // already 1 and nothing is sent.
            isNumberChanging = true;
            // The stored quantity must parse as an int, or parseInt throws NumberFormatException.
            int i = Integer.parseInt(mGoodsWrapper.number);
            GoodsWrapper goodsWrapper = new GoodsWrapper();
            goodsWrapper.id = mGoodsWrapper.id;
            goodsWrapper.number = mGoodsWrapper.number;

            // Example: "3" is sent as "2"; "1" returns early with no request; a value below 1
            // passes neither branch and is sent unchanged.
            if (i == 1) {
                return;
            } else if (i > 1) {
                goodsWrapper.number = String.valueOf(i - 1);
            }

            // The row's own entry is updated before the view is asked to persist the change, so a
            // later update() shows the new count.
            mGoodsWrapper.number = goodsWrapper.number;

            mBaseView.editGoodsWrapper(goodsWrapper);

        } else if (R.id.btn_num_plus == view.getId()) {
            isNumberChanging = true;
            int i = Integer.parseInt(mGoodsWrapper.number);
            GoodsWrapper goodsWrapper = new GoodsWrapper();
            goodsWrapper.id = mGoodsWrapper.id;
            // Example: "3" becomes "4"; no upper limit is checked here.
            goodsWrapper.number = String.valueOf(i + 1);

            mGoodsWrapper.number = goodsWrapper.number;

            mBaseView.editGoodsWrapper(goodsWrapper);

        } else if (R.id.btn_cart_item_delete == view.getId()) {

            mBaseView.deleteGoodsWrapper(mGoodsWrapper);

        }


    }

    /**
     * 关于EdiText获得/失去（点击/离开）焦点时键盘弹起/隐藏监听
     *
     * @param view     当前view
     * @param hasFocus
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (view == mGoodsListItemViewHolder.mEtGoodsWrapperNum) {
            Log.d(TAG, view.getClass() + " onFocusChange");
            // 编辑数量输入框第一次获得焦点时注册监听，失去焦点时键盘隐藏注销监听
            if (hasFocus) {
                // One listener per focus gain; the returned Unregistrar is kept so the
                // loss-of-focus branch and release() can detach it.
                unregistrar = KeyboardVisibilityEvent.registerEventListener((Activity) mBaseView.getCtx(), this);
            } else {
                // 正真失去焦点时 ==》注销监听
                unregistrar.unregister();
                // 更新商品数量，并更新到服务器
                if (isKeyboardUsed) {
                    // Only reached when the keyboard was hidden first (onVisibilityChanged set the
                    // flag and cleared focus), so tapping elsewhere does not commit the typed
                    // value.
                    String num = mGoodsListItemViewHolder.mEtGoodsWrapperNum.getText().toString();
                    // Example: an empty field becomes "1" and is written back into the field; "0"
                    // or "-2" also becomes "1", but only in the entry, not the field.
                    if (TextUtils.isEmpty(num)) {
                        num = String.valueOf(1);
                        mGoodsListItemViewHolder.mEtGoodsWrapperNum.setText(num);
                    } else if (Integer.parseInt(num) < 1) {
                        num = String.valueOf(1);
                    }
                    mGoodsWrapper.number = num;
                    GoodsWrapper goodsWrapper = new GoodsWrapper();
                    goodsWrapper.id = mGoodsWrapper.id;
                    goodsWrapper.number = mGoodsWrapper.number;

                    mBaseView.editGoodsWrapper(goodsWrapper);
                }
            }

        }
    }

    /**
     * 关于键盘监听的特别说明：一个当前GoodsWrapperHelperView 只有一个Unregistrar 对象，可以在view消失后取消监听
     *
     * @param isVisible boolean
     */
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // 键盘搁置隐藏 <==> 编辑数量输入框失去焦点 ==》注销监听
        Log.d(TAG, "");
        if (!isVisible) {
            // The flag must be set before clearFocus(), because clearing focus calls
            // onFocusChange(false) at once and that call reads the flag.
            isKeyboardUsed = true;
            mGoodsListItemViewHolder.mEtGoodsWrapperNum.clearFocus();
        } else {
            isKeyboardUsed = false;
        }
    }

    @Override
    public BaseAdapterHelper<GoodsWrapper> with(RecyclerView.ViewHolder viewHolder) {
        mGoodsListItemViewHolder = (GoodsListItemViewHolder) viewHolder;
        // Only the row's root view is given this listener here.
        mGoodsListItemViewHolder.itemView.setOnClickListener(this);

        return this;
    }

    @Override
    public BaseAdapterHelper<GoodsWrapper> on(RecyclerView.Adapter mAdapter) {
        // Each setter returns this so the calls can be chained.
        this.mAdapter = mAdapter;
        return this;
    }

    @Override
    public BaseAdapterHelper<GoodsWrapper> indexOf(int mIndex) {
        this.mIndex = mIndex;
        return this;
    }

    @Override
    public BaseAdapterHelper<GoodsWrapper> inView(BaseView baseView) {
        // The view must implement CartContacts.View or this cast throws ClassCastException.
        this.mBaseView = (CartContacts.View) baseView;
        return this;
    }

    @NonNull
    @Override
    public Result<GoodsWrapper> get() {
        return null;
    }

    @Override
    public void update() {
        Log.d(TAG, "update...");
        // Called by the repository on the thread that added the updatable; a failed or empty fetch
        // leaves the row as it was.
        Result<GoodsInfo> goodsInfoResult = mLoadDataRepository.get();
        if (goodsInfoResult.succeeded()) {
            GoodsInfo goodsInfo = goodsInfoResult.get();

            // 商品名称
            mGoodsListItemViewHolder.mGoodsName.setText(goodsInfo.title);
            // 商品图片
            Picasso.get().load(goodsInfo.thumb)
                    .error(R.drawable.img_place_holder)
                    .into(mGoodsListItemViewHolder.mGoodsImg);
            // 商品规格
            mGoodsListItemViewHolder.mGoodsType.setText(goodsInfo.specification);
            // 商品价格
            mGoodsListItemViewHolder.mTvCartItemPrice.setText(goodsInfo.price);
            // 商品数量
            mGoodsListItemViewHolder.mTvCartItemNumber.setText(mGoodsWrapper.number);
            // 商品选择状态
            mGoodsListItemViewHolder.mIconItemSelected.setImageDrawable(mBaseView.getCtx().getDrawable(
                    isSelected ? R.drawable.icon_selected : R.drawable.icon_unselect));
            // 商品编辑状态
            if (isEditing) {
                mGoodsListItemViewHolder.mCartItemPaneOk.setVisibility(View.GONE);
                mGoodsListItemViewHolder.mCartItemPaneEdit.setVisibility(View.VISIBLE);
            } else {
                mGoodsListItemViewHolder.mCartItemPaneOk.setVisibility(View.VISIBLE);
                mGoodsListItemViewHolder.mCartItemPaneEdit.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 发送请求
     *
     * @param goodsWrapper
     */
    @Override
    public void load(GoodsWrapper goodsWrapper) {
        mGoodsWrapper = goodsWrapper;
        // Assumes a UserInfo is cached under "user_reg_info_obj"; reading id from a missing entry
        // throws NullPointerException.
        mUserInfo = (UserInfo) ACache.get(mBaseView.getCtx()).getAsObject("user_reg_info_obj");

        mGoodsParam.userId = mUserInfo.id;
        List<String> goodsIds = Arrays.asList(goodsWrapper.goodsId);
        // The goods ids are joined with commas into the single request field.
        mGoodsParam.goodsIds = StreamSupport.stream(goodsIds).collect(Collectors.joining(","));

        try {
            // Adding the first updatable activates the repository, which starts a fetch. Agera
            // throws IllegalStateException if this updatable is already registered, so the catch
            // removes it and adds it again.
            mLoadDataRepository.addUpdatable(this);
        } catch (Exception e) {
            mLoadDataRepository.removeUpdatable(this);
            mLoadDataRepository.addUpdatable(this);
        }

    }

    /**
     * 移除数据监听，移除键盘监听
     */
    @Override
    public void release() {

        // The listener is only created once the quantity field gains focus, so it may still be
        // null here.
        if (unregistrar != null) {
            unregistrar.unregister();
        }

        try {
            // Removing the last updatable deactivates the repository, and SEND_INTERRUPT then
            // interrupts a fetch still running on the network thread; removing an updatable that
            // was never added throws, which is caught.
            mLoadDataRepository.removeUpdatable(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setUpAgera() {
        // A single thread means fetches for this row run one after another.
        networkExecutor = Executors.newSingleThreadExecutor();
        uiExecutor = UiThreadExecutor.newUiThreadExecutor();

        mMutableRepository = Repositories.mutableRepository(mGoodsParam);
        mGoodsInfoSupplier = new GoodsInfoSupplier(mACache, mRetrofit, mMutableRepository, this);
        // Flow: start absent, rerun when the parameter repository reports a change (at most once
        // per looper cycle), move to the network thread, try the supplier, end with the throwable
        // function's value on failure, otherwise wrap the goods info as the new value.
        mLoadDataRepository = Repositories.repositoryWithInitialValue(Result.<GoodsInfo>absent())
                .observe(mMutableRepository)
                .onUpdatesPerLoop()
                .goTo(networkExecutor)
                .attemptGetFrom(mGoodsInfoSupplier)
                .orEnd(getThrowableFunction())
                .thenTransform(getTransferFunction())
                .onDeactivation(RepositoryConfig.SEND_INTERRUPT)
                .compile();
    }

    @NonNull
    private Function<GoodsInfo, Result<GoodsInfo>> getTransferFunction() {
        return new Function<GoodsInfo, Result<GoodsInfo>>() {
            @NonNull
            @Override
            public Result<GoodsInfo> apply(@NonNull GoodsInfo input) {
                // A null response becomes absent, so update() skips painting instead of failing on
                // a null goods info.
                return Result.absentIfNull(input);
            }
        };
    }

    @NonNull
    private Function<Throwable, Result<GoodsInfo>> getThrowableFunction() {
        return new Function<Throwable, Result<GoodsInfo>>() {
            @NonNull
            @Override
            public Result<GoodsInfo> apply(@NonNull final Throwable throwable) {
                Log.d(TAG, "throwable\u3000exception catching");
                // Only the message log is posted to the main thread; the failure itself is not
                // shown to the user.
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, String.valueOf(throwable.getMessage()));
                    }
                });

                // Ends the flow with an absent value, which update() treats as nothing to show.
                return Result.absent();
            }
        };
    }
}
