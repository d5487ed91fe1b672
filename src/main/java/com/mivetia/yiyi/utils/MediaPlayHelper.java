/*
 * Singleton that plays one audio URL at a time, releasing any previous player before starting the
 * next.
 */
package com.mivetia.yiyi.utils;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 播放语音消息：同一时间只播放一条
 */
public final class MediaPlayHelper {
    private static final MediaPlayHelper instance = new MediaPlayHelper();
    private MediaPlayer player;

    private MediaPlayHelper() {
    }

    public static MediaPlayHelper getInstance() {
        return instance;
    }

    public void play(String url) {
        if (player != null) {
            // Releasing stops the previous clip, so a new play call cuts off the old one.
            player.release();
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        try {
            player.setDataSource(url);
            // Preparation runs asynchronously and playback begins in the prepared callback; errors
            // setting the source are only printed, leaving a player that never starts.
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }
}
