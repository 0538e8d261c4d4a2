/*
 * String ids from the app's R class. transfer_detial_send_rejct and
 * transfer_detial_receive_receive are also declared in chat.app.StringIds and read the same R
 * fields, so both classes hold the same ids.
 */
package chat.base;

import com.youlaishop.app.R;

/**
 * String ids of the IM screens.
 */
public final class StringIds {
    public static final int add_group = R.string.add_group;
    public static final int contact_add = R.string.contact_add;
    public static final int gain_transfer = R.string.gain_transfer;
    /**
     * im_seeting_msg_privacy and the detial and banlace names keep the resource spelling.
     * Correcting the right side alone breaks the build.
     */
    public static final int im_seeting_msg_privacy = R.string.im_seeting_msg_privacy;
    public static final int reject_transfer_tips = R.string.reject_transfer_tips;
    public static final int transfer = R.string.transfer;
    public static final int transfer_banlace_format = R.string.transfer_banlace_format;
    public static final int transfer_begin_end_format = R.string.transfer_begin_end_format;
    public static final int transfer_begin_time_format = R.string.transfer_begin_time_format;
    public static final int transfer_change_tips = R.string.transfer_change_tips;
    public static final int transfer_detial = R.string.transfer_detial;
    public static final int transfer_detial_name = R.string.transfer_detial_name;
    public static final int transfer_detial_reback = R.string.transfer_detial_reback;
    public static final int transfer_detial_receive = R.string.transfer_detial_receive;
    public static final int transfer_detial_receive_receive = R.string.transfer_detial_receive_receive;
    public static final int transfer_detial_receive_tips = R.string.transfer_detial_receive_tips;
    public static final int transfer_detial_reject_wallet = R.string.transfer_detial_reject_wallet;
    public static final int transfer_detial_resend = R.string.transfer_detial_resend;
    public static final int transfer_detial_send_receive_tips = R.string.transfer_detial_send_receive_tips;
    public static final int transfer_detial_send_rejct = R.string.transfer_detial_send_rejct;
    public static final int transfer_detial_send_rejct_expired = R.string.transfer_detial_send_rejct_expired;
    public static final int transfer_detial_send_tips = R.string.transfer_detial_send_tips;
    public static final int transfer_detial_tips = R.string.transfer_detial_tips;
    public static final int transfer_detial_wallet = R.string.transfer_detial_wallet;
    /**
     * This transfer_reject is a string id, separate from the drawable
     * chat.base.DrawableRes.transfer_reject.
     */
    public static final int transfer_reject = R.string.transfer_reject;
    public static final int transfer_reject_format = R.string.transfer_reject_format;
    public static final int transfer_tips = R.string.transfer_tips;
    public static final int transfer_tips_const = R.string.transfer_tips_const;
    public static final int wait_receive = R.string.wait_receive;
}
