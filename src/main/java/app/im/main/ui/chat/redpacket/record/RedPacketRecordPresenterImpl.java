/*
 * Loads received and sent red packet records page by page from the IM repository and hands each
 * result to the view. Both methods take the same path. They pick the page from the previous result
 * and ask the repository, passing the id as a string. The callback then puts the earlier items
 * ahead of the new page, so the view gets the whole list loaded so far. Callbacks join one
 * disposable set, which destroy clears before it drops the view.
 */
package app.im.main.ui.chat.redpacket.record;

import io.reactivex.disposables.CompositeDisposable;

import app.core2.support.callback.ResultCallback;

import messager.app.im.model.ImDataRepository;
import messager.app.im.pojo.redpacket.RedPactetRList;
import messager.app.im.pojo.redpacket.RedPactetSList;

public class RedPacketRecordPresenterImpl implements RedPacketRecordPresenter {
    public RedPacketRecordView view;
    public ImDataRepository repository;
    public CompositeDisposable disposables;

    public RedPacketRecordPresenterImpl(RedPacketRecordView view) {
        this.view = view;
        view.setPresenter(this);
        repository = ImDataRepository.getInstance();
        disposables = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        disposables.dispose();
        view = null;
    }

    @Override
    public void loadReceiveRecords(RedPactetRList previous, long rid) {
        // Example: with no previous list, page 1 is requested; if the previous list reports
        // current page 3, page 4 is requested.
        int pageno = 1;
        if (previous != null)
            pageno = previous.mRecorders.mCurrentPage + 1;

        ResultCallback<RedPactetRList> callback = new ResultCallback<RedPactetRList>() {
            @Override
            public void onResult(RedPactetRList redPactetRList) {
                if (previous != null) {
                    // Inserting at index 0 keeps older pages in front. For example, 20 shown items
                    // plus 10 new ones give 30 items in load order.
                    redPactetRList.mRecorders.mItems.addAll(0, previous.mRecorders.mItems);
                }
                view.showReceiveRecords(redPactetRList);
            }
        };
        repository.getReceiveRedPacketList(String.valueOf(rid), pageno, callback);
        disposables.add(callback);
    }

    @Override
    public void loadSendRecords(RedPactetSList previous, long rid) {
        int pageno = 1;
        if (previous != null)
            pageno = previous.mRecorders.mCurrentPage + 1;
        ResultCallback<RedPactetSList> callback = new ResultCallback<RedPactetSList>() {
            @Override
            public void onResult(RedPactetSList redPactetSList) {
                if (previous != null) {
                    redPactetSList.mRecorders.mItems.addAll(0, previous.mRecorders.mItems);
                }
                view.showSendRecords(redPactetSList);
            }
        };
        repository.getSendRedPacketList(String.valueOf(rid), pageno, callback);
        disposables.add(callback);

    }
}
