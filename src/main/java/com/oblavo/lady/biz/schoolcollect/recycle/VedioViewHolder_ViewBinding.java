/*
 * ButterKnife binding for VedioViewHolder: the constructor looks up the six row views inside
 * source by id and stores them in the holder's fields, and unbind clears them again. Any missing
 * id or a view of another type fails at construction. unbind may run once; a second call throws.
 */
package com.oblavo.lady.biz.schoolcollect.recycle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class VedioViewHolder_ViewBinding implements Unbinder {
  private VedioViewHolder target;

  @UiThread
  public VedioViewHolder_ViewBinding(VedioViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not the
    // requested class, so a changed row layout fails here rather than on first use.
    target.ivVedioImage = Utils.findRequiredViewAsType(source, R.id.iv_vedio_image, "field 'ivVedioImage'", ImageView.class);
    target.tvVedioTitle = Utils.findRequiredViewAsType(source, R.id.tv_vedio_title, "field 'tvVedioTitle'", TextView.class);
    target.tvVedioIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_vedio_introduction, "field 'tvVedioIntroduction'", TextView.class);
    target.tvVedioOwner = Utils.findRequiredViewAsType(source, R.id.tv_vedio_owner, "field 'tvVedioOwner'", TextView.class);
    target.tvVedioNum = Utils.findRequiredViewAsType(source, R.id.tv_vedio_num, "field 'tvVedioNum'", TextView.class);
    target.tvVedioPrice = Utils.findRequiredViewAsType(source, R.id.tv_vedio_price, "field 'tvVedioPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VedioViewHolder target = this.target;
    // Losing the target reference marks the binding as spent, which is how a repeated unbind is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVedioImage = null;
    target.tvVedioTitle = null;
    target.tvVedioIntroduction = null;
    target.tvVedioOwner = null;
    target.tvVedioNum = null;
    target.tvVedioPrice = null;
  }
}
