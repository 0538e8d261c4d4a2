package org.tigase.messenger.phone.pro.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import im.client.core.AppInstance;

/**
 * Keeps the chat connection of the IM SDK: started by AppInstance.connect (and again on the
 * XMPP_SERVICE_DESTROYED broadcast), it logs the last account in again when the stream is down.
 */
public class XMPPService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppInstance.getInstance().checkLogin();
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
