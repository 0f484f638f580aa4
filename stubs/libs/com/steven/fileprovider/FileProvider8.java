// Stand-in for FileProvider8 (com.steven.fileprovider, not served): only what this app calls.
package com.steven.fileprovider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/** Points an Intent at a file through the app's FileProvider (authority: package name + ".fileprovider"). */
public final class FileProvider8 {
    private FileProvider8() {
    }

    public static void setIntentDataAndType(Context context, Intent intent, String type, File file,
                                            boolean writeAble) {
        // Always a content Uri here, while the library uses a file Uri below Android 7.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (writeAble) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }
}
