/*
 * Backs a ListView of friend search results, showing each friend's avatar, display name and one
 * matched field with the search keyword highlighted. setKeyword compiles the keyword as literal
 * text into pattern; getView tests several fields in a fixed order with matchesKeyword and passes
 * the first match, wrapped in a localized label, to highlightKeyword. Until a keyword is set,
 * pattern is null, nothing matches and the content line stays blank. The display name is the
 * remark name when present, otherwise the nickname.
 */
package app.search.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import common.app.base.view.RoundImageView;
import common.app.im.model.entity.Friends;

import app.media.picker.ImageLoaderUtils;
import chat.app.IdRes;
import chat.app.LayoutIds;
import chat.app.StringIds;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FriendSearchAdapter extends BaseAdapter {

    public List<Friends> friends;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Null until setKeyword compiles a keyword; matchesKeyword treats null as no match.
     */
    public Pattern pattern = null;
    /**
     * highlightKeyword splits on this value, so it has to be set before a matched field is drawn.
     */
    public String keyword;

    public FriendSearchAdapter(Context context, List<Friends> friends) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.friends = friends;
    }

    /**
     * 返回是否匹配关键字
     */
    public final boolean matchesKeyword(String value) {
        // Without a compiled keyword nothing matches. A null field is searched as an empty string
        // rather than handed to the matcher, and matching is case-sensitive because the pattern
        // has no flags.
        if (pattern == null) return false;
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        Matcher m = pattern.matcher(value);
        return m.find();
    }

    public void setKeyword(String keyword) {
        try {
            // The keyword is stored before compiling and matched as literal text, so a null keyword
            // leaves the new keyword paired with the previous pattern.
            this.keyword = keyword;
            pattern = Pattern.compile(Pattern.quote(keyword));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 高亮显示关键字
     */
    public final void highlightKeyword(TextView textView, String value) {
        // The keyword is replaced as literal text, as matching also treats it as literal
        // text.
        String[] parts = value.split(Pattern.quote(keyword), -1);
        // Limit -1 keeps trailing empty parts, so a keyword at the very end is still put back.
        // Each part and the keyword are HTML-escaped before the font tags are added, so markup
        // characters in names show as text. Example: "Account: bob" with keyword "bo" splits into
        // "Account: " and "b" and joins to "Account: <font ...>bo</font>b". The whole formatted
        // value is split, so the keyword is also highlighted where it appears in the label text.
        for (int i = 0; i < parts.length; i++) parts[i] = TextUtils.htmlEncode(parts[i]);
        value = TextUtils.join("<font color='#43c959'>" + TextUtils.htmlEncode(keyword) + "</font>", parts);
        textView.setText(Html.fromHtml(value));
    }

    @Override
    public int getCount() {
        return friends != null ? friends.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendViewHolder holder;
        View view = convertView;
        // A fresh row inflates its views once and caches them in a holder stored as the tag; a
        // recycled row reads that tag back.
        if (view == null) {
            holder = new FriendViewHolder();
            view = inflater.inflate(LayoutIds.search_list_item, null);
            holder.avatar = (RoundImageView) view.findViewById(IdRes.riv_search_list_item_ico);
            holder.nameView = (TextView) view.findViewById(IdRes.tv_search_list_item_name);
            holder.contentView = (TextView) view.findViewById(IdRes.tv_search_item_content);
            view.setTag(holder);
        } else {
            holder = (FriendViewHolder) view.getTag();
        }

        Friends friends = (Friends) getItem(position);

        ImageLoaderUtils.loadHeadImage(context, friends.getAvatar(), holder.avatar);

        //判断关键字内容
        if (matchesKeyword(friends.account)) {
            // The first matching field wins, in the order account, userName, mobile, nickName,
            // remarkName, and only that field is shown; userName is shown with the same account
            // label as account.
            highlightKeyword(holder.contentView, String.format(context.getString(StringIds.search_by_account), friends.account));
        }
        else if (matchesKeyword(friends.userName)) {
            highlightKeyword(holder.contentView, String.format(context.getString(StringIds.search_by_account), friends.userName));
        } else if (matchesKeyword(friends.mobile)) {
            highlightKeyword(holder.contentView, String.format(context.getString(StringIds.search_by_phone), friends.mobile));
        } else if (matchesKeyword(friends.nickName)) {
            highlightKeyword(holder.contentView, String.format(context.getString(StringIds.search_by_nickName), friends.nickName));
        } else if (matchesKeyword(friends.remarkName)) {
            highlightKeyword(holder.contentView, String.format(context.getString(StringIds.search_by_remarkName), friends.remarkName));
        } else {
            // Clearing is needed because a recycled row would otherwise keep the previous friend's
            // matched text.
            holder.contentView.setText("");
        }
        //备注
        if (!TextUtils.isEmpty(friends.remarkName)) {
            holder.nameView.setText(friends.remarkName);
        } else {
            holder.nameView.setText(friends.nickName);
        }
        return view;
    }

    public class FriendViewHolder {
        public RoundImageView avatar;
        public TextView nameView;
        public TextView contentView;
    }
}
