/*
 * Exposes five string ids, each equal to the same-named R.string field; cancel appears in no other
 * StringIds class here.
 */
package im.module;

import com.youlaishop.app.R;

/**
 * String ids of the IM screens.
 */
public final class StringIds {
    public static final int cancel = R.string.cancel;
    public static final int code_save_local = R.string.code_save_local;
    public static final int gdetial_more_titel = R.string.gdetial_more_titel;
    public static final int group_invitate_title = R.string.group_invitate_title;
    public static final int only_qunzhu_invitation = R.string.only_qunzhu_invitation;
}
