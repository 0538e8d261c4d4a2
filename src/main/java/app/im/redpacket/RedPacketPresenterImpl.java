/*
 * Draws a red packet through ImDataRepository and reports the outcome to the view. drawRedPacket
 * picks the single-chat or group repository call. It registers each callback in a
 * CompositeDisposable, so detach can cancel pending requests before releasing the view.
 */
package app.im.redpacket;

import io.reactivex.disposables.CompositeDisposable;

import app.core2.support.callback.ResultCallback;

import app.im.R;

import messager.app.im.model.ImDataRepository;

public class RedPacketPresenterImpl implements RedPacketPresenter
{
    public RedPacketView view;
    public ImDataRepository repository;
    public CompositeDisposable disposables;

    public RedPacketPresenterImpl(RedPacketView view){
        this.view=view;
        repository=ImDataRepository.getInstance();
        view.setPresenter(this);
        disposables=new CompositeDisposable();
    }

    @Override
    public void start() {
    }

    @Override
    public void drawRedPacket(String redPacketId, boolean isGroupPacket) {
        // Both branches handle results the same way: true reports success, false only shows the
        // error message without calling onRedPacketResult, and an error reports failure after the
        // base onError.
        if(!isGroupPacket){//单聊红包
            ResultCallback<Boolean> queryCallback=new ResultCallback<Boolean>(){
                @Override
                public void onSuccess(Boolean bean) {
                    if(bean){
                        getView().onRedPacketResult(true);
                    }else {
                        getView().showMsg(R.string.error_redpaket);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    getView().onRedPacketResult(false);
                }
            };
            repository.drawSingleRedPacket(redPacketId,queryCallback);
            // Adding the callback lets detach dispose it along with any other pending draw.
            disposables.add(queryCallback);
        }else {//群红包
            ResultCallback<Boolean> queryCallback=new ResultCallback<Boolean>(){
                @Override
                public void onSuccess(Boolean bean) {
                    if(bean){
                        getView().onRedPacketResult(true);
                    }else {
                        getView().showMsg(R.string.error_redpaket);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    getView().onRedPacketResult(false);
                }
            };
            repository.drawRedPacket(redPacketId,queryCallback);
            disposables.add(queryCallback);
        }
    }

    @Override
    public void detach() {
        if(null!=disposables){
            // Disposes every registered callback before the view reference is dropped.
            disposables.dispose();
        }
        view=null;
    }


    private RedPacketView getView() {
        return view;
    }
}
