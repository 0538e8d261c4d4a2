/*
 * Lets the user tick members of one group and remove them. The group id arrives as parameter data.
 * initViews wires the bar, creates the presenter and adapter around the shared members list, and
 * loads the members. Each edit of the search box asks the presenter for a filtered list. Ticked
 * rows collect in selectedMembers, which the delete button sends to the presenter, and on success
 * the activity closes with RESULT_OK.
 */
package messager.app.im.ui.fragment.detial.group.del;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.im.model.entity.GroupMember;

import app.common.mvp.base.BaseFragment;

import im.app.DrawableRes;
import im.app.IdRes;
import im.app.LayoutIds;
import im.app.StringIds;
import app.group.member.adapter.DelMemberAdapter;
import app.group.member.delete.DelMemberPresenter;
import app.group.member.delete.DelMemberView;
import app.group.member.delete.DelMemberPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class DelMemberFragment extends BaseFragment<DelMemberPresenter>
		implements DelMemberView {
	@BindView(IdRes.gdetial_del_search)
	public EditText mGdetialDelSearch;
	@BindView(IdRes.gdetial_del_list)
	public ListView mGdetialDelList;
	@BindView(IdRes.del_left_tv)
	public TextView mDelLeftTv;
	@BindView(IdRes.del_middle_tv)
	public TextView mDelMiddleTv;
	@BindView(IdRes.del_tv)
	public TextView mDelTv;

	public DelMemberAdapter adapter;
	public String groupId;
	public String deleteLabel;

	/**
	 * Shared with the presenter and the adapter; showMembers and showSearchResult only call
	 * notifyDataSetChanged, so rows reach the screen only through changes to this list.
	 */
	public List<GroupMember> members = new ArrayList<GroupMember>();
	/**
	 * A member is added only when its checkbox was unticked and removed when it was ticked, so it
	 * appears at most once while the two stay in step.
	 */
	public List<GroupMember> selectedMembers = new ArrayList<GroupMember>();

	@Override
	public void showMembers() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void showDeleteSuccess() {
		mActivity.setResult(Activity.RESULT_OK,null);
		mActivity.finish();		
	}

	@Override
	public void getBundleData(boolean isContentBind) {
		// Passes true whatever the argument; if the parameter data is not a String, groupId stays
		// null and later presenter calls receive null.
		super.getBundleData(true);
		if(mParamData instanceof String){
			groupId = (String) mParamData;
		}
	}

	@Override
	public void initEvents() {
		mGdetialDelSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Sends the whole trimmed text on every edit, so clearing the box queries with an
				// empty string.
				String content = mGdetialDelSearch.getText().toString().trim();
				if (content == null) {
					content = "";
				}
				mPresenter.searchFriends(groupId,content);
			}
		});
		
		
	}

	@Override
	public void initViews() {
		setLeftDrawable(mDelLeftTv, DrawableRes.top_left_drawable_selector);
		mDelLeftTv.setOnClickListener(v->{
			mActivity.setResult(Activity.RESULT_CANCELED,null);
			mActivity.finish();
		});
		
		mDelMiddleTv.setText(StringIds.del_member);
		deleteLabel = getString(StringIds.delete);
		mDelTv.setText(deleteLabel);
		mDelTv.setOnClickListener(v -> {
			// With nothing ticked the tap does nothing.
			if (selectedMembers != null
					&& selectedMembers.size() > 0) {
				mPresenter.deleteMembers(groupId,selectedMembers);
			}
		});
		// Gets the same members list the adapter shows, and is built before loadGroupMembers runs
		// at the end of this method.
		new DelMemberPresenterImpl(this,members);

		adapter = new DelMemberAdapter(mActivity, members);
		// Toggles the checkbox by hand, mirrors it in selectedMembers and relabels the button:
		// with deleteLabel "Delete" and two members ticked it reads "Delete(2)", and with none it
		// reads "Delete".
		adapter.setClickListener((CheckBox checkbox, GroupMember member) -> {
			if (checkbox.isChecked()) {
				checkbox.setChecked(!checkbox.isChecked());
				selectedMembers.remove(member);
			} else {
				checkbox.setChecked(!checkbox.isChecked());
				selectedMembers.add(member);
			}
			int memberSize = selectedMembers.size();
			if(memberSize > 0){
				mDelTv.setText(deleteLabel +"("+ memberSize+")");
			}else{
				mDelTv.setText(deleteLabel);
			}
		});
		mGdetialDelList.setAdapter(adapter);
		mPresenter.loadGroupMembers(groupId);
	}

	@Override
	public void showSearchResult() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(LayoutIds.fragment_del_member, container, false);
		mUnbinder = ButterKnife.bind(this, rootView);
		return rootView;
	}
}
