/*
 * Drives a screen that picks friends and adds them to a group. Friend lists are supplied by the
 * caller, and the presenter refills them in place before signalling the view, so the caller sees
 * the new contents when the view callback fires. Each request's callback, and the sorting
 * subscription, goes into one CompositeDisposable that onDestroy disposes before dropping the
 * view. onStart kicks off the chat-friends load.
 */
package app.group.members;

import android.util.Log;

import common.app.im.model.entity.Friends;
import common.app.im.model.entity.ImGroup;

import app.core2.EventBus;
import app.core2.support.callback.ResultCallback;
import app.common.event.model.ActionEvent;

import app.common.FriendsSorter;

import io.reactivex.disposables.CompositeDisposable;

import chat.app.StringIds;

import im.client.core.AppInstance;

import messager.app.im.model.ImDataRepository;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GroupMembersPresenterImpl implements GroupMembersPresenter {

    public GroupMembersView view;

    /**
     * Shared with the creator; loadChatFriends replaces its contents rather than the reference.
     */
    public List<Friends> chatFriends;
    /**
     * Also shared with the creator; searchFriends clears and refills it on each successful search.
     */
    public List<Friends> searchResults;

    public ImDataRepository dataRepository;
    public CompositeDisposable disposables;

    public GroupMembersPresenterImpl(GroupMembersView view, List<Friends> chatFriends,
                                     List<Friends> searchResults) {
        this.view = view;
        view.setPresenter(this);
        this.chatFriends = chatFriends;
        this.searchResults = searchResults;
        this.dataRepository = ImDataRepository.getInstance();
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onFriendsSelected(List<Friends> selected) {
        // A null or empty selection is ignored, since an empty list would make substring end at -1
        // and throw StringIndexOutOfBoundsException.
        if (selected == null || selected.isEmpty()) {
            return;
        }

        StringBuilder buffer = new StringBuilder(selected.size() * 3);

        for (Friends f : selected) {
            buffer.append(f.account).append(",");
        }

        // Drops the trailing comma: accounts u1 and u2 give buffer "u1,u2," and member "u1,u2".
        String member = buffer.substring(0, buffer.length() - 1);
        view.onAddMembersFailed();
        view.showFriendAccounts(member);
    }

    @Override
    public void onStart() {
        loadChatFriends();
    }

    @Override
    public void loadChatFriends() {
        ResultCallback<List<Friends>> c = new ResultCallback<List<Friends>>() {
            @Override
            public void onSuccess(List<Friends> friends) {
                if (friends != null) {
                    // Sorting runs through FriendsSorter; its subscription is tracked too, and the
                    // list is only swapped once the sorted result arrives.
                    disposables.add(FriendsSorter.sort(friends)
                            .subscribe(result -> {
                                chatFriends.clear();
                                chatFriends.addAll(result);
                                view.onChatFriendsLoaded();
                            }));
                    return;
                }
                // With a null result the view is still told loading finished, leaving the existing
                // list as it was.
                view.onChatFriendsLoaded();
            }

        };
        dataRepository.getChatFriends(c);
        disposables.add(c);
    }


    @Override
    public void loadGroupIds(String search) {
        ResultCallback<List<String>> c = new ResultCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> s) {
                view.showGroupIds(s);
            }
        };
        dataRepository.getGroupIds(search, c);
        disposables.add(c);
    }

    @Override
    public void searchFriends(String search) {
        ResultCallback<List<Friends>> c = new ResultCallback<List<Friends>>() {
            @Override
            public void onSuccess(List<Friends> friends) {
                // Clearing first keeps results from earlier searches from mixing with this one.
                searchResults.clear();
                searchResults.addAll(friends);
                view.onSearchFriendsLoaded();
            }

        };
        dataRepository.searchFriends(search, c);
        disposables.add(c);
    }

    @Override
    public void addGroupMembers3(String groupId, List<Friends> selectedList, final int serverStatus) {
        // 拼接接口参数

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedList.size(); i++) {
            builder.append(selectedList.get(i).account).append(",");
        }
        // Uses the same joining as onFriendsSelected: accounts a and b give ids "a,b".
        final String ids = builder.substring(0, builder.length() - 1);

        String wait = view.getContext().getString(StringIds.invite);
        // A TreeMap keeps the two keys in sorted order, id before id_str.
        Map<String, String> param = new TreeMap<String, String>();
        param.put("id", groupId);
        param.put("id_str", ids);

        ResultCallback<ImGroup> c = new ResultCallback<ImGroup>(view, wait) {
            @Override
            public void onError(Throwable e) {
                // Keeps the base callback's error handling, then tells the view the add failed.
                super.onError(e);
                view.onAddMembersFailed();
            }

            @Override
            public void onSuccess(ImGroup group) {
                // For a non-zero serverStatus, the joined ids are split back into an array and
                // also passed to the IM manager's addMembers for this group.
                if (serverStatus != 0) {
                    String[] iid = ids.split(",");
                    Log.d("logXsyGroupManager", "addGroupMembers()" + groupId + ", ids=" + ids);
                    if (iid != null && iid.length > 0) {
                        AppInstance.getInstance().getImManager().addMembers(groupId, iid);
                    }
                }
                // After any IM update, an ActionEvent with code 9 is posted on the default
                // EventBus before the view hears of the added group.
                EventBus.getDefault().post(new ActionEvent(9));
                view.onGroupMembersAdded(group);
            }
        };
        dataRepository.addGroupMembers(param, 2, c);
        disposables.add(c);
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        view = null;
    }

}
