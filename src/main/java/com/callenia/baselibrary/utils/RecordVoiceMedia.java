package com.callenia.baselibrary.utils;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;

/** Records one voice message at a time into the app's cache. */
public class RecordVoiceMedia {
    private static MediaRecorder recorder;
    private static File file;

    /** Starts recording; the file, or null when the recorder can't start. */
    public static File start() {
        recycle();
        try {
            file = new File(KBaseAgent.Companion.getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".m4a");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            return file;
        } catch (Exception e) {
            LogUtil.e("RecordVoiceMedia", "can't record: " + e);
            recycle();
            return null;
        }
    }

    /** Stops recording; the recorded file, or null. */
    public static File stop() {
        File done = file;
        try {
            if (recorder != null) recorder.stop();
        } catch (Exception e) {
            done = null;
        }
        release();
        return done;
    }

    /** Deletes the voice files recorded in the app's cache. */
    public void delete(Context context) {
        recycle();
        File[] files = context.getCacheDir().listFiles((dir, name) -> name.startsWith("voice_") && name.endsWith(".m4a"));
        if (files != null) for (File f : files) f.delete();
    }

    /** Drops the recorder. */
    public static void recycle() {
        try {
            if (recorder != null) recorder.stop();
        } catch (Exception ignored) {
        }
        release();
    }

    private static void release() {
        if (recorder != null) recorder.release();
        recorder = null;
        file = null;
    }
}
