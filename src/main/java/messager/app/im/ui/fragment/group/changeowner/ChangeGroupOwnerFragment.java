/*
 * Screen for handing group ownership to another member. It reads the group id from the fragment
 * parameter and lets the presenter load members into the list the adapter shows, then filters that
 * list as the search box changes. Tapping a member opens a confirmation dialog, and confirming
 * asks the presenter to change the owner. showMasterChanged then closes the screen and sends a
 * group notice naming the new owner.
 */
package messager.app.im.ui.fragment.group.changeowner;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.im.model.entity.GroupMember;

import app.core2.EventBus;
import app.common.mvp.base.BaseFragment;
import app.common.event.model.ActionEvent;

import im.module.R;
import app.im.group.members.MemberPresenter;
import app.im.group.members.MemberView;
import app.im.group.members.MemberPresenterImpl;
import app.im.group.members.adapter.GroupMemberAdapter;

import java.util.ArrayList;
import java.util.List;

import messager.app.im.model.ImDataRepository;
import messager.app.im.ui.dialog.group_owner.GroupOwnerFragment;

public class ChangeGroupOwnerFragment extends BaseFragment<MemberPresenter> implements MemberView {

    @BindView(R.id.del_left_tv)
    public TextView mDelLeftTv;
    @BindView(R.id.del_middle_tv)
    public TextView mDelMiddleTv;
    @BindView(R.id.del_tv)
    public TextView mDelTv;
    @BindView(R.id.gdetial_del_search)
    public EditText mGdetialDelSearch;
    @BindView(R.id.gdetial_del_list)
    public ListView mGdetialDelList;

    public GroupMemberAdapter adapter;
    /**
     * Passed to both the presenter and the adapter; refreshMembers and showSearchResult receive no
     * data and just redraw from this shared list.
     */
    public List<GroupMember> members = new ArrayList<>();
    private List<GroupMember> resultMembers = new ArrayList<>();
    public String groupId;
    public GroupOwnerFragment ownerDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_group_owner, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void getBundleData(boolean isNewBundle) {
        super.getBundleData(true);
        // groupId stays null when the parameter is missing or not a String.
        if (mParamData instanceof String) {
            groupId = (String) mParamData;
        }
    }

    @Override
    public void initViews() {
        setLeftDrawable(mDelLeftTv, R.drawable.top_left_drawable_selector);
        // Back closes the screen with RESULT_CANCELED so the caller can tell no owner change
        // happened.
        mDelLeftTv.setOnClickListener(view -> {
            mActivity.setResult(Activity.RESULT_CANCELED, null);
            mActivity.finish();
        });
        mDelMiddleTv.setText("群主转让");

        // the presenter attaches itself to this view
        new MemberPresenterImpl(this, members);

        adapter = new GroupMemberAdapter(mActivity, members);
        // Each tap builds a new dialog showing the member's nickname; the confirm listener is
        // attached after show and captures that member.
        adapter.setListener((view, member) -> {
            ownerDialog = GroupOwnerFragment.newInstance(member.nickName);
            ownerDialog.show(getChildFragmentManager(), ownerDialog.getTag());
            ownerDialog.setListener(() -> {
                String name = member.nickName;
                // Display name falls back from nickname to userName to an empty string, e.g. an
                // empty nickName with userName "bob" gives "bob".
                if (TextUtils.isEmpty(name)) {
                    name = TextUtils.isEmpty(member.userName) ? "" : member.userName;
                }
                mPresenter.changeMaster(groupId, member.account, name);
            });
        });
        mGdetialDelList.setAdapter(adapter);
        mPresenter.loadMembers(groupId);
    }

    @Override
    public void initEvents() {
        //编辑的时候
        mGdetialDelSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit re-runs the search with the trimmed text, so clearing the box
                // searches with an empty string.
                String searchContent = mGdetialDelSearch.getText().toString().trim();
                if (searchContent == null) searchContent = "";
                mPresenter.searchFriends(groupId, searchContent);
            }
        });

    }

    @Override
    public void refreshMembers() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchResult() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMasterChanged(String name) {
        // Broadcasts an ActionEvent with code 13 on the app event bus before the screen finishes,
        // so listeners elsewhere can react.
        EventBus.getDefault().post(new ActionEvent(13));
        mActivity.finish();
        Toast.makeText(mActivity, "群主转让成功", Toast.LENGTH_SHORT).show();
        String notice = name + "成为新的群主";

        // The notice is the new owner's name followed by a fixed suffix, sent to the group through
        // the repository.
        ImDataRepository.getInstance().sendGroupNameChange(1, groupId, notice);
    }

}
