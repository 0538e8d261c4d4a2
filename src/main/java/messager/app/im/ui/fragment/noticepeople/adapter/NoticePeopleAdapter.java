/*
 * Adapts a list of group members to a ListView, each row showing the member's avatar and a display
 * name. The adapter keeps the list it is given rather than a copy, so any change to that list
 * appears on the next notifyDataSetChanged. getView inflates a row only when there is none to
 * reuse, and stores a ViewHolder in the row's tag so reused rows skip the view lookups.
 */
package messager.app.im.ui.fragment.noticepeople.adapter;

import chat.app.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.view.RoundImageView;
import common.app.im.model.entity.GroupMember;

import app.common.util.ImageLoader;

import chat.app.LayoutIds;

import java.util.List;

public class NoticePeopleAdapter extends BaseAdapter {
	public Context context;
	public List<GroupMember> members;

	public NoticePeopleAdapter(Context context, List<GroupMember> members) {
		this.context=context;
		this.members = members;
	}
	@Override
	public int getCount() {
		// Count and items read the shared list live, so they must not be used while the list is
		// being changed off the UI thread.
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change when members are reordered or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (null == convertView){
			convertView = LayoutInflater.from(context).inflate(LayoutIds.item_notice_people,null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else {
			// A reused row always carries the ViewHolder set when it was first inflated.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		GroupMember contact = members.get(position);
		ImageLoader.load(context, contact.avatar, viewHolder.mLogo);
		String title;
		// The nickname wins when it is non-empty; otherwise userName is shown even if it is null
		// or empty.
		if(!TextUtils.isEmpty(contact.nickName)){
			title=contact.nickName;
		}else{
			title=contact.userName;
		}
		viewHolder.mTitle.setText(title);
		return convertView;
	}

	public static class ViewHolder {
		@BindView(R.id.logo)
		public RoundImageView mLogo;
		@BindView(R.id.title)
		public TextView mTitle;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
