/*
 * Runs the merchant home screen. It asks the view model for the merchant's entry info and the
 * user's info. The entry's approve_supply code picks one of several panels: not opened, under
 * review, approved or rejected. When the merchant is approved and not disabled, it requests store
 * details and the operation report, and that report's observer fills today's figures and builds
 * the function grid. A separate OkHttps post creates an entry-fee order; its response opens a
 * payment screen. Every screen opened with request code 1 refetches the entry info when it returns
 * RESULT_OK. The fields enterInfo, approveSupply, isEnterPay, enterPayNumber and approveUser carry
 * the state shared between the observers and the click handlers.
 */
package com.shop.app.merchants.merchants.ui.home;

import androidx.lifecycle.Observer;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.shop.app.merchants.merchants.beans.BusinessColumnBeans;
import com.shop.app.merchants.merchants.beans.EnterInfoBean;
import com.shop.app.merchants.merchants.beans.OperationReportBean;
import common.app.mall.bean.QuickOrderEntity;
import com.shop.app.merchants.merchants.beans.StoreSettingsBean;
import com.shop.app.merchants.merchants.ui.ApplicationStoreActivity;
import com.shop.app.merchants.merchants.ui.CommodityManagementActivity;
import com.shop.app.merchants.merchants.ui.CommoditySpecification;
import com.shop.app.merchants.merchants.ui.LoanWallet;
import com.shop.app.merchants.merchants.ui.MerchantOrder;
import com.shop.app.merchants.merchants.ui.OperationReport;
import com.shop.app.merchants.merchants.ui.RequestOffLineStoreActivity;
import com.shop.app.merchants.merchants.ui.Retreat;
import com.shop.app.merchants.merchants.ui.StoreSettings;
import com.shop.app.merchants.merchants.ui.logisticscost.LogisticsCost;
import com.shop.app.merchants.merchants.ui.releases.Releases;

import common.app.ActivityRouter;
import common.app.im.pojo.UserInfo;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;
import common.app.mvvm.base.BaseActivity;
import common.app.my.view.CircularImage;
import common.app.ui.view.TitleBarView;

import module.merchant.app.core.R;
import app.resource.module.net.ApiUrls;
import module.merchant.app.core.ui.adapter.BusinessColumnAdapter;
import merchant.shop.base.module.ui.viewmodel.home.ProfitViewModel;

import app.core2.AppManager;
import app.common.util.ImageLoader;
import app.file.base.PermissionCallback;
import app.media.ScreenUtils;
import base.core.ui.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 商家
 */
public class BusinessActivity extends BaseActivity<ProfitViewModel> implements BusinessResponse {

    public TitleBarView titleBar;
    public LinearLayout topView;
    /**
     * When showChooseOnline is true, chooseOnlineView (the online/offline chooser) is shown in the
     * not-opened states; otherwise noView is shown.
     */
    public View chooseOnlineView, offlineView, onlineView,noView;
    public LinearLayout topViewNoLogin;
    public RelativeLayout yesLayout, noLayout;
    public ImageView tipsImage;
    public TextView stateText;
    public Button approveAgainButton, approveButton;
    public TextView tipsText;
    public GridView contentGrid;
    public BusinessColumnAdapter columnAdapter;
    /**
     * Created and registered as response listener in initView; used only to post the entry-fee
     * order, whose reply arrives in OnMessageResponse.
     */
    public OkHttps okHttps;
    /**
     * Rebuilt on every operation report. The grid's click handler reads this list by position, so
     * it must be the same list handed to the adapter.
     */
    public List<BusinessColumnBeans> columnBeans;
    public LinearLayout releaseLayout;
    /**
     * Stays -1 until the user-info observer fires. A value of 1 allows the withdrawal entry; any
     * other value shows the suggestion dialog with that value.
     */
    public int approveUser = -1;
    public CircularImage headLogoView;
    public TextView nameText, orderCountText, visitorText, turnoverText;

    /**
     * Shared by every handler; each one assigns a new Intent before starting it, so no extras
     * carry over between clicks.
     */
    public Intent intent;

