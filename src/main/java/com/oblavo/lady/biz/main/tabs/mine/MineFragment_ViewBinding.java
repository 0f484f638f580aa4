/*
 * Connects the MineFragment layout to the fragment. The constructor looks up each required view
 * under a given root, stores it in a field of the target, and attaches debounced click listeners
 * that all forward to target.whenOnClick. unbind undoes this: it clears the target's view fields
 * and detaches every listener, so the fragment stops holding views that have been thrown away. The
 * constructor must run on the UI thread after the layout is inflated, and unbind may be called
 * only once per instance.
 */
package com.oblavo.lady.biz.main.tabs.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Unbinder, so the fragment keeps this object from binding time and calls unbind when
 * its view is torn down.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. Being null is the marker that bindings were already
   * cleared, and a second unbind throws because of it.
   */
  private MineFragment target;

  /**
   * These fields keep the binder's own reference to every view that got a listener, so unbind can
   * detach each one after the target's fields are nulled. The update-password pane has no target
   * field at all, so this is the only reference to it.
   */
  private View toolbarRightView;
  private View btnWaitPayView;
  private View btnWaitSendOutView;
  private View btnWaitReceiveView;
  private View btnReturnAfterSellView;
  private View itemPaneWalletView;
  private View itemPaneTeamView;
  private View itemPaneReceiveAddressView;
  private View itemPaneMineVideosView;
  private View itemPaneMineVideosSaveView;
  private View itemPaneMineCrowdView;
  private View itemPaneMineCrowdSaveView;
  private View itemPaneMineGoodsSaveView;
  private View itemPaneMineShopManageView;
  private View itemPaneMineHelpCenterView;
  private View itemPaneMineVersionCheckView;
  private View itemPaneMineExitAccountView;
  private View itemPaneMineAllBillsView;
  private View tvUserIsMemberView;
  private View itemPaneMineUpdatePasswordView;

  /**
   * source is the root to search, normally the inflated fragment view. Any listed id missing from
   * it makes the constructor throw, and then no binder is returned and nothing is left to unbind.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused temporary for each clickable view. It lets one lookup serve both the field assignment
    // and the listener registration.
    View view;
    // findRequiredViewAsType fails with an IllegalStateException if the id is missing or the view
    // is not of the given class. The quoted description names the field in that error message.
    target.mToolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'mToolbarLeft'", LinearLayout.class);
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    // A clickable view is looked up untyped first, because the same instance must both be cast for
    // the field and get a listener. The description lists the field and the method, so a missing
    // id reports both.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mToolbarRight' and method 'whenOnClick'");
    // castView checks the type separately. For example, if toolbar_right were a FrameLayout in the
    // layout, this line would throw rather than assign a wrong type.
    target.mToolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'mToolbarRight'", LinearLayout.class);
    // Kept here because target.mToolbarRight is set to null in unbind before the listener is
    // removed.
    toolbarRightView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before it re-enables itself on the
    // main thread. This keeps a double tap from running whenOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view shares this single handler, which gets the clicked view as its only
        // way of telling which control fired.
        target.whenOnClick(clicked);
      }
    });
    // The avatar and nickname are bound as plain fields with no click handling, so they need no
    // stored view and no listener cleanup.
    target.mImgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'mImgUserAvatar'", CircleImageView.class);
    target.mTvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'mTvUserNick'", TextView.class);
    // The four order-status buttons follow the same find, cast, store and listen pattern as the
    // toolbar action.
    view = Utils.findRequiredView(source, R.id.btn_wait_pay, "field 'mBtnWaitPay' and method 'whenOnClick'");
    target.mBtnWaitPay = Utils.castView(view, R.id.btn_wait_pay, "field 'mBtnWaitPay'", Button.class);
    btnWaitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wait_send_out, "field 'mBtnWaitSendOut' and method 'whenOnClick'");
    target.mBtnWaitSendOut = Utils.castView(view, R.id.btn_wait_send_out, "field 'mBtnWaitSendOut'", Button.class);
    btnWaitSendOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wait_receive, "field 'mBtnWaitReceive' and method 'whenOnClick'");
    target.mBtnWaitReceive = Utils.castView(view, R.id.btn_wait_receive, "field 'mBtnWaitReceive'", Button.class);
    btnWaitReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return_after_sell, "field 'mBtnReturnAfterSell' and method 'whenOnClick'");
    target.mBtnReturnAfterSell = Utils.castView(view, R.id.btn_return_after_sell, "field 'mBtnReturnAfterSell'", Button.class);
    btnReturnAfterSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
    // The thirteen item panes from here on are RelativeLayouts. Each one forwards to the same
    // whenOnClick as the buttons.
    view = Utils.findRequiredView(source, R.id.item_pane_wallet, "field 'mItemPaneWallet' and method 'whenOnClick'");
    target.mItemPaneWallet = Utils.castView(view, R.id.item_pane_wallet, "field 'mItemPaneWallet'", RelativeLayout.class);
    itemPaneWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_pane_team, "field 'mItemPaneTeam' and method 'whenOnClick'");
    target.mItemPaneTeam = Utils.castView(view, R.id.item_pane_team, "field 'mItemPaneTeam'", RelativeLayout.class);
    itemPaneTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_pane_receive_address, "field 'mItemPaneReceiveAddress' and method 'whenOnClick'");
    target.mItemPaneReceiveAddress = Utils.castView(view, R.id.item_pane_receive_address, "field 'mItemPaneReceiveAddress'", RelativeLayout.class);
    itemPaneReceiveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_pane_mine_videos, "field 'mItemPaneMineVideos' and method 'whenOnClick'");
    target.mItemPaneMineVideos = Utils.castView(view, R.id.item_pane_mine_videos, "field 'mItemPaneMineVideos'", RelativeLayout.class);
    itemPaneMineVideosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_pane_mine_videos_save, "field 'mItemPaneMineVideosSave' and method 'whenOnClick'");
    target.mItemPaneMineVideosSave = Utils.castView(view, R.id.item_pane_mine_videos_save, "field 'mItemPaneMineVideosSave'", RelativeLayout.class);
    itemPaneMineVideosSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_pane_mine_crowd, "field 'mItemPaneMineCrowd' and method 'whenOnClick'");
    target.mItemPaneMineCrowd = Utils.castView(view, R.id.item_pane_mine_crowd, "field 'mItemPaneMineCrowd'", RelativeLayout.class);
    itemPaneMineCrowdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_pane_mine_crowd_save, "field 'mItemPaneMineCrowdSave' and method 'whenOnClick'");
    target.mItemPaneMineCrowdSave = Utils.castView(view, R.id.item_pane_mine_crowd_save, "field 'mItemPaneMineCrowdSave'", RelativeLayout.class);
    itemPaneMineCrowdSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_pane_mine_goods_save, "field 'mItemPaneMineGoodsSave' and method 'whenOnClick'");
    target.mItemPaneMineGoodsSave = Utils.castView(view, R.id.item_pane_mine_goods_save, "field 'mItemPaneMineGoodsSave'", RelativeLayout.class);
    itemPaneMineGoodsSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_pane_mine_shop_manage, "field 'mItemPaneMineShopManage' and method 'whenOnClick'");
    target.mItemPaneMineShopManage = Utils.castView(view, R.id.item_pane_mine_shop_manage, "field 'mItemPaneMineShopManage'", RelativeLayout.class);
    itemPaneMineShopManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_pane_mine_help_center, "field 'mItemPaneMineHelpCenter' and method 'whenOnClick'");
    target.mItemPaneMineHelpCenter = Utils.castView(view, R.id.item_pane_mine_help_center, "field 'mItemPaneMineHelpCenter'", RelativeLayout.class);
    itemPaneMineHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_pane_mine_version_check, "field 'mItemPaneMineVersionCheck' and method 'whenOnClick'");
    target.mItemPaneMineVersionCheck = Utils.castView(view, R.id.item_pane_mine_version_check, "field 'mItemPaneMineVersionCheck'", RelativeLayout.class);
    itemPaneMineVersionCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_pane_mine_exit_account, "field 'mItemPaneMineExitAccount' and method 'whenOnClick'");
    target.mItemPaneMineExitAccount = Utils.castView(view, R.id.item_pane_mine_exit_account, "field 'mItemPaneMineExitAccount'", RelativeLayout.class);
    itemPaneMineExitAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_pane_mine_all_bills, "field 'mItemPaneMineAllBills' and method 'whenOnClick'");
    target.mItemPaneMineAllBills = Utils.castView(view, R.id.item_pane_mine_all_bills, "field 'mItemPaneMineAllBills'", RelativeLayout.class);
    itemPaneMineAllBillsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
    // The membership label is a TextView, yet it is clickable too and goes through the same shared
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_user_is_member, "field 'mTvUserIsMember' and method 'whenOnClick'");
    target.mTvUserIsMember = Utils.castView(view, R.id.tv_user_is_member, "field 'mTvUserIsMember'", TextView.class);
    tvUserIsMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
    // Only the listener is bound here, with no field on the target. That is why the description
    // names just the method and why unbind clears no target field for it.
    view = Utils.findRequiredView(source, R.id.item_pane_mine_update_password, "method 'whenOnClick'");
    itemPaneMineUpdatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.whenOnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the null check and the clearing of this.target happen before any fields
    // are touched.
    MineFragment target = this.target;
    // A second call on the same binder ends here, because this.target was already set to null by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that a repeated call fails fast even if a later step throws part way
    // through.
    this.target = null;

    // Nulling the target's view fields lets the discarded view hierarchy be garbage collected
    // while the fragment instance itself lives on.
    target.mToolbarLeft = null;
    target.mToolbarText = null;
    target.mToolbarRight = null;
    target.mImgUserAvatar = null;
    target.mTvUserNick = null;
    target.mBtnWaitPay = null;
    target.mBtnWaitSendOut = null;
    target.mBtnWaitReceive = null;
    target.mBtnReturnAfterSell = null;
    target.mItemPaneWallet = null;
    target.mItemPaneTeam = null;
    target.mItemPaneReceiveAddress = null;
    target.mItemPaneMineVideos = null;
    target.mItemPaneMineVideosSave = null;
    target.mItemPaneMineCrowd = null;
    target.mItemPaneMineCrowdSave = null;
    target.mItemPaneMineGoodsSave = null;
    target.mItemPaneMineShopManage = null;
    target.mItemPaneMineHelpCenter = null;
    target.mItemPaneMineVersionCheck = null;
    target.mItemPaneMineExitAccount = null;
    target.mItemPaneMineAllBills = null;
    target.mTvUserIsMember = null;

    // Listeners are detached as well, because each one holds the target. Otherwise a view still in
    // use could keep calling into a fragment whose fields are now null.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    btnWaitPayView.setOnClickListener(null);
    btnWaitPayView = null;
    btnWaitSendOutView.setOnClickListener(null);
    btnWaitSendOutView = null;
    btnWaitReceiveView.setOnClickListener(null);
    btnWaitReceiveView = null;
    btnReturnAfterSellView.setOnClickListener(null);
    btnReturnAfterSellView = null;
    itemPaneWalletView.setOnClickListener(null);
    itemPaneWalletView = null;
    itemPaneTeamView.setOnClickListener(null);
    itemPaneTeamView = null;
    itemPaneReceiveAddressView.setOnClickListener(null);
    itemPaneReceiveAddressView = null;
    itemPaneMineVideosView.setOnClickListener(null);
    itemPaneMineVideosView = null;
    itemPaneMineVideosSaveView.setOnClickListener(null);
    itemPaneMineVideosSaveView = null;
    itemPaneMineCrowdView.setOnClickListener(null);
    itemPaneMineCrowdView = null;
    itemPaneMineCrowdSaveView.setOnClickListener(null);
    itemPaneMineCrowdSaveView = null;
    itemPaneMineGoodsSaveView.setOnClickListener(null);
    itemPaneMineGoodsSaveView = null;
    itemPaneMineShopManageView.setOnClickListener(null);
    itemPaneMineShopManageView = null;
    itemPaneMineHelpCenterView.setOnClickListener(null);
    itemPaneMineHelpCenterView = null;
    itemPaneMineVersionCheckView.setOnClickListener(null);
    itemPaneMineVersionCheckView = null;
    itemPaneMineExitAccountView.setOnClickListener(null);
    itemPaneMineExitAccountView = null;
    itemPaneMineAllBillsView.setOnClickListener(null);
    itemPaneMineAllBillsView = null;
    tvUserIsMemberView.setOnClickListener(null);
    tvUserIsMemberView = null;
    // This view is reachable only through the binder's field, so detaching its listener here is
    // the only cleanup it gets.
    itemPaneMineUpdatePasswordView.setOnClickListener(null);
    itemPaneMineUpdatePasswordView = null;
  }
}
