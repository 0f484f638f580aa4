// Stand-in for TakePhoto (com.jph.takephoto, not served): only what this app calls.
package com.jph.takephoto.app;

import android.app.Activity;

import com.jph.takephoto.model.TResult;

/** An Activity with a TakePhoto that answers to this Activity's TakeResultListener methods. */
public class TakePhotoActivity extends Activity implements TakePhoto.TakeResultListener {
    private TakePhoto mTakePhoto;

    public TakePhoto getTakePhoto() {
        if (mTakePhoto == null) {
            mTakePhoto = new TakePhotoImpl(this);
        }
        return mTakePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}
