/*
 * Binds NewChatFragment's six view fields to views in its inflated layout and clears them again on
 * unbind; ButterKnife.bind in onCreateView returns this object. Each lookup throws if the id is
 * missing or the view has another type, so a mismatched layout fails at bind time rather than
 * later.
 */
package messager.app.im.ui.fragment.new_chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.core.R;

import common.app.ui.view.SimpleTabView;

public class NewChatFragment_ViewBinding implements Unbinder {
    public NewChatFragment target;

    public NewChatFragment_ViewBinding(NewChatFragment target, View source) {
        this.target = target;

        target.mTopBg = Utils.findRequiredViewAsType(source, R.id.top_bg, "field 'mTopBg'", LinearLayout.class);
        target.mTabView = Utils.findRequiredViewAsType(source, R.id.tabview, "field 'mTabView'", SimpleTabView.class);
        target.mRightImgBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'mRightImgBtn'", ImageView.class);
        target.mConntactVp = Utils.findRequiredViewAsType(source, R.id.conntact_vp, "field 'mConntactVp'", ViewPager.class);
        target.mConntactParent = Utils.findRequiredViewAsType(source, R.id.conntact_parent, "field 'mConntactParent'", LinearLayout.class);
        target.mConntactVpTopLine = Utils.findRequiredViewAsType(source, R.id.conntact_vp_top_line, "field 'mConntactVpTopLine'", Space.class);
    }

    @Override
    public void unbind() {
        NewChatFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of silently nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the fragment holds no references to these views after
        // unbinding.
        target.mTopBg = null;
        target.mTabView = null;
        target.mRightImgBtn = null;
        target.mConntactVp = null;
        target.mConntactParent = null;
        target.mConntactVpTopLine = null;
    }
}
