// Stand-in for TakePhoto (com.jph.takephoto, not served): only what this app calls.
package com.jph.takephoto.model;

/** How a picked picture should be cropped (kept; the stand-in picker hands the picture over as it is). */
public class CropOptions {
    private final int mAspectX;
    private final int mAspectY;
    private final boolean mWithOwnCrop;

    private CropOptions(int aspectX, int aspectY, boolean withOwnCrop) {
        mAspectX = aspectX;
        mAspectY = aspectY;
        mWithOwnCrop = withOwnCrop;
    }

    public static class Builder {
        private int mAspectX;
        private int mAspectY;
        private boolean mWithOwnCrop;

        public Builder setAspectX(int aspectX) {
            mAspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            mAspectY = aspectY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            mWithOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return new CropOptions(mAspectX, mAspectY, mWithOwnCrop);
        }
    }
}
