/*
 * Shows the members of one group in a grid, with a search box that narrows the list and a tap
 * handler that opens a member, opens removal, or starts an invite. The group arrives as the
 * fragment parameter in getBundleData. initViews then builds the adapter over the members list,
 * creates the presenter around that same list, and asks it to load members for groupId. The
 * presenter reports back through refreshMembers, which only redraws, and through succeed;
 * onActivityResult reloads when a child screen returns OK. Ownership is recomputed on every grid
 * tap rather than once at start.
 */
package messager.app.im.ui.fragment.detial.group.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.ActivityRouter;
import common.app.base.view.TopBackBar;
import common.app.im.event.Chat;
import common.app.im.model.entity.GroupMember;
import common.app.im.model.entity.ImGroup;
import common.app.lg4e.entity.Account;

import app.core2.AppManager;
import app.common.util.Logger;
import app.common.mvp.base.BaseFragment;

import im.module.AnimIds;
import im.module.ColorRes;
import im.module.IdRes;
import im.module.LayoutIds;
import im.module.StringIds;

import app.group.member.GroupMemberPresenter;
import app.group.member.GroupMemberPresenterImpl;
import app.group.member.GroupMemberView;
import app.group.member.adapter.GroupGridAdapter;
import app.common.event.model.ActionEvent;

import java.util.ArrayList;
import java.util.List;

import messager.app.im.ui.fragment.detial.group.del.DelMemberFragment;
import messager.app.im.ui.fragment.detial.single.DetailFragment;
import messager.app.im.ui.fragment.group.select_meb.CreateGroupFragment;

public class GDetialMoreFragment extends BaseFragment<GroupMemberPresenter> implements GroupMemberView {
    @BindView(IdRes.gdetial_member)
    public TopBackBar mGdetialMember;
    @BindView(IdRes.gdetial_more_x)
    public GridView mGdetialMoreX;
    @BindView(IdRes.gdetial_search)
    public EditText mGdetialSearch;


