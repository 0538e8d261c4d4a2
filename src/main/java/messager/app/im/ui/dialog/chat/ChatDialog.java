/*
 * Shows a list of actions for one chat in a dialog and sends the chosen action to a presenter.
 * newInstance stores the chat id and two flags as fragment arguments. initViews reads them,
 * creates the presenter implementation and fills the list with action labels. initEvents turns a
 * tap into a presenter call chosen by the tapped label. The click handler relies on chatId, items
 * and the label strings that initViews sets, and onStart widens the window to three quarters of
 * the screen.
 */
package messager.app.im.ui.dialog.chat;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core2.mvp.base.BaseDialogFragment;

import im.app.R;
import app.im.chat.presenter.ChatDialogPresenter;
import app.im.chat.presenter.ChatDialogPresenterImpl;
import app.im.chat.presenter.ChatDialogView;
import app.dialog.adapter.MessageActionAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatDialog extends BaseDialogFragment<ChatDialogPresenter> implements ChatDialogView {
    /**
     * Filled by ChatDialog_ViewBinding when onCreateView calls ButterKnife.bind on the inflated
     * layout.
     */
    @BindView(R.id.dialog_chat)
    public ListView mDialogChat;
    private static final String CHAT_ID = "PARAM_CHAT_ID";
    private static final String HASUNREAD = "PARAM_CHAT_HASUNREAD";
    private static final String ISGROUP = "PARAM_CHAT_GROUP";
    public String chatId;
    public String readText, unreadText,clearText,deleteText;
    public List<String> items;
    public MessageActionAdapter adapter;
    public Boolean isGroup = false;

    public static ChatDialog newInstance(String chatId, boolean hasUnread, boolean isGroup) {
        ChatDialog dialog = new ChatDialog();
        Bundle bundle = new Bundle();
        bundle.putString(CHAT_ID, chatId);
        bundle.putBoolean(HASUNREAD, hasUnread);
        bundle.putBoolean(ISGROUP, isGroup);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void initEvents() {
        mDialogChat.setOnItemClickListener((parent, view, position, id) -> {
            // Positions outside the list are ignored before any label is read.
            if(position < 0 || position>=items.size())
                return;
            // An action is picked by comparing the tapped label with the stored strings, so a
            // label must be both added to items and kept in its field to be handled. Each matched
            // action dismisses the dialog, and an unmatched label leaves it open.
            if(items.get(position).equals(clearText)){
                presenter.markChatRead(chatId);
                dismiss();
            }else if(items.get(position).equals(deleteText)){
                presenter.deleteChat(chatId);
                dismiss();
            }else if(items.get(position).equals(readText)){
                presenter.markMessageRead(chatId,isGroup);
                dismiss();
            }else if(items.get(position).equals(unreadText)){
                presenter.markMessageUnread(chatId,isGroup);
                dismiss();
            }
        });
    }

    @Override
    public void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            chatId = bundle.getString(CHAT_ID);
            bundle.getBoolean(HASUNREAD,false);
            // A missing group flag defaults to false; it is passed on to the read and unread
            // calls.
            isGroup = bundle.getBoolean(ISGROUP,false);
        }
        // Without arguments or a chat id the dialog closes at once, before any presenter or list
        // is set up.
        if (bundle == null || chatId == null) {
            dismiss();
            return;
        }
        new ChatDialogPresenterImpl(this);
        readText = getString(R.string.read_conversion);
        unreadText = getString(R.string.unread_conversion);
        items = new ArrayList<>();
        // deleteText is assigned inside the add call, so the list entry and the string matched on
        // click are the same value.
        items.add(deleteText=getString(R.string.delete_message));

        adapter = new MessageActionAdapter(activity, items);
        mDialogChat.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_chat, container, false);
        unbinder = ButterKnife.bind(this, view);
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getHostActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // For example, a display 1080 pixels wide gives a window 810 pixels wide, with the
            // height following the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.75), WindowManager.LayoutParams.WRAP_CONTENT);
        }


    }

}
