/*
 * Shows search hits with an avatar, a name, and a line telling which field matched the keyword,
 * with each occurrence of the keyword highlighted. setKeyword must be called before rows are
 * drawn, since matching uses the pattern it compiles. getView tests account, name, pinyin and
 * pinyinFirst in that order. It formats the first field that matches into a resource string and
 * then highlights it.
 */
package app.forward.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import common.app.base.view.RoundImageView;
import common.app.im.model.entity.SearchEntity;

import im.client.IdRes;
import im.client.LayoutIds;
import im.client.StringIds;
import app.media.picker.ImageLoaderUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public List<SearchEntity> results;

    /**
     * Null until setKeyword is called; matches depends on it.
     */
    public Pattern pattern = null;
    public String keyword;

    /**
     * Literal, case-sensitive substring test; a null or empty input is tested as "", which only an
     * empty keyword matches.
     */
    public final boolean matches(String expr) {
        if (TextUtils.isEmpty(expr)) expr = "";
        Matcher matcher = pattern.matcher(expr);
        return matcher.find();
    }

    public void setKeyword(String str) {
        this.keyword = str;
        // Quoting makes characters such as "." or "*" in the keyword match themselves.
        pattern = Pattern.compile(Pattern.quote(keyword));
    }

    public SearchAdapter(Context context, List<SearchEntity> results) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.results = results;
    }

    @Override
    public int getCount() {
        return results != null ? results.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Escapes the text, wraps keyword occurrences in font tags, and lets Html.fromHtml turn the
     * tags into colored spans.
     */
    public final void highLightText(TextView name, String text) {
        String html = wrapKeyword(text);
        Spanned spanned = Html.fromHtml(html);
        name.setText(spanned);
    }

    private String wrapKeyword(String text) {
        // With no keyword nothing is wrapped; the check also keeps the loop below from running,
        // since indexOf of "" returns start each time and start would never advance.
        if (TextUtils.isEmpty(keyword)) return TextUtils.htmlEncode(text);
        StringBuilder sb = new StringBuilder();
        int start = 0;
        int idx;
        // Matches are found left to right without overlap. Example: keyword "ab" in "xabyab" gives
        // x, a highlighted ab, y, then a highlighted ab, with each plain piece HTML-escaped.
        while ((idx = text.indexOf(keyword, start)) >= 0) {
            sb.append(TextUtils.htmlEncode(text.substring(start, idx)));
            sb.append("<font color='#43c959'>").append(TextUtils.htmlEncode(keyword)).append("</font>");
            start = idx + keyword.length();
        }
        sb.append(TextUtils.htmlEncode(text.substring(start)));
        return sb.toString();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchViewHolder viewHolder = null;
        if (null == convertView) {
            viewHolder = new SearchViewHolder();
            convertView = inflater.inflate(LayoutIds.search_list_item, null);
            viewHolder.icon = (RoundImageView) convertView.findViewById(IdRes.riv_search_list_item_ico);
            viewHolder.name = (TextView) convertView.findViewById(IdRes.tv_search_list_item_name);
            viewHolder.content = (TextView) convertView.findViewById(IdRes.tv_search_item_content);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (SearchViewHolder) convertView.getTag();
        }
        SearchEntity searchEntity = (SearchEntity) getItem(position);

        ImageLoaderUtils.loadHeadImage(context, searchEntity.ico, viewHolder.icon);

        // Entries of type 0 (friends) use the nickname label, all others the group name label.
        String account = context.getString(StringIds.search_by_nickName);
        String name = context.getString(StringIds.search_by_groupName);
        // With an empty keyword the quoted pattern matches any string, so every row takes this
        // account branch.
        if (matches(searchEntity.account)) {
            highLightText(viewHolder.content, String.format(context.getString(StringIds.search_by_account), searchEntity.account));
        } else if (matches(searchEntity.name)) {
            highLightText(viewHolder.content, String.format(searchEntity.type == 0 ? account : name, searchEntity.name));
        } else if (matches(searchEntity.pinyin)) {
            highLightText(viewHolder.content, String.format(searchEntity.type == 0 ? account : name, searchEntity.name));
        } else if (matches(searchEntity.pinyinFirst)) {
            highLightText(viewHolder.content, String.format(searchEntity.type == 0 ? account : name, searchEntity.name));
        } else {
            // When no field matches, the detail line is cleared so a reused row does not keep an
            // earlier entry's text.
            viewHolder.content.setText("");
        }
        viewHolder.name.setText(searchEntity.name);
        return convertView;
    }

    public class SearchViewHolder {
        public RoundImageView icon;
        public TextView name;
        public TextView content;
    }
}
