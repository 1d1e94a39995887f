package org.cyvito.adapter;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;

/**
 * Wraps one MediaRecorder. isRecording reports that a recorder was started and not yet stopped; a
 * start that fails releases its recorder.
 */
public final class AudioRecorder {
	private final String TAG = "AudioRecorderAdapter";
	private String outputPath;
	private MediaRecorder recorder;

	public AudioRecorder(MediaRecorder recorder) {
		this.recorder = recorder;

	}

	public final void startRecording(String path) {
		if (this.recorder != null) {
			this.recorder.release();
		}
		try {
			this.outputPath = path;
			this.recorder = new MediaRecorder();
			// These must be set before prepare, and prepare must run before start.
			this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			this.recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			this.recorder.setOutputFile(this.outputPath);
			try {
				this.recorder.prepare();
				this.recorder.start();
			} catch (IllegalStateException e) { 
				e.printStackTrace();
				stopRecording();
			} catch (IOException e) { 
				e.printStackTrace();
				stopRecording();
			}
		} catch (Exception e) {
			stopRecording();
		} 
	}

	public final boolean isRecording() {
		Log.d("AudioRecorderAdapter", "isStart");
		return this.recorder != null;
	}

	public final void stopRecording() { 
		if (this.recorder != null) { 
			// stop can throw if nothing was captured. Ignoring that lets release and the null
			// reset still run.
			try { 
				this.recorder.stop();
			} catch (Exception e) {
			} 
			this.recorder.release(); 
			this.recorder = null;
		}
	}
}
