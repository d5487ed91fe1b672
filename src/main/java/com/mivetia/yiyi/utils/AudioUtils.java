/*
 * Reads an audio file's duration through MediaMetadataRetriever.
 */
package com.mivetia.yiyi.utils;

import android.media.MediaMetadataRetriever;

/**
 * 音频信息
 */
public final class AudioUtils {
    private AudioUtils() {
    }

    /**
     * 时长（毫秒），读不出时为0
     */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration arrives as a decimal string; a missing value gives 0, and non-numeric
            // text throws NumberFormatException, which is caught below and also gives 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // The retriever is released on every path; errors from release are only printed.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
