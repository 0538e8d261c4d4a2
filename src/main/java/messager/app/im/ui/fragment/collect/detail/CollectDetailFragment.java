/*
 * Shows the messages of one saved collection entry in a read-only conversation list, and lets the
 * user delete the entry or copy or forward a single message. getBundleData takes the ImCollectList
 * from the fragment parameter, and initViews builds the chat presenter and title bar from it.
 * initEvents then picks a group or single chat from the bare JID, attaches the adapter and asks
 * the presenter to load the messages by their ids. Results come back through showMessages and
 * onCollectDeleted, and message actions come back from the ContextMenu activity under request code
 * 3.
 */
package messager.app.im.ui.fragment.collect.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.im.event.Chat;
import common.app.im.model.entity.Friends;
import common.app.im.model.entity.ImCollectList;
import common.app.ui.view.TitleBarView;

import app.common.mvp.base.BaseFragment;
import base.core.ui.dialog.ConfirmDialog;

import im.app.R;
import app.collect.detail.DetailListView;
import app.collect.detail.DetailPresenter;
import app.collect.detail.DetailListPresenter;
import app.chat.message.util.ChatPresenter;
import app.chat.message.util.MessageHelper;
import app.im.conversation.adapter.ConversationAdapter;

import java.util.ArrayList;
import java.util.List;

import messager.app.im.ui.dialog.conmenu.ContextMenu;
import messager.app.im.ui.fragment.conversion.forward.ForwardFragment;

import org.tigase.messenger.chat.XsyMessage;

public class CollectDetailFragment extends BaseFragment<DetailListPresenter> implements DetailListView {
    @BindView(R.id.conversion_topbar)
    public TitleBarView mConversionTopbar;

    @BindView(R.id.lv_con_list)
    public ListView mLvConList;

    /**
     * Created in initEvents, because it needs the Chat derived from the collect entry.
     */
    public ConversationAdapter adapter;
    public ImCollectList collect;
    public ChatPresenter contactPresenter;
    /**
     * Holds the shown messages; showMessages refills this same list in place and passes it to the
     * adapter.
     */
    public List<XsyMessage> messages = new ArrayList<>();

    @Override
    public void initViews() {
        // Built with a null argument; in this class it is only handed to the adapter in
        // initEvents.
        contactPresenter = new ChatPresenter(null);
        // The new instance is not stored in this class; later calls go through mPresenter.
        new DetailPresenter(this);
        mConversionTopbar.setText(collect.collectTitle);
        mConversionTopbar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {
                // The right title-bar button only opens the delete confirmation when an entry is
                // present.
                if(collect != null){
                    showDeleteDialog();
                }
            }

            @Override
            public void onBackClick() {
                mActivity.finish();
            }
        });

    }

    /*
        显示删除收藏的提示
     */
    public final void showDeleteDialog() {
        ConfirmDialog dialog = new ConfirmDialog(getContext(), getString(R.string.im_del_colect_alert));
        dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // The dialog is dismissed before the delete starts; onCollectDeleted is the view
                // callback for a finished delete.
                mPresenter.deleteCollect(collect);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }

        });
        dialog.show();


    }

    @Override
    public void initEvents() {
        Chat chat;
        // A bare JID containing "@muc." becomes a group chat (first Chat argument 1); any other
        // JID, including an empty one, becomes a single chat (0).
        if (!TextUtils.isEmpty(collect.getBareJid()) && collect.getBareJid().indexOf("@muc.") != -1)
            chat = new Chat(1, Chat.parseId(collect.getBareJid()), collect.collectTitle);
        else
            chat = new Chat(0, Chat.parseId(collect.getBareJid()), collect.collectTitle);
        adapter = new ConversationAdapter(this, contactPresenter, chat);
        adapter.selectAll(true);
        mLvConList.setAdapter(adapter);
        adapter.setActionListener(new ConversationAdapter.ItemActionListener() {

            @Override
            public boolean isItemSelectable(XsyMessage xsyMessage) {
                // Returning false keeps every message unselectable in this read-only list.
                return false;
            }

            @Override
            public void onSenderClick(String jid) {
            }

            @Override
            public void onAvatarClick(String jid) {
            }

            @Override
            public void onItemClick(XsyMessage item, int position) {
                // The type ordinal goes to the menu, and the last flag is true only for TXT
                // messages.
                int msgType = item.getType().ordinal();
                Intent intent = new Intent(mActivity, ContextMenu.class).putExtras(ContextMenu.buildCollectBundle(position, msgType, MessageHelper.isIncoming(item), msgType == XsyMessage.Type.TXT.ordinal()));
                // Request code 3 is matched in onActivityResult.
                startActivityForResult(intent, 3);
            }

            @Override
            public void onItemLongClick(XsyMessage item, int position) {

            }
        });
        // Message ids come from the collect entry; the presenter answers through showMessages.
        mPresenter.loadMessages(collect.msgIds);
        // Contact details are requested only for single chats; their callback showUserInfo is
        // empty here.
        if(!chat.isGroup()) {
            mPresenter.getContact(chat.getChatId());

        }
    }

    @Override
    public void getBundleData(boolean isFirst) {
        // Passes true whatever isFirst is, then keeps mParamData only when it is an ImCollectList
        // and leaves collect unchanged otherwise.
        super.getBundleData(true);
        if (mParamData instanceof ImCollectList) {
            collect = (ImCollectList) mParamData;
        }
    }

    @Override
    public void showMessages(List<XsyMessage> messages) {
        // A null or empty result leaves the current list and adapter untouched, so an empty load
        // never clears shown messages.
        if (messages != null && messages.size() > 0) {
            this.messages.clear();
            this.messages.addAll(messages);
            adapter.setMessages(this.messages);
        }
    }

    // 删除收藏成功的回调
    @Override
    public void onCollectDeleted() {
        showMsg(R.string.operating_successful);
        // RESULT_OK tells the calling activity that the entry was removed before this screen
        // closes.
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }

    /*
        接收ContextMenu(请求码3)返回的结果: 1为复制, 3为转发
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3) {
            if (resultCode == 1) {
                // The adapter position is read from the MSG_POSITION extra of the returned intent.
                XsyMessage item = ((XsyMessage) adapter.getItem(data.getIntExtra("MSG_POSITION", -1)));
                clipboardText(item.getBody().getText());
            } else if (resultCode == 3) {
                int position = data.getIntExtra("MSG_POSITION", -1);
                XsyMessage message = (XsyMessage) (adapter.getItem(position));
                // Opens ForwardFragment with the chosen message as its parameter.
                targetFragment4P(ForwardFragment.class.getName(), message);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect_detail, container, false);
        // Fills mConversionTopbar and mLvConList from the inflated layout and keeps the Unbinder
        // in mUnbinder.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Left empty, so contact details fetched in initEvents are not shown.
     */
    @Override
    public void showUserInfo(Friends user) {
    }
}
