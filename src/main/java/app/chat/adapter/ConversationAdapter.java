/*
 * Supplies conversation rows to a list: each ConversionEntity is shown as a GroupChatRow or a
 * SingleChatRow, depending on whether its conversation is a group. Reused rows are filled again
 * through BaseChatRow.bindData. Each new row gets the host fragment, its entity and position, and
 * this adapter, through which it can reach the presenter and the nameIcons cache. Redraws go
 * through the overridden notifyDataSetChanged, which reads the static foreground flags of
 * ChatFragment and GroupChatFragment.
 */
package app.chat.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import common.app.lg4e.entity.Account;

import app.core2.AppManager;
import app.common.mvp.base.BaseFragment;

import app.chat.presenter.ChatListPresenter;

import java.util.List;

import im.client.core.AppInstance;

import messager.app.im.pojo.NameIco;
import messager.app.im.ui.fragment.chat.ChatFragment;
import messager.app.im.ui.fragment.chat.GroupChatFragment;
import messager.app.im.ui.fragment.chat.adapter.view.BaseChatRow;
import messager.app.im.ui.fragment.chat.adapter.view.GroupChatRow;
import messager.app.im.ui.fragment.chat.adapter.view.SingleChatRow;
import messager.app.im.ui.fragment.chat.pojo.ConversionEntity;

import androidx.collection.ArrayMap;

public class ConversationAdapter extends BaseAdapter {
    public BaseFragment host;
    public List<ConversionEntity> conversions;
    public ChatListPresenter presenter;

    public ArrayMap<String, NameIco> getNameIcons() {
        return nameIcons;
    }

    /**
     * Name and avatar cache keyed by a string id; this class only creates it and hands it out
     * through getNameIcons, and never writes to it.
     */
    public ArrayMap<String,NameIco> nameIcons;
    public ConversationAdapter(BaseFragment host, List<ConversionEntity> conversions, ChatListPresenter presenter, int mType) {
        // The list is kept by reference, not copied, so later edits to the caller's list show on
        // the next getCount or getView.
        this.conversions = conversions;

        this.host = host;
        this.presenter = presenter;
        nameIcons = new ArrayMap<>();
        AppInstance.getInstance().getChatManager();
    }

    public ChatListPresenter getPresenter() {
        return presenter;
    }

    public final View createRow(ConversionEntity entity, int position) {
        View view;
        if (getItemViewType(position) == 0) {
            view = new GroupChatRow(host, entity, position, this);
        } else {
            view = new SingleChatRow(host, entity, position, this);
        }
        return view;
    }

    /**
     * An account that has a user name but an empty access token counts as logged out, as does
     * having no account at all.
     */
    public boolean isLoggedIn() {
        Account account = AppManager.getInstance().getAccount();

        return account != null
                && !TextUtils.isEmpty(account.userName)
                && !TextUtils.isEmpty(account.accessToken);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return (conversions != null ? 1 : 0) != 0 ? conversions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end fall back to the last conversation.
        if (position >= conversions.size()) {
            return conversions.get(conversions.size() - 1);
        }
        return conversions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // 0: group conversation row, 1: single chat row
        if (((ConversionEntity) getItem(position)).mConversation.isGroup()) {
            return 0;
        }
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // While logged out, a recycled row is returned without rebinding and keeps its old
        // content; only a brand-new row is still built and bound.
        if (!isLoggedIn()) {
            if (convertView != null) {
                return convertView;
            }
        }
        ConversionEntity item = (ConversionEntity) getItem(position);
        // A row is built only when none is recycled; a recycled view must be a BaseChatRow,
        // because it is cast and rebound below.
        if (convertView == null) {
            convertView = createRow(item, position);
        }

        ((BaseChatRow) convertView).bindData(item, position);

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // BaseAdapter reports 1 by default, which gives 3 here; getItemViewType hands out only 0
        // and 1.
        return super.getViewTypeCount() + 2;
    }

    /**
     * Case by case: with both fragments in the foreground there is one redraw and both flags are
     * cleared. With only ChatFragment there is one redraw, its flag is cleared and
     * GroupChatFragment.sNeedRefresh is set. With only GroupChatFragment there is one redraw, its
     * flag is cleared and ChatFragment's flag is left alone. With neither, nothing redraws and
     * both flags are set.
     */
    @Override
    public void notifyDataSetChanged() {
        if (ChatFragment.sInForeground) {
            super.notifyDataSetChanged();
            ChatFragment.sNeedRefresh = false;
        }
        if (GroupChatFragment.sInForeground) {
            if (!ChatFragment.sInForeground) {
                super.notifyDataSetChanged();
            }
            GroupChatFragment.sNeedRefresh = false;
        } else {
            if (!ChatFragment.sInForeground) {
                ChatFragment.sNeedRefresh = true;
            }
            GroupChatFragment.sNeedRefresh = true;
        }
    }
}
