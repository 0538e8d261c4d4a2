package app.common;

/**
 * Chat notification preferences: switches and a quiet-hours window.
 */
public interface ChatSettings {

	boolean isPreviewEnabled();

	boolean isSoundEnabled();

	boolean isVibrationEnabled();

	boolean isLedEnabled();

	long[] getQuietHours();

	boolean isNotifyEnabled();

	boolean isQuietHoursEnabled();

	boolean isDetailEnabled();

}
