package com.app.model;

import com.app.pojo.ChangeUserBean;
import com.app.pojo.DashangHistoryBean;
import com.app.pojo.RobotDetailBean;
import com.app.pojo.RobotRequestBean;

import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.bean.PageData;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.im.pojo.UserInfo;
import common.app.lg4e.entity.Account;
import common.app.my.beans.GreenPriceBean;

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

    // 以下接口的路径不在第一版代码里，按同一命名方式取名（getDashangInfo 与 MallApi 的让利设置同一路径）。

    /**
     * 客服机器人的常见问题列表。
     */
    public void getCustomerList(Map<String, Object> params, ApiNetResponse<List<RobotRequestBean>> listener) {
        toRequestApi("user/robot/GetCustomerList", params, listener);
    }

    /**
     * 一个问题（id）的回答。
     */
    public void getCustomerResponse(Map<String, Object> params, ApiNetResponse<RobotDetailBean> listener) {
        toRequestApi("user/robot/GetCustomerResponse", params, listener);
    }

    /**
     * 打赏对象 to_username 的昵称（校验对方存在）。
     */
    public void getDashangCheck(Map<String, Object> params, ApiNetResponse<String> listener) {
        toRequestApi("user/dashang/Check", params, listener);
    }

    /**
     * 打赏：to_username、number、bili、pwd（已编码的支付密码）。
     */
    public void sendDashang(Map<String, Object> params, ApiNetResponse<Boolean> listener) {
        toRequestApi("user/dashang/Send", params, listener);
    }

    /**
     * 绿色积分单价和打赏比例区间。
     */
    public void getDashangInfo(Map<String, Object> params, ApiNetResponse<GreenPriceBean> listener) {
        toRequestApi("own/supply/Show", params, listener);
    }

    /**
     * 打赏记录，按 page 分页。
     */
    public void getDashangList(Map<String, Object> params, ApiNetResponse<PageData<DashangHistoryBean>> listener) {
        toRequestApi("user/dashang/GetList", params, listener);
    }
}
