/*
 * Contract for sending chat content to one conversation, named by chatType and toId: a prepared
 * message, text, images, files, a location, voice and video. The text and image methods also take
 * showBlockNotice, which in SendPresenter makes the repository add a local notice after the
 * message. The view side of this contract is ChatSendView.
 */
package app.im.emoji;

import common.app.qq_file.bean.FileInfo;

import java.util.List;

import org.tigase.messenger.chat.XsyMessage;

import app.core2.mvp.base.BasePresenter;

public interface ChatSendPresenter extends BasePresenter {

    void sendMessage(XsyMessage message);
    void sendImage(int chatType, String toId, String imagePath, boolean showBlockNotice);
    void sendYhjfImage(int chatType, String toId, String imagePath, boolean showBlockNotice, int YhjfimageType);
    void sendText(int chatType, String toId, String text, boolean showBlockNotice);
    void sendSelectGroupMemberText(int chatType, String toId, String text, boolean showBlockNotice, String menberJid);
    void sendYhjfText(int chatType, String toId, String text, boolean showBlockNotice, int type);

    void sendFiles(int chatType, String toId, List<FileInfo> files);
    void sendLocation(int chatType, String toId, float longitude, float latitude, String info);
    void sendVoice(int chatType, String toId, String amrFilePath, int amrLength);
    void sendVideo(int chatType, String toId, String videoPath, String videoIconPath,
                   int videoTime);
}
