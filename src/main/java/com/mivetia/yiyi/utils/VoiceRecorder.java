/*
 * Singleton that records microphone audio to a file as AMR narrowband, with at most one
 * MediaRecorder alive at a time.
 */
package com.mivetia.yiyi.utils;

import android.media.MediaRecorder;

import java.io.IOException;

/**
 * 录音（AMR）
 */
public final class VoiceRecorder {
    private static final VoiceRecorder instance = new VoiceRecorder();
    private MediaRecorder recorder;

    private VoiceRecorder() {
    }

    public static VoiceRecorder getInstance() {
        return instance;
    }

    public void startRecord(String path) {
        // Any recording in progress is stopped and released first, so a second start does not
        // leave the old recorder open.
        stopRecord();
        recorder = new MediaRecorder();
        // MediaRecorder requires source, format, encoder and output file to be set in this order
        // before prepare.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(path);
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // After a failed prepare or start the recorder is released and cleared, so a later
            // stopRecord does nothing.
            recorder.release();
            recorder = null;
        }
    }

    public void stopRecord() {
        if (recorder != null) {
            try {
                // stop throws if no audio was captured yet; the error is printed and release still
                // runs.
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
    }
}
