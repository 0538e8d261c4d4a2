/*
 * Records a voice clip while the button is held. ACTION_DOWN starts a MediaRecorder that writes
 * AMR-NB to a timestamped file under the cache's voice folder. ACTION_MOVE flags a cancel once the
 * finger is more than one button height above the top, and ACTION_UP then cancels or finishes. The
 * recorder, file and recording and wantCancel flags are shared by every step. stopRecorder resets
 * the flags and label and releases the recorder, so finish and cancel both end in the same idle
 * state.
 */
package messager.app.im.ui.fragment.emoji.recoder.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import java.io.File;

import messager.app.im.ui.fragment.emoji.audio.manager.EmojiTracker;

/**
 * "按住 说话" 按钮：按下开始录音（AMR，存到缓存目录的 voice/ 下），松开结束并把时长（秒）和文件交给
 * AudioFinishedListener；上滑超过按钮高度再松开则取消；不足 1 秒的录音不发送。
 */
public class AudioRecordButton extends AppCompatButton {

    public interface AudioFinishedListener {
        void onFinished(float seconds, String filePath);
    }

    /**
     * Duration threshold in milliseconds: a clip held for 999 ms is deleted, and one held for 1000
     * ms is passed on.
     */
    public static final long MIN_DURATION_MS = 1000;

    public AudioFinishedListener listener;
    public MediaRecorder recorder;
    public File file;
    public long startTime;
    public boolean recording;
    public boolean wantCancel;

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setAudioFinishedListener(AudioFinishedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (recording) {
                    // getY is measured from the button's top. With a 120 px high button, the
                    // cancel flag is set only once the finger is above y = -120, and moving back
                    // down clears it again.
                    wantCancel = event.getY() < -getHeight();
                    setText(wantCancel ? "松开手指，取消发送" : "松开 结束");
                }
                return true;
            case MotionEvent.ACTION_UP:
                // An UP after a failed start does nothing, because wantCancel stays false and both
                // finish and cancel return early when not recording.
                if (wantCancel) {
                    cancelRecording();
                } else {
                    finishRecording();
                }
                return true;
            // A cancelled gesture discards the clip in the same way as sliding away.
            case MotionEvent.ACTION_CANCEL:
                cancelRecording();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void startRecording() {
        // A second DOWN must not start another recorder over the one in use.
        if (recording) {
            return;
        }
        File dir = new File(getContext().getCacheDir(), "voice");
        dir.mkdirs();
        file = new File(dir, System.currentTimeMillis() + ".amr");
        try {
            recorder = new MediaRecorder();
            // MediaRecorder needs source, output format, encoder and output file set in this order
            // before prepare and start; a different order throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            releaseRecorder();
            Toast.makeText(getContext(), "无法录音", Toast.LENGTH_SHORT).show();
            return;
        }
        // The flags are set only after start succeeds, and startTime is the reference for the
        // duration measured in finishRecording.
        recording = true;
        wantCancel = false;
        startTime = System.currentTimeMillis();
        EmojiTracker.track(this);
        setText("松开 结束");
    }

    public void finishRecording() {
        if (!recording) {
            return;
        }
        // Duration is taken before the recorder stops. For example, holding from 10000 ms to 12500
        // ms gives 2500 ms, which is reported as 2.5 seconds.
        long duration = System.currentTimeMillis() - startTime;
        stopRecorder();
        // A short clip's file is deleted and the listener is not called.
        if (duration < MIN_DURATION_MS) {
            file.delete();
            Toast.makeText(getContext(), "说话时间太短", Toast.LENGTH_SHORT).show();
            return;
        }
        if (listener != null) {
            listener.onFinished(duration / 1000f, file.getAbsolutePath());
        }
    }

    public void cancelRecording() {
        if (!recording) {
            return;
        }
        stopRecorder();
        if (file != null) {
            file.delete();
        }
    }

    /**
     * The flags and idle label are reset before stopping, so the button returns to idle even if
     * stop throws.
     */
    public void stopRecorder() {
        recording = false;
        wantCancel = false;
        setText("按住 说话");
        try {
            // MediaRecorder.stop throws RuntimeException when no valid audio was captured, for
            // example when stopped right after start. Swallowing it lets release still run.
            recorder.stop();
        } catch (RuntimeException ignored) {
        }
        releaseRecorder();
    }

    public void releaseRecorder() {
        // Nulling the field means a repeated call does not release the same recorder twice.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
