/*
 * Connects WithDrawActivity fields to the views in its window and sends view events back to the
 * activity; unbind undoes both. The one-argument constructor searches from the window's decor
 * view. The two-argument constructor finds each required view, casts it and stores it on the
 * target. Clicks on the two toolbar layouts go to whenOnClick, and checked changes on the two
 * radio buttons go to whenOnSeleced. Each view that gets a listener is also kept in a private
 * field, so unbind can remove that listener. unbind can succeed only once.
 */
package com.oblavo.lady.biz.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblavo.lady.R;

public class WithDrawActivity_ViewBinding implements Unbinder {

    /**
     * Set to null in unbind; null means the bindings are already released.
     */
    private WithDrawActivity target;
    /**
     * view2131296792, view2131296794, view2131296666 and view2131296665 hold the left toolbar,
     * right toolbar, bank radio and alipay radio views, so unbind can detach their listeners.
     */
    private View view2131296792;
    private View view2131296794;
    private View view2131296666;
    private View view2131296665;

    @UiThread
    public WithDrawActivity_ViewBinding(WithDrawActivity target) {
        // The decor view is the root of the whole window, so the content view must already be set,
        // or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView returns the view untyped, because the same view is needed both for the
        // cast field and for attaching the listener.
        view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarLeft' and method 'whenOnClick'");
        target.mToolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarLeft'", LinearLayout.class);
        view2131296792 = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous click's
        // re-enable post has run, which keeps double taps from calling whenOnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.whenOnClick(p0);
            }
        });
        target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mToolbarRight' and method 'whenOnClick'");
        target.mToolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'mToolbarRight'", LinearLayout.class);
        view2131296794 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.whenOnClick(p0);
            }
        });
        target.mImgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'mImgUserAvatar'", ImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
        target.mEtWithDrawValue = Utils.findRequiredViewAsType(source, R.id.et_with_draw_value, "field 'mEtWithDrawValue'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rd_btn_withdraw_bank, "field 'mRdBtnWithdrawBank' and method 'whenOnSeleced'");
        target.mRdBtnWithdrawBank = Utils.castView(view, R.id.rd_btn_withdraw_bank, "field 'mRdBtnWithdrawBank'", RadioButton.class);
        view2131296666 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.whenOnSeleced(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.rd_btn_withdraw_alipay, "field 'mRdBtnWithdrawAlipay' and method 'whenOnSeleced'");
        target.mRdBtnWithdrawAlipay = Utils.castView(view, R.id.rd_btn_withdraw_alipay, "field 'mRdBtnWithdrawAlipay'", RadioButton.class);
        view2131296665 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.whenOnSeleced(p0, p1);
            }
        });
        // The group itself gets no listener; selection changes reach the activity only through the
        // two buttons' listeners.
        target.mRdBtnGroup = Utils.findRequiredViewAsType(source, R.id.rd_btn_group, "field 'mRdBtnGroup'", RadioGroup.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WithDrawActivity target = this.target;
        // A second unbind throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarLeft = null;
        target.mToolbarText = null;
        target.mToolbarRight = null;
        target.mImgUserAvatar = null;
        target.mTvUserName = null;
        target.mTvBalance = null;
        target.mEtWithDrawValue = null;
        target.mRdBtnWithdrawBank = null;
        target.mRdBtnWithdrawAlipay = null;
        target.mRdBtnGroup = null;

        // Listeners are removed through the kept view references, because the activity fields that
        // pointed to these views were already nulled above.
        view2131296792.setOnClickListener(null);
        view2131296792 = null;
        view2131296794.setOnClickListener(null);
        view2131296794 = null;
        ((CompoundButton) view2131296666).setOnCheckedChangeListener(null);
        view2131296666 = null;
        ((CompoundButton) view2131296665).setOnCheckedChangeListener(null);
        view2131296665 = null;
    }
}
