/*
 * Implements ChatSendPresenter by handing each send to the ImDataRepository singleton. Text sends
 * also tell the view and, when asked, add a local block notice after the message. Image, file,
 * location, voice and video sends go straight to the repository without touching the view.
 * sendFiles sorts picked files: photos go as images, listed video extensions go as video with a
 * thumbnail and duration, and everything else goes through sendFile.
 */
package app.im.emoji;

import android.media.MediaMetadataRetriever;
import android.util.Log;

import common.app.qq_file.bean.FileInfo;

import app.media.FileInfoFactory;
import app.common.util.ImageFiles;
import app.common.util.Logger;

import java.io.IOException;
import java.util.List;

import messager.app.im.model.ImDataRepository;

import org.tigase.messenger.chat.XsyMessage;

import app.im.StringIds;

public class SendPresenter implements ChatSendPresenter {
    public ChatSendView view;
    public ImDataRepository repository;

    public SendPresenter(ChatSendView view) {
        this.view = view;
        // Registering itself on the view here means constructing the presenter is enough to
        // connect the pair.
        view.setPresenter(this);

        repository = ImDataRepository.getInstance();
    }

    @Override
    public void start() {
    }

    @Override
    public void onDestroy() {
        // After this the three text methods cannot be used, since each of them calls the view.
        view = null;
    }

    @Override
    public void sendMessage(XsyMessage message) {
        repository.sendMessage(message);
    }

    @Override
    public void sendText(int chatType, String toId, String text, boolean showBlockNotice) {
        Logger.debug("SendPresenter", toId);
        repository.sendText(chatType, toId, text);
        // The message is sent first and the view told next. The notice, using the view's im_block
        // string, is added last so it follows the message.
        view.onMessageSent();
        if (showBlockNotice) {
            repository.sendLocalNotice(chatType, toId, view.getContext().getString(StringIds.im_block));
        }
    }
    @Override
    public void sendYhjfText(int chatType, String toId, String text, boolean showBlockNotice, int type) {
        repository.sendYhjfText(chatType, toId, text, type);
        view.onMessageSent();
        if (showBlockNotice) {
            repository.sendLocalNotice(chatType, toId, view.getContext().getString(StringIds.im_block));
        }
    }

    @Override
    public void sendSelectGroupMemberText(int chatType, String toId, String text, boolean showBlockNotice, String menberJid) {
        Logger.debug("SendPresenter", toId);
        repository.sendSelectGroupMemberText(chatType, toId, text, menberJid);
        view.onMessageSent();
        if (showBlockNotice) {
            repository.sendLocalNotice(chatType, toId, view.getContext().getString(StringIds.im_block));
        }
    }

    @Override
    public void sendImage(int chatType, String toId, String imagePath, boolean showBlockNotice) {
        Logger.debug("SendPresenter", imagePath);
        // showBlockNotice is passed on to the repository, and the view is not notified for images.
        repository.sendImage(chatType, toId, imagePath, showBlockNotice);
    }

    @Override
    public void sendYhjfImage(int chatType, String toId, String imagePath, boolean showBlockNotice, int YhjfimageType) {
        repository.sendYhjfImage(chatType, toId, imagePath, showBlockNotice,YhjfimageType);
    }

    @Override
    public void sendFiles(int chatType, String toId, List<FileInfo> fileInfos) {
        FileInfo fileInfo = null;
        // Entries are handled in list order with one send each; an empty list sends nothing.
        for (int i = 0; i < fileInfos.size(); ++i) {
            fileInfo = fileInfos.get(i);
            if (fileInfo.isPhoto) {
                // Photos picked here always ask for the block notice, whatever the caller wanted.
                sendImage(chatType, toId, fileInfo.getFilePath(), true);
            } else if (FileInfoFactory.hasExtension(fileInfo.getFilePath(), new String[]{"mp3"})) { // 音频
                sendFile(chatType,toId,fileInfo.getFilePath());
            }else if (FileInfoFactory.hasExtension(
                    fileInfo.getFilePath(), new String[]{"wmv", "rmvb", "avi", "mp4"})) { // 视频
                // A frame from the video is saved as a JPEG and used as the icon path. The
                // video's length, read in milliseconds, is passed as videoTime in seconds (0 when
                // the file does not tell it).
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(fileInfo.getFilePath());
                // The frame is read and the duration extracted before release, since both need the
                // retriever still open.
                String imagePath = ImageFiles.saveBitmapJpeg(retriever.getFrameAtTime());
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                try {
                    // A failed release is only logged; the video is still sent.
                    retriever.release();
                } catch (IOException e) {
                    Log.w("SendPresenter", e);
                }
                Log.d("SendPresenter", "sendVideo()" + imagePath + ", " + fileInfo.getFilePath());
                sendVideo(
                        chatType,
                        toId,
                        fileInfo.getFilePath(),
                        imagePath,
                        duration == null ? 0 : (int) (Long.parseLong(duration) / 1000)
                );
            } else if (FileInfoFactory.hasExtension(fileInfo.getFilePath(), new String[]{"wav", "aac", "amr"})){ // 语音
                sendFile(chatType,toId,fileInfo.getFilePath());
            }else if (FileInfoFactory.hasExtension(fileInfo.getFilePath(), new String[]{"doc", "docx", "dot"})) {
                sendFile(chatType,toId,fileInfo.getFilePath());
            } else if (FileInfoFactory.hasExtension(fileInfo.getFilePath(), new String[]{"xls"})){
                sendFile(chatType,toId,fileInfo.getFilePath());
            }else if (FileInfoFactory.hasExtension(fileInfo.getFilePath(), new String[]{"pdf"})) {
                sendFile(chatType,toId,fileInfo.getFilePath());
            } else if (FileInfoFactory.hasExtension(fileInfo.getFilePath(), new String[]{"ppt", "pptx"})) {
                sendFile(chatType,toId,fileInfo.getFilePath());
            } else if (FileInfoFactory.hasExtension(fileInfo.getFilePath(), new String[]{"txt"})) {
                sendFile(chatType,toId,fileInfo.getFilePath());
            } else if (FileInfoFactory.hasExtension(fileInfo.getFilePath(), new String[]{"zip"})){
                sendFile(chatType,toId,fileInfo.getFilePath());
            } else if (FileInfoFactory.hasExtension(fileInfo.getFilePath(), new String[]{"apk"})) {
                sendFile(chatType,toId,fileInfo.getFilePath());
            }else {
                sendFile(chatType,toId,fileInfo.getFilePath());
            }
        }
    }


    /**
     * A helper outside the interface, used by sendFiles for every non-photo, non-video entry.
     */
    public void sendFile(int chatType,String toId,String file){
        repository.sendFile(chatType,toId,file);
    }

    @Override
    public void sendLocation(int chatType, String toId, float longitude, float latitude,
                             String info) {
        repository.sendLocation(chatType, toId, longitude, latitude, info);
    }

    @Override
    public void sendVoice(int chatType, String toId, String amrFilePath, int amrLength) {
        repository.sendVoice(chatType, toId, amrFilePath, amrLength);
    }

    @Override
    public void sendVideo(int chatType, String toId, String videoPath, String videoIconPath,
                          int videoTime) {
        repository.sendVideo(chatType, toId, videoPath, videoIconPath, videoTime);
    }

}
