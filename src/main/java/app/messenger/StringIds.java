package app.messenger;

import com.youlaishop.app.R;

/**
 * String resource ids used by the files of this package.
 */
public final class StringIds {
    public static final int add_friends2 = R.string.add_friends2;
    public static final int add_friends_already = R.string.add_friends_already;
    public static final int err_local_contact_account = R.string.err_local_contact_account;
    public static final int invitation_sms = R.string.invitation_sms;
    public static final int permission_deny = R.string.permission_deny;
    public static final int send_add_f = R.string.send_add_f;
}
