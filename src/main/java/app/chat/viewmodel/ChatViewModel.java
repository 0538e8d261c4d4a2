/*
 * View model whose repository type is GroupMemberViewModel; its constructor also creates that
 * shared instance if it is absent.
 */
package app.chat.viewmodel;

import android.app.Application;

public class ChatViewModel extends BaseViewModel<GroupMemberViewModel> {

    public ChatViewModel(Application application) {
        super(application);

        GroupMemberViewModel.getInstance();

    }

}
