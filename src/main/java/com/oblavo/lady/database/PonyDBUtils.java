/*
 * Holds one process-wide PonyDBOpenHelper: initHelper must run before getHelper, which otherwise
 * throws.
 */
package com.oblavo.lady.database;

import android.content.Context;

public class PonyDBUtils {
    private static PonyDBOpenHelper mHelper;

    private PonyDBUtils() {
    }

    public static void initHelper(Context mContext,
                                  String dbName) {
        // Later calls keep the first helper, ignoring any different context or database name
        // passed in.
        if (mHelper == null) {
            mHelper = new PonyDBOpenHelper(mContext,
                    dbName);
        }
    }

    public static PonyDBOpenHelper getHelper() {
        if (mHelper == null) {
            throw new RuntimeException(
                    "PonyDBOpenHelper is null,No init it");
        }
        return mHelper;
    }
}
