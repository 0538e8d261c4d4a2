/*
 * Backs a ListView of group search results, showing each group's logo, name and member count.
 * setKeyword compiles the keyword as literal text; getView highlights it inside the group name
 * when matchesKeyword finds it and otherwise sets the plain name. Until a keyword is set, pattern
 * is null and every name is shown without highlight.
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
import common.app.im.model.entity.ImGroup;

import app.media.picker.ImageLoaderUtils;
import chat.app.IdRes;
import chat.app.LayoutIds;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GroupSearchAdapter extends BaseAdapter {

    public List<ImGroup> groups;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Null until setKeyword compiles a keyword; matchesKeyword treats null as no match.
     */
    public Pattern pattern = null;
    public String keyword;

    public GroupSearchAdapter(Context context, List<ImGroup> groups) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
    }

    /**
     * 返回是否匹配关键字
     */
    public final boolean matchesKeyword(String value) {
        // Without a compiled keyword nothing matches. A null name is searched as an empty string,
        // and matching is case-sensitive because the pattern has no flags.
        if (pattern == null) return false;
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        Matcher m = pattern.matcher(value);
        return m.find();
    }

    public void setKeyword(String keyword) {
        try {
            // The keyword is compiled as literal text, so regex metacharacters match themselves.
            this.keyword = keyword;
            // A null keyword makes Pattern.quote throw, which is caught and printed, so the
            // previous pattern stays in place while keyword becomes null.
            pattern = Pattern.compile(Pattern.quote(keyword));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 高亮显示关键字
     */
    public final void highlightKeyword(TextView textView, String value) {
        // Replaces the keyword as literal text, the same way matching treats it.
        String[] parts = value.split(Pattern.quote(keyword), -1);
        // Limit -1 keeps a trailing empty part, so a name ending with the keyword still gets it
        // put back. Escaping each part and the keyword keeps characters such as < or & in group
        // names as visible text. Example: "Team A&B" with keyword "A" splits into "Team " and "&B"
        // and joins to "Team <font ...>A</font>&amp;B".
        for (int i = 0; i < parts.length; i++) parts[i] = TextUtils.htmlEncode(parts[i]);
        value = TextUtils.join("<font color='#43c959'>" + TextUtils.htmlEncode(keyword) + "</font>", parts);
        textView.setText(Html.fromHtml(value));
    }

    @Override
    public int getCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        View view = convertView;
        // A fresh row inflates its views once and caches them in a holder stored as the tag; a
        // recycled row reads that tag back.
        if (view == null) {
            viewHolder = new GroupViewHolder();
            view = inflater.inflate(LayoutIds.search_list_group, null);
            viewHolder.avatar = (RoundImageView) view.findViewById(IdRes.search_group_list_item_ico);
            viewHolder.nameView = (TextView) view.findViewById(IdRes.search_group_list_item_name);
            viewHolder.countView = (TextView) view.findViewById(IdRes.search_group_item_count);
            view.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) view.getTag();
        }

        ImGroup item = (ImGroup) getItem(position);

        ImageLoaderUtils.loadHeadImage(context, item.groupLogo, viewHolder.avatar);

        // Both branches set the name so a recycled row never keeps an earlier group's highlight.
        if (matchesKeyword(item.getGroupName())) {
            highlightKeyword(viewHolder.nameView, item.getGroupName());
        } else {
            viewHolder.nameView.setText(item.getGroupName());
        }
        // String.valueOf is needed because TextView.setText(int) would treat the count as a string
        // resource id.
        viewHolder.countView.setText(String.valueOf(item.getMemberCount()));
        return view;
    }

    public class GroupViewHolder {
        public RoundImageView avatar;
        public TextView nameView;
        public TextView countView;
    }
}
