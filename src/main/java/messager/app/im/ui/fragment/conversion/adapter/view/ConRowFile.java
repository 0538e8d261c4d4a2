/*
 * Shows a file attachment with its name and formatted size, using a received or sent layout by
 * direction. Received rows show a downloaded or not-downloaded state based on whether the local
 * file exists. Sent rows show their send status through the progress bar and status image.
 * fillContent caches the message body in message2, and getFilePath reads it, so fillContent must
 * run before any click. A click opens the local file or starts a download whose callbacks update
 * this row.
 */
package messager.app.im.ui.fragment.conversion.adapter.view;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import im.client.core.AppInstance;
import xmpp.client.core.LoginCallback;

import imkit.app.IdRes;
import imkit.app.LayoutIds;
import imkit.app.StringIds;
import app.chat.message.util.MessageHelper;
import app.im.conversation.adapter.ConversationAdapter;

import java.io.File;

import messager.app.im.ui.view.bubble.BubbleLayout;

import app.media.FileInfoFactory;

import org.tigase.messenger.chat.MessageBody;
import org.tigase.messenger.chat.XsyMessage;

public class ConRowFile extends BaseConRow {

    public TextView nameView;
    public TextView sizeView;
    public TextView stateView;
    public TextView percentageView;
    public ProgressBar progressBar;
    /**
     * Set by fillContent and read by getFilePath; it stays null until the first fill.
     */
    public MessageBody message2;

    /**
     * Static accessors the download callback uses with ConRowFile.this to reach this row's path
     * and state view.
     */
    public static String filePathOf(ConRowFile row) {
        return row.getFilePath();
    }


    public static TextView stateViewOf(ConRowFile row) {
        return row.stateView;
    }



    public ConRowFile(Fragment f, XsyMessage message, int position, ConversationAdapter adapter) {
        super(f, message, position, adapter);
    }

    @Override
    public void onContentClick() {
        String filePath=getFilePath();
        Log.d("ConRowFile", "filePath="+filePath);
        // File existence alone picks the branch: a present file opens directly, and a missing one
        // triggers downloadFile.
        File file = new File(filePath);
        if (file.exists()) {
            // open files
            MessageHelper.openFile(file, activity);
        } else {
            downloadFile();
        }

        // The acknowledgement goes only for received messages of ChatType.Chat where isRead() is
        // false. A failure is printed and does not stop the click.
        if (message.getDirect() == XsyMessage.Direct.RECEIVE && !message.isRead() && message.getChatType()== XsyMessage.ChatType.Chat) {
            // send a read confirmation
            try {
                AppInstance.getInstance().getChatManager().sendReadAck(message.getFromId(),message.getDbId());
            } catch (Exception e) {

                e.printStackTrace();
            }

        }

    }

    @Override
    public void findViews() {

        sizeView = (TextView) findViewById(IdRes.tv_file_size);
        stateView = (TextView) findViewById(IdRes.tv_file_state);
        nameView = (TextView) findViewById(IdRes.tv_file_name);
        percentageView = (TextView) findViewById(IdRes.percentage);
        bubbleLayout = (BubbleLayout) findViewById(IdRes.file_bubble);
        progressBar = (ProgressBar) findViewById(IdRes.con_pb_sending);
    }

    @Override
    public void inflateLayout() {
        // The incoming check picks between the received and sent layouts. findViews then reads ids
        // that must exist in whichever layout was chosen.
        inflater.inflate(MessageHelper.isIncoming(message) ? LayoutIds.row_received_file
                : LayoutIds.row_sent_file, this);
    }

    @Override
    public void fillContent() {
        message2 = message.getBody();
        String filePath=message2.getLocalUrl();
        if (!TextUtils.isEmpty(filePath)&&filePath.startsWith("file://")) {
            Uri uri = Uri.parse(filePath); // "file:///sdcard/photo.jpg"
            filePath = uri.getPath();
        }
        Log.d("ConRowFile", "filePath="+filePath);
        // show message on UI
        nameView.setText(message2.getFileName());
        sizeView.setText(FileInfoFactory.formatSize(message2.getSize()));

        // Received rows show only the download state and return, so updateProgressState runs only
        // for sent rows.
        if (message.getDirect() == XsyMessage.Direct.RECEIVE) {
            File file = new File(filePath);
            if (file.exists()) {
                Log.d("ConRowFile", "file exist");
                stateView.setText(StringIds.have_downloaded);
            } else {
                stateView.setText(StringIds.did_not_download);
            }
            return;
        }

        updateProgressState();

    }

