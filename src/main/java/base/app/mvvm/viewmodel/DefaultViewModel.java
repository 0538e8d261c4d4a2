package base.app.mvvm.viewmodel;

import android.app.Application;

import app.chat.viewmodel.BaseViewModel;
import app.chat.viewmodel.ChatRepository;

/**
 * 页面没有指定泛型参数时用的 ViewModel：只带一个普通的 ChatRepository（状态和结果事件）。
 */
public class DefaultViewModel extends BaseViewModel<ChatRepository> {

    public DefaultViewModel(Application application) {
        super(application);
    }
}
