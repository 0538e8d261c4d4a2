/*
 * Forwards each send unchanged to the ImDataRepository singleton, passing the chat type and target
 * as given. The view is kept only until detach clears it.
 */
package app.im.forward;

import common.app.im.pojo.Share2Con;

import messager.app.im.model.ImDataRepository;

public class ForwardPresenterImpl implements ForwardPresenter
{
    public ForwardView view;
    public ImDataRepository repository;

    /**
     * Hands itself to the view through setPresenter, so callers need not keep the returned
     * object.
     */
    public ForwardPresenterImpl(ForwardView view){
        this.view=view;
        view.setPresenter(this);
        repository=ImDataRepository.getInstance();
    }

    @Override
    public void sendText(int mChatType, String mTargetId, String digst) {
        repository.sendText(mChatType,mTargetId,digst);
    }

    @Override
    public void sendShare(int mChatType, String mTargetId, Share2Con mShare) {
        repository.sendShare(mChatType,mTargetId,mShare);
    }

    @Override
    public void sendImage(int mChatType, String mTargetId, String digest) {
        // Always passes true as the repository's fourth argument.
        repository.sendImage(mChatType,mTargetId,digest,true);
    }

    @Override
    public void start() {

    }

    @Override
    public void detach() {
        view=null;
    }
}
