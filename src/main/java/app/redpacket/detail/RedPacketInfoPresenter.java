/*
 * Fetches one red packet's details from the shared IM data repository and hands the result to the
 * bound view. The constructor registers itself with the view. Each load's callback is kept in one
 * disposable set, so detach can dispose any outstanding load before dropping the view.
 */
package app.redpacket.detail;

import app.core2.support.callback.ResultCallback;

import io.reactivex.disposables.CompositeDisposable;

import messager.app.im.model.ImDataRepository;
import messager.app.im.pojo.redpacket.RedPacketInfo;

public class RedPacketInfoPresenter implements RedPacketDetailPresenter {
    public ImDataRepository dataRepository;
    public RedPacketInfoView view;
    public CompositeDisposable subscriptions;

    public RedPacketInfoPresenter(RedPacketInfoView view) {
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
    public void loadRedPacketInfo(String redPacketId) {
        ResultCallback<RedPacketInfo> callback = new ResultCallback<RedPacketInfo>() {
            @Override
            public void onResult(RedPacketInfo redPacketInfo) {
                view.showRedPacketInfo(redPacketInfo);
            }
        };
        dataRepository.getRedPacketInfo(redPacketId, callback);
        // Tracking the callback lets detach dispose it along with any other pending load.
        subscriptions.add(callback);
    }
}
