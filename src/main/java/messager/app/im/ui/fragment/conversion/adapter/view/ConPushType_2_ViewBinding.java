/*
 * Binds and clears ConPushType_2's mChatSeeContent field. The constructor finds the required
 * TextView in the source view; unbind nulls the field and drops the target.
 */
package messager.app.im.ui.fragment.conversion.adapter.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import imkit.app.IdRes;

public class ConPushType_2_ViewBinding implements Unbinder {
  public ConPushType_2 target;

  public ConPushType_2_ViewBinding(ConPushType_2 target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent from source or the view is
    // not a TextView.
    target.mChatSeeContent = Utils.findRequiredViewAsType(source, IdRes.chat_see_content, "field 'mChatSeeContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ConPushType_2 target = this.target;
    // Because target is nulled below, a second unbind call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatSeeContent = null;
  }
}
