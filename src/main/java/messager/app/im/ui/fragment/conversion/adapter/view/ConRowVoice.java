/*
 * Shows a voice message row whose bubble width depends on the clip length, and plays the clip on
 * tap through VoicePlayer with an animated speaker icon. fillContent must run before a tap,
 * because it sets voiceBody. playVoice assigns currentIcon before calling showVoiceAnimation or
 * resetVoiceIcon, both of which dereference it. Playing an incoming clip marks it listened, saves
 * it and hides the unread dot. Incoming burn-after-reading clips show the adapter's countdown once
 * they have been opened.
 */
package messager.app.im.ui.fragment.conversion.adapter.view;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import imkit.app.R;
import app.chat.message.util.MessageHelper;
import app.im.conversation.adapter.ConversationAdapter;
import imkit.app.im.ui.chat.media.voice.player.VoicePlayer;

import java.io.IOException;

import im.client.core.AppInstance;

import messager.app.im.ui.view.bubble.BubbleLayout;

import org.tigase.messenger.chat.MessageBody;
import org.tigase.messenger.chat.XsyMessage;

/**
 * ConRowVoice 视图布局
 * 功能说明：1.消息播放界面
 * 2.语音点击播放和停止以及播放效果
 */
public class ConRowVoice extends BaseConRow {
    public ImageView voiceIcon;
    public ImageView unreadDot;
    public TextView lengthView;
    public AnimationDrawable playingAnimation;
    public MessageBody voiceBody;
    public ImageView currentIcon;//当前语音，保存页面点击语音图标

    public ConRowVoice(Fragment activity, XsyMessage msg, int position, ConversationAdapter adapter) {
        super(activity, msg, position, adapter);
    }

