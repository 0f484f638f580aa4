// Stand-in for TakePhoto (com.jph.takephoto, not served): only what this app calls.
package com.jph.takephoto.compress;

/** How small a picked picture should be made (kept; the stand-in picker hands the picture over as it is). */
public class CompressConfig {
    private final int mMaxSize;
    private final int mMaxPixel;

    private CompressConfig(int maxSize, int maxPixel) {
        mMaxSize = maxSize;
        mMaxPixel = maxPixel;
    }

    public static class Builder {
        private int mMaxSize = 100 * 1024;
        private int mMaxPixel = 1200;

        /** At most this many bytes. */
        public Builder setMaxSize(int maxSize) {
            mMaxSize = maxSize;
            return this;
        }

        /** At most this many pixels on the longer side. */
        public Builder setMaxPixel(int maxPixel) {
            mMaxPixel = maxPixel;
            return this;
        }

        public CompressConfig create() {
            return new CompressConfig(mMaxSize, mMaxPixel);
        }
    }
}
