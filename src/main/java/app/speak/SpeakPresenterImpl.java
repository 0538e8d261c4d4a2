/*
 * Presenter that sets a group member's speak state with a duration and, on success, posts a speak
 * text to the group. It shares the ImDataRepository singleton with
 * FriendPresenterImpl.setMemberSpeak but sends "1" instead of "0" and true instead of false for
 * the first flag. Callbacks are cancelled by destroy().
 */
package app.speak;

import android.text.TextUtils;

import common.app.lg4e.entity.Account;

import app.core2.AppManager;
import app.core2.support.callback.ResultCallback;

import io.reactivex.disposables.CompositeDisposable;

import messager.app.im.model.ImDataRepository;

public class SpeakPresenterImpl implements SpeakPresenter {

    public SpeakView view;

    public CompositeDisposable disposables;
    public ImDataRepository repository;

    public SpeakPresenterImpl(SpeakView view) {
        this.view = view;
        this.view.setPresenter(this);
        this.disposables = new CompositeDisposable();
        this.repository = ImDataRepository.getInstance();
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        if(null!=disposables) {
            disposables.dispose();
        }
        this.view = null;
    }

    @Override
    public void speakText(final String groupId, final String memberAccount, final String nickName, long time) {
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>(view,"") {
            @Override
            public void onSuccess(Boolean object) {
                if(object){
                    Account account = AppManager.getInstance().getAccount();
                    if(null!=account){
                        String innerAccount = account.innerAccount;
                        if(!TextUtils.isEmpty(innerAccount)){
                            repository.sendSpeakText(1,groupId,memberAccount,account.innerAccount,nickName,true,false);
                        }
                    }
                    view.onSpeakTextSuccess();
                }
            }
        };
        repository.memberSpeakSet(groupId,memberAccount,time+"","1",callback);
        disposables.add(callback);
    }
}
