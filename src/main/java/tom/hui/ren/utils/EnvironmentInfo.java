/*
 * Resolves and caches a storage root path: external storage when it is mounted, otherwise the
 * cache directory of the context given to init.
 */
package tom.hui.ren.utils;

import android.content.Context;
import android.os.Environment;

public class EnvironmentInfo {

    private static String sdcardPath;

    private static android.content.Context context;

    public static void init(android.content.Context context){
        EnvironmentInfo.context = context;
        getSDCardPath();
    }

    private static void getSDCardPath() {
        String sdcardState = Environment.getExternalStorageState();
        if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
            sdcardPath = Environment.getExternalStorageDirectory().getPath();
        }else {
            sdcardPath = context.getCacheDir().getPath();
        }
    }

    public static String getSdcardPath() {
        // The cache-directory fallback needs the context from init, so init must run first
        // whenever storage may be unmounted.
        if (sdcardPath==null){
            getSDCardPath();
        }
        return sdcardPath;
    }


}
