/*
 * Connects GoodsListItemViewHolder fields to the views in one row's layout and routes their events
 * back to the holder. The constructor looks up each id and throws IllegalStateException naming the
 * field if a view is missing or has the wrong type. It keeps a reference to each of the five views
 * that get a listener. unbind undoes this: it nulls the holder's fields and detaches those
 * listeners, and it works only once.
 */
package com.oblavo.lady.biz.cart.recycle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class GoodsListItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the binding has already been released.
   */
  private GoodsListItemViewHolder target;

  /**
   * Views that have listeners are kept here so unbind can detach those listeners after the
   * holder's fields are nulled.
   */
  private View iconItemSelectedView;
  private View btnNumMinusView;
  private View btnNumPlusView;
  private View btnCartItemDeleteView;
  private View etGoodsWrapperNumView;

  @UiThread
  public GoodsListItemViewHolder_ViewBinding(final GoodsListItemViewHolder target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is absent, naming both
    // the field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.icon_item_selected, "field 'mIconItemSelected' and method 'whenOnClick'");
    target.mIconItemSelected = Utils.castView(view, R.id.icon_item_selected, "field 'mIconItemSelected'", ImageView.class);
    iconItemSelectedView = view;
    // DebouncingOnClickListener drops a further click posted in the same frame as one already
    // handled, so a fast double tap calls whenOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whenOnClick(p0);
      }
    });
    // Views without a handler are only looked up and cast; unbind needs no separate reference to
    // them.
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'mGoodsImg'", ImageView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
    target.mGoodsType = Utils.findRequiredViewAsType(source, R.id.goods_type, "field 'mGoodsType'", TextView.class);
    target.mTvCartItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_cart_item_price, "field 'mTvCartItemPrice'", TextView.class);
    target.mTvCartItemNumber = Utils.findRequiredViewAsType(source, R.id.tv_cart_item_number, "field 'mTvCartItemNumber'", TextView.class);
    target.mCartItemPaneOk = Utils.findRequiredViewAsType(source, R.id.cart_item_pane_ok, "field 'mCartItemPaneOk'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_num_minus, "field 'mBtnNumMinus' and method 'whenOnClick'");
    target.mBtnNumMinus = Utils.castView(view, R.id.btn_num_minus, "field 'mBtnNumMinus'", ImageButton.class);
    btnNumMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whenOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_plus, "field 'mBtnNumPlus' and method 'whenOnClick'");
    target.mBtnNumPlus = Utils.castView(view, R.id.btn_num_plus, "field 'mBtnNumPlus'", ImageButton.class);
    btnNumPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whenOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cart_item_delete, "field 'mBtnCartItemDelete' and method 'whenOnClick'");
    target.mBtnCartItemDelete = Utils.castView(view, R.id.btn_cart_item_delete, "field 'mBtnCartItemDelete'", Button.class);
    btnCartItemDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whenOnClick(p0);
      }
    });
    target.mCartItemPaneEdit = Utils.findRequiredViewAsType(source, R.id.cart_item_pane_edit, "field 'mCartItemPaneEdit'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_goods_wrapper_num, "field 'mEtGoodsWrapperNum' and method 'whenFocusChange'");
    target.mEtGoodsWrapperNum = Utils.castView(view, R.id.et_goods_wrapper_num, "field 'mEtGoodsWrapperNum'", EditText.class);
    etGoodsWrapperNumView = view;
    // Focus changes use a plain listener with no debouncing, so every gain and loss of focus
    // reaches whenFocusChange.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.whenFocusChange(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListItemViewHolder target = this.target;
    // A second unbind fails here rather than dereferencing the view fields that the first call
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else so the guard above trips on any later call.
    this.target = null;

    target.mIconItemSelected = null;
    target.mGoodsImg = null;
    target.mGoodsName = null;
    target.mGoodsType = null;
    target.mTvCartItemPrice = null;
    target.mTvCartItemNumber = null;
    target.mCartItemPaneOk = null;
    target.mBtnNumMinus = null;
    target.mBtnNumPlus = null;
    target.mBtnCartItemDelete = null;
    target.mCartItemPaneEdit = null;
    target.mEtGoodsWrapperNum = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // the target holder.
    iconItemSelectedView.setOnClickListener(null);
    iconItemSelectedView = null;
    btnNumMinusView.setOnClickListener(null);
    btnNumMinusView = null;
    btnNumPlusView.setOnClickListener(null);
    btnNumPlusView = null;
    btnCartItemDeleteView.setOnClickListener(null);
    btnCartItemDeleteView = null;
    etGoodsWrapperNumView.setOnFocusChangeListener(null);
    etGoodsWrapperNumView = null;
  }
}
