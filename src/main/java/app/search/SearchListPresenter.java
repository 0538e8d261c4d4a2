package app.search;

import android.widget.ImageView;
import android.widget.TextView;

import app.core2.mvp.base.BasePresenter;

import androidx.collection.ArrayMap;

import messager.app.im.pojo.NameIco;

import org.tigase.messenger.chat.XsyMessage;

/**
 * These are the actions the message search screen asks of SearchPresenter.
 */
public interface SearchListPresenter extends BasePresenter {
    void loadContactInfo(TextView tvContactName, ImageView ivAvatar, XsyMessage message, ArrayMap<String, NameIco> nameIcons);

    /**
     * The long argument is the time bound the search starts from. Results replace the shared
     * message list.
     */
    void searchOlderMessages(String s, String cacheString, long cacheTime);

    void searchMessages(String UserName, String s);

    void searchNewerMessages(String UserName, String s, long lastMsgId);

}
