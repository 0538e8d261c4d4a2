/*
 * Connects ChatDialog's list field to the dialog_chat view of the inflated layout and clears it on
 * unbind; findRequiredViewAsType throws if that view is absent or is not a ListView.
 */
package messager.app.im.ui.dialog.chat;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import im.app.R;

public class ChatDialog_ViewBinding implements Unbinder {
  public ChatDialog target;

  public ChatDialog_ViewBinding(ChatDialog target, View source) {
    this.target = target;

    target.mDialogChat = Utils.findRequiredViewAsType(source, R.id.dialog_chat, "field 'mDialogChat'", ListView.class);
  }

  @Override
  public void unbind() {
    ChatDialog target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogChat = null;
  }
}
