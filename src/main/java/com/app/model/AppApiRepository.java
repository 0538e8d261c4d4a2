/*
 * Maps each account, wallet, bank-card, verification, customer-service and ticket operation to one
 * server action path, and hands the caller's parameter map and listener to toRequestApi from
 * HttpDataRepositoryBase. No method reads or changes the parameters, so callers must build the
 * full request themselves. The listener's type parameter states the response shape expected for
 * that action, and delivery of results and errors is left to toRequestApi. The shared instance is
 * created lazily under the class lock.
 */
package com.app.model;

import com.app.pojo.ResetPwdResultBean;
import com.app.pojo.ApproveState;
import com.app.pojo.Bank;
import com.app.pojo.BindStatus;
import com.app.pojo.ChangeUserBean;
import com.app.my.beans.CoustomerServiceBean;
import com.app.pojo.DashangHistoryBean;
import com.app.pojo.RobotDetailBean;
import com.app.pojo.RobotRequestBean;
import com.app.pojo.WalletInfo;
import com.shop.app.mall.bean.QuanMaInfoBean;

import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.bean.PageData;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.im.pojo.UserInfo;
import common.app.lg4e.entity.Account;
import common.app.my.beans.GreenPriceBean;
import common.app.pojo.BankCard;

import java.util.List;
import java.util.Map;

/**
 * 账号相关的 MVVM 接口（主站），每个方法只定下 action，参数原样交给 toRequestApi。
 */
public class AppApiRepository extends HttpDataRepositoryBase {
    /**
     * The field is public and static, so any code can read or replace it; getInstance only fills
     * it when it is null.
     */
    public static AppApiRepository instance;

    /**
     * Synchronized on the class, so concurrent first calls still create only one instance.
     */
    public static synchronized AppApiRepository getInstance() {
        if (instance == null) {
            instance = new AppApiRepository();
        }
        return instance;
    }

    public void logout(Map<String, Object> params, ApiNetResponse<Boolean> listener) {
        // Only sends the logout action and does not touch the local account store.
        toRequestApi("user/login/Logout", params, listener);
    }

    public void getUserInfo(Map<String, Object> params, ApiNetResponse<UserInfo> listener) {
        toRequestApi("user/user/getUserInfo", params, listener);
    }

    /**
     * 当前账号关联的其它账号（切换账号）。
     */
    public void BindUserList(Map<String, Object> params, ApiNetResponse<List<ChangeUserBean>> listener) {
        // The element type of the result comes from the listener's generic type; this method only
        // fixes the action.
        toRequestApi("user/bind/BindUserList", params, listener);
    }

    /**
     * 关联一个账号：bind_username、passwd（已编码的密码）。
     */
    public void BindUser(Map<String, Object> params, ApiNetResponse<Boolean> listener) {
        toRequestApi("user/bind/BindUser", params, listener);
    }

    public void RemoveBindUser(Map<String, Object> params, ApiNetResponse<Boolean> listener) {
        // The parameter names this action needs are not set here, so they must come from the
        // caller.
        toRequestApi("user/bind/RemoveBindUser", params, listener);
    }

    /**
     * 切换到已关联的账号 username，返回它的新登录账号。
     */
    public void BindLogin(Map<String, Object> params, ApiNetResponse<Account> listener) {
        // Delivers an Account as login does, but unlike LoginDataRepository's save path, nothing
        // here stores it, so keeping the switched account is left to the caller.
        toRequestApi("user/bind/BindLogin", params, listener);
    }

    // 以下接口的路径不在第一版代码里，按同一命名方式取名（getDashangInfo 与 MallApi 的让利设置同一路径）。

