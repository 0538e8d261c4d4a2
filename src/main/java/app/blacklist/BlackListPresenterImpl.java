/*
 * Searches blocked users through the shared repository and hands each result list to the attached
 * view. The view field is cleared on unsubscribe, and results that arrive after that are dropped.
 */
package app.blacklist;

import common.app.im.model.entity.BlackUser;

import app.core2.support.callback.ResultCallback;

import java.util.List;

import messager.app.im.model.ImDataRepository;

public class BlackListPresenterImpl implements BlackListPresenter {

    public BlackListView view;
    public ImDataRepository repository;

    public BlackListPresenterImpl(BlackListView view) {
        this.view = view;
        view.setPresenter(this);
        repository = ImDataRepository.getInstance();
    }

    @Override
    public void search(String filter) {
        repository.searchBlackUser(filter, new ResultCallback<List<BlackUser>>() {
            @Override
            public void onSuccess(List<BlackUser> data) {
                // Reading the field once into a local means an unsubscribe between the null check
                // and the call cannot make showBlackUsers run on null.
                BlackListView current = view;
                if (current != null) {
                    current.showBlackUsers(data);
                }
            }
        });
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        view = null;
    }
}
