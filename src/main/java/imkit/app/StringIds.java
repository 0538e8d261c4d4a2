/*
 * String ids of the IM screens, each equal to the R.string entry of the same name; a field whose
 * resource is removed or renamed stops the build.
 */
package imkit.app;

import com.youlaishop.app.R;

/**
 * String ids of the IM screens.
 */
public final class StringIds {
    public static final int afternoon = R.string.afternoon;
    public static final int early_morning = R.string.early_morning;
    public static final int im_day = R.string.im_day;
    public static final int im_hour = R.string.im_hour;
    public static final int im_minute = R.string.im_minute;
    /**
     * Names are kept exactly as in R, im_seeting_ and jinyan included, since a field only resolves
     * when it matches the resource name.
     */
    public static final int im_please_jinyan_time = R.string.im_please_jinyan_time;
    public static final int im_seeting_msg_common = R.string.im_seeting_msg_common;
    public static final int im_seeting_msg_not_disturb = R.string.im_seeting_msg_not_disturb;
    public static final int im_seeting_msg_notice = R.string.im_seeting_msg_notice;
    public static final int im_set_jinyan_alert = R.string.im_set_jinyan_alert;
    public static final int morning = R.string.morning;
    public static final int night = R.string.night;
    public static final int operating_successful = R.string.operating_successful;
    public static final int servertime_format = R.string.servertime_format;
    public static final int time_format = R.string.time_format;
    public static final int did_not_download = R.string.did_not_download;
    public static final int failed_to_download_file = R.string.failed_to_download_file;
    public static final int have_downloaded = R.string.have_downloaded;
}
