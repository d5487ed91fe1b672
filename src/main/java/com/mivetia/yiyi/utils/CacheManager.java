/*
 * Finds the app's cache directory through Universal Image Loader's StorageUtils and creates named
 * subfolders on demand for images and voice recordings. The file factories return new paths named
 * with System.nanoTime; the files themselves are not created. Static helpers add up a file tree's
 * size in bytes, format a byte count for display, and empty a folder recursively.
 */
package com.mivetia.yiyi.utils;

import com.mivetia.yiyi.JApplication;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.Locale;

/**
 * 缓存目录：下载、图片和语音文件
 */
public final class CacheManager {
    private static final CacheManager instance = new CacheManager();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return instance;
    }

    public File getCacheDir() {
        // true asks StorageUtils to prefer external storage.
        return StorageUtils.getCacheDirectory(JApplication.getInstance(), true);
    }

    private File dir(String name) {
        File dir = new File(getCacheDir(), name);
        // The result of mkdirs is ignored; an existing folder is fine, and a failed create only
        // shows up when a file is written there.
        dir.mkdirs();
        return dir;
    }

    public File getImageDir() {
        return dir("images");
    }

    /**
     * 新的图片文件
     */
    public File createImageFile() {
        return new File(getImageDir(), "IMG_" + System.nanoTime() + ".jpg");
    }

    /**
     * 新的录音文件
     */
    public File getVoiceFile() {
        return new File(dir("voice"), "VOICE_" + System.nanoTime() + ".amr");
    }

    public static long getFolderSize(File file) {
        // A null or missing path counts as 0 bytes; a plain file returns its own length.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // Two decimals in each unit, e.g. 1536 gives "1.50KB" and 1572864 gives "1.50MB";
            // below 1024 the raw count is shown, e.g. "512B".
            return String.format(Locale.CHINA, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.CHINA, "%.2fMB", size / (1024.0 * 1024.0));
    }

    /**
     * 清空目录下的文件，目录本身保留
     */
    public static void clearFolder(String path) {
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                // Subfolders are emptied first because File.delete removes only empty directories.
                if (child.isDirectory()) {
                    clearFolder(child.getAbsolutePath());
                }
                child.delete();
            }
        }
    }
}
