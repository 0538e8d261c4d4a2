/*
 * Sends three requests through RequstData, each returned as an RxJava Observable: share data with
 * fixed type and target fields, a group-chat manager addition from a caller-built map, and an
 * auto-login check.
 */
package messager.app.im.model.net.im_common;

import common.app.base.share.bean.ShareData;
import common.app.im.model.base.RequstData;

import io.reactivex.Observable;

import java.util.Map;

import messager.app.im.model.net.ImNetContract;

public class ImCommonImpl implements ImNetContract.ImCommon {

    @Override
    public Observable<ShareData> getSmsShare() {
        return RequstData.getResponseBody("user/share/GetShareData", new String[]{"type", "target"}, new String[]{"app", "android"}, ShareData.class);
    }

    @Override
    public Observable<Boolean> addGroupManager(Map<String, String> map) {
        return RequstData.getResponseBody("user/groupchat/ManagerAdd", map, Boolean.class);
    }

    @Override
    public Observable<Boolean> checkGuidValid() {
        // Passes null instead of a field map, so no request fields are given here.
        return RequstData.getResponseBody("user/login/AutoLogin", null, Boolean.class);
    }
}
