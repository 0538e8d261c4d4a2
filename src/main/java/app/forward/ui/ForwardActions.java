/*
 * Presenter contract for the forward screen: search by keyword, and bind a conversation's name and
 * icon into row views through a shared cache map.
 */
package app.forward.ui;

import app.core2.mvp.base.BasePresenter;

import android.widget.ImageView;
import android.widget.TextView;

import messager.app.im.pojo.NameIco;

import org.tigase.messenger.chat.XsyImConversation;

import androidx.collection.ArrayMap;

public interface ForwardActions extends BasePresenter {
    void search(String keyword);
    void bindConversation(TextView name, ImageView ico, XsyImConversation imConversation, ArrayMap<String ,NameIco> nameIcos);
}
