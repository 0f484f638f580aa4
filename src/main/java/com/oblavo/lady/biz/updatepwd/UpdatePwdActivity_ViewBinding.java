/*
 * Connects UpdatePwdActivity to its layout. It finds the toolbar back area, the toolbar title,
 * three password fields and the update button by id, stores them on the activity, and routes
 * clicks on the toolbar area and the button to whenOnClick. The one-argument constructor searches
 * the window's decor view, so it must run after the content view is set. unbind reverses this by
 * nulling the fields and removing both click listeners.
 */
package com.oblavo.lady.biz.updatepwd;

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

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  /**
   * These two views are kept apart from the activity fields so that unbind can still detach their
   * listeners after those fields are nulled.
   */
  private View toolbarLeftView;

  private View buttonUpdatePwdView;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split here because the raw view is also needed for the listener. A
    // missing id or a wrong type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarLeft' and method 'whenOnClick'");
    target.mToolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarLeft'", LinearLayout.class);
    toolbarLeftView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable, posted on the
    // main thread, has run. A fast double tap therefore reaches whenOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same whenOnClick with the clicked view, so the activity has to
        // tell them apart, for example by the view's id.
        target.whenOnClick(p0);
      }
    });
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mEtUpdatePwdOriginPwd = Utils.findRequiredViewAsType(source, R.id.et_update_pwd_origin_pwd, "field 'mEtUpdatePwdOriginPwd'", EditText.class);
    target.mEtUpdatePwdNewPwd = Utils.findRequiredViewAsType(source, R.id.et_update_pwd_new_pwd, "field 'mEtUpdatePwdNewPwd'", EditText.class);
    target.mEtUpdatePwdNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_update_pwd_new_pwd_again, "field 'mEtUpdatePwdNewPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_update_pwd, "field 'mButtonUpdatePwd' and method 'whenOnClick'");
    target.mButtonUpdatePwd = Utils.castView(view, R.id.button_update_pwd, "field 'mButtonUpdatePwd'", Button.class);
    buttonUpdatePwdView = view;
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
    UpdatePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLeft = null;
    target.mToolbarText = null;
    target.mEtUpdatePwdOriginPwd = null;
    target.mEtUpdatePwdNewPwd = null;
    target.mEtUpdatePwdNewPwdAgain = null;
    target.mButtonUpdatePwd = null;

    // Removing the listeners drops their references to the activity, so a view that outlives the
    // activity no longer keeps it reachable.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    buttonUpdatePwdView.setOnClickListener(null);
    buttonUpdatePwdView = null;
  }
}
