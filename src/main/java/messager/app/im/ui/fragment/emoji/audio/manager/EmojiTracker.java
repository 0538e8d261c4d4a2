/*
 * Static state for the whole process: a weak reference to the last button that started recording,
 * and a resumed flag. pause and release both cancel that recording and stop voice playback, and
 * release also forgets the button.
 */
package messager.app.im.ui.fragment.emoji.audio.manager;

import java.lang.ref.WeakReference;

import imkit.app.im.ui.chat.media.voice.player.VoicePlayer;
import messager.app.im.ui.fragment.emoji.recoder.view.AudioRecordButton;

/**
 * 输入面板的录音与语音播放随页面生命周期走：页面暂停或销毁时取消正在进行的录音、停掉正在放的语音。
 */
public class EmojiTracker {

    /**
     * Weak, so a button whose screen is gone can still be garbage-collected.
     */
    public static WeakReference<AudioRecordButton> recorder = new WeakReference<>(null);
    public static boolean resumed;

    /**
     * 录音按钮开始录音时登记自己
     */
    public static void track(AudioRecordButton button) {
        // Only the most recent button is remembered; an earlier one will no longer be cancelled.
        recorder = new WeakReference<>(button);
    }

    public static void resume() {
        resumed = true;
    }

    public static void pause() {
        resumed = false;
        stopAll();
    }

    public static void release() {
        resumed = false;
        stopAll();
        recorder = new WeakReference<>(null);
    }

    public static void stopAll() {
        AudioRecordButton button = recorder.get();
        if (button != null) {
            button.cancelRecording();
        }
        // Runs whether or not a button was tracked.
        VoicePlayer.stop();
    }
}
