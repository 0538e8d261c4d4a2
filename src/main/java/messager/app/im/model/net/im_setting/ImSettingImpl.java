/*
 * Reads and changes the user's chat settings. Every setter posts to "chat/chatUserSet" through
 * RequstData.getImResponseBody, sending one flag as "1" for open or "0" for close, or for
 * do-not-disturb the flag plus its start and end values. Each Open/Close pair writes the same key,
 * so the last request sent decides the setting. getImSeeting reads the settings back from
 * "chat/chatUser". getBlackUser alone uses getResponseBody and a "user/fans" path. The class keeps
 * no state.
 */
package messager.app.im.model.net.im_setting;

import common.app.im.model.base.RequstData;
import common.app.im.model.entity.BlackUser;
import common.app.im.model.entity.ImSetting;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.List;

import messager.app.im.model.net.ImNetContract;

public class ImSettingImpl implements ImNetContract.ISetting {
    /**
     * Turns do-not-disturb on by sending is_not_disturb "1" with time1 and time2 written as
     * decimal text under not_disturb_begin and not_disturb_end, so 1500L goes out as "1500".
     */
    @Override
    public Observable<Boolean> disturbPattern(long time1, long time2) {
        return RequstData.getImResponseBody("chat/chatUserSet",
                new String[]{
                        "is_not_disturb",
                        "not_disturb_begin",
                        "not_disturb_end"
                },
                new String[]{
                        "1",
                        String.valueOf(time1),
                        String.valueOf(time2)
                },
                Boolean.class);
    }

    /**
     * The anonymous TypeToken keeps the List<BlackUser> element type so the list can be decoded;
     * no parameters are sent.
     */
    @Override
    public Observable<List<BlackUser>> getBlackUser() {
        return RequstData.getResponseBody("user/fans/ShieldLists",
                new TypeToken<List<BlackUser>>(){});
    }

    /**
     * Sends no parameters and decodes the reply into an ImSetting.
     */
    @Override
    public Observable<ImSetting> getImSeeting() {
        return RequstData.getImResponseBody("chat/chatUser", ImSetting.class);
    }

    /**
     * Writes is_enter_msg as "0"; setEnter4SendMsgOpen writes the same key as "1".
     */
    @Override
    public Observable<Boolean> setEnter4SendMsgClose() {
        return RequstData.getImResponseBody("chat/chatUserSet",
                new String[]{
                        "is_enter_msg"
                },
                new String[]{
                        "0"
                },
                Boolean.class);
    }
    @Override
    public Observable<Boolean> setEnter4SendMsgOpen() {
        return RequstData.getImResponseBody("chat/chatUserSet",
                new String[]{
                        "is_enter_msg"
                },
                new String[]{
                        "1"
                },
                Boolean.class);
    }

    /**
     * Sets is_rec_msg to "0"; the matching Open method sets it to "1".
     */
    @Override
    public Observable<Boolean> setRNoticeClose() {
        return RequstData.getImResponseBody("chat/chatUserSet",
                new String[]{
                        "is_rec_msg"
                },
                new String[]{
                        "0"
                },
                Boolean.class);
    }

    @Override
    public Observable<Boolean> setRNoticeOpen() {
        return RequstData.getImResponseBody("chat/chatUserSet",
                new String[]{
                        "is_rec_msg"
                },
                new String[]{
                        "1"
                },
                Boolean.class);
    }

    /**
     * Sets is_receiver_voice to "0"; the matching Open method sets it to "1".
     */
    @Override
    public Observable<Boolean> setReceiver2VoiceClose() {
        return RequstData.getImResponseBody("chat/chatUserSet",
                new String[]{
                        "is_receiver_voice"
                },
                new String[]{
                        "0"
                },
                Boolean.class);
    }

    @Override
    public Observable<Boolean> setReceiver2VoiceOpen() {
        return RequstData.getImResponseBody("chat/chatUserSet",
                new String[]{
                        "is_receiver_voice"
                },
                new String[]{
                        "1"
                },
                Boolean.class);
    }

    /**
     * Sets is_show_msg to "0"; the matching Open method sets it to "1".
     */
    @Override
    public Observable<Boolean> setSNoticeClose() {
        return RequstData.getImResponseBody("chat/chatUserSet",
                new String[]{
                        "is_show_msg"
                },
                new String[]{
                        "0"
                },
                Boolean.class);
    }

    @Override
    public Observable<Boolean> setSNoticeOpen() {
        return RequstData.getImResponseBody("chat/chatUserSet",
                new String[]{
                        "is_show_msg"
                },
                new String[]{
                        "1"
                },
                Boolean.class);
    }

    /**
     * Sets is_vibrate to "0"; the matching Open method sets it to "1".
     */
    @Override
    public Observable<Boolean> setVibrateAvailableClose() {
        return RequstData.getImResponseBody("chat/chatUserSet",
                new String[]{
                        "is_vibrate"
                },
                new String[]{
                        "0"
                },
                Boolean.class);
    }

    @Override
    public Observable<Boolean> setVibrateAvailableOpen() {
        return RequstData.getImResponseBody("chat/chatUserSet",
                new String[]{
                        "is_vibrate"
                },
                new String[]{
                        "1"
                },
                Boolean.class);
    }

    /**
     * Sets is_voice to "0"; the matching Open method sets it to "1".
     */
    @Override
    public Observable<Boolean> setVoiceAvailableClose() {
        return RequstData.getImResponseBody("chat/chatUserSet",
                new String[]{
                        "is_voice"
                },
                new String[]{
                        "0"
                },
                Boolean.class);
    }

    @Override
    public Observable<Boolean> setVoiceAvailableOpen() {
        return RequstData.getImResponseBody("chat/chatUserSet",
                new String[]{
                        "is_voice"
                },
                new String[]{
                        "1"
                },
                Boolean.class);
    }

    /**
     * 关闭免扰模式
     */
    @Override
    public Observable<Boolean> disturbPattern() {
        // Sends only is_not_disturb as "0"; the begin and end keys are not part of this request.
        return RequstData.getImResponseBody("chat/chatUserSet",
                new String[]{
                        "is_not_disturb"
                },
                new String[]{
                        "0"
                },
                Boolean.class);
    }
}
