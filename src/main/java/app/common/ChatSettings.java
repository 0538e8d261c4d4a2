/*
 * Exposes notification and chat preferences: implementers supply the eight abstract getters, and
 * the default methods add alias names that delegate to them plus fixed answers for options that
 * have no backing getter.
 */
package app.common;

public interface ChatSettings {

	boolean isPreviewEnabled();

	boolean isSoundEnabled();

	boolean isVibrationEnabled();

	boolean isLedEnabled();

	long[] getQuietHours();

	boolean isNotifyEnabled();

	boolean isQuietHoursEnabled();

	boolean isDetailEnabled();

	// 设置页与会话页用的名字，与上面同义；听筒播放、回车发送没有对应项，默认关。
	default boolean isNoticeOn() { return isNotifyEnabled(); }

	default boolean isVoiceOn() { return isSoundEnabled(); }

	default boolean isVibrateOn() { return isVibrationEnabled(); }

	default boolean isDisturbOn() { return isQuietHoursEnabled(); }

	default long[] getDisturbTimes() { return getQuietHours(); }

	default boolean isReceiver2Voice() { return false; }

	default boolean isEnter4SendMsg() { return false; }

	/**
	 * Delegates to isEnter4SendMsg, so it is false unless one of the two is overridden.
	 */
	default boolean canSend() { return isEnter4SendMsg(); }

	default boolean isTalkAllowed() { return true; }

	/**
	 * Inverse of isTalkAllowed, so it is false by default.
	 */
	default boolean isStrangerBlocked() { return !isTalkAllowed(); }

}
