package com.app.model;

import com.app.pojo.ChangeUserBean;

import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.im.pojo.UserInfo;
import common.app.lg4e.entity.Account;

import java.util.List;
import java.util.Map;

/**
 * 账号相关的 MVVM 接口（主站），每个方法只定下 action，参数原样交给 toRequestApi。
 */
public class AppApiRepository extends HttpDataRepositoryBase {
    public static AppApiRepository instance;

    public static synchronized AppApiRepository getInstance() {
        if (instance == null) {
            instance = new AppApiRepository();
        }
        return instance;
    }

    public void logout(Map<String, Object> params, ApiNetResponse<Boolean> listener) {
        toRequestApi("user/login/Logout", params, listener);
    }

    public void getUserInfo(Map<String, Object> params, ApiNetResponse<UserInfo> listener) {
        toRequestApi("user/user/getUserInfo", params, listener);
    }

    /**
     * 当前账号关联的其它账号（切换账号）。
     */
    public void BindUserList(Map<String, Object> params, ApiNetResponse<List<ChangeUserBean>> listener) {
        toRequestApi("user/bind/BindUserList", params, listener);
    }

    /**
     * 关联一个账号：bind_username、passwd（已编码的密码）。
     */
    public void BindUser(Map<String, Object> params, ApiNetResponse<Boolean> listener) {
        toRequestApi("user/bind/BindUser", params, listener);
    }

    public void RemoveBindUser(Map<String, Object> params, ApiNetResponse<Boolean> listener) {
        toRequestApi("user/bind/RemoveBindUser", params, listener);
    }

    /**
     * 切换到已关联的账号 username，返回它的新登录账号。
     */
    public void BindLogin(Map<String, Object> params, ApiNetResponse<Account> listener) {
        toRequestApi("user/bind/BindLogin", params, listener);
    }
}
