/*
 * Finds the required PhotoView by ID in the inflated layout and stores it in the fragment's
 * mConBigPic. unbind nulls that field, and a second call throws because the target is already
 * cleared.
 */
package messager.app.im.ui.fragment.pic.vp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import im.app.R;

import uk.co.senab.photoview.PhotoView;

public class PicFragment_ViewBinding implements Unbinder {
  public PicFragment target;

  public PicFragment_ViewBinding(PicFragment target, View source) {
    this.target = target;

    target.mConBigPic = Utils.findRequiredViewAsType(source, R.id.con_big_pic, "field 'mConBigPic'", PhotoView.class);
  }

  @Override
  public void unbind() {
    PicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConBigPic = null;
  }
}
