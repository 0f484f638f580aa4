/*
 * Connects a GoodsDetailActivity to its layout. The constructor finds each required view by id
 * under a root view, casts it, and stores it in the activity's field. For six of those views (the
 * two toolbar images, the add-to-cart and buy buttons, and the minus and plus controls) it also
 * keeps the view and attaches a click listener that forwards to the activity's whenOnClick. unbind
 * undoes this: it clears the activity fields, detaches the six listeners and drops the kept views,
 * and it throws if called a second time.
 */
package com.oblavo.lady.biz.goodsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavo.lady.R;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here means the bindings are already
   * cleared.
   */
  private GoodsDetailActivity target;

  /**
   * These six views are kept only so unbind can remove their click listeners after the activity's
   * fields have been nulled.
   */
  private View toolbarLeftImgView;
  private View toolbarRightImgView;
  private View btnAddCartView;
  private View btnDireactBuyView;
  private View minusView;
  private View plusView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted description names the field and
    // method in that error, so a layout without this id fails at bind time.
    view = Utils.findRequiredView(source, R.id.toolbar_left_img, "field 'toolbarLeftImg' and method 'whenOnClick'");
    // castView checks that the found view is a RelativeLayout and throws with the field
    // description if it is not.
    target.toolbarLeftImg = Utils.castView(view, R.id.toolbar_left_img, "field 'toolbarLeftImg'", RelativeLayout.class);
    toolbarLeftImgView = view;
    // The listener is a DebouncingOnClickListener, which filters out rapid repeat clicks. All six
    // listeners call the same whenOnClick, so the activity must tell them apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.whenOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_img, "field 'toolbarRightImg' and method 'whenOnClick'");
    target.toolbarRightImg = Utils.castView(view, R.id.toolbar_right_img, "field 'toolbarRightImg'", RelativeLayout.class);
    toolbarRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.whenOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'btnAddCart' and method 'whenOnClick'");
    target.btnAddCart = Utils.castView(view, R.id.btn_add_cart, "field 'btnAddCart'", Button.class);
    btnAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.whenOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_direact_buy, "field 'btnDireactBuy' and method 'whenOnClick'");
    target.btnDireactBuy = Utils.castView(view, R.id.btn_direact_buy, "field 'btnDireactBuy'", Button.class);
    btnDireactBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.whenOnClick(v);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept by the
    // binding.
    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbarText'", TextView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", ImageView.class);
    target.detailBanner = Utils.findRequiredViewAsType(source, R.id.detail_banner, "field 'detailBanner'", Banner.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.wvGoodsIntroduct = Utils.findRequiredViewAsType(source, R.id.goods_introduct, "field 'wvGoodsIntroduct'", WebView.class);
    view = Utils.findRequiredView(source, R.id.minus, "field 'minus' and method 'whenOnClick'");
    target.minus = Utils.castView(view, R.id.minus, "field 'minus'", ImageView.class);
    minusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.whenOnClick(v);
      }
    });
    target.goodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goodsNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.plus, "field 'plus' and method 'whenOnClick'");
    target.plus = Utils.castView(view, R.id.plus, "field 'plus'", ImageView.class);
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.whenOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Makes unbind one-shot: once target is cleared, any further call fails here instead of
    // touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest of the work, so a repeat call is rejected even though the
    // fields below are already null.
    this.target = null;

    target.toolbarLeftImg = null;
    target.toolbarRightImg = null;
    target.btnAddCart = null;
    target.btnDireactBuy = null;
    target.toolbarText = null;
    target.collect = null;
    target.detailBanner = null;
    target.tvGoodsTitle = null;
    target.tvGoodsPrice = null;
    target.tvGoodsNum = null;
    target.wvGoodsIntroduct = null;
    target.minus = null;
    target.goodsNum = null;
    target.plus = null;

    // Each listener is an anonymous class that holds the activity, so detaching them releases that
    // reference before the views are dropped.
    toolbarLeftImgView.setOnClickListener(null);
    toolbarLeftImgView = null;
    toolbarRightImgView.setOnClickListener(null);
    toolbarRightImgView = null;
    btnAddCartView.setOnClickListener(null);
    btnAddCartView = null;
    btnDireactBuyView.setOnClickListener(null);
    btnDireactBuyView = null;
    minusView.setOnClickListener(null);
    minusView = null;
    plusView.setOnClickListener(null);
    plusView = null;
  }
}
