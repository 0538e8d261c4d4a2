/*
 * Runs group-member operations against ImDataRepository and turns their results into events on the
 * inherited streams. Each method builds a ResultCallback, starts the request and adds the callback
 * to the inherited CompositeDisposable, so disposeDisposable disposes it. Successful results go
 * out through postKeyEvent under a fixed key. Where a method overrides failure and error handling,
 * those cases go out through postStatus with the exception message under the same key. One shared
 * instance is reached through getInstance.
 */
package app.chat.viewmodel;

import android.text.TextUtils;
import android.util.Log;

import common.app.im.model.entity.GroupMember;
import common.app.lg4e.entity.Account;

import app.core2.AppManager;
import app.core2.support.callback.ResultCallback;

import java.util.List;

import messager.app.im.model.ImDataRepository;

public class GroupMemberViewModel extends ChatRepository {



    public static GroupMemberViewModel instance;

    /**
     * Double-checked creation: the class lock is taken only while instance is still null.
     */
    public static GroupMemberViewModel getInstance(){

        if(instance==null){

            synchronized (GroupMemberViewModel.class){

                if(instance==null)
                    instance=new GroupMemberViewModel();

            }

        }

        return instance;
    }

    /**
     * Sends memberSpeakSet with the flag "0". A true result sends a speak text with the first
     * boolean false, but only when the current account has a non-empty innerAccount. The Boolean
     * is posted under key_cancel_group_member_jinyan whether it is true or false.
     */
    public void setMemberSpeak(String groupId,String groupName,String memberAccount){


        ImDataRepository repository = ImDataRepository.getInstance();
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);

                postStatus("key_cancel_group_member_jinyan",e.getMessage());

            }

            @Override
            public void onSuccess(Boolean aBoolean) {

                if(aBoolean){

                    Account account= AppManager.getInstance().getAccount();

                    if(account!=null&&!TextUtils.isEmpty(account.innerAccount))
                        ImDataRepository.getInstance().sendSpeakText(1, groupId, groupName, account.innerAccount, memberAccount, false, false);

                }

                postKeyEvent("key_cancel_group_member_jinyan",aBoolean);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                postStatus("key_cancel_group_member_jinyan",e.getMessage());

            }
        };
        repository.memberSpeakSet(groupId, groupName, memberAccount, "0", callback);
        addDisposable(callback);

    }

    /**
     * Loads all members of the group and posts the list under key_group_numbers. No failure
     * override exists here, so failures get ResultCallback's own handling and post no status.
     */
    public void loadGroupMembers(String groupId){

        ImDataRepository repository = ImDataRepository.getInstance();
        ResultCallback<List<GroupMember>> callback = new ResultCallback<List<GroupMember>>() {
            @Override
            public void onSuccess(List<GroupMember> groupMembers) {
                postKeyEvent("key_group_numbers",groupMembers);
            }
        };
        repository.getAllGroupMembers(groupId, callback);
        addDisposable(callback);

    }

    /**
     * Posts under the same key_group_numbers key as loadGroupMembers, so observers cannot tell a
     * search result from a full list, and the stored value is whichever arrived last.
     */
    public void searchGroupMembers(String groupId,String key){

        ImDataRepository repository = ImDataRepository.getInstance();
        ResultCallback<List<GroupMember>> callback = new ResultCallback<List<GroupMember>>() {

            @Override
            public void onSuccess(List<GroupMember> members) {
                postKeyEvent("key_group_numbers",members);
            }
        };
        repository.searchGroupmember(groupId, key, callback);
        addDisposable(callback);


    }


    /**
     * Follows the same flow as setMemberSpeak, with the flag "1" and the key
     * key_set_group_member_jinyan. A true result sends the speak text with the first boolean true.
     */
    public void setMemberJinyan(String groupId,String groupName,String memberAccount,String time){


        Log.v("fsefsefsfs",""+time);

        ImDataRepository repository = ImDataRepository.getInstance();
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);

                postStatus("key_set_group_member_jinyan",e.getMessage());

            }
            @Override
            public void onSuccess(Boolean aBoolean) {

                if(aBoolean){

                    Account account= AppManager.getInstance().getAccount();

                    if(account!=null&&!TextUtils.isEmpty(account.innerAccount))
                        ImDataRepository.getInstance().sendSpeakText(1, groupId, groupName, account.innerAccount, memberAccount, true, false);

                }

                postKeyEvent("key_set_group_member_jinyan",aBoolean);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                postStatus("key_set_group_member_jinyan",e.getMessage());

            }
        };
        repository.memberSpeakSet(groupId, groupName, "" + time, "1", callback);
        addDisposable(callback);




    }

}