    @Override
    public void onSendFinished() {
        // A finished send asks the adapter to refresh, so the new status is redrawn through
        // updateProgressState.
        adapter.postRefresh();
    }

    private String getFilePath(){
        String filePath=message2.getLocalUrl();
        if (!TextUtils.isEmpty(filePath)&&filePath.startsWith("file://")) {
            Uri uri = Uri.parse(filePath); // "file:///sdcard/photo.jpg"
            filePath = uri.getPath();
        }
        return filePath;

    }

    /**
     * 下载文件
     */
    public final void downloadFile() {
        // The bar is shown before the download is requested. The callback is registered on the
        // message before downloadAttachment runs, so every event reaches it.
        progressBar.setVisibility(View.VISIBLE);
        message.setDownloadCallback(new LoginCallback() {
            @Override
            public void onProgress(int arg0, String message) {
                // progress
                activity.runOnUiThread(() -> progressBar.setVisibility(View.VISIBLE));

            }

            @Override
            public void onError(int error, String message) {
                // error callback
                activity.runOnUiThread(() -> {
                    progressBar.setVisibility(View.INVISIBLE);
                    String failed_to_download_file = getResources().getString(StringIds.failed_to_download_file);
                    // Here message is the callback's String parameter, which shadows the row's
                    // XsyMessage field; it is appended to the localized failure text.
                    conversationHost.showMsg(failed_to_download_file+ message);
                });
            }

            @Override
            public void onSuccess() {
                // successfully
                activity.runOnUiThread(() -> {
                    progressBar.setVisibility(View.INVISIBLE);

                    String filePath = filePathOf(ConRowFile.this);
                    Log.d("ConRowFile", "onSuccess filePath="+filePath);
                    File file = new File(filePath);
                    // Success is trusted only if a file now exists at the row's path. Otherwise
                    // the failure text is shown and nothing is opened.
                    if (!file.exists()) {
                        String failed_to_download_file = getResources().getString(StringIds.failed_to_download_file);
                        conversationHost.showMsg(failed_to_download_file);
                        return;
                    }
                    // The state is marked as downloaded before the file is handed to the opener.
                    stateViewOf(ConRowFile.this).setText(StringIds.have_downloaded);
                    MessageHelper.openFile(file,activity);
                });

            }
        });
        AppInstance.getInstance().getChatManager().downloadAttachment(message);
    }

    /**
     * Maps send status to indicators. SUCCESS hides all three; FAIL shows only the status image;
     * INPROGRESS shows only the progress bar; any other status shows only the status image.
     * percentageView is null-checked because findViewById yields null when the layout lacks that
     * id.
     */
    public void updateProgressState(){
        switch (message.getStatus()) {
            case SUCCESS:
                progressBar.setVisibility(View.INVISIBLE);
                if (percentageView != null) {
                    percentageView.setVisibility(View.INVISIBLE);
                }
                msgStatusImage.setVisibility(View.INVISIBLE);
                break;
            case FAIL:
                progressBar.setVisibility(View.INVISIBLE);
                if (percentageView != null) {
                    percentageView.setVisibility(View.INVISIBLE);
                }
                msgStatusImage.setVisibility(View.VISIBLE);
                break;
            case INPROGRESS:
                progressBar.setVisibility(View.VISIBLE);
                if (percentageView != null) {
                    percentageView.setVisibility(View.INVISIBLE);
                }
                msgStatusImage.setVisibility(View.INVISIBLE);
                break;
            default:
                progressBar.setVisibility(View.INVISIBLE);
                if (percentageView != null) {
                    percentageView.setVisibility(View.INVISIBLE);
                }
                msgStatusImage.setVisibility(View.VISIBLE);
                break;
        }


    }

}
