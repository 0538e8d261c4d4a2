/*
 * Shows the forward conversation list, one row per conversation with a name and a round avatar.
 * Each row's name view is tagged with its conversation's target id, and a row is rebound only when
 * that id changes. The name and icon come from the nameIcos cache when present. Otherwise the
 * presenter is asked to resolve and cache them asynchronously.
 */
package app.forward.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import common.app.base.view.RoundImageView;

import app.common.util.Logger;

import im.client.IdRes;
import im.client.LayoutIds;
import app.forward.ui.ForwardActions;
import app.media.picker.ImageLoaderUtils;

import java.util.List;

import messager.app.im.pojo.NameIco;

import org.tigase.messenger.chat.XsyImConversation;

import androidx.collection.ArrayMap;

public class ForwardAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;

    public ForwardActions presenter;
    public List<XsyImConversation> conversations;
    /**
     * Maps target id to resolved name and icon; filled by the presenter's bind callbacks and read
     * in getView, where a hit saves a repository request.
     */
    public ArrayMap<String,NameIco> nameIcos;

    public ForwardAdapter(Context context, List<XsyImConversation> conversations, ForwardActions presenter) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.conversations = conversations;
        this.presenter = presenter;
        nameIcos = new ArrayMap<>();
        Logger.d("ForwardAdapter", "--------"+conversations.size());
    }

    public ArrayMap<String, NameIco> getNameIcos() {
        return nameIcos;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return conversations != null ? conversations.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id follows the row position, not the conversation, so it changes when the list is
        // refilled or resorted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ForwardViewHolder viewHolder = null;
        // Inflates the row and looks up its child views once; recycled rows get them back through
        // the view tag.
        if (null == convertView) {
            viewHolder = new ForwardViewHolder();
            convertView = inflater.inflate(LayoutIds.forward_list_item, null);
            viewHolder.icon = (RoundImageView) convertView.findViewById(IdRes.riv_forward_list_item_ico);
            viewHolder.name = (TextView) convertView.findViewById(IdRes.tv_forward_list_item_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ForwardViewHolder) convertView.getTag();
        }
        XsyImConversation conversation = (XsyImConversation) getItem(position);
        //判断对话id是否身份被设置
        if (!conversation.getTargetId().equals(viewHolder.name.getTag())) {
            // The target id is shown at once as a placeholder and also becomes the tag that the
            // presenter's callbacks compare against.
            viewHolder.name.setText(conversation.getTargetId());
            viewHolder.name.setTag(conversation.getTargetId());
            if (nameIcos.containsKey(conversation.getTargetId())) {
                NameIco nameIco = nameIcos.get(conversation.getTargetId());
                // An empty cached name keeps the target id, as the presenter shows it.
                if (!TextUtils.isEmpty(nameIco.name)) viewHolder.name.setText(nameIco.name);
                ImageLoaderUtils.loadHeadImage(context, nameIco.ico, viewHolder.icon);
            } else {
                // The presenter fills the views later and stores the result in nameIcos.
                presenter.bindConversation(viewHolder.name, viewHolder.icon, conversation, nameIcos);
            }
        }
        return convertView;
    }

    public static class ForwardViewHolder {
        public RoundImageView icon;
        public TextView name;
    }

}
