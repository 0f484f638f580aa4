// Stand-in for the camera and the gallery, which this environment does not have (used by the TakePhoto stand-in).
package com.jph.takephoto.app;

import java.io.File;

/**
 * The picture the next pick (from the camera or the gallery) gets. A test, or whoever drives the app, provides
 * it; one pick uses it up. With none provided, a pick is cancelled, as when the user backs out of the camera.
 */
public final class PhotoSource {
    private static File sNext;

    private PhotoSource() {
    }

    /** The next pick gets this picture file. */
    public static synchronized void provide(File image) {
        sNext = image;
    }

    /** The next pick gets nothing (it is cancelled). */
    public static synchronized void clear() {
        sNext = null;
    }

    /** Takes the provided picture, or null; the next pick gets nothing unless another is provided. */
    static synchronized File take() {
        File image = sNext;
        sNext = null;
        return image;
    }
}
