/*
 * Connects FindPasswdActivity's view fields to views looked up by id under a source view. It also
 * routes clicks on the find-password button, the toolbar's left area and the send-code button to
 * the activity's whenOnClick through debouncing listeners. unbind reverses this once: it clears
 * the fields, detaches the listeners and drops the activity reference.
 */
package com.oblavo.lady.biz.findpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class FindPasswdActivity_ViewBinding implements Unbinder {
  private FindPasswdActivity target;

  private View buttonFindPwdView;
  private View toolbarLeftView;
  private View sendVerifyCodeView;

  @UiThread
  public FindPasswdActivity_ViewBinding(FindPasswdActivity target) {
    // Searches the whole window through its decor view, so any view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswdActivity_ViewBinding(final FindPasswdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.mTvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_find_pwd, "field 'mButtonFindPwd' and method 'whenOnClick'");
    target.mButtonFindPwd = Utils.castView(view, R.id.button_find_pwd, "field 'mButtonFindPwd'", Button.class);
    // Keeps the clicked view so unbind can remove its listener after the target's field is
    // cleared.
    buttonFindPwdView = view;
    // The debouncing listener ignores clicks that come right after one already handled, which
    // prevents double submission on fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whenOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarLeft' and method 'whenOnClick'");
    target.mToolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarLeft'", LinearLayout.class);
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whenOnClick(p0);
      }
    });
    target.mEtFindPwdNewPwd = Utils.findRequiredViewAsType(source, R.id.et_find_pwd_new_pwd, "field 'mEtFindPwdNewPwd'", EditText.class);
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_verify_code, "field 'mSendVerifyCode' and method 'whenOnClick'");
    target.mSendVerifyCode = Utils.castView(view, R.id.send_verify_code, "field 'mSendVerifyCode'", Button.class);
    sendVerifyCodeView = view;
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
    FindPasswdActivity target = this.target;
    // A second unbind call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderLeft = null;
    target.mToolbarText = null;
    target.mEtMobile = null;
    target.mButtonFindPwd = null;
    target.mToolbarLeft = null;
    target.mEtFindPwdNewPwd = null;
    target.mEtVerifyCode = null;
    target.mSendVerifyCode = null;

    // Detaching the listeners removes the anonymous classes that hold the activity, so the views
    // no longer keep it reachable.
    buttonFindPwdView.setOnClickListener(null);
    buttonFindPwdView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    sendVerifyCodeView.setOnClickListener(null);
    sendVerifyCodeView = null;
  }
}
