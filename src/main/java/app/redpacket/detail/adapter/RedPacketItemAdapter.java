/*
 * List adapter that renders each user who drew from a red packet as a row with an avatar, a
 * nickname and a formatted amount. Rows reuse recycled views through a holder stored on the view's
 * tag, so each row's child views are looked up only when that row is first inflated.
 */
package app.redpacket.detail.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.media.picker.ImageLoaderUtils;

import client.app.R;
import app.common.FormatUtils;

import common.app.base.view.RoundImageView;

import java.util.List;

import messager.app.im.pojo.redpacket.RedPacketInfo;

public class RedPacketItemAdapter extends BaseAdapter {
    public List<RedPacketInfo.DrawUser> drawUsers;
    public Activity activity;
    public LayoutInflater inflater;

    public RedPacketItemAdapter(List<RedPacketInfo.DrawUser> drawUsers, Activity activity) {
        this.drawUsers = drawUsers;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return drawUsers != null ? drawUsers.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return drawUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than identifying a user.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RedPacketInfo.DrawUser drawUser = (RedPacketInfo.DrawUser) getItem(position);
        ViewHolder holder = null;
        // A fresh row is inflated and its three child views are cached in a holder on the row's
        // tag. A recycled row just reads that holder back, which avoids repeating the findViewById
        // lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.red_packet_item, null);
            holder.setIco((RoundImageView) convertView.findViewById(R.id.red_packet_item_ico));
            holder.setName((TextView) convertView.findViewById(R.id.red_packet_item_name));
            holder.setBalance((TextView) convertView.findViewById(R.id.red_packet_item_balance));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageLoaderUtils.loadHeadImage(activity, drawUser.mIco, holder.getIco());
        holder.getName().setText(drawUser.mNickname);
        // The amount first goes through FormatUtils.formatDecimal, and the resulting text is
        // substituted into the banlance_format string resource.
        holder.getBalance().setText(String.format(activity.getString(R.string.banlance_format)
                , FormatUtils.formatDecimal(drawUser.mBalance)));
        return convertView;
    }

    /**
     * Caches a row's avatar, name and amount views; each setter stores its argument and returns
     * it.
     */
    public static class ViewHolder {
        public RoundImageView getIco() {
            return ico;
        }

        public RoundImageView ico;
        public TextView name;
        public TextView balance;

        public RoundImageView setIco(RoundImageView ico) {
            this.ico = ico;
            return ico;
        }

        public TextView getName() {
            return name;
        }

        public TextView setName(TextView name) {
            this.name = name;
            return name;
        }

        public TextView getBalance() {
            return balance;
        }

        public TextView setBalance(TextView balance) {
            this.balance = balance;
            return balance;
        }
    }
}
