/*
 * Shows a video message row with its thumbnail, and plays the video in an external app on tap.
 * fillContent must run first, because it sets videoBody, which onContentClick reads. A tap on a
 * received, unread one-to-one message first sends a read receipt. The tap then opens the local
 * file if it exists; otherwise downloadVideo attaches a callback to the message and asks the chat
 * manager to download it. The callback updates progressView and opens the file on success, and the
 * shared localPath field decides which file onError deletes.
 */
package messager.app.im.ui.fragment.conversion.adapter.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import common.app.ui.view.LodingCircleView;

import app.common.util.ImageLoader;

import imkit.app.R;
import app.chat.message.util.MessageHelper;
import app.im.conversation.adapter.ConversationAdapter;

import java.io.File;

import im.client.core.AppInstance;
import xmpp.client.core.LoginCallback;

import messager.app.im.ui.view.bubble.BubbleLayout;

import org.tigase.messenger.chat.MessageBody;
import org.tigase.messenger.chat.XsyMessage;

public class ConRowVideo extends BaseConRow {
    public ImageView thumbnailView;
    public TextView sizeView;
    public TextView lengthView;
    public LodingCircleView progressView;
    public String localPath;

    public MessageBody videoBody;

    public ConRowVideo(Fragment activity, XsyMessage msg, int position, ConversationAdapter adapter) {
        super(activity, msg, position, adapter);
    }

    @Override
    public void onContentClick() {
        // Read receipts are sent only for unread incoming messages in single chats. A failure to
        // send is only logged, so playback or download still proceeds.
        if (null != message && message.getDirect() == XsyMessage.Direct.RECEIVE && !message.isRead() && message.getChatType() == XsyMessage.ChatType.Chat) {
            try {
                //此处需要通知对方阅读  视频消息
                AppInstance.getInstance().getChatManager().sendReadReceipt(message.getFrom(), message.getMsgId());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // The local path is read from the body on every tap, so a file that has appeared since the
        // row was bound is used directly.
        localPath = videoBody.getLocalPath();
        if (localPath != null && new File(localPath).exists()) {
            openVideoFile(localPath);
        } else {
            downloadVideo();
        }
    }

    @Override
    public void findViews() {
        thumbnailView = (ImageView) findViewById(R.id.chatting_content_iv);
        sizeView = (TextView) findViewById(R.id.chatting_size_iv);
        lengthView = (TextView) findViewById(R.id.chatting_length_iv);
        bubbleLayout = (BubbleLayout) findViewById(R.id.vedio_bubble);
        progressView = (LodingCircleView) findViewById(R.id.download_progress);
    }

    @Override
    public void inflateLayout() {
        inflater.inflate(MessageHelper.isIncoming(message) ? R.layout.row_received_video : R.layout.row_sent_video, this);
    }

    @Override
    public void fillContent() {
        videoBody = message.getBody();

        String thumbnailUrl = videoBody.getLocalThumb();
        Log.d("ConRowVideo", "localThumb=" + thumbnailUrl + ",mVideoBody.getThumbnailUrl()=" + videoBody.getThumbnailUrl());
        // The null check is made on the local thumbnail path, while the image itself is loaded
        // from getThumbnailUrl.
        if (thumbnailUrl != null) {
            ImageLoader.loadThumbnail(context, videoBody.getThumbnailUrl(), thumbnailView);
        }

        //如果是收到的消息，并且视频正在下载或等待下载，则显示加载失败的背景图
        if (message.getDirect() == XsyMessage.Direct.RECEIVE
                && (videoBody.getDownloadStatus() == MessageBody.EMDownloadStatus.DOWNLOADING
                || videoBody.getDownloadStatus() == MessageBody.EMDownloadStatus.PENDING)) {
            thumbnailView.setImageResource(R.drawable.load_pic_err);
        }
    }

    @Override
    public void onSendFinished() {
        adapter.postRefresh();
    }

    /**
     * 下载视频
     */
    public final void downloadVideo() {
        // The callback is attached to the message before the download request on the last line.
        // Progress and success touch views, so they are posted to the UI thread; onError only
        // deletes a file.
        message.setDownloadCallback(new LoginCallback() {
            @Override
            public void onProgress(final int progress, String status) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (progressView != null) {
                            Log.d("ConRowVideo", "process=" + progress);
                            progressView.setProgress(progress, false);
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                // localPath holds the value read on the tap that started this download. When it is
                // null, nothing is deleted.
                if (localPath == null) {
                    return;
                }
                File file = new File(localPath);

                if (file.exists()) {
                    file.delete();
                }
            }

            @Override
            public void onSuccess() {
                activity.runOnUiThread(() -> {
                    // The path is read from the body again here, because the tap that led to the
                    // download found it null or pointing to a missing file.
                    localPath = message.getBody().getLocalPath();
                    openVideoFile(localPath);
                });
            }
        });
        AppInstance.getInstance().getChatManager().download(message);
    }

    public final void openVideoFile(String path) {
        Log.d("ConRowVideo", "showLocalVideo()" + path);
        Uri uri = Uri.parse(path);
        File file;
        if (uri != null && uri.getScheme() != null && uri.getScheme().equals("file")) {
            Log.d("ConRowVideo", "fileUri.getPath()=" + uri.getPath());
            file = new File(uri.getPath());
        } else {
            file = new File(path);
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(activity, "com.youlaishop.app.fileprovider", file);
            Log.d("ConRowVideo", "uri=" + contentUri);
            intent.setDataAndType(contentUri, "video/*");
        } else {
            // Older versions accept a plain file URI. FLAG_ACTIVITY_NEW_TASK is set on this branch
            // only, not on the API 24+ branch.
            Uri uri1 = Uri.fromFile(file);
            Log.d("ConRowVideo", "uri=" + uri1);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri1, "video/*");
        }
        activity.startActivity(intent);
    }
}
