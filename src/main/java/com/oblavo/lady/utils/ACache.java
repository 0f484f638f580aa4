/*
 * Keeps small values as files in an "ACache" folder under the app's cache directory, one file per
 * key named by the key's hashCode. get hands out one shared instance per directory path, so all
 * callers lock on the same object. Strings are stored as UTF-8 bytes and Serializable values as
 * Java-serialized bytes; reads return null for a missing or unreadable file, while write failures
 * throw IllegalStateException.
 */
package com.oblavo.lady.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地文件缓存：字符串按文本保存，对象按序列化保存，文件放在应用的缓存目录下
 */
public class ACache {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Keyed by absolute directory path and guarded by its own lock inside get.
     */
    private static final Map<String, ACache> sInstances = new HashMap<>();

    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        synchronized (sInstances) {
            ACache cache = sInstances.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                sInstances.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    /**
     * A String argument selects this overload, so text stored here must be read back with
     * getAsString, not getAsObject.
     */
    public synchronized void put(String key, String value) {
        write(key, value.getBytes(UTF_8));
    }

    public synchronized void put(String key, Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            // Closing flushes the object stream's buffer into bytes before toByteArray reads them.
            out.close();
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot cache " + key, e);
        }
        write(key, bytes.toByteArray());
    }

    public synchronized String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, UTF_8);
    }

    public synchronized Object getAsObject(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        // Returns false when the file did not exist or could not be deleted.
        return fileOf(key).delete();
    }

    public synchronized void clear() {
        // listFiles returns null when the folder does not exist yet, meaning nothing was ever
        // written.
        File[] files = mCacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File fileOf(String key) {
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    private void write(String key, byte[] data) {
        // The folder is created on first write; the system may clear cache directories, so it can
        // vanish between writes.
        if (!mCacheDir.isDirectory() && !mCacheDir.mkdirs()) {
            throw new IllegalStateException("cannot create " + mCacheDir);
        }
        try (FileOutputStream out = new FileOutputStream(fileOf(key))) {
            out.write(data);
        } catch (IOException e) {
            throw new IllegalStateException("cannot cache " + key, e);
        }
    }

    private byte[] read(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies in 4 KiB chunks until read returns -1 at end of file.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
