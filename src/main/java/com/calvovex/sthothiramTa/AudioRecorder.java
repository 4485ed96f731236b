/*
 * Records microphone audio to a 3GP file with AMR narrowband encoding. The constructor fixes the
 * output path once. start checks that external storage is mounted, creates the parent folders,
 * configures the MediaRecorder and begins recording. stop ends the recording and releases the
 * recorder. Calls must go start and then stop, and after stop the instance holds no recorder.
 */
package com.calvovex.sthothiramTa;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
    private MediaRecorder recorder = new MediaRecorder();
    private String path;

    public AudioRecorder(String path) {
        this.path = sanitizePath(path);
    }

    // Puts a relative path on external storage and gives the file a .3gp extension when it has none
    private String sanitizePath(String path) {
        if (!path.startsWith("/")) {
            path = Environment.getExternalStorageDirectory() + "/" + path;
        }
        // Only the last path segment is checked for a dot, so "notes/a" becomes the external
        // storage directory plus "/notes/a.3gp", and "/sdcard/v1.0/take" becomes
        // "/sdcard/v1.0/take.3gp".
        if (!new File(path).getName().contains(".")) {
            path += ".3gp";
        }
        return path;
    }

    public void start() throws IOException {
        String state = Environment.getExternalStorageState();
        if(!state.equals(Environment.MEDIA_MOUNTED))  {
            throw new IOException("SD Card is not mounted.  It is " + state + ".");
        }

        // make sure the directory we plan to store the recording in exists
        File directory = new File(path).getParentFile();
        directory.mkdirs();
        // This check passes when the folder already existed or the first mkdirs made it, and fails
        // only if the folder is still absent after a second try.
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("Path to file could not be created." + path);
        }

        // reset returns the recorder to its idle state. MediaRecorder needs the source, format,
        // encoder and output file set in this order before prepare and start.
        recorder.reset();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(path);

        recorder.prepare();
        recorder.start();
    }

    public void stop() throws IOException {
        try {
            recorder.stop();
        } finally {
            recorder.release();
            recorder = null;
        }
    }
}
