package app.im.settings;

import android.content.Context;

import common.app.im.model.entity.ImSetting;

import app.common.ChatSettings;

/**
 * 用服务器给的聊天设置（chat/chatUser 的 ImSetting，各开关 1 为开）回答聊天设置的询问：
 * 声音 voiceAvailable、振动 vibrateAvailable、通知 rNotice、通知显示详情 sNotice、听筒播放 receiver2Voice、
 * 回车发送 enter4SendMsg、免打扰 disturbPattern 及其时段 beginTime–endTime。
 */
public class ImSettingAccessor implements ChatSettings {
    public Context context;
    public ImSetting setting;

    public ImSettingAccessor(Context context, ImSetting setting) {
        this.context = context;
        this.setting = setting == null ? new ImSetting() : setting;
    }

    @Override
    public boolean isPreviewEnabled() {
        return setting.sNotice == 1;
    }

    @Override
    public boolean isSoundEnabled() {
        return setting.voiceAvailable == 1;
    }

    @Override
    public boolean isVibrationEnabled() {
        return setting.vibrateAvailable == 1;
    }

    @Override
    public boolean isLedEnabled() {
        return setting.rNotice == 1;
    }

    @Override
    public long[] getQuietHours() {
        return new long[]{setting.beginTime, setting.endTime};
    }

    @Override
    public boolean isNotifyEnabled() {
        return setting.rNotice == 1;
    }

    @Override
    public boolean isQuietHoursEnabled() {
        return setting.disturbPattern == 1;
    }

    @Override
    public boolean isDetailEnabled() {
        return setting.sNotice == 1;
    }

    @Override
    public boolean isReceiver2Voice() {
        return setting.receiver2Voice == 1;
    }

    @Override
    public boolean isEnter4SendMsg() {
        return setting.enter4SendMsg == 1;
    }
}
