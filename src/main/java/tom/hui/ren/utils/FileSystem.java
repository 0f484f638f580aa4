/*
 * Resolves and creates a per-app download folder, lists its entries split into zip archives and
 * everything else, and computes MD5 hex digests of files. init must run before any listing,
 * because it sets the shared static fileDownloadDir that every listing reads.
 */
package tom.hui.ren.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class FileSystem {

    public static final String APP_NAME = "pony";
    public static FileSystem defaultFs;
    /**
     * Static, so every instance shares it; it holds the folder that init resolves.
     */
    public static String fileDownloadDir = "";
    public String TAG = FileSystem.class.getName();

    public static FileSystem getInstance() {
        if (defaultFs == null) {
            defaultFs = new FileSystem();
        }
        return defaultFs;
    }


    /**
     * File.list returns null when the path is not a readable directory, so callers must check the
     * result before iterating.
     */
    public static String[] listDownloadSaveDir(java.io.FilenameFilter filter) {
        File dir = new File(fileDownloadDir);
        return dir.list(filter);
    }

    /**
     * Modules are all entries without the .zip suffix, including subfolders.
     */
    public static String[] listModules() {
        return listDownloadSaveDir(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return !filename.endsWith(".zip");
            }
        });
    }

    public static String[] listZips() {
        return listDownloadSaveDir(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.endsWith(".zip");
            }
        });
    }

    public static String getMD5(File file) {
        String value = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            try (FileInputStream in = new FileInputStream(file)) {
                // Maps the whole file read-only as one region, so the digest reads it without an
                // explicit buffer loop.
                MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
                digest.update(byteBuffer);
            }
            // Signum 1 keeps the value non-negative, and %032x pads with leading zeros, so a
            // digest whose first byte is 0x0f still yields 32 characters beginning with "0f".
            BigInteger bi = new BigInteger(1, digest.digest());
            value = String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getMD5(String path) {
        File file = new File(path);
        return getMD5(file);
    }


    public void init(Context context) {
        String sdcard = EnvironmentInfo.getSdcardPath();
        if (Environment.MEDIA_MOUNTED.equals(sdcard)) {
            fileDownloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + APP_NAME;
        } else {
            fileDownloadDir = Environment.getDataDirectory().getAbsolutePath() + File.separator + "data" + File.separator + context.getPackageName() + File.separator + "cache" + File.separator + APP_NAME;
        }
        fileDownloadDir = sdcard + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + APP_NAME;
        Log.i(TAG, "fileDownloadDir =" + fileDownloadDir);
        File file = new File(fileDownloadDir);
        // Passes when the folder already exists or mkdirs creates it; otherwise init throws, with
        // fileDownloadDir already set to the path it could not create.
        if (!file.isDirectory() && !(file.mkdirs())) {
            throw new IllegalAccessError(" cannot create download folder");
        }

    }


}
