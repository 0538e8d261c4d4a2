/*
 * Sends group red packets and loads group details through the shared IM data repository, then
 * reports the results to the bound view. Each asynchronous request creates a callback that
 * forwards its result to the view. Every such callback joins one disposable set, which detach
 * disposes before clearing the view. The read-packet calls give the view nothing back and are not
 * tracked.
 */
package app.redpacket.group;

import common.app.im.model.entity.ImGroup;

import app.common.util.Logger;
import app.core2.support.callback.ResultCallback;

import client.app.R;

import io.reactivex.disposables.CompositeDisposable;

import messager.app.im.model.ImDataRepository;
import messager.app.im.pojo.redpacket.RedPaketSBack;

public class GroupRedPacketPresenterImpl implements GroupRedPacketPresenter {
    public ImDataRepository dataRepository;
    public GroupRedPacketView view;
    public CompositeDisposable subscriptions;

    public GroupRedPacketPresenterImpl(GroupRedPacketView view) {
        dataRepository = ImDataRepository.getInstance();
        this.view = view;
        this.view.setPresenter(this);
        subscriptions = new CompositeDisposable();
    }

    @Override
    public void sendGroupRedPacket(String groupNumber, String remark, float money, String sum) {
        // Must run while the view is attached: the hold_on text is read from view.getContext(),
        // and view is null after detach. The text and the view are both handed to the callback's
        // constructor.
        String holdOn = view.getContext().getString(R.string.hold_on);
        ResultCallback<RedPaketSBack> callback = new ResultCallback<RedPaketSBack>(view, holdOn) {
            @Override
            public void onResult(RedPaketSBack redPaketSBack) {
                view.showRedPacketResult(redPaketSBack);
            }
        };
        // The repository takes money before remark, the reverse of this method's parameter order.
        dataRepository.sendGroupRedPacket(groupNumber, money, remark, sum, callback);
        subscriptions.add(callback);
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
    public void sendRandomGroupRedPacket(String groupNumber, String remark, float totalMoney
            , String sum) {
        String holdOn = view.getContext().getString(R.string.hold_on);
        ResultCallback<RedPaketSBack> callback = new ResultCallback<RedPaketSBack>(view, holdOn) {
            @Override
            public void onResult(RedPaketSBack redPaketSBack) {
                view.showRedPacketResult(redPaketSBack);
            }
        };
        // Same flow as sendGroupRedPacket, except the amount goes to sendGroupRandomRedPacket as
        // the total.
        dataRepository.sendGroupRandomRedPacket(groupNumber, totalMoney, remark, sum, callback);
        subscriptions.add(callback);
    }

    @Override
    public void loadGroupInfo(String groupNumber) {
        ResultCallback<ImGroup> callback = new ResultCallback<ImGroup>() {
            @Override
            public void onResult(ImGroup imGroup) {
                Logger.debug("SRedEnvelopesPresenter", imGroup.toString());
                view.showGroupInfo(imGroup);
            }
        };
        dataRepository.getSingleGroupInfo(groupNumber, callback);
        subscriptions.add(callback);
    }

    @Override
    public void sendReadPacket(String redPacketId, String groupNumber, String token) {
        // Both read-packet calls pass 1 as the first argument, where the single-chat presenter
        // passes 0, and they forward the token unchanged.
        dataRepository.sendReadPacket(1, redPacketId, groupNumber, token);
    }

    @Override
    public void sendReadPacketAgain(String redPacketId, String groupNumber, String token) {
        dataRepository.sendReadPacket(1, redPacketId, groupNumber, token);
    }
}
