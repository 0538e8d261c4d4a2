/*
 * Assigns the seven view fields of DrawRedPacketDialog when ButterKnife.bind runs in onCreateView,
 * and clears them again on unbind. initViews, initEvents and updateViews read these fields, so
 * they depend on a completed binding. After unbind the fields are null again.
 */
package messager.app.im.ui.dialog.readpacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.RoundImageView;

import im.app.IdRes;

public class DrawRedPacketDialog_ViewBinding implements Unbinder {
    public DrawRedPacketDialog target;

    public DrawRedPacketDialog_ViewBinding(DrawRedPacketDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type, so the layout
        // must contain all seven. mOpenRedPacketIco must be a RoundImageView.
        target.mOpenRedPacketClosed = Utils.findRequiredViewAsType(source, IdRes.open_red_packet_closed, "field 'mOpenRedPacketClosed'", ImageView.class);
        target.mOpenRedPacketIco = Utils.findRequiredViewAsType(source, IdRes.open_red_packet_ico, "field 'mOpenRedPacketIco'", RoundImageView.class);
        target.mOpenRedPacketName = Utils.findRequiredViewAsType(source, IdRes.open_red_packet_name, "field 'mOpenRedPacketName'", TextView.class);
        target.mOpenRedPacketType = Utils.findRequiredViewAsType(source, IdRes.open_red_packet_type, "field 'mOpenRedPacketType'", TextView.class);
        target.mOpenRedPacketGreet = Utils.findRequiredViewAsType(source, IdRes.open_red_packet_greet, "field 'mOpenRedPacketGreet'", TextView.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, IdRes.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mOpenRedPacketSee = Utils.findRequiredViewAsType(source, IdRes.open_red_packet_see, "field 'mOpenRedPacketSee'", TextView.class);
    }

    @Override
    public void unbind() {
        DrawRedPacketDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind fail at the check above.
        this.target = null;

        target.mOpenRedPacketClosed = null;
        target.mOpenRedPacketIco = null;
        target.mOpenRedPacketName = null;
        target.mOpenRedPacketType = null;
        target.mOpenRedPacketGreet = null;
        target.mIvAvatar = null;
        target.mOpenRedPacketSee = null;
    }
}
