/*
 * Implements the circle screen's presenter by turning each view request into a call on the shared
 * group data repository and routing the callback result back to the view. Every call registers its
 * callback in one CompositeDisposable, so onDestroy can dispose of all pending work at once before
 * dropping the view. Pin and delete results carry the list position from the request back to the
 * view so it can update that row.
 */
package app.im.group.circle;

import android.text.TextUtils;

import common.app.im.model.entity.ImGroup;
import common.app.pojo.ResultList;

import app.core2.support.callback.ResultCallback;

import io.reactivex.disposables.CompositeDisposable;

import chat.main.StringIds;

import java.util.HashMap;
import java.util.Map;

import messager.app.im.model.ImDataRepository;
import messager.app.im.pojo.GroupArticleBean;

public class CirclePresenterImpl implements CirclePresenter {

    public CircleView view;
    public ImDataRepository repository;
    public CompositeDisposable disposables;

    /**
     * Registers itself with the view during construction, so the view must already accept
     * setPresenter; the repository is the process-wide instance from getInstance.
     */
    public CirclePresenterImpl(CircleView view) {
        this.view = view;
        this.view.setPresenter(this);

        this.repository = ImDataRepository.getInstance();
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void loadGroupInfo(String groupId) {
        // Errors only fall through to the base callback handling; success hands the group straight
        // to the view.
        ResultCallback<ImGroup> callback = new ResultCallback<ImGroup>() {
            @Override
            public void onSuccess(ImGroup data) {
                view.showGroupInfo(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        repository.getSingleGroupInfo(groupId, callback);
        disposables.add(callback);
    }

    @Override
    public void onDestroy() {
        // Callbacks still in the container are disposed of first; after the view is nulled, no
        // presenter method may be called, since each one dereferences view.
        disposables.dispose();
        view = null;
    }

    @Override
    public void loadArticles(final int page, String groupId, String filter) {
        Map<String, String> params = new HashMap<>();
        // The page number is sent as decimal text, for example page 3 becomes "3"; the same int is
        // handed back to showArticles so the view knows which page arrived.
        params.put("page", page + "");
        params.put("group_id", groupId);
        // The keyword parameter is left out entirely when the filter is null or empty, so an empty
        // filter loads the unfiltered list.
        if (!TextUtils.isEmpty(filter)) {
            params.put("keyword", filter);
        }
        view.getContext().getString(StringIds.hold_on);

        ResultCallback<ResultList<GroupArticleBean>> callback = new ResultCallback<ResultList<GroupArticleBean>>() {
            @Override
            public void onError(Throwable e) {
                // hideLoading runs on failure too, so the indicator is also cleared after an
                // error.
                super.onError(e);
                view.hideLoading();
            }

            @Override
            public void onSuccess(ResultList<GroupArticleBean> data) {
                view.hideLoading();
                // A null result leaves the list untouched; only the loading state is cleared.
                if (data != null) {
                    view.showArticles(data.getData(), page);
                }
            }
        };
        repository.getGroupArticles(params, callback);
        disposables.add(callback);
    }

    @Override
    public void setBackground(final ImGroup imGroup, final String imgPath) {

        Map<String, String> params = new HashMap<>();
        params.put("id", imGroup.groupId);
        params.put("background", imgPath);
        String pc = view.getContext().getString(StringIds.hold_on);

        // This callback is built with the view and the hold-on text, unlike the group-info and
        // article callbacks; the new path reaches the view only when the repository reports true.
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>(view, pc) {
            @Override
            public void onSuccess(Boolean data) {
                if (data) {
                    view.onBackgroundChanged(imgPath);
                }
            }
        };
        repository.setGroupBg(imGroup, imgPath, callback);
        disposables.add(callback);
    }

    @Override
    public void topArticle(String gid, String articleId, final int position) {
        final Map<String, String> params = new HashMap<>();
        params.put("group_id", gid);
        params.put("id", articleId);
        String pc = view.getContext().getString(StringIds.hold_on);

        ResultCallback<Boolean> callback = new ResultCallback<Boolean>(view, pc) {
            @Override
            public void onSuccess(Boolean data) {
                // True shows the success message and notifies the view for that position; false
                // only shows the failure message.
                if (data) {
                    view.showMsg(StringIds.g_circle_do_success);
                    view.onArticleTopped(position);
                } else {
                    view.showMsg(StringIds.g_circle_do_fail);
                }
            }
        };
        repository.doTopGroupArticle(params, callback);
        disposables.add(callback);
    }

    @Override
    public void deleteArticle(String gid, String articleId, final int position) {

        final Map<String, String> params = new HashMap<>();
        params.put("group_id", gid);
        params.put("id", articleId);
        String pc = view.getContext().getString(StringIds.hold_on);

        ResultCallback<Boolean> callback = new ResultCallback<Boolean>(view, pc) {
            @Override
            public void onSuccess(Boolean data) {
                // Unlike pinning, a successful delete shows no message here; only onArticleDeleted
                // runs, with the position from the request.
                if (data) {
                    view.onArticleDeleted(position);
                } else {
                    view.showMsg(StringIds.g_circle_do_fail);
                }
            }
        };
        repository.delGroupArticle(params, callback);
        disposables.add(callback);
    }
}
