/*
 * Shows a group's members in a searchable list and hands the pick back to the calling activity as
 * its result, then closes. The pick is either one chosen member, or a comma-joined string of every
 * other member's account. The group arrives as the fragment's parameter data. initViews asks the
 * presenter to load members into the members list, which the adapter also draws from, and refresh
 * then swaps the empty-state text and redraws. Typing in the search box reloads or filters that
 * list through the presenter.
 */
package messager.app.im.ui.fragment.noticepeople;

import chat.app.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.view.TopBackBar;
import common.app.im.model.entity.GroupMember;
import common.app.im.model.entity.ImGroup;
import common.app.lg4e.entity.Account;

import app.core2.AppManager;
import app.common.util.Logger;
import app.common.mvp.base.BaseFragment;
import app.common.event.model.ActionEvent;
import app.core2.widget.toast.ToastUtils;

import chat.app.ColorRes;
import chat.app.LayoutIds;
import chat.app.StringIds;

import app.im.group.member.GroupMemberPresenter;
import app.im.group.member.GroupMemberPresenterImpl;
import app.im.group.member.GroupMemberView;

import java.util.ArrayList;
import java.util.List;

import messager.app.im.ui.fragment.noticepeople.adapter.NoticePeopleAdapter;

public class NoticePeopleFragment extends BaseFragment<GroupMemberPresenter> implements GroupMemberView {

	@BindView(R.id.contact_add_top_bar)
	public TopBackBar mContactAddTopBar;
	@BindView(R.id.listview)
	public ListView mListview;
	@BindView(R.id.gdetial_search)
	public EditText mGdetialSearch;
	@BindView(R.id.nodata)
	public TextView nodata;
	@BindView(R.id.tv_all_memeber)
	public TextView tv_all_memeber;
	/**
	 * Result codes passed to setResult so the caller can tell a single chosen member
	 * (selectMemberResultCode) from the all-members string (allMembersResultCode).
	 */
	public static int selectMemberResultCode=0x4562;
	public static int allMembersResultCode=0x4563;

	/**
	 * The same list instance is given to the adapter and handed to the presenter, so whatever
	 * fills it shows up after refresh calls notifyDataSetChanged.
	 */
	public List<GroupMember> members=new ArrayList<>();
	public NoticePeopleAdapter adapter;
	/**
	 * Read in initViews; its innerAccount is compared with each member's account to keep the user
	 * from picking themselves.
	 */
	public Account currentAccount;

	/**
	 * Stays null when the parameter data is not an ImGroup, and is then passed as-is to every
	 * presenter load and search.
	 */
	public String groupId;
	public ImGroup group;

	@Override
	public void refresh(){
		// nodata is checked for null because unbind clears it; adapter is not checked, so refresh
		// relies on initViews having created it.
		if (members.size()>0)
		{
			if (nodata!=null){
				nodata.setVisibility(View.GONE);
			}
		}else{
			if (nodata!=null){
				nodata.setVisibility(View.VISIBLE);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void getBundleData(boolean paramDataOnly) {
		// Always asks the base class for parameter data only, whatever value was passed in.
		super.getBundleData(true);
		if (mParamData instanceof ImGroup) {
			group = (ImGroup) mParamData;
			groupId=group.groupId;
		}
	}

	@Override
	public void initEvents() {
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list position indexes members directly because the adapter draws rows from
				// this same list.
				GroupMember contact = members.get(position);
				Logger.log("AddFriendsFragment",contact.account+"\t"+currentAccount.innerAccount);
				// A member whose account equals the current user's innerAccount gets a toast and
				// the screen stays open; a member with a null account is returned like any other.
				if(contact.account!=null&&contact.account.equals(currentAccount.innerAccount)){
					ToastUtils.show(getString(StringIds.el_notice_people_no));
					}
				else {
					Intent intent=new Intent();
					intent.putExtra("member",contact);
					mActivity.setResult(selectMemberResultCode,intent);
					mActivity.finish();
				}

			}
		});

		tv_all_memeber.setOnClickListener(view -> {
			// Joins the account of each member other than the current user, each followed by a
			// comma; for accounts a, me, b with me current, the result is "a,b,", and an empty
			// list gives "".
			int size=members.size();
			StringBuilder builder=new StringBuilder();
			for (int i=0;i<size;i++){
				GroupMember tempMember=members.get(i);
				if (tempMember.account==null||!tempMember.account.equals(currentAccount.innerAccount)){
					builder.append(tempMember.account);
					builder.append(",");
				}
			}
			Intent intent=new Intent();
			intent.putExtra("memberuid",builder.toString());
			mActivity.setResult(allMembersResultCode,intent);
			mActivity.finish();
		});
	}



	@Override
	public void initViews() {
		mGdetialSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The query is trimmed, so text of only spaces counts as empty and reloads the
				// full member list instead of searching.
				String queryKey=mGdetialSearch.getText().toString().trim();
				if (TextUtils.isEmpty(queryKey)){
					mPresenter.loadGroupMembers(groupId);
				}else {
					mPresenter.searchGroupMembers(groupId,queryKey);
				}
			}
		});
		// Must be set before any list click, since both click handlers read
		// currentAccount.innerAccount.
		currentAccount= AppManager.getInstance().getAccount();
		new GroupMemberPresenterImpl(this,members);
		mPresenter.loadGroupMembers(groupId);
		new GroupMemberPresenterImpl(NoticePeopleFragment.this,members);
		mContactAddTopBar.setTitleBar(StringIds.el_notice_people, ColorRes.default_titlebar_left_color, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.finish();
			}
		});
		adapter=new NoticePeopleAdapter(getContext(),members);
		mListview.setAdapter(adapter);
		mPresenter.start();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK reloads the members whatever the request code; other result codes are
		// ignored.
		if (resultCode == Activity.RESULT_OK) {
			mPresenter.loadGroupMembers(groupId);
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.fragment_notice_people, container, false);
		mUnbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void succeed(Object succMsg) {
		if(succMsg instanceof ActionEvent) {
			// Only an ActionEvent whose action is 9 closes the host activity; other success
			// messages do nothing here.
			if (9 == ((ActionEvent) succMsg).action) {
				mActivity.finish();
			}
		}
	}
}
