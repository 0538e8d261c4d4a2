/*
 * Lists a group's members so that one member at a time can be muted or unmuted. initData reads the
 * owner and group ids from the intent and checks whether the current account is the owner. It then
 * binds an adapter over the shared members list and asks the repository for members, and typing in
 * the search box reloads or filters them. onSuccess handles results by key: member lists refill
 * members minus the filtered roles, and mute results update the clicked row's flag and show a
 * toast.
 */
package messager.app.im.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import app.core2.AppManager;
import common.app.im.model.entity.GroupMember;
import common.app.ui.view.TitleBarView;
import app.core2.widget.toast.ToastUtils;

import messager.app.R;
import messager.app.R2;
import app.im.group.ui.GroupMemberAdapter;
import app.chat.viewmodel.ChatViewModel;

import java.util.ArrayList;
import java.util.List;

import messager.app.im.jinyan.BaseActivity;

public class SingleJinYanActivity extends BaseActivity <ChatViewModel>{
    @BindView(R2.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R2.id.search)
    public EditText search;
    @BindView(R2.id.listview)
    public ListView listView;

    /**
     * The adapter holds this same list object, so onSuccess refills it in place and only needs
     * notifyDataSetChanged to refresh the view.
     */
    public List<GroupMember> members=new ArrayList<>();
    /**
     * Scratch list of members to hide, rebuilt on each member-list result.
     */
    public List<GroupMember> adminMembers=new ArrayList<>();
    public GroupMemberAdapter adapter;
    public String ownerId;
    public String groupId;
    public boolean isOwner;
    /**
     * Row index saved at click time so that the later mute result updates that entry of members as
     * it then stands.
     */
    public int position;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_single_jinyan;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener(){
            @Override
            public void onRightClick() {

            }

            @Override
            public void onBackClick() {
                finish();
            }
        });

        if (getIntent()!=null){
            ownerId=getIntent().getStringExtra("owerId");
            groupId=getIntent().getStringExtra("gid");
            AppManager manager=AppManager.getInstance();
            // isOwner stays false when there is no account or its innerAccount is empty, which
            // applies the stricter non-owner filter.
            if (manager.getAccount()!=null&&!TextUtils.isEmpty(manager.getAccount().innerAccount)){
                isOwner=manager.getAccount().innerAccount.equals(ownerId);
            }
        }
        adapter=new GroupMemberAdapter(this,members,ownerId);
        listView.setAdapter(adapter);

        getViewModel().getRepository().loadGroupMembers(groupId);
        adapter.setOnJinYanClickListener(new GroupMemberAdapter.OnJinYanClickListener() {
            @Override
            public void onJinYanChanged(boolean isJinYan, GroupMember member, int position) {
                showLoading();
                SingleJinYanActivity.this.position=position;
                if (isJinYan){
                    // Only the mute call passes the fixed "3110400000" string; unmute sends just
                    // the account and nickname.
                    getViewModel().getRepository().setMemberJinyan(groupId,member.account,member.nickName,"3110400000");
                }else {
                    getViewModel().getRepository().setMemberSpeak(groupId,member.account,member.nickName);
                }
            }
        });

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims before testing, so input of only spaces counts as empty and reloads the
                // full member list instead of searching.
                String key=search.getText().toString().trim();
                if (TextUtils.isEmpty(key)){
                    getViewModel().getRepository().loadGroupMembers(groupId);
                }else {
                    getViewModel().getRepository().searchGroupMembers(groupId,key);
                }
            }
        });

    }

    @Override
    public void onSuccess(String key, Object arg) {
        if (key.equals("key_group_numbers")){
            List<GroupMember>   list=(List<GroupMember>)arg;
            members.clear();
            members.addAll(list);
            adminMembers.clear();
            if (members!=null){
                // drop role "0" members, and role "2" members too unless the current user is the owner
                for (int i = 0; i < members.size(); i++) {
                    // With members of roles 0, 1 and 2, an owner sees the 1 and 2 members and a
                    // non-owner sees only the 1 member.
                    if (isOwner){
                        if (members.get(i).role.equals("0")){
                            adminMembers.add(members.get(i));
                        }
                    }else {
                        if (members.get(i).role.equals("0")||members.get(i).role.equals("2")){
                            adminMembers.add(members.get(i));
                        }
                    }
                }
                // Removing after the loop keeps indexes from shifting while members is being
                // walked.
                members.removeAll(adminMembers);
            }
            adapter.notifyDataSetChanged();
        }else if (key.equals("key_set_group_member_jinyan")){
            boolean  isSuc=(boolean)arg;
            // Sets the flag to "1" when the mute succeeded and to "0" when it failed.
            members.get(position).setChat_group_id(isSuc?"1":"0");
            adapter.notifyDataSetChanged();
            if (isSuc){
                ToastUtils.show(getString(R.string.jinyan_chenggong));
            }else {
                ToastUtils.show(getString(R.string.jinyan_shibai));
            }
        }else if (key.equals("key_cancel_group_member_jinyan")){
            boolean  isSuc=(boolean)arg;
            // Mirrors the mute case: success sets "0" and failure sets "1".
            members.get(position).setChat_group_id(isSuc?"0":"1");
            adapter.notifyDataSetChanged();
            if (isSuc){
                ToastUtils.show(getString(R.string.cancle_jinyan_success));
            }else {
                ToastUtils.show(getString(R.string.cancel_jinyan_fail));
            }
        }
    }

    /**
     * Returns false for every key and does nothing else with the message.
     */
    @Override
    public boolean handleFailure(String key, String msg) {

        return false;
    }

}
