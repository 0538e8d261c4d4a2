/*
 * Connects app accounts to the chat service in ChatServiceManager, gated by isEnabled, which
 * returns true. The chat password is derived by StringEncoder.imPassword from a fixed prefix
 * joined to the account's innerAccount, and that pair is handed to ChatServiceManager.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.chat.ChatServiceManager;
import app.common.util.Logger;
import lib.core.util.encode.StringEncoder;

import common.app.lg4e.entity.Account;

import app.core2.rx.callback.Callback;

public class ImManager {
    public static ImManager instance;

    /**
     * A lazily created singleton; synchronized so that concurrent first calls share one instance.
     */
    public static synchronized ImManager getInstance() {
        if (instance == null) {
            instance = new ImManager();
        }
        return instance;
    }

    public void login(Context context, Account account) {
        if (!isEnabled()) {
            return;
        }
        // Needs a non-null account with a non-empty userName and access token, yet logs in with
        // innerAccount rather than userName.
        if (account == null || TextUtils.isEmpty(account.userName) || TextUtils.isEmpty(account.getAccessToken())) {
            return;
        }
        String innerAccount = account.innerAccount;
        String password = StringEncoder.imPassword("<IM_PASSWORD_SALT>" + innerAccount);
        ChatServiceManager.getInstance().startServices(context, innerAccount, password);
    }

    public void loginWithCallback(Account account, Callback chatCallback) {
        if (!isEnabled()) {
            return;
        }
        // account must be non-null here, as it is read before any check; the call is skipped when
        // innerAccount or the derived password is empty.
        String innerAccount = account.innerAccount;
        String password = StringEncoder.imPassword("<IM_PASSWORD_SALT>" + innerAccount);
        Logger.log("zzz",innerAccount);
        if (TextUtils.isEmpty(innerAccount) || TextUtils.isEmpty(password)) {
            return;
        }
        ChatServiceManager.getInstance().startEaseServiceWithCallback(innerAccount, password, chatCallback);
    }

    /**
     * im 退出
     */
    public void logout() {
        if (!isEnabled()) {
            return;
        }
        Logger.log("ImManager", "imLogout()");
        ChatServiceManager.getInstance().stopChatClient();
    }

    public boolean init(Application application) {
        if (!isEnabled()) {
            return true;
        }
        // Returns true when disabled; otherwise returns whatever initIfMainProcess reports.
        return ChatServiceManager.getInstance().initIfMainProcess(application);
    }

    public boolean isEnabled() {
        return true;
    }


}