    /**
     * Checked through checkPermissions before the live push screen is opened.
     */
    public String[] permissions = new String[]{
            "android.permission.MODIFY_AUDIO_SETTINGS",
            "android.permission.RECORD_AUDIO",
            "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE",
    };
    /**
     * Both hold the server's raw strings and keep their defaults until refreshEnterInfo runs.
     * isEnterPay is sent as a boolean extra through Boolean.valueOf, while the on-screen checks
     * compare it exactly to "true".
     */
    public String isEnterPay = "false", enterPayNumber = "0";
    /**
     * Also makes requestEnterInfo fetch the offline entry info.
     */
    public boolean showChooseOnline = false;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_business;
    }

    /**
     * Creates the HTTP helper before binding views, so the response listener is ready for any
     * later click that posts an order.
     */
    @Override
    public void initView(View viewRoot) {
        super.initView(viewRoot);
        okHttps = new OkHttps(this);
        okHttps.addResponseListener(this);
        if (getIntent() != null && getIntent().hasExtra("canLive")) {
            int canLive =  getIntent().getIntExtra("canLive", 0);
        }
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        topView = (LinearLayout) findViewById(R.id.top_view);
        chooseOnlineView = findViewById(R.id.choose_online);
        offlineView = findViewById(R.id.xianxia_lin);
        onlineView = findViewById(R.id.xianshang_lin);
        topViewNoLogin =  (LinearLayout) findViewById(R.id.top_view_no);
        // On every SDK except API 22 the status bar is made transparent, and both header bars are
        // padded by its height so their content is not drawn underneath it.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            ScreenUtils.setStatusBarTransparent(this);
            topView.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
            topViewNoLogin.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
        }
        yesLayout = (RelativeLayout) findViewById(R.id.yes);
        noLayout = (RelativeLayout) findViewById(R.id.no);
        noView = findViewById(R.id.no_view);
        tipsImage = (ImageView) findViewById(R.id.img_tips);
        stateText = (TextView) findViewById(R.id.state);
        approveAgainButton = (Button) findViewById(R.id.approve_again);
        approveButton = (Button) findViewById(R.id.approve);
        tipsText = (TextView) findViewById(R.id.tips);
        contentGrid = (GridView) findViewById(R.id.content_view);
        releaseLayout = (LinearLayout) findViewById(R.id.fabu);

        headLogoView=(CircularImage)findViewById(R.id.img_head_logo);
        nameText=(TextView)findViewById(R.id.nameTextView);
        orderCountText=(TextView)findViewById(R.id.dingdanTextView);
        visitorText=(TextView)findViewById(R.id.fangkeTextView);
        turnoverText=(TextView)findViewById(R.id.chengjiaoeTextView);
    }

    @Override
    public void initData() {
        super.initData();
        // The right title image opens the receipt-code screen through the router. That image stays
        // hidden until the approved state makes it visible.
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {
                intent = ActivityRouter.getIntent(BusinessActivity.this, "com.shop.app.mall.ReceiptCodeActivity");
                startActivity(intent);
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
        titleBar.setRightImgVisable(false);
        // Request code 1 makes onActivityResult refetch the entry info when the form finishes with
        // RESULT_OK. The fee flag and fee amount are passed so the form knows whether a fee is
        // due.
        onlineView.setOnClickListener(v -> {
            //开通线上
            intent =  new Intent(BusinessActivity.this, ApplicationStoreActivity.class);
            intent.putExtra("is_enter_pay", Boolean.valueOf(isEnterPay));
            intent.putExtra("enter_pay_number", enterPayNumber);
            startActivityForResult(intent, 1);

        });


        // Same flow as the online entry but opens the offline store application. It shares request
        // code 1, so either form triggers the same refresh.
        offlineView.setOnClickListener(v -> {//开通线下
            intent =  new Intent(BusinessActivity.this, RequestOffLineStoreActivity.class);
            intent.putExtra("is_enter_pay", Boolean.valueOf(isEnterPay));
            intent.putExtra("enter_pay_number", enterPayNumber);
            startActivityForResult(intent, 1);
        });

        approveButton.setOnClickListener(v -> {
            // In the under-review state (approveSupply 0) with a fee required, this button is
            // relabelled to pay, so a click creates the fee order instead of reopening the
            // application form.
            if ("true".equals(isEnterPay) && approveSupply == 0) { //申请审核中去缴费
                createEnterOrder();
            } else {
                intent =  new Intent(BusinessActivity.this, ApplicationStoreActivity.class);
                intent.putExtra("is_enter_pay", Boolean.valueOf(isEnterPay));
                intent.putExtra("enter_pay_number", enterPayNumber);
                startActivityForResult(intent, 1);

            }
        });

        // Shown only in the rejected state. It either swaps the panel for the online/offline
        // chooser or reopens the application form directly.
        approveAgainButton.setOnClickListener(v -> {
            if(showChooseOnline){
                chooseOnlineView.setVisibility(View.VISIBLE);
                noView.setVisibility(View.GONE);
            }else{
                intent =  new Intent(BusinessActivity.this, ApplicationStoreActivity.class);
                intent.putExtra("is_enter_pay", Boolean.valueOf(isEnterPay));
                intent.putExtra("enter_pay_number", enterPayNumber);
                startActivityForResult(intent, 1);

            }
        });
        releaseLayout.setOnClickListener(v -> openReleases());
        // The online and offline observers both write the same enterInfo field, so whichever
        // arrives last drives the panel, subject to the -2 rule in refreshEnterInfo.
        getViewModel().observe(getViewModel().enterInfoLiveData, new Observer<EnterInfoBean>() {
            @Override
            public void onChanged(EnterInfoBean enterInfoBean) {
                enterInfo = enterInfoBean;
                refreshEnterInfo(enterInfo);
            }
        });
        getViewModel().observe(getViewModel().userInfoLiveData, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // Kept for the withdrawal click and the suggestion dialog; nothing on screen
                // changes here.
                approveUser = userInfo.getApprove_user();


            }
        });
        getViewModel().observe(getViewModel().storeSettingsLiveData, new Observer<StoreSettingsBean>() {
            @Override
            public void onChanged(StoreSettingsBean bean) {
                if (!TextUtils.isEmpty(bean.getBackgroud())) {
                }
                // Only the logo is applied, loaded into the circular head image.
                ImageLoader.loadImage(BusinessActivity.this, bean.getLogo(), headLogoView);
            }
        });
        getViewModel().observe(getViewModel().operationReportLiveData, new Observer<OperationReportBean>() {
            @Override
            public void onChanged(OperationReportBean bean) {
                OperationReportBean operationReportBean = bean;
                // Passes the field enterInfo. That is never null here, because the report is
                // requested only from refreshEnterInfo after the field is set, or from onResume
                // after a null check.
                bindOperationReport(enterInfo, operationReportBean);
            }
        });
        getViewModel().observe(getViewModel().offlineEnterInfoLiveData, new Observer<EnterInfoBean>() {
            @Override
            public void onChanged(EnterInfoBean enterInfoBean) {
                enterInfo = enterInfoBean;
                refreshEnterInfo(enterInfo);
            }
        });
        // Both requests are issued after all observers are registered; results arrive through the
        // LiveData callbacks above.
        requestEnterInfo();
        requestUserInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1 refreshes. That code is shared by both application
        // forms, the re-apply path and the payment screen.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    requestEnterInfo();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the first entry info arrives there is nothing to refresh.
        if (enterInfo == null) {
            return;
        }
        // Reads the raw string from the stored entry info, not approveSupply, and does not check
        // the disabled flag. So returning to an approved screen re-requests today's report.
        if ("1".equals(enterInfo.getApprove_supply().trim())) {
            requestApproveSupply();
        }
    }

    public final void openReleases() {
        intent = new Intent(this, Releases.class);
        startActivity(intent);
    }

    public final void createEnterOrder(){
        // Request header 3 is the only value OnMessageResponse acts on, which ties this post to
        // the payment hand-off. The parameters come from okHttps.getCanshuPaixu().
        okHttps.httppost(ApiUrls.BASE_URL + "user/register/CreateEnterOrder", okHttps.getCanshuPaixu(), true, 3);

    }


    public final void refreshEnterInfo(EnterInfoBean enterInfo) {
        // The fee fields are copied before the state switch so the click handlers and case 0 see
        // the latest values.
        isEnterPay = enterInfo.getIs_enter_pay();
        enterPayNumber = enterInfo.getEnter_pay_number();
        // trim() drops surrounding whitespace; a non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        int approve_supply = Integer.parseInt(enterInfo.getApprove_supply().trim());

        // The stored state is overwritten while it is still -2, or whenever the new value is not
        // -2. A new "-2" never replaces a state that is already known. For example, -2 then "0"
        // gives 0, and a later "1" gives 1. From 2, a new "1" gives 1, but a new "-2" keeps 2.
        if (approveSupply == -2
                || approve_supply != -2)
        {
            approveSupply = approve_supply;
        }
        // Switches on the stored state, not the new value. Any code outside -2..2 leaves the
        // screen as it was.
        switch (approveSupply) {

            // The unopened state; the visible panel depends on showChooseOnline.
            case -2://未开通
                noLayout.setVisibility(View.VISIBLE);
                if(showChooseOnline){
                    chooseOnlineView.setVisibility(View.VISIBLE);
                }else{
                    noView.setVisibility(View.VISIBLE);
                }
                yesLayout.setVisibility(View.GONE);
                tipsText.setText(getString(R.string.noopenbuss));
                stateText.setText(getString(R.string.shenbiandezhushou));
                approveAgainButton.setVisibility(View.GONE);
                approveButton.setVisibility(View.VISIBLE);
                tipsImage.setImageResource(R.drawable.icon_dianpu_nodata);
                break;
            // Shows the same panel, texts and image as -2.
            case -1:
                noLayout.setVisibility(View.VISIBLE);
                if(showChooseOnline){
                    chooseOnlineView.setVisibility(View.VISIBLE);
                }else{
                    noView.setVisibility(View.VISIBLE);
                }
                yesLayout.setVisibility(View.GONE);
                approveAgainButton.setVisibility(View.GONE);
                approveButton.setVisibility(View.VISIBLE);
                tipsText.setText(getString(R.string.noopenbuss));
                stateText.setText(getString(R.string.shenbiandezhushou));
                tipsImage.setImageResource(R.drawable.icon_dianpu_nodata);
                break;
            // Both action buttons are hidden first. The apply button then comes back as a pay
            // button only when the fee flag is exactly "true", and its click then goes to
            // createEnterOrder.
            case 0://审核中
                noLayout.setVisibility(View.VISIBLE);
                noView.setVisibility(View.VISIBLE);
                chooseOnlineView.setVisibility(View.GONE);

                yesLayout.setVisibility(View.GONE);
                tipsText.setText(getString(R.string.shenqingshenhe));
                stateText.setText(getString(R.string.shenhe_hint));
                tipsImage.setImageResource(R.drawable.img_shenhezhong);
                approveAgainButton.setVisibility(View.GONE);
                approveButton.setVisibility(View.GONE);
                if ("true".equals(isEnterPay)){ //申请审核中，需缴入驻费时显示去缴费
                    approveButton.setVisibility(View.VISIBLE);
                    approveButton.setText("去缴费");
                }
                break;
            // The title's right image is made visible here, so the receipt-code entry appears only
            // for approved merchants.
            case 1://审核通过
                titleBar.setRightImgVisable(true);
                noLayout.setVisibility(View.GONE);
                yesLayout.setVisibility(View.VISIBLE);
                // A disabled merchant falls back to the empty panel without resetting its texts,
                // and no store or report request is made.
                if ("1".equals(enterInfo.getDisabled())) {
                    noLayout.setVisibility(View.VISIBLE);
                    yesLayout.setVisibility(View.GONE);
                }else {
                    // The report's observer later calls bindOperationReport, which builds the
                    // grid.
                    requestStoreDetail();
                    requestApproveSupply();
                }
                break;
            // The rejection reason is appended to the localized label after a full-width colon;
            // only re-apply is offered.
            case 2://审核驳回
                noLayout.setVisibility(View.VISIBLE);
                noView.setVisibility(View.VISIBLE);
                chooseOnlineView.setVisibility(View.GONE);
                yesLayout.setVisibility(View.GONE);
                tipsText.setText(getString(R.string.shenhe_shibai));
                stateText.setText(getString(R.string.reason) + "：" + enterInfo.getComment());
                tipsImage.setImageResource( R.drawable.img_shenheshibai);
                approveAgainButton.setVisibility(View.VISIBLE);
                approveButton.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * 绑定获取到的信息到界面上
     */
    public final void bindOperationReport(EnterInfoBean enterInfo, OperationReportBean operationReportBean) {
        // Appending "" turns each figure into text. Every call rebuilds the column list, creates a
        // new adapter and replaces the click listener, so repeated reports do not stack listeners.
        nameText.setText(enterInfo.getNickname());
        orderCountText.setText(operationReportBean.getOrder_today()+"");
        visitorText.setText(operationReportBean.getBrowse_supply_today()+"");
        turnoverText.setText(operationReportBean.getIncome_today()+"");

        buildColumns();
        columnAdapter = new BusinessColumnAdapter(this, columnBeans);
        contentGrid.setAdapter(columnAdapter);
        contentGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ids match those added in buildColumns; an id with no case does nothing when
                // tapped.
                switch ((columnBeans.get(position).getId())) {
                    case "dingdanguanli":
                        intent = new Intent(BusinessActivity.this, MerchantOrder.class);
                        startActivity(intent);
                        break;
                    case "shangpinguanli":
                        intent = new Intent(BusinessActivity.this, CommodityManagementActivity.class);
                        startActivity(intent);
                        break;
                    case "shangjiashezhi":
                        intent = new Intent(BusinessActivity.this, StoreSettings.class);
                        startActivity(intent);
                        break;
                    case "yunyingbaobiao":
                        intent = new Intent(BusinessActivity.this, OperationReport.class);
                        // Uses the enterInfo parameter captured when the grid was bound, so the
                        // report screen gets the logo and name from that moment.
                        intent.putExtra("img",enterInfo.getLogo());
                        intent.putExtra("name",enterInfo.getNickname());
                        startActivity(intent);
                        break;
                    case "shangpinguige":
                        intent = new Intent(BusinessActivity.this, CommoditySpecification.class);
                        startActivity(intent);
                        break;

                    case "dianpuzhuye":
                        intent = ActivityRouter.getIntent(BusinessActivity.this, "com.shop.app.mall.StoreDetails");
                        // The shop id is the account's inner account, the same value sent as uid
                        // by requestStoreDetail.
                        intent.putExtra("shopId", AppManager.getInstance().getAccount().getInnerAccount());
                        startActivity(intent);
                        break;

                    case "wuliufei":
                        intent = new Intent(BusinessActivity.this, LogisticsCost.class);
                        startActivity(intent);
                        break;
                    case "huokuanqianbao":
                        intent = new Intent(BusinessActivity.this, LoanWallet.class);
                        startActivity(intent);
                        break;
                    case "huokuantixian":
                        // Withdrawal opens only for approveUser 1. Otherwise the current value
                        // picks the dialog text: -1 if user info has not arrived yet, 0 under
                        // review, 2 rejected.
                        if (approveUser == 1) {
                            intent = ActivityRouter.getIntent(BusinessActivity.this, "com.app.my.Withdrawals");
                            intent.putExtra("wallet_type", "s_money");
                            startActivity(intent);
                        } else {
                            showApproveSuggestDialog(approveUser);
                        }
                        break;
                    case "tuikuantuihuo":
                        intent = new Intent(BusinessActivity.this, Retreat.class);
                        startActivity(intent);
                        break;
                    case "zhiboguanli":
                        intent = ActivityRouter.getIntent(BusinessActivity.this, "com.live.app.ui.activity.LiveRoomManagerActivity");
                        startActivity(intent);
                        break;
                    case "kaiqizhibo": //直播推流
                        // The camera push screen opens only after every listed permission is
                        // granted; a denial leaves the user on this screen with no message.
                        checkPermissions(permissions, new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                intent = ActivityRouter.getIntent(BusinessActivity.this, "com.live.app.ui.activity.txlive.camerapush.CameraPusherActivity");
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {

                            }
                        });


                        break;
                }
            }
        });
    }

    public final void buildColumns() {
        // Insertion order is the grid order. For example, the withdrawal entry is the eighth item
        // (position 7), and the click handler finds it by that position.
        columnBeans = new ArrayList<BusinessColumnBeans>();
        //商品管理
        columnBeans.add(new BusinessColumnBeans("shangpinguanli", getString(R.string.app_string_291), R.drawable.shangpinguanli, "0"));
        //订单管理
        columnBeans.add(new BusinessColumnBeans("dingdanguanli", getString(R.string.app_string_292), R.drawable.dingdanguanli, "0"));
        //物流费
        columnBeans.add(new BusinessColumnBeans("wuliufei", getString(R.string.app_string_293), R.drawable.wuliufei, "0"));
        //商家设置
        columnBeans.add(new BusinessColumnBeans("shangjiashezhi", getString(R.string.app_string_294), R.drawable.shangjiashezhi, "0"));
        //运营报表
        columnBeans.add(new BusinessColumnBeans("yunyingbaobiao", getString(R.string.app_string_295), R.drawable.yunyingbaobiao, "0"));
        //商品规格
        columnBeans.add(new BusinessColumnBeans("shangpinguige", getString(R.string.app_string_296), R.drawable.quhuopingzheng, "0"));
        //货款钱包
        columnBeans.add(new BusinessColumnBeans("huokuanqianbao", getString(R.string.app_string_297), R.drawable.daiquanqianbao, "0"));
        //货款提现
        columnBeans.add(new BusinessColumnBeans("huokuantixian", getString(R.string.app_string_298), R.drawable.daikuantixian, "0"));
        //退款退货
        columnBeans.add(new BusinessColumnBeans("tuikuantuihuo", getString(R.string.app_string_299), R.drawable.tuikuan, "0"));
        //店铺主页
        columnBeans.add(new BusinessColumnBeans("dianpuzhuye", getString(R.string.app_string_storehome), R.drawable.dianpu1, ""));
    }

    /**
     * Ignores null messages and any header other than 3. A header-3 reply is parsed as a quick
     * order, and its id and table name open the payment options. That screen uses request code 1,
     * so paying and returning with RESULT_OK refetches the entry info.
     */
    @Override
    public void OnMessageResponse(int requestHeader, String message) {
        if (null == message) {
            return;
        } else if (3 == requestHeader) {
            if (null == message) {
                return;
            }
            QuickOrderEntity entity = (QuickOrderEntity) okHttps.getGson().fromJson(message, new TypeToken<QuickOrderEntity>() {
            }.getType());
            intent = ActivityRouter.getIntent(this, "common.app.mall.PaymentOptions");
            intent.putExtra("id", entity.getOrder_id());
            intent.putExtra("orderType", entity.getTable_name());
            intent.putExtra("fromPage", "ordersPage");
            intent.putExtra("money", "money");
            startActivityForResult(intent, 1);
        }
    }

    /**
     * A TreeMap keeps the parameters sorted by key; only the account's inner account is sent, as
     * uid.
     */
    public final void requestStoreDetail() {
        Map<String, Object> params = new TreeMap<>();
        params.put("uid", AppManager.getInstance().getAccount().getInnerAccount());
        getViewModel().getStoreDetail(params);
    }
    
    /**
     * Online entry info is always requested; the offline request runs only when the chooser is
     * enabled, and both results go through refreshEnterInfo.
     */
    public final void requestEnterInfo() {
        getViewModel().getEnterInfo();
        if (showChooseOnline){
            getViewModel().getOfflineEnterInfo();
        }
    }

    /**
     * Requests the operation report, whose observer refills the figures and rebuilds the grid.
     */
    public final void requestApproveSupply() {
        getViewModel().getOperationReport();
    }
    
    public final void requestUserInfo() {
        getViewModel().getUserInfo();
    }

    /**
     * Chooses dialog text by verification status. -1 and 2 get a message plus a custom confirm
     * label; 0 gets only a message. Any other value leaves both strings null, and with no label
     * set the dialog keeps its default confirm text.
     */
    public final void showApproveSuggestDialog(int approveUser) {
        String all = null;
        String suggest = null;
        switch (approveUser) {
            case -1:   // 未实名认证
                all = getString(R.string.user_approve_suggest_no_all);
                suggest = getString(R.string.user_approve_suggest_yes);
                break;
            case 0:    // 实名认证审核中
                all = getString(R.string.user_approve_suggest_ing_all);
                break;
            case 2:    // 审核驳回
                all = getString(R.string.user_approve_suggest_obj_all);
                suggest = getString(R.string.user_approve_suggest_yes);
                break;
        }

        final ConfirmDialog dialog = new ConfirmDialog(this, all);
        if (!TextUtils.isEmpty(suggest)) {
            dialog.setConfirmText(suggest);
        }
        dialog.setDialogListener(new ConfirmDialog.ConfirmListener() {

            @Override
            public void onConfirm() {
                // Confirming opens the authentication screen only for -1 and 2; for 0 it just
                // closes the dialog.
                if (approveUser == -1
                        || approveUser == 2) {
                    intent = ActivityRouter.getIntent(BusinessActivity.this, "com.app.my.authentication.AuthenticationMVVM");
                    startActivity(intent);
                }
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The last entry info from either observer; null until the first one arrives, which is why
     * onResume checks it.
     */
    public EnterInfoBean enterInfo;
    /**
     * Starting at -2 means the first parsed value is always taken under the rule in
     * refreshEnterInfo.
     */
    public int approveSupply = -2;
}
