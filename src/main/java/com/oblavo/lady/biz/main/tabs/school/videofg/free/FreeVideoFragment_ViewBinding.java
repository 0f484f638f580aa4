/*
 * Looks up the fragment's pull-to-load-more list in an inflated layout and assigns it to the
 * fragment. Unbind later clears both that field and the stored fragment, so it works only once.
 */
package com.oblavo.lady.biz.main.tabs.school.videofg.free;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblavo.lady.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class FreeVideoFragment_ViewBinding implements Unbinder {
    private FreeVideoFragment target;

    @UiThread
    public FreeVideoFragment_ViewBinding(FreeVideoFragment target, View source) {
        this.target = target;

        // This throws if the layout has no view with this id or the view has another type. The
        // quoted text names the field in that error.
        target.recycleFreeVedio = Utils.findRequiredViewAsType(source, R.id.recycle_free_vedio, "field 'recycleFreeVedio'", PullLoadMoreRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeVideoFragment target = this.target;
        // A second call lands here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleFreeVedio = null;
    }
}
