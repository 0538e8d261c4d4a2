/*
 * Loads all groups page by page from ImDataRepository into a list shared with the view, and
 * reloads from page 1 when the group content URI reports a change. onStart registers the observer
 * and then requests the current page; a successful page is appended to the list, and the page
 * counter advances only when that page was non-empty. Each callback joins a CompositeDisposable
 * that onDestroy disposes. onDestroy unregisters the observer before nulling the view, because
 * unregistering reaches the content resolver through the view.
 */
package app.im.groups.presenter;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import app.core2.support.callback.ResultCallback;
import common.app.im.model.entity.BaseImGroup;
import common.app.im.model.entity.ImGroup;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import messager.app.im.model.ImDataRepository;

public class AllGroupsPresenter implements GroupListPresenter {

    public List<ImGroup> groups;
    public CompositeDisposable requestManager;
    public GroupListView view;

    /**
     * Static, so one counter is shared by every instance; each constructor resets it to 1, and it
     * always holds the next page to request.
     */
    public static int pageIndex = 1;
    public ImDataRepository repository;


    public AllGroupsPresenter(GroupListView view, List<ImGroup> groups) {
        pageIndex = 1;
        this.groups = groups;
        this.view = view;
        // Empties the caller's list so the view never shows rows from before this presenter.
        groups.clear();
        requestManager = new CompositeDisposable();
        view.setPresenter(this);
        repository = ImDataRepository.getInstance();

    }

    @Override
    public void onStart() {
        registerObserver();
        loadGroups();
    }

    @Override
    public void loadGroups() {
        ResultCallback<BaseImGroup> callback = new ResultCallback<BaseImGroup>() {
            @Override
            public void onSuccess(BaseImGroup baseImGroupResponse) {
                // Page 1 replaces the list and later pages append. Example: page 1 returns 20
                // groups, so the list holds 20 and pageIndex becomes 2; the next loadGroups asks
                // for page 2.
                if (pageIndex == 1) {
                    groups.clear();
                }
                if (baseImGroupResponse.getData() != null) {
                    // An empty page leaves pageIndex unchanged, so the next call asks for the same
                    // page again.
                    if (baseImGroupResponse.getData().size() > 0) {
                        pageIndex++;
                    }
                    groups.addAll(baseImGroupResponse.getData());
                }
                // Called whether or not data arrived, so the view redraws after every successful
                // response.
                view.onDataChanged();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                view.onDataChanged();
            }
        };
        // Uses the current pageIndex; a change notification starts again from page 1.
        repository.getAllGroup(pageIndex, callback);

        requestManager.add(callback);

    }

    @Override
    public void onDestroy() {
        unregisterObserver();
        requestManager.dispose();
        view = null;
    }

    public final void registerObserver() {
        Uri uri = Uri.parse("content://com.youlaishop.app.notify.provider/imgroup");
        view.getContext().getApplicationContext().getContentResolver().registerContentObserver(uri, true, groupObserver);
    }

    public final void unregisterObserver() {
        view.getContext().getApplicationContext().getContentResolver().unregisterContentObserver(groupObserver);
    }

    /**
     * new Handler() binds to the looper of the thread that builds the presenter, and change
     * callbacks are delivered there.
     */
    public ContentObserver groupObserver = new ContentObserver(new Handler()) {
        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        // Left empty; reloads come from the two-argument overload below.
        @Override
        public void onChange(boolean selfChange) {

        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            //接收到更新通知，通知adapter更新数据
            pageIndex = 1;
            loadGroups();
        }
    };
}
