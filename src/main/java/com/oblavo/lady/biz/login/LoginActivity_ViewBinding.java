/*
 * Binds LoginActivity's layout views to its fields using Butter Knife. It routes clicks on the
 * register link, the find-password link and the login button to the single method whenOnClick.
 * unbind reverses all of this, and it may be called only once.
 */
package com.oblavo.lady.biz.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Click sources are kept so that unbind can detach their listeners.
   */
  private View view2131296511;

  private View view2131296510;

  private View view2131296353;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, views are looked up from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mHeadView'", RelativeLayout.class);
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // Looked up untyped first, because the same view is both stored in a field and used as a click
    // source.
    view = Utils.findRequiredView(source, R.id.goto_register, "field 'mGotoRegister' and method 'whenOnClick'");
    target.mGotoRegister = Utils.castView(view, R.id.goto_register, "field 'mGotoRegister'", TextView.class);
    view2131296511 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls whenOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share whenOnClick, which has to tell them apart by the view it receives.
        target.whenOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_find_password, "field 'mGotoFindPassword' and method 'whenOnClick'");
    target.mGotoFindPassword = Utils.castView(view, R.id.goto_find_password, "field 'mGotoFindPassword'", TextView.class);
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whenOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login, "field 'mButtonLogin' and method 'whenOnClick'");
    target.mButtonLogin = Utils.castView(view, R.id.button_login, "field 'mButtonLogin'", Button.class);
    view2131296353 = view;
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
    LoginActivity target = this.target;
    // A second unbind call fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mToolbarText = null;
    target.mEtMobile = null;
    target.mEtPassword = null;
    target.mGotoRegister = null;
    target.mGotoFindPassword = null;
    target.mButtonLogin = null;

    // Detaching the listeners stops the views from holding on to the activity through the
    // anonymous click handlers.
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
  }
}
