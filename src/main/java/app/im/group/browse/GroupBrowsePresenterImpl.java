/*
 * Backs the group browse screen by fetching user, article and group data and adding members
 * through the shared ImDataRepository. Each method builds a ResultCallback whose onSuccess
 * forwards the result to the view, gives it to the repository, and adds it to the requests
 * container. The constructor registers this presenter with the view through setPresenter.
 * detachView disposes every tracked callback at once and then drops the view.
 */
package app.im.group.browse;

import app.R;

import im.client.core.AppInstance;

import common.app.im.model.entity.Friends;
import common.app.im.model.entity.ImGroup;
import common.app.pojo.ResultList;

import app.core2.support.callback.ResultCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import messager.app.im.model.ImDataRepository;
import messager.app.im.pojo.GroupArticleBean;

public class GroupBrowsePresenterImpl implements GroupBrowsePresenter {
    public GroupBrowseView view;
    public ImDataRepository repository;
    /**
     * Holds every callback handed to the repository so detachView can dispose them together; once
     * disposed, RxJava's CompositeDisposable disposes anything added later straight away.
     */
    public CompositeDisposable requests;

    public GroupBrowsePresenterImpl(GroupBrowseView browseView) {
        view = browseView;
        browseView.setPresenter(this);
        repository = ImDataRepository.getInstance();
        requests = new CompositeDisposable();
    }

    @Override
    public void loadUserInfo(String userid) {
        ResultCallback resultCallback = new ResultCallback<Friends>() {
            @Override
            public void onSuccess(Friends userEntity) {
                view.showUserInfo(userEntity);
            }
        };
        repository.getUserInfo(userid, resultCallback);
        // Tracking the callback here is what lets detachView cancel this request.
        requests.add(resultCallback);
    }

    @Override
    public void loadGroupArticles(String userid) {
        // The request is fixed to the first page with a limit of three, and the argument is sent
        // as group_id; page 1 matches the page number passed to showGroupArticles.
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("group_id", userid);
        map.put("limit", "3");
        // view.getActivity() is read when the request starts, so this must only be called while
        // the view is attached.
        ResultCallback resultCallback = new ResultCallback<ResultList<GroupArticleBean>>(view, view.getActivity().getString(R.string.hold_on)) {
            @Override
            public void onSuccess(ResultList<GroupArticleBean> resultList) {
                // A null list is ignored and the view is not called.
                if (null != resultList) {
                    view.showGroupArticles(resultList.getData(), 1);
                }
            }
        };
        repository.getGroupArticles(map, resultCallback);
        requests.add(resultCallback);
    }

    @Override
    public void loadGroupInfo(String groupid) {
        ResultCallback resultCallback = new ResultCallback<ImGroup>() {
            @Override
            public void onSuccess(ImGroup imGroup) {
                view.showGroupInfo(imGroup);
            }
        };
        repository.updateOnlineGroupInfo(groupid, resultCallback);
        requests.add(resultCallback);
    }

    @Override
    public void start() {

    }

    @Override
    public void detachView() {
        // Disposing first keeps pending callbacks from reaching the view after it is set to null.
        requests.dispose();
        view = null;
    }

    @Override
    public void addGroupMembers(Map<String, String> params, int channel) {
        AppInstance appInstance = AppInstance.getInstance();
        appInstance.checkLogin();
        // As in loadGroupArticles, the view must still be attached here because its activity is
        // read to build the callback.
        ResultCallback resultCallback = new ResultCallback<ImGroup>(view, view.getActivity().getString(R.string.hold_on)) {
            @Override
            public void onSuccess(ImGroup imGroup) {
                view.onGroupMembersAdded(imGroup);
            }
        };
        repository.addGroupMembers(params, channel, resultCallback);
        requests.add(resultCallback);
    }
}
