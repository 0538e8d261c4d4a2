/*
 * Plays one voice clip or bundled sound at a time through the shared static player: each play
 * first releases whatever player is current, and stop() releases it and clears the field.
 */
package imkit.app.im.ui.chat.media.voice.player;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/**
 * 语音消息播放：同一时间只放一段，开始新的一段或 stop() 时停掉正在放的。
 */
public class VoicePlayer {

    public static MediaPlayer player;

    /**
     * @param onDone  放完时
     * @param onError 打不开或播放出错时
     * @param onStart 开始播放时
     */
    public static synchronized void play(String path, MediaPlayer.OnCompletionListener onDone, Runnable onError, Runnable onStart) {
        stop();
        MediaPlayer mp = new MediaPlayer();
        // Stored before setDataSource, so a failure anywhere below lets stop() release this new
        // player.
        player = mp;
        try {
            mp.setDataSource(path);
            mp.setOnCompletionListener(onDone);
            mp.setOnErrorListener((p, what, extra) -> {
                stop();
                if (onError != null) {
                    onError.run();
                }
                // Returning true marks the error as handled, so the completion listener is not
                // called after an error.
                return true;
            });
            // prepare() is synchronous and blocks the calling thread until the source is ready.
            mp.prepare();
            mp.start();
            if (onStart != null) {
                onStart.run();
            }
        } catch (Exception e) {
            stop();
            if (onError != null) {
                onError.run();
            }
        }
    }

    /**
     * 放一段应用自带的提示音（如 play_completed.mp3）
     */
    public static synchronized void playAsset(AssetFileDescriptor fd, MediaPlayer.OnCompletionListener onDone) {
        stop();
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mp.setOnCompletionListener(onDone);
            mp.prepare();
            mp.start();
        } catch (Exception e) {
            stop();
        }
    }

    public static synchronized boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public static synchronized void stop() {
        if (player != null) {
            try {
                // A player that never got prepared throws IllegalStateException here; it is
                // ignored so release still runs.
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }
}