    public GroupGridAdapter adapter;
    /**
     * The adapter and the presenter are handed this one list object, so whatever the presenter
     * puts in it appears once refreshMembers notifies the adapter; replacing it with a new list
     * instance would disconnect them.
     */
    public List<GroupMember> members = new ArrayList<>();
    public String groupId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_gdetial_more, container, false);
        this.mUnbinder = ButterKnife.bind(this, view);
        return view;
    }


    public ImGroup group;
    /**
     * Stays false until updateOwnership runs, which happens on each grid tap, not in initViews.
     */
    public boolean isGroupOwner = false;
    public Account myAccount;

    @Override
    public void getBundleData(boolean isReCreate) {
        // Accepts the parameter only when it is an ImGroup; anything else leaves group null, and
        // initViews then closes the activity, so this has to run before initViews.
        super.getBundleData(true);
        Object obj = mParamData;
        if (obj instanceof ImGroup) {
            group = (ImGroup) obj;
            this.groupId = group.groupId;
        }
    }

    @Override
    public void initViews() {

        if (group == null) {
            if (mActivity != null) {
                mActivity.finish();
            }
            return;
        }

        mGdetialMember.setLeftListener(v -> mActivity.finish());
        mGdetialMember.setTitleText(StringIds.gdetial_more_titel,ColorRes.default_titlebar_title_color);

        // Read once here and compared with each tapped member's account to tell a tap on your own
        // entry from a tap on someone else.
        myAccount = AppManager.getInstance().getAccount();

        // Besides the shared members list, the adapter receives the owner id and the manager list.
        adapter = new GroupGridAdapter(mActivity, this.members, group.groupOwner , group.managers);
        mGdetialMoreX.setAdapter(adapter);
        // The new presenter is not stored here, yet mPresenter is used on the next line, so its
        // construction has to leave mPresenter set on this view.
        new GroupMemberPresenterImpl(this, this.members);

        mPresenter.loadGroupMembers(this.groupId);

    }

    @Override
    public void initEvents() {
        mGdetialSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field is re-read and trimmed, so whitespace-only input such as "   " counts
                // as empty and reloads the full list instead of searching.
                String filterStr = mGdetialSearch.getText().toString().trim();
                if (TextUtils.isEmpty(filterStr)) {
                    mPresenter.loadGroupMembers(groupId);
                } else {
                    mPresenter.searchGroupMembers(groupId, filterStr);
                }
            }
        });
        mGdetialMoreX.setOnItemClickListener((parent, view, position, id) -> {


            // Owners (per updateOwnership) and users for whom adapter.isMember is set get two
            // action cells at the end of the count: with size 7, position 6 opens removal, 5 opens
            // invite, and 0 to 4 are members. Everyone else gets one, and position size-1 is
            // invite.
            int size = adapter.getCount();
            if(updateOwnership() || adapter.isMember) {  //群主自己（管理员同样有添加、移除两格）
                Logger.log("GDetialMoreFragment", "count:" + size + "\tposition:" + position);
                if (position == size - 1) {  //移除群成员
                    // Removal is started for a result so that onActivityResult can reload the
                    // members when it returns OK.
                    targetFragment4SForResult(DelMemberFragment.class.getName(), groupId);
                } else if (position == size - 2) {
                    // The last argument 1 is the same value the other branch below uses when no
                    // confirmation is needed.
                    CreateGroupFragment.GroupType groupType = new CreateGroupFragment.GroupType("GROUP_INVITE", groupId,
                            1);
                    targetFragment4P(CreateGroupFragment.class.getName(), groupType);
                    mActivity.overridePendingTransition(AnimIds.up_down_enter, AnimIds.up_down_exit);
                } else {
                    GroupMember member = (GroupMember) adapter.getItem(position);
                    // A tap on your own entry opens the settings screen by class name instead of a
                    // chat detail; member.account is null-checked first so equals cannot throw.
                    if (member.account != null && (member.account.equals(myAccount.innerAccount))) {
                        ActivityRouter.startActivity(mActivity, "com.app.my.setting.MySettingActivity");
                    } else {
                        Chat chat = new Chat(0, member.getAccount(), member.getNickName());
                        targetFragment4P(DetailFragment.class.getName(), chat);
                    }
                }
            }else { //群成员则拉人入群
                if( position == size - 1 ){ //邀请成员
                    // Invites are refused with a message unless allowInvites() is exactly 1; a
                    // null group skips the check.
                    if(null != group &&  group.allowInvites() != 1){
                        showMsg(getString(StringIds.only_qunzhu_invitation));
                        return;
                    }
                    //确认入群
                    boolean confirmNeeded = false;
                    // confirmNeeded is true only when inviteNeedConfirm() is exactly 1, and the
                    // next value is its inverse as a number: no confirmation gives 1, confirmation
                    // gives 0, so such a group passes 0 to CreateGroupFragment.
                    if(null != group && group.inviteNeedConfirm() == 1) confirmNeeded = true;

                    //invite auth
                    int inviteOrConfirm = !confirmNeeded ? 1 : 0;
                    CreateGroupFragment.GroupType groupType = new CreateGroupFragment.GroupType("GROUP_INVITE", groupId, inviteOrConfirm);
                    targetFragment4P(CreateGroupFragment.class.getName(), groupType);
                }else{
                    // Same self-tap rule as in the privileged branch above.
                    GroupMember member = (GroupMember) adapter.getItem(position);
                    Logger.log("GDetialMoreFragment",member.account+"\t"+myAccount.innerAccount);
                    if (member.account != null && (member.account.equals(myAccount.innerAccount))) {
                        ActivityRouter.startActivity(mActivity, "com.app.my.setting.MySettingActivity");
                    } else {
                        Chat chat = new Chat(0, member.getAccount(), member.getNickName());
                        targetFragment4P(DetailFragment.class.getName(), chat);
                    }
                }
            }

        });
    }

    @Override
    public void refreshMembers() {
        // The adapter reads the shared members list, so a redraw is enough to show its current
        // contents.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void succeed(Object obj) {
        if (obj instanceof ActionEvent) {
            ActionEvent res = (ActionEvent) obj;
            // action code 9 closes this screen
            if (9 == res.action) {
                mActivity.finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any child screen returning RESULT_OK triggers a
        // reload; other results leave the grid as it is.
        if (resultCode == Activity.RESULT_OK) {
            mPresenter.loadGroupMembers(this.groupId);
        }
    }

    /**
     * Recomputes ownership by comparing the current account with group.groupOwner and pushes the
     * result to the adapter; with a null group it returns the previous value, which is false at
     * first.
     */
    public final boolean updateOwnership(){
        if(group != null) {
            isGroupOwner = AppManager.getInstance().getAccount().innerAccount.equals(group.groupOwner);
            adapter.setOwner(isGroupOwner);
        }
        return isGroupOwner;
    }
}
