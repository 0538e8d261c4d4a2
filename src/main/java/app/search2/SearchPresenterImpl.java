/*
 * Runs keyword searches against the shared IM data repository and writes the matches into two
 * lists supplied by the caller, one of Friends and one of ImGroup. Results are copied into those
 * lists in place, and then the view is told to refresh through showFriends or showGroups. Those
 * methods take no arguments, so the caller's lists carry the data. Every search's callback joins
 * one disposable set, which detach disposes before clearing the view.
 */
package app.search2;

import android.text.TextUtils;

import common.app.base.model.http.bean.Result;
import common.app.im.model.entity.Friends;
import common.app.im.model.entity.ImGroup;

import app.common.util.Logger;
import app.core2.support.callback.ResultCallback;

import client.app.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import messager.app.im.model.ImDataRepository;

public class SearchPresenterImpl implements SearchPresenter {
    public CompositeDisposable subscriptions;
    public ImDataRepository repository = ImDataRepository.getInstance();
    public SearchView view;
    public List<Friends> friendsList;
    public List<ImGroup> groupList;

    /**
     * Both lists must be non-null and mutable. They are emptied here, so no earlier contents show
     * before the first search.
     */
    public SearchPresenterImpl(SearchView view, List<Friends> friendsList, List<ImGroup> groupList) {
        this.friendsList = friendsList;
        this.view = view;
        this.groupList = groupList;
        this.groupList.clear();
        this.friendsList.clear();
        this.view.setPresenter(this);
        subscriptions = new CompositeDisposable();
    }

    @Override
    public void searchOnline(String keyword) {
        // A null or empty keyword returns without making a request. Every friend search has this
        // guard; searchGroups and searchGroupsOnline do not.
        if (TextUtils.isEmpty(keyword))
            return;
        ResultCallback<List<Friends>> callback = new ResultCallback<List<Friends>>() {
            @Override
            public void onResult(List<Friends> friendsList) {
                // Unlike the other friend searches, an empty result counts as a failure here. The
                // error message is shown and the list keeps its previous contents, so earlier
                // matches stay on screen.
                if (friendsList == null || friendsList.size() < 1) {
                    view.showMsg(R.string.search_online_error);
                    return;
                }
                // Clearing and refilling the same list object, rather than replacing it, keeps the
                // caller's reference valid.
                SearchPresenterImpl.this.friendsList.clear();
                SearchPresenterImpl.this.friendsList.addAll(friendsList);
                view.showFriends();
            }
        };
        repository.search(keyword, callback);
        subscriptions.add(callback);
    }

    @Override
    public void searchLocal(String keyword) {
        if (TextUtils.isEmpty(keyword))
            return;
        ResultCallback<List<Friends>> callback = new ResultCallback<List<Friends>>() {
            @Override
            public void onResult(List<Friends> friendsList) {
                // A null result leaves both the list and the view untouched. An empty list, by
                // contrast, clears the list and still calls showFriends.
                if (friendsList == null)
                    return;
                SearchPresenterImpl.this.friendsList.clear();
                SearchPresenterImpl.this.friendsList.addAll(friendsList);
                view.showFriends();
            }
        };
        repository.searchLocalFriends(keyword, callback);
        subscriptions.add(callback);
    }

    @Override
    public void searchGroups(String keyword) {
        Logger.debug("SearchPresenter", keyword);
        ResultCallback<List<ImGroup>> callback = new ResultCallback<List<ImGroup>>() {
            @Override
            public void onResult(List<ImGroup> imGroups) {
                // The list is cleared before the new groups are copied in, so each search replaces
                // the earlier results instead of appending to them.
                groupList.clear();
                Logger.debug("SearchPresenter", imGroups.toString());
                groupList.addAll(imGroups);
                view.showGroups();
            }
        };
        repository.searchImGroup(keyword, callback);
        subscriptions.add(callback);
    }

    @Override
    public void detach() {
        // RxJava disposes anything added to an already disposed CompositeDisposable right away, so
        // callbacks from any later search would be disposed at once.
        subscriptions.dispose();
        view = null;
    }

    @Override
    public void searchFriends(String keyword) {
        if (TextUtils.isEmpty(keyword))
            return;
        ResultCallback<List<Friends>> callback = new ResultCallback<List<Friends>>() {
            @Override
            public void onResult(List<Friends> friendsList) {
                if (friendsList == null)
                    return;
                SearchPresenterImpl.this.friendsList.clear();
                SearchPresenterImpl.this.friendsList.addAll(friendsList);
                view.showFriends();
            }
        };
        repository.searchFriends(keyword, callback);
        subscriptions.add(callback);
    }

    @Override
    public void searchFans(String keyword) {
        if (TextUtils.isEmpty(keyword))
            return;
        ResultCallback<List<Friends>> callback = new ResultCallback<List<Friends>>() {
            @Override
            public void onResult(List<Friends> friendsList) {
                if (friendsList == null)
                    return;
                SearchPresenterImpl.this.friendsList.clear();
                SearchPresenterImpl.this.friendsList.addAll(friendsList);
                view.showFriends();
            }
        };
        // Differs from searchFriends only in the repository method it calls; the result handling
        // is the same.
        repository.searchFans(keyword, callback);
        subscriptions.add(callback);

    }

    @Override
    public void searchFocus(String keyword) {
        if (TextUtils.isEmpty(keyword))
            return;
        ResultCallback<List<Friends>> callback = new ResultCallback<List<Friends>>() {
            @Override
            public void onResult(List<Friends> friendsList) {
                if (friendsList == null)
                    return;
                SearchPresenterImpl.this.friendsList.clear();
                SearchPresenterImpl.this.friendsList.addAll(friendsList);
                view.showFriends();
            }
        };
        repository.searchFocus(keyword, callback);
        subscriptions.add(callback);
    }

    @Override
    public void searchGroupsOnline(String keyword) {
        Logger.debug("SearchPresenter", keyword);
        ResultCallback<Result<List<ImGroup>>> callback = new ResultCallback<Result<List<ImGroup>>>() {
            @Override
            public void onResult(Result<List<ImGroup>> listResult) {
                // The list is cleared before the result is checked. A null, unsuccessful or
                // data-less result therefore leaves it empty without calling showGroups. A
                // successful result holding three groups fills it with those three and refreshes
                // the view.
                groupList.clear();
                Logger.debug("SearchPresenter", String.valueOf(listResult));
                if (listResult == null || !listResult.isSuccess() || listResult.getData() == null)
                    return;
                groupList.addAll(listResult.getData());
                view.showGroups();
            }
        };
        repository.searchGroupOnLine(keyword, callback);
        subscriptions.add(callback);
    }

    @Override
    public void onDestroy() {

    }
}
