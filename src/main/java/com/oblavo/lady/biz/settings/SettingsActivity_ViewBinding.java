/*
 * Connects SettingsActivity's fields to views found by id and routes clicks on five of them to
 * whenOnClick. The constructor looks up every required view, casts it to the field type, and sets
 * a debouncing click listener where a click handler is needed. It keeps those five clickable views
 * so unbind can detach their listeners. unbind clears all fields and listeners, and it may be
 * called only once per binding.
 */
package com.oblavo.lady.biz.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. Null marks a binding that has already been
   * released.
   */
  private SettingsActivity target;

  /**
   * This and the next four fields keep the views that have click listeners, so that unbind can
   * remove them after the target's fields are nulled.
   */
  private View toolbarLeftView;

  private View toolbarRightView;

  private View itemPaneSettingsAvatarView;

  private View etUpdateUserInfoBirthDateView;

  private View etUpdateUserInfoBankNameView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the activity's decor view as the root, so every id below must be found somewhere in the
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarLeft' and method 'whenOnClick'");
    target.mToolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarLeft'", LinearLayout.class);
    toolbarLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a double tap calls
    // whenOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whenOnClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step, and no reference to them
    // is kept in this class.
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mToolbarRight' and method 'whenOnClick'");
    target.mToolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'mToolbarRight'", RelativeLayout.class);
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whenOnClick(p0);
      }
    });
    target.mImgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'mImgUserAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.item_pane_settings_avatar, "field 'mItemPaneSettingsAvatar' and method 'whenOnClick'");
    target.mItemPaneSettingsAvatar = Utils.castView(view, R.id.item_pane_settings_avatar, "field 'mItemPaneSettingsAvatar'", RelativeLayout.class);
    itemPaneSettingsAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whenOnClick(p0);
      }
    });
    // mTextRegisterNickName is an EditText, while mobile, regtime and balance are bound as
    // TextView. The cast type must match each layout element, or castView throws.
    target.mTextRegisterNickName = Utils.findRequiredViewAsType(source, R.id.et_register_nick_name, "field 'mTextRegisterNickName'", EditText.class);
    target.mEtUpdateUserInfoMobile = Utils.findRequiredViewAsType(source, R.id.et_update_user_info_mobile, "field 'mEtUpdateUserInfoMobile'", TextView.class);
    target.mEtUpdateUserInfoRegtime = Utils.findRequiredViewAsType(source, R.id.et_update_user_info_regtime, "field 'mEtUpdateUserInfoRegtime'", TextView.class);
    target.mEtUpdateUserInfoBalance = Utils.findRequiredViewAsType(source, R.id.et_update_user_info_balance, "field 'mEtUpdateUserInfoBalance'", TextView.class);
    // The birth date and bank name fields are EditTexts that also take clicks, so whenOnClick must
    // tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.et_update_user_info_birth_date, "field 'mEtUpdateUserInfoBirthDate' and method 'whenOnClick'");
    target.mEtUpdateUserInfoBirthDate = Utils.castView(view, R.id.et_update_user_info_birth_date, "field 'mEtUpdateUserInfoBirthDate'", EditText.class);
    etUpdateUserInfoBirthDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whenOnClick(p0);
      }
    });
    target.mEtUpdateUserInfoRealName = Utils.findRequiredViewAsType(source, R.id.et_update_user_info_real_name, "field 'mEtUpdateUserInfoRealName'", EditText.class);
    target.mEtUpdateUserInfoIdentifyCode = Utils.findRequiredViewAsType(source, R.id.et_update_user_info_identify_code, "field 'mEtUpdateUserInfoIdentifyCode'", EditText.class);
    target.mEtUpdateUserInfoAlipayNumber = Utils.findRequiredViewAsType(source, R.id.et_update_user_info_alipay_number, "field 'mEtUpdateUserInfoAlipayNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_update_user_info_bank_name, "field 'mEtUpdateUserInfoBankName' and method 'whenOnClick'");
    target.mEtUpdateUserInfoBankName = Utils.castView(view, R.id.et_update_user_info_bank_name, "field 'mEtUpdateUserInfoBankName'", EditText.class);
    etUpdateUserInfoBankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whenOnClick(p0);
      }
    });
    target.mEtUpdateUserInfoBankCardCode = Utils.findRequiredViewAsType(source, R.id.et_update_user_info_bank_card_code, "field 'mEtUpdateUserInfoBankCardCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before its fields, so the binding no longer holds the
    // activity even if a later step fails.
    this.target = null;

    target.mToolbarLeft = null;
    target.mToolbarText = null;
    target.mToolbarRight = null;
    target.mImgUserAvatar = null;
    target.mItemPaneSettingsAvatar = null;
    target.mTextRegisterNickName = null;
    target.mEtUpdateUserInfoMobile = null;
    target.mEtUpdateUserInfoRegtime = null;
    target.mEtUpdateUserInfoBalance = null;
    target.mEtUpdateUserInfoBirthDate = null;
    target.mEtUpdateUserInfoRealName = null;
    target.mEtUpdateUserInfoIdentifyCode = null;
    target.mEtUpdateUserInfoAlipayNumber = null;
    target.mEtUpdateUserInfoBankName = null;
    target.mEtUpdateUserInfoBankCardCode = null;

    // Each stored view loses its listener, so no click can reach whenOnClick after unbind.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    itemPaneSettingsAvatarView.setOnClickListener(null);
    itemPaneSettingsAvatarView = null;
    etUpdateUserInfoBirthDateView.setOnClickListener(null);
    etUpdateUserInfoBirthDateView = null;
    etUpdateUserInfoBankNameView.setOnClickListener(null);
    etUpdateUserInfoBankNameView = null;
  }
}