    /**
     * 播放声音
     *
     * @param msg
     */
    public final void playVoice(XsyMessage msg, MessageBody voiceBody) {

        currentIcon = voiceIcon;


        // The animated drawable and the listened flag are applied even when the clip has no local
        // file, because the empty-path check comes after this call.
        showVoiceAnimation(msg);


        if (TextUtils.isEmpty(voiceBody.getLocalPath())) {
            return;
        }

        // On API 23 and later, a missing RECORD_AUDIO grant triggers a permission request with
        // code 200. Playback below continues without waiting for the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context instanceof Activity) {
            int granted = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
            if (granted != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);

            }
        }

        // VoicePlayer.play takes three lambdas. The first receives a player, stops playback,
        // resets the icon and plays the play_completed.mp3 asset. The second resets the icon only
        // if an animation exists. The third switches to the animated drawable and starts it.
        VoicePlayer.play(voiceBody.getLocalPath(),
                mp -> {

                    VoicePlayer.stop();

                    resetVoiceIcon(msg);

                    if (playingAnimation != null) {
                        playingAnimation.stop();
                    }


                    try {//提示音
                        VoicePlayer.playAsset(context.getAssets().openFd("play_completed.mp3"), mp1 -> VoicePlayer.stop());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                },

                () -> {

                    // playingAnimation stays null until the third callback has run once, so this
                    // callback does nothing before any animation has started.
                    if (playingAnimation != null) {

                        resetVoiceIcon(msg);
                        playingAnimation.stop();

                    }

                }

                , () -> {

                    showVoiceAnimation(msg);

                    if (currentIcon != null) {
                        // The cast relies on showVoiceAnimation having just set an animation
                        // drawable on currentIcon.
                        AnimationDrawable cur_animation = (AnimationDrawable) currentIcon.getDrawable();
                        playingAnimation = cur_animation; // 播放动画

                        if (playingAnimation != null) {
                            playingAnimation.start();
                        }

                    }

                });
    }

    public final void resetVoiceIcon(XsyMessage msg) {
        if (MessageHelper.isIncoming(msg)) {
            currentIcon.setImageResource(R.drawable.recoder_right_voice3);
        } else {
            currentIcon.setImageResource(R.drawable.recoder_voice3);
        }
    }

    @Override
    public void onContentClick() {
        playVoice(message, voiceBody);
    }

    @Override
    public void findViews() {
        voiceIcon = (ImageView) findViewById(R.id.voice_content);
        unreadDot = findViewById(R.id.voice_unread_voice);
        lengthView = (TextView) findViewById(R.id.voice_length);
        bubbleLayout = (BubbleLayout) findViewById(R.id.voice_bubble);
    }


    @Override
    public void inflateLayout() {
        inflater.inflate(MessageHelper.isIncoming(message) ? R.layout.row_received_voice : R.layout.row_sent_voice, this);
    }

    @Override
    public void fillContent() {
        voiceBody = message.getBody();

        if (message.getStatus() != XsyMessage.Status.FAIL) {
            ViewGroup.LayoutParams lp = bubbleLayout.getLayoutParams();
            // The width grows linearly from the minimum, adding maxThumbSize spread over 60
            // seconds. For example, with min 80 and max 300, a 15 s clip gives 80 + 300/60×15 =
            // 155. A 90 s clip gives 530, which is capped at 380. Failed messages keep their
            // layout width.
            int finalWidth = (int) (adapter.getMinThumbSize() + adapter.getMaxThumbSize() / 60f * voiceBody.getDuration());
            int maxWidth = adapter.getMinThumbSize() + adapter.getMaxThumbSize();
            if (finalWidth > maxWidth) {
                finalWidth = maxWidth;
            }

            lp.width = finalWidth;
        }
        // The label is the duration followed by 's, for example 15's.
        lengthView.setText(voiceBody.getDuration() + "'s");
        if (message.isListened() && MessageHelper.isIncoming(message)) {
            unreadDot.setVisibility(View.INVISIBLE);
        }

        if (MessageHelper.isIncoming(message) && MessageHelper.isBurnAfterReading(message)) {
            long firstTime = MessageHelper.getBurnFirstReadTime(message);
            // A first-read time of 0 means the clip has not been opened, so only the countdown
            // label is hidden. Unlike the text row, the clip itself is not masked.
            if (firstTime == 0) {
                if (ydjfTimeText != null) {
                    ydjfTimeText.setVisibility(GONE);
                }

            } else {
                adapter.showCountdown(message, ydjfTimeText);

                if (ydjfTimeText != null) {
                    long showTime = adapter.getRemainShowTime2(message);
                    if (showTime > 0) {
                        ydjfTimeText.setVisibility(VISIBLE);
                        ydjfTimeText.setText(showTime + "");
                    } else {
                        ydjfTimeText.setVisibility(GONE);
                    }
                }

            }

        }


        // Returning false leaves the long press unconsumed by the bubble.
        bubbleLayout.setOnLongClickListener(v -> false);


        // currentIcon is set only after playVoice has run, so a row that has never been played
        // skips the icon reset below.
        if (currentIcon == null) {
            return;
        }

        if (MessageHelper.isIncoming(message)) {
            currentIcon.setImageResource(R.drawable.recoder_right_voice3);
        } else {
            currentIcon.setImageResource(R.drawable.recoder_voice3);
        }


    }

    @Override
    public void onSendFinished() {
        adapter.postRefresh();
    }

    /**
     * 显示语音图标按钮动画
     *
     * @param msg
     */
    public final void showVoiceAnimation(XsyMessage msg) {
        // An incoming clip switches to the right-side animation, and is marked listened and saved
        // as soon as it is tapped. An outgoing clip only switches its drawable.
        if (MessageHelper.isIncoming(msg)) {
            currentIcon.setImageResource(R.drawable.recoder_voice_right_anim);
            msg.setListened(true);
            AppInstance.getInstance().getChatManager().saveMessage(msg);
            unreadDot.setVisibility(View.INVISIBLE);
        } else {
            currentIcon.setImageResource(R.drawable.recoder_voice_left_anim);
        }
    }

}
