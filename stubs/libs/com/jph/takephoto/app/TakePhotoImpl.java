// Stand-in for TakePhoto (com.jph.takephoto, not served): only what this app calls.
package com.jph.takephoto.app;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks from PhotoSource in place of the camera and the gallery: the provided picture is copied to the file of
 * the output Uri (a file: Uri; for any other Uri the provided file's own path is reported) and takeSuccess gets
 * that path; with none provided, takeCancel. The answer comes later on the main looper, as a real pick returns (not to a destroyed Activity).
 * Cropping and compressing are not done: the picture is handed over as it was provided.
 */
class TakePhotoImpl implements TakePhoto {
    private final TakeResultListener mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    TakePhotoImpl(TakeResultListener listener) {
        mListener = listener;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        pick(outPutUri);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pick(outPutUri);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
    }

    private void pick(final Uri outPutUri) {
        final File image = PhotoSource.take();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener instanceof Activity && ((Activity) mListener).isDestroyed()) {
                    return;
                }
                if (image == null) {
                    mListener.takeCancel();
                    return;
                }
                String path = image.getPath();
                try {
                    if (outPutUri != null && "file".equals(outPutUri.getScheme()) && outPutUri.getPath() != null) {
                        File out = new File(outPutUri.getPath());
                        copy(image, out);
                        path = out.getPath();
                    } else if (!image.isFile()) {
                        throw new IOException("no picture at " + image);
                    }
                } catch (IOException e) {
                    mListener.takeFail(TResult.of(TImage.of(path)), e.getMessage());
                    return;
                }
                mListener.takeSuccess(TResult.of(TImage.of(path)));
            }
        });
    }

    private static void copy(File from, File to) throws IOException {
        File dir = to.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
