/*
 * Connects a CollectListView to the shared ImDataRepository. The constructor registers this
 * presenter on the view, and both loading and searching pass the repository's list straight to
 * showCollects. unsubscribe disposes the composite and drops the view, after which late results
 * are ignored.
 */
package app.collect;

import common.app.im.model.entity.ImCollectList;

import io.reactivex.disposables.CompositeDisposable;

import app.core2.support.callback.ResultCallback;

import java.util.List;

import messager.app.im.model.ImDataRepository;

public class CollectPresenter implements CollectListPresenter {
    public CollectListView view;
    public CompositeDisposable disposables;
    public ImDataRepository repository;

    public CollectPresenter(CollectListView view){
        this.view = view;
        view.setPresenter(this);
        repository = ImDataRepository.getInstance();
        disposables = new CompositeDisposable();
    }
    @Override
    public void subscribe() {
    }

    /**
     * The repository callbacks in this class are never added to disposables, so disposing does not
     * reach them; the null view check is what stops late results.
     */
    @Override
    public void unsubscribe() {
        disposables.dispose();
        view = null;
    }

    @Override
    public void loadCollects() {
        repository.getMyCollects(new ResultCallback<List<ImCollectList>>(){
            @Override
            public void onSuccess(List<ImCollectList> result) {
                // The result goes to the view as it is, with no null check on the result; nothing
                // is shown once the view is gone.
                if (view != null) {
                    view.showCollects(result);
                }
            }
        });
    }

    @Override
    public void searchCollects(String name, String key) {
        // Name and key go to the repository unchanged; a search result replaces whatever the view
        // showed, the same way a full load does.
        repository.searchMyCollects(name,key,new ResultCallback<List<ImCollectList>>(){
            @Override
            public void onSuccess(List<ImCollectList> result) {
                if (view != null) {
                    view.showCollects(result);
                }
            }
        });
    }
}