    /**
     * 客服人员列表（CustomerService）。
     */
    public void getServiceList(Map<String, Object> params, ApiNetResponse<List<CoustomerServiceBean>> listener) {
        toRequestApi("user/robot/GetServiceList", params, listener);
    }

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
        // Unlike the other dashang methods, this one goes to an own/supply action rather than a
        // user/dashang one.
        toRequestApi("own/supply/Show", params, listener);
    }

    /**
     * 打赏记录，按 page 分页。
     */
    public void getDashangList(Map<String, Object> params, ApiNetResponse<PageData<DashangHistoryBean>> listener) {
        // The listener receives a PageData wrapper, so paging information comes back together with
        // the records.
        toRequestApi("user/dashang/GetList", params, listener);
    }

    /**
     * 意见反馈：content、contact、file（已上传的图片地址）、mobile。
     */
    public void addFeedBack(Map<String, ?> params, ApiNetResponse<Object> listener) {
        // Map<String, ?> accepts both string-only and mixed maps, and the Object result means
        // callers act only on success or failure.
        toRequestApi("user/feedback/Add", params, listener);
    }

    /**
     * 发短信验证码给 account（空为当前账号的手机），is_new 为 1 时要求是未注册的手机号。
     */
    public void getVerifyCode(Map<String, ?> params, ApiNetResponse<Boolean> listener) {
        // SendCode is a different action from the SendSms path that LoginDataRepository.getVerify
        // uses.
        toRequestApi("user/verify/SendCode", params, listener);
    }

    /**
     * 校验短信验证码。
     */
    public void verifyCodeValid(Map<String, ?> params, ApiNetResponse<Boolean> listener) {
        // Uses the same CheckSms action as LoginDataRepository.verifySmsCodeValid, but delivers
        // through an ApiNetResponse instead of an Rx Observer.
        toRequestApi("user/verify/CheckSms", params, listener);
    }

    public void bindMobile(Map<String, ?> params, ApiNetResponse<Object> listener) {
        toRequestApi("user/user/BindMobile", params, listener);
    }

    public void getEmailCode(Map<String, ?> params, ApiNetResponse<Boolean> listener) {
        // Uses the same SendEmail action as LoginDataRepository.getEmailVerify, but the caller
        // supplies the whole map instead of fixed email and type keys.
        toRequestApi("user/verify/SendEmail", params, listener);
    }

    public void emailCode(Map<String, ?> params, ApiNetResponse<Boolean> listener) {
        toRequestApi("user/verify/CheckEmail", params, listener);
    }

    public void bindEmail(Map<String, ?> params, ApiNetResponse<Object> listener) {
        // Nothing here chains getEmailCode, emailCode and bindEmail, so the caller must order the
        // three calls itself.
        toRequestApi("user/user/BindEmail", params, listener);
    }

    /**
     * 各第三方账号（QQ、微信）的绑定状态。
     */
    public void getBindStatus(Map<String, ?> params, ApiNetResponse<List<BindStatus>> listener) {
        toRequestApi("user/bind/GetThirdStatus", params, listener);
    }

    /**
     * 绑定第三方账号。
     */
    public void bindUser(Map<String, ?> params, ApiNetResponse<Boolean> listener) {
        // Lower-case bindUser targets ThirdBind, while BindUser above targets BindUser under
        // user/bind; the two names differ only in case.
        toRequestApi("user/bind/ThirdBind", params, listener);
    }

    /**
     * 解除第三方账号（type）的绑定。
     */
    public void gOUnBindThirdLogin(Map<String, ?> params, ApiNetResponse<Object> listener) {
        toRequestApi("user/bind/UnBindThird", params, listener);
    }

    /**
     * 第三方账号对应的本站账号。
     */
    public void getThirdPartyInfo(Map<String, ?> params, ApiNetResponse<Account> listener) {
        toRequestApi("user/bind/GetThirdInfo", params, listener);
    }

    /**
     * 可绑定的银行。
     */
    public void getBankList(Map<String, ?> params, ApiNetResponse<List<Bank>> listener) {
        toRequestApi("user/bank/Lists", params, listener);
    }

    /**
     * 已绑定的银行卡。
     */
    public void getBankCardList(Map<String, ?> params, ApiNetResponse<BankCard> listener) {
        // Typed as a single BankCard rather than a List, unlike getBankList.
        toRequestApi("user/bankcard/Lists", params, listener);
    }

    public void delBankCard(Map<String, ?> params, ApiNetResponse<Object> listener) {
        // Delete, set-default and add all use Object results, so none of them returns the updated
        // card list.
        toRequestApi("user/bankcard/Delete", params, listener);
    }

    public void setDefaultBankCard(Map<String, ?> params, ApiNetResponse<Object> listener) {
        toRequestApi("user/bankcard/SetDefault", params, listener);
    }

    public void addBankCard(Map<String, ?> params, ApiNetResponse<Object> listener) {
        toRequestApi("user/bankcard/Add", params, listener);
    }

    /**
     * 修改个人资料，只发要改的字段（avatar、nickname、gender、birthday、地区、address）。
     */
    public void updateUserInfo(Map<String, ?> params, ApiNetResponse<Object> listener) {
        toRequestApi("user/user/UpdateInfo", params, listener);
    }

    /**
     * 设置或修改支付密码（type=pay），成功后返回新的登录凭证 guid。
     */
    public void resetPayPwd(Map<String, ?> params, ApiNetResponse<ResetPwdResultBean> listener) {
        toRequestApi("user/security/ResetPwd", params, listener);
    }

    /**
     * 当前用户的全部钱包。
     */
    public void getWalletInfo(Map<String, ?> params, ApiNetResponse<WalletInfo> listener) {
        toRequestApi("user/wallet/GetWalletInfo", params, listener);
    }

    /**
     * 实名认证的状态和已提交的资料。
     */
    public void getApproveState(Map<String, ?> params, ApiNetResponse<ApproveState> listener) {
        toRequestApi("user/approve/GetInfo", params, listener);
    }

    /**
     * 提交实名认证：truename、card_no、img_card。
     */
    public void submitApprove(Map<String, ?> params, ApiNetResponse<Object> listener) {
        toRequestApi("user/approve/Submit", params, listener);
    }

    /**
     * 协议正文（HTML），type 为协议种类（如 private 隐私政策）；与商城的 GetAgreement 同一接口。
     */
    public void getAgreement(Map<String, ?> params, ApiNetResponse<String> listener) {
        toRequestApi("user/user/GetAgreement", params, listener);
    }

    /**
     * 券码 ticket_no 对应的订单。
     */
    public void getQuanMaInfo(Map<String, ?> params, ApiNetResponse<QuanMaInfoBean> listener) {
        // Ticket actions sit under supply/ rather than user/.
        toRequestApi("supply/ticket/GetInfo", params, listener);
    }

    /**
     * 核销券码 ticket_no。
     */
    public void checkQuanMa(Map<String, ?> params, ApiNetResponse<Object> listener) {
        // The Object result means callers rely only on whether the check succeeded.
        toRequestApi("supply/ticket/Check", params, listener);
    }
}
