/*
 * Sends a red packet to one friend through the shared IM data repository and passes the send
 * result to the bound view. The send callback is tracked in a disposable set that detach disposes
 * before clearing the view. The read-packet call is fire-and-forget and is not tracked.
 */
package app.redpacket.group;

import app.core2.support.callback.ResultCallback;

import client.app.R;

import io.reactivex.disposables.CompositeDisposable;

import messager.app.im.model.ImDataRepository;
import messager.app.im.pojo.redpacket.RedPaketSBack;

public class SingleRedPacketPresenterImpl implements SingleRedPacketPresenter {
    public ImDataRepository dataRepository;
    public SingleRedPacketView view;
    public CompositeDisposable subscriptions;

    public SingleRedPacketPresenterImpl(SingleRedPacketView view) {
        this.view = view;
        this.view.setPresenter(this);
        dataRepository = ImDataRepository.getInstance();
        subscriptions = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void detach() {
        subscriptions.dispose();
        view = null;
    }

    @Override
    public void sendSingleRedPacket(String friendsId, String remark, float amount) {
        // Needs an attached view: the hold_on text comes from view.getContext(), and view is null
        // after detach.
        String holdOn = view.getContext().getString(R.string.hold_on);
        ResultCallback<RedPaketSBack> callback = new ResultCallback<RedPaketSBack>(view, holdOn) {
            @Override
            public void onResult(RedPaketSBack redPaketSBack) {
                view.showRedPacketResult(redPaketSBack);
            }
        };
        dataRepository.sendSingelRedPacket(friendsId, amount, remark, callback);
        subscriptions.add(callback);
    }

    @Override
    public void sendPrivateReadPacket(String redPacketId, String number, String token) {
        // Passes 0 as the first argument, where the group presenter passes 1.
        dataRepository.sendReadPacket(0, redPacketId, number, token);
    }
}
