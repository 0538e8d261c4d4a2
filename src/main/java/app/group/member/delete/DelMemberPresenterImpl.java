/*
 * Backs the member-removal screen. It shares the members list passed to its constructor and
 * refills it in place on load or search, then asks the view to redraw, so an adapter built on that
 * same list sees the new contents. Each request's callback goes into one CompositeDisposable, and
 * unsubscribe disposes them all and drops the view. Deletion joins the selected accounts into one
 * string, sends it to the repository, then removes those accounts from the local group manager and
 * reports success.
 */
package app.group.member.delete;

import android.util.Log;

import common.app.im.model.entity.GroupMember;
import common.app.im.model.entity.ImGroup;

import app.core2.support.callback.ResultCallback;
import app.common.util.Logger;

import io.reactivex.disposables.CompositeDisposable;

import app.StringIds;

import java.util.List;

import im.client.core.AppInstance;

import messager.app.im.model.ImDataRepository;

import tigase.jaxmpp.core.client.exceptions.JaxmppException;

public class DelMemberPresenterImpl implements DelMemberPresenter {
    /**
     * Shared with the caller and only cleared and refilled, never replaced, so other holders of
     * this list stay in sync.
     */
    public List<GroupMember> members;
    public DelMemberView view;
    public ImDataRepository repository;
    public CompositeDisposable subscriptions;

    public DelMemberPresenterImpl(DelMemberView view, List<GroupMember> members){
        this.view = view;
        view.setPresenter(this);
        this.members = members;
        repository = ImDataRepository.getInstance();
        subscriptions = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void loadGroupMembers(String roomId){
        ResultCallback<List<GroupMember>> resultCallback = new ResultCallback<List<GroupMember>>() {
            @Override
            public void onResult(List<GroupMember> result) {
                members.clear();
                members.addAll(result);
                view.showMembers();
            }
        };
        repository.getAllGroupMembers(roomId,resultCallback);
        // Tracking the callback lets unsubscribe dispose it along with the others.
        subscriptions.add(resultCallback);
    }

    @Override
    public void unsubscribe() {
        // Once disposed, a CompositeDisposable disposes anything added later right away, so this
        // presenter cannot be reused after unsubscribe.
        subscriptions.dispose();
        view = null;
    }

    //成员删除结果
    public void onDeleteResult(boolean result){
        if(result){
            view.showDeleteSuccess();
        }else {
            view.showMsg(StringIds.del_err);
        }
    }

    @Override
    public void deleteMembers(String roomId, List<GroupMember> members){
        if(members==null||members.size()==0){
            return;
        }

        StringBuilder ids = new StringBuilder();
        for(int i = 0;i<members.size();i++){
            ids.append(members.get(i).account);
            ids.append(",");
        }
        // Example: accounts "a" and "b" build "a,b,", and dropping the last character gives "a,b".
        final String delete_ids = ids.substring(0,ids.length()-1);
        String loading = view.getContext().getString(StringIds.del_loading_tips);
        Logger.log("Packet","delGroupMembers 正在删除");
        ResultCallback<ImGroup> resultCallback = new ResultCallback<ImGroup>(view,loading) {
            @Override
            public void onResult(ImGroup result) {
                // The joined string is split back into single accounts for the group manager.
                String[] id = delete_ids.split(",");
                try {
                    Log.d("logXsyGroupManager", "delGroupMembers()" + roomId + ",ids=" +delete_ids);
                    AppInstance.getInstance().getGroupManager().removeMembers(roomId, id);
                } catch (JaxmppException e) {
                    Log.e("logXsyGroupManager", ""+e);
                }
                onDeleteResult(true);
            }
        };
        repository.delGroupMembers(roomId,delete_ids,resultCallback);
        subscriptions.add(resultCallback);
    }

    @Override
    public void searchFriends(String roomId,String key){
        ResultCallback<List<GroupMember>> resultCallback = new ResultCallback<List<GroupMember>>() {
            @Override
            public void onResult(List<GroupMember> result) {
                members.clear();
                members.addAll(result);
                view.showSearchResult();
            }
        };
        repository.searchGroupmember(roomId,key,resultCallback);
        subscriptions.add(resultCallback);
    }

}
