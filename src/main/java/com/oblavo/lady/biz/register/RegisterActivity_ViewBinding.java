/*
 * Binds RegisterActivity's annotated fields to views in its layout. Clicks on the toolbar back
 * view, the send code button and the register button are routed to whenOnClick. Each view is
 * looked up by id, and a missing view or one of the wrong type throws an exception naming the
 * field. unbind clears the fields and click listeners and may run only once.
 */
package com.oblavo.lady.biz.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View toolbarLeftView;
  private View sendVerifyCodeView;
  private View buttonRegisterView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    // Debouncing drops rapid repeat clicks, and whenOnClick then dispatches by the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarLeft' and method 'whenOnClick'");
    target.mToolbarLeft = view;
    // The three clickable views are also kept here, so unbind can remove their listeners.
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whenOnClick(p0);
      }
    });
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", EditText.class);
    target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'mEtInviteCode'", EditText.class);
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_verify_code, "field 'mSendVerifyCode' and method 'whenOnClick'");
    // One lookup serves both the field and the listener; castView checks the type.
    target.mSendVerifyCode = Utils.castView(view, R.id.send_verify_code, "field 'mSendVerifyCode'", Button.class);
    sendVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whenOnClick(p0);
      }
    });
    target.mEtPasswordRepeat = Utils.findRequiredViewAsType(source, R.id.et_password_repeat, "field 'mEtPasswordRepeat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_register, "field 'mButtonLogin' and method 'whenOnClick'");
    target.mButtonLogin = Utils.castView(view, R.id.button_register, "field 'mButtonLogin'", Button.class);
    buttonRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whenOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mToolbarLeft = null;
    target.mEtMobile = null;
    target.mEtPassword = null;
    target.mNickName = null;
    target.mEtInviteCode = null;
    target.mEtVerifyCode = null;
    target.mSendVerifyCode = null;
    target.mEtPasswordRepeat = null;
    target.mButtonLogin = null;

    // Removing the listeners stops later clicks from reaching the activity after its fields are
    // nulled.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    sendVerifyCodeView.setOnClickListener(null);
    sendVerifyCodeView = null;
    buttonRegisterView.setOnClickListener(null);
    buttonRegisterView = null;
  }
}
