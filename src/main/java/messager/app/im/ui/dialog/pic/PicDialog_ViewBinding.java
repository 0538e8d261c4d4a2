/*
 * Assigns the pic_list ListView to PicDialog.mPicList when ButterKnife.bind runs, and clears it on
 * unbind. The lookup throws if the layout lacks that id or the view is not a ListView.
 */
package messager.app.im.ui.dialog.pic;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import im.app.IdRes;

public class PicDialog_ViewBinding implements Unbinder {
    public PicDialog target;

    public PicDialog_ViewBinding(PicDialog target, View source) {
        this.target = target;

        target.mPicList = Utils.findRequiredViewAsType(source, IdRes.pic_list, "field 'mPicList'", ListView.class);
    }

    @Override
    public void unbind() {
        PicDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPicList = null;
    }
}
