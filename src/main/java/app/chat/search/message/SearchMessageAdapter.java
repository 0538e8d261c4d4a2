/*
 * Binds message search results into list rows, one row per XsyMessage, each showing the sender's
 * avatar and name, a formatted time and a message preview. getView reuses rows through an
 * ItemViewHolder kept in the row's tag. It then resolves the sender in three steps: first the
 * name/icon cache, then the signed-in account read once at construction, and otherwise a lookup
 * handed to the SearchListPresenter. The cache and the name view's tag are the state that getView
 * shares with that presenter, since both are passed to it.
 */
package app.chat.search.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import app.IdRes;
import app.LayoutIds;
import app.common.MessageFormatter;
import app.common.util.DateUtils2;
import app.core2.AppManager;
import app.media.picker.ImageLoaderUtils;
import app.search.SearchListPresenter;

import common.app.base.view.RoundImageView;
import common.app.lg4e.entity.Account;

import java.util.Date;
import java.util.List;

import messager.app.im.pojo.NameIco;

import org.tigase.messenger.chat.MessageBody;
import org.tigase.messenger.chat.XsyMessage;

public class SearchMessageAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public List<XsyMessage> messages;
    public Context context;
    public Account account;
    public SearchListPresenter searchHelper;
    /**
     * Keyed by sender id; this class fills it only for the own account and hands the same map to
     * searchHelper for every other sender.
     */
    public ArrayMap<String, NameIco> nameIcoCache;

    public SearchMessageAdapter(List<XsyMessage> messages,
                                Context context, SearchListPresenter searchHelper) {
        this.messages = messages;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.nameIcoCache = new ArrayMap<>();
        this.searchHelper = searchHelper;
        // Read once, so this adapter does not see a later account change; a null account simply
        // skips the own-account branch in getView.
        this.account = AppManager.getInstance().getAccount();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list view shows nothing instead of failing here.
        int count = 0;
        if (messages != null) {
            count = messages.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list contents shift.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A fresh row is inflated and its four child views are looked up once; the holder stored
        // in the row's tag spares these lookups when the row is recycled.
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = inflater.inflate(LayoutIds.row_search_message, null);
            holder.avatar = (RoundImageView) convertView
                    .findViewById(IdRes.con_search_item_avatar);
            holder.name = (TextView) convertView
                    .findViewById(IdRes.con_search_item_name);
            holder.time = (TextView) convertView
                    .findViewById(IdRes.con_search_item_time);
            holder.message = (TextView) convertView
                    .findViewById(IdRes.con_search_item_message);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        final XsyMessage xsyMessage = (XsyMessage) getItem(position);
        // A cache hit on the sender id skips both the own-account check and the searchHelper
        // lookup.
        if (nameIcoCache.containsKey(xsyMessage.getFromId())) {
            NameIco nameIco = nameIcoCache.get(xsyMessage.getFromId());
            ImageLoaderUtils.loadHeadImage(context, nameIco.ico, holder.avatar);
            holder.name.setText(nameIco.name);
            // Clearing the tag matters for recycling: if a row last loaded sender X (tag X), then
            // showed cached sender Y, and is later bound to X again, a stale tag X would skip the
            // load and leave Y's name on screen.
            holder.name.setTag(null);
        } else if (account != null && xsyMessage.getFromId().equals(account
                .innerAccount)) {
            NameIco nameIco = new NameIco();
            nameIco.name = account.userName;
            // The nickname wins when it is non-empty; otherwise the user name is shown.
            if (!TextUtils.isEmpty(account.nickName)) {
                nameIco.name = account.nickName;
            }
            nameIco.ico = account.ico;
            ImageLoaderUtils.loadHeadImage(context, nameIco.ico, holder.avatar);
            holder.name.setText(nameIco.name);
            // Caching the own account here sends later rows from the same sender through the first
            // branch.
            nameIcoCache.put(xsyMessage.getFromId(), nameIco);
            holder.name.setTag(null);
        } else {
            // The name view's tag holds the sender id last requested for this row, so a recycled
            // row showing the same value starts no new load. Otherwise the raw id is shown first,
            // and searchHelper gets both views and the cache.
            if (!xsyMessage.getFromId().equals(holder.name.getTag())) {
                holder.name.setText(xsyMessage.getFromId());
                holder.name.setTag(xsyMessage.getFromId());
                searchHelper.loadContactInfo(holder.name, holder.avatar,
                        xsyMessage, nameIcoCache);
            }
        }
        // new Date(long) reads getTime() as milliseconds since the epoch.
        String time = DateUtils2.formatSmartTime(new Date(xsyMessage.getTime()));
        // Every branch sets the preview text, including an empty one for other types, so a
        // recycled row never keeps the previous message's preview.
        switch (xsyMessage.getType()) {
            case TXT:
                MessageBody messageBody = xsyMessage.getBody();
                holder.message.setText(MessageFormatter.format(1, context.getApplicationContext(),
                        holder.message.getTextSize(), messageBody.getText()));
                break;
            case FILE:
                // File messages show a fixed placeholder instead of any content.
                holder.message.setText("[文件]");
                break;
            default:
                holder.message.setText("");
                break;
        }
        holder.time.setText(time);
        return convertView;
    }



    public static class ItemViewHolder {
        public RoundImageView avatar;
        public TextView name;
        public TextView message;
        public TextView time;
    }
}
