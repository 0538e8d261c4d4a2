/*
 * Builds the account screen: it binds its views, fills five four-column menu grids and a
 * three-column wallet grid, and sends taps on them to activities, in-app web pages or view-model
 * calls. On each resume it re-reads the current account and, if one exists, asks AccountViewModel
 * for user, wallet and order data. The answers come back through one LiveData of EventData whose
 * tag picks the handler that redraws the header, badges, wallet grid, order counters or logistics
 * flipper. The menu lists and the account and userInfo fields are shared state: showUserInfo adds
 * items to the grids at run time, and the click dispatcher and the header both read userInfo and
 * account. Logout goes through the view model, and only when it reports success does the fragment
 * post an event and open the login screen. The setup and display methods depend on views bound in
 * initViews and released in onDestroyView.
 */
package com.app.base.fragment.me;

import androidx.lifecycle.Observer;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.lg4e.ui.fragment.findPwd.RetrievePwdFragment;
import com.app.lg4e.ui.fragment.login.LoginFragment;
import com.app.model.DataRepository;
import com.app.my.Address;
import com.app.my.BindBank;
import com.app.my.CustomerService;
import com.app.my.MyPattern;
import com.app.my.Recharge;
import com.app.my.Security;
import com.app.my.SpreadFragment;
import com.app.my.TransferAccounts;
import com.app.my.adapter.MeWalletAdapter;
import com.app.my.beans.MeLogisticsBean;
import com.app.my.beans.MeMenuBean;
import com.app.my.changeuser.ChangeUserListActivity;
import com.app.my.checkquanma.CheckQuanMaActivity;
import com.app.my.dashang.AddDashangActivity;
import com.app.my.dynamic.MyDynamic;
import com.app.my.personal_info.PersonalInfoActivity;
import com.app.my.personal_info.PersonalSettingActivity;
import com.app.my.quickpayrecord.QuikPayRecordActivity;
import com.app.my.skill.MySkillActivity;
import com.app.my.skill.SkillCenterActivity;
import com.app.my.wallet.NewWalletActivity;
import com.app.my.wallet.other.WalletOtherListActivity;
import com.app.my.wallet.walletdetail.WalletDetailActivity;
import com.app.pojo.BaseWalletBean;
import com.app.pojo.WalletBean;
import com.shop.app.my.Logistics;
import com.youlaishop.app.R;

import common.app.ActivityRouter;
import common.app.article.acticlelist.ArticleListActivity;
import common.app.base.model.EventData;
import common.app.base.model.http.config.HttpMethods;
import common.app.base.view.RoundImageView;
import common.app.im.pojo.UserInfo;
import common.app.lg4e.entity.Account;
import common.app.my.Web;
import common.app.my.view.CircularImage;

import app.viewmodel.account.AccountViewModel;
import base.module.storage.PreferenceStore;

import app.core2.AppManager;
import app.core2.EventBus;
import lib.core.mvvm.base.BaseFragment;
import lib.common.event.EventMessage;
import app.core.event.listener.ListenerHost;
import app.media.ScreenUtils;
import app.core2.widget.toast.ToastUtils;
import app.common.util.ImageLoader;
import app.common.util.WindowUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic argument makes getViewModel return an AccountViewModel, and the ListenerHost
 * callback arrives through succeed.
 */
public class NewMeFragment extends BaseFragment<AccountViewModel> implements ListenerHost.ListenerCallback {

    /**
     * These three counters are filled in showUserInfo: this one from getFav_supply_num, the next
     * from getFav_product_num and the third from getHistory_num.
     */
    @BindView(R.id.guanzhunumTextView)
    public TextView guanzhunumTextView;
    @BindView(R.id.soucangnumTextView)
    public TextView soucangnumTextView;
    @BindView(R.id.zujinumTextView)
    public TextView zujinumTextView;
    /**
     * Handle returned by ButterKnife.bind in initViews; onDestroyView calls unbind on it, so
     * initViews must have run before the view is destroyed.
     */
    public Unbinder unbinder;
    @BindView(R.id.img_head_logo)
    public CircularImage imgHeadLogo;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.bianhao)
    public TextView bianhao;
    /**
     * Shows the rank name only when the rank is 20 or below; higher ranks use the star row in
     * rank_lin instead.
     */
    @BindView(R.id.rankTextView)
    public TextView rankTextView;
    /**
     * The five star images inside rank_lin; showUserInfo first dims all five and then lights
     * between one and five of them by rank.
     */
    @BindView(R.id.start1)
    public ImageView start1;
    @BindView(R.id.start2)
    public ImageView start2;
    @BindView(R.id.start3)
    public ImageView start3;
    @BindView(R.id.start4)
    public ImageView start4;
    @BindView(R.id.start5)
    public ImageView start5;

    /**
     * Role badges switched by showUserInfo: vhehuoren by getLcrank, hehuoren by getPartrank and
     * fenxiaoshang by getFxrank, each shown only when the value is above 1; shangjia shows when
     * getIs_shop is non-empty.
     */
    @BindView(R.id.vhehuoren)
    public TextView vhehuoren;
    @BindView(R.id.hehuoren)
    public TextView hehuoren;
    @BindView(R.id.fenxiaoshang)
    public TextView fenxiaoshang;
    @BindView(R.id.jiazhi)
    public TextView jiazhi;
    @BindView(R.id.shangjia)
    public TextView shangjia;
    /**
     * Each menu grid gets a four-column GridLayoutManager and its own MeMenuGridAdapter in its
     * setup method; meMenu and meBusiness can also grow later through addMenuItem and
     * addMenuItemTo.
     */
    @BindView(R.id.me_service)
    public RecyclerView meService;
    @BindView(R.id.me_menu)
    public RecyclerView meMenu;
    @BindView(R.id.me_buiness)
    public RecyclerView meBusiness;
    @BindView(R.id.me_tool)
    public RecyclerView meTool;
    @BindView(R.id.me_jiaoyu)
    public RecyclerView meEduCentre;

    /**
     * Holds the intent most recently built by onViewClicked or dispatchMenuClick; within this
     * class it is written and then started right away, and each tap overwrites it.
     */
    public Intent lastIntent;
    @BindView(R.id.wallet_list)
    public RecyclerView walletList;

    @BindView(R.id.rank_lin)
    public LinearLayout rank_lin;
    /**
     * Order badges set by showOrderCounts from list positions 0 to 3; a count of zero or less
     * hides the badge instead of showing "0".
     */
    @BindView(R.id.wait_pay_count)
    public TextView mWaitPayCount;
    @BindView(R.id.wait_send_count)
    public TextView mWaitSendCount;
    @BindView(R.id.wait_get_count)
    public TextView mWaitGetCount;
    @BindView(R.id.wait_rate_count)
    public TextView mWaitRateCount;
    @BindView(R.id.shouhou_count)
    public TextView mShouhouCount;
    /**
     * Flipper that showLogistics fills with one inflated row per logistics entry.
     */
    @BindView(R.id.marquee_view)
    public ViewFlipper marqueeView;
    @BindView(R.id.top_view)
    public ImageView topView;
    /**
     * Sign shortcut, shown only when signStatus is non-zero and, in showUserInfo, getIsSign also
     * returns "0".
     */
    @BindView(R.id.signbtn)
    public ImageView signbtn;

    /**
     * Gate for the sign button: observeViewModels and showUserInfo hide the button while this is
     * 0, which is both its starting value and what resetSignStatus writes.
     */
    public int signStatus = 0;

    /**
     * Obtains the repository singleton when the fragment object is created and keeps no reference
     * to it.
     */
    public NewMeFragment() {
        DataRepository.getInstance();
    }

    @Override
    public void initViews(View rootView) {
        // Binding has to happen first, because every setup call below dereferences the injected
        // RecyclerViews and topView.
        unbinder = ButterKnife.bind(this, rootView);

        // On every API level except 22, topView gets a top padding equal to the status bar height,
        // so its content starts below the bar.
        if (Build.VERSION.SDK_INT != 22)
            topView.setPadding(0, ScreenUtils.getStatusBarHeight(getHostActivity()), 0, 0);

        setupWalletList();
        setupToolMenu();
        setupBusinessMenu();
        setupMenuList();
        setupServiceMenu();
        setupEduCentreMenu();


        //打开切换用户列表
        rootView.findViewById(R.id.fenxiang).setOnClickListener(v -> {
            // Opens the user-switch list; when the fragment resumes afterwards, onResume re-reads
            // the account from AppManager.
            startActivity(new Intent(mContext, ChangeUserListActivity.class));
        });
    }


    /**
     * Of all ListenerHost callbacks, only an EventMessage with code 9 is acted on here, and it
     * triggers a fresh order-count request; any other value is ignored.
     */
    @Override
    public void succeed(Object value) {
        if (value instanceof EventMessage && ((EventMessage) value).code == 9) {
            loadOrderCounts();
        }
    }


    /**
     * Writes 0 to signStatus and hides the sign button; the null checks let it run before
     * initViews has bound the button.
     */
    public void resetSignStatus() {
        signStatus = 0;

        if (0 == 0) {
            if (signbtn != null)
                signbtn.setVisibility(View.GONE);
        } else {
            if (signbtn != null)
                signbtn.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Sets the sign button's starting visibility from signStatus, which needs signbtn already
     * bound, and then registers observers for the view model's event stream and logout result with
     * this fragment as lifecycle owner.
     */
    @Override
    public void observeViewModels() {
        if (signStatus == 0) {
            signbtn.setVisibility(View.GONE);
        } else {
            signbtn.setVisibility(View.VISIBLE);
        }

        getViewModel().getEventData().observe(this, new Observer<EventData>() {
            @Override
            public void onChanged(EventData eventData) {
                // Only status 1 is dispatched by tag; any other status shows the event's info text
                // as a toast and changes nothing on screen. A tag not listed here is ignored.
                if (eventData.status == 1) {
                    if (eventData.tag.equals("userinfo")) {
                        UserInfo data = (UserInfo) eventData.data;
                        if (data != null) showUserInfo(data);
                    } else if (eventData.tag.equals("orderinfo")) {
                        // The order reply is a list of numbers read by position in
                        // showOrderCounts; a null payload is skipped.
                        List<Number> data = (List<Number>) eventData.data;
                        if (data != null) showOrderCounts(data);
                    } else if (eventData.tag.equals("logistics")) {
                        List<MeLogisticsBean> data = (List<MeLogisticsBean>) eventData.data;
                        // Passed on without a null check; an empty list makes showLogistics change
                        // nothing.
                        showLogistics(data);
                    } else if (eventData.tag.equals("walletinfo")) {
                        BaseWalletBean data = (BaseWalletBean) eventData.data;
                        // Clears walletItems, the list handed to walletAdapter in setupWalletList,
                        // refills it with getMoney_show's entries and then asks the adapter to
                        // redraw.
                        walletItems.clear();
                        walletItems.addAll(data.getMoney_show());
                        walletAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.show(eventData.info);
                }
            }
        });


        // When the view model reports true, EventMessage 3 is posted on the app EventBus and the
        // login screen is opened; a false result does nothing.
        getViewModel().observe(getViewModel().logoutResult, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                if (data) {
                    EventBus.getDefault().post(new EventMessage(3));
                    Intent i = LoginFragment.getIntent(mContext);
                    startActivity(i);
                }
            }
        });
    }

    /**
     * Builds the service grid. The adapter receives serviceMenuList before the list is filled; the
     * list is then cleared, refilled with four items and the adapter notified, so running this
     * again still leaves exactly these four.
     */
    public final void setupServiceMenu() {
        // Nested scrolling is turned off here, as for the other four menu grids.
        meService.setNestedScrollingEnabled(false);
        serviceAdapter = new MeMenuGridAdapter(mContext);
        serviceAdapter.setMenus(serviceMenuList);

        // Every grid sends its taps to dispatchMenuClick, which picks the action from the item's
        // code alone and not from which grid holds the item.
        serviceAdapter.setOnItemClickListener(new MeMenuGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MeMenuBean bean) {
                dispatchMenuClick(bean);
            }
        });

        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        meService.setLayoutManager(manager);
        meService.setAdapter(serviceAdapter);

        serviceMenuList.clear();

        serviceMenuList.add(new MeMenuBean(R.mipmap.me_menu_apply_yunying, R.string.me_menu_yunying, "yunying"));

        serviceMenuList.add(new MeMenuBean(R.mipmap.me_menu_yunxing_look, R.string.me_menu_yunying_look, "yunying_look"));

        serviceMenuList.add(new MeMenuBean(R.mipmap.me_menu_yunxing_zi, R.string.me_menu_yunying_zi, "ziyunying"));

        // Its code "shouyi" opens the income web page, titled with the item's title.
        serviceMenuList.add(new MeMenuBean(R.mipmap.me_menu_shouyi, R.string.me_menu_shouyi, "shouyi"));
        meService.getAdapter().notifyDataSetChanged();
    }


    /**
     * Adapter for walletList; it is created in setupWalletList and must exist before a walletinfo
     * event arrives.
     */
    public MeWalletAdapter walletAdapter;
    /**
     * Last user received in showUserInfo; it stays null until the first userinfo event, and
     * dispatchMenuClick's "qita" and merchant cases read it.
     */
    public UserInfo userInfo;
    /**
     * Wallet entries shown in walletList; the list starts empty and a walletinfo event replaces
     * its contents.
     */
    public List<WalletBean> walletItems = new ArrayList<>();

    /**
     * Three-column wallet grid; unlike the menu grids it keeps nested scrolling on and adds no
     * items itself.
     */
    public final void setupWalletList() {
        walletAdapter = new MeWalletAdapter(mContext);
        walletAdapter.setWallets(walletItems);

        walletList.setLayoutManager(new GridLayoutManager(mContext, 3));

        walletList.setAdapter(walletAdapter);
    }

    /**
     * Items of the meMenu grid: setupMenuList puts in five entries, and showUserInfo may append
     * "agent" and "checkquanma" through addMenuItem.
     */
    public List<MeMenuBean> menuList = new ArrayList<>();

    /**
     * One adapter per grid; addMenuItem and addMenuItemTo reach them through the RecyclerView's
     * getAdapter rather than through these fields.
     */
    public MeMenuGridAdapter menuAdapter;

    public MeMenuGridAdapter toolAdapter;

    public MeMenuGridAdapter businessAdapter;

    public MeMenuGridAdapter serviceAdapter;

    public MeMenuGridAdapter eduCentreAdapter;

    /**
     * Taken from AppManager when the fragment object is created and re-read on every onResume. A
     * null value stops the data loads in onResume and sends the merchant-only menu taps down the
     * non-merchant path.
     */
    public Account account = AppManager.getInstance().getAccount();

    /**
     * One handler for all bound header and order-row clicks; the raw numeric id in the list is
     * bound like the others, has no case below and so falls to default.
     */
    @OnClick({
            R.id.zujiLinearLayout, R.id.all_order, R.id.daifukuan, R.id.daifahuo,
            R.id.daishouhuo,
            R.id.daipingjia, R.id.shoucangLinearLayout, R.id.shoucangLinearLayout1,
            R.id.wallet, R.id.xianxiadingdan, R.id.shouhou, R.id.signbtn, R.id.user_setting,
            R.id.gouwuche, R.id.kuaisumaidan, R.id.userinfo_lin, R.id.btnOut, 2131297933
    })

    public void onViewClicked(View view) {
        // Each case either starts an activity directly, opens a site page through Web.open with
        // HttpMethods.BASE_SITE as prefix, or hands a class-name string to ActivityRouter.
        switch (view.getId()) {

            case R.id.userinfo_lin:
                lastIntent = new Intent(mContext, PersonalInfoActivity.class);
                startActivity(lastIntent);
                break;
            case R.id.btnOut:
                logout();
                break;
            case R.id.user_setting:
                lastIntent = new Intent(mContext, PersonalSettingActivity.class);
                getHostActivity().startActivity(lastIntent);
                break;
            case R.id.signbtn:
                // Same sign page and title as the "sign" menu code in dispatchMenuClick.
                Web.open(mContext, HttpMethods.BASE_SITE + "/wap/#/user/sign", getString(R.string.sign_title), null);
                break;
            case R.id.shouhou:
                Web.open(mContext, HttpMethods.BASE_SITE + "/wap/#/order/refund/list", getString(R.string.order_refund_shouhoutuikuan), null);
                break;
            case R.id.xianxiadingdan:
                Web.open(mContext, HttpMethods.BASE_SITE + "/wap/#/offline/coupons/", getString(R.string.offline_order), null);
                break;
            case R.id.wallet:
                lastIntent = new Intent(mContext, NewWalletActivity.class);
                getHostActivity().startActivity(lastIntent);
                break;
            // Both favourites entries open the same routed Collection screen with openOfflineFlag
            // as the openOffline extra; this one also adds type 1.
            case R.id.shoucangLinearLayout1:
                lastIntent = ActivityRouter.getIntent(mContext, "com.shop.app.my.Collection");
                lastIntent.putExtra("type", 1);
                lastIntent.putExtra("openOffline", openOfflineFlag);
                getHostActivity().startActivity(lastIntent);
                break;
            case R.id.shoucangLinearLayout:
                lastIntent = ActivityRouter.getIntent(mContext, "com.shop.app.my.Collection");
                lastIntent.putExtra("openOffline", openOfflineFlag);
                getHostActivity().startActivity(lastIntent);
                break;
            // The orders screen gets a pd extra per entry: 0 for all_order, 1 for daifukuan, 2 for
            // daifahuo, 3 for daishouhuo and 4 for daipingjia.
            case R.id.daishouhuo:
                lastIntent = ActivityRouter.getIntent(mContext, "com.shop.app.my.Orders");
                lastIntent.putExtra("pd", 3);
                getHostActivity().startActivity(lastIntent);
                break;
            case R.id.daipingjia:
                lastIntent = ActivityRouter.getIntent(mContext, "com.shop.app.my.Orders");
                lastIntent.putExtra("pd", 4);
                getHostActivity().startActivity(lastIntent);
                break;
            case R.id.daifahuo:
                lastIntent = ActivityRouter.getIntent(mContext, "com.shop.app.my.Orders");
                lastIntent.putExtra("pd", 2);
                getHostActivity().startActivity(lastIntent);
                break;
            case R.id.all_order:
                lastIntent = ActivityRouter.getIntent(mContext, "com.shop.app.my.Orders");
                lastIntent.putExtra("pd", 0);
                getHostActivity().startActivity(lastIntent);
                break;

            case R.id.daifukuan:
                lastIntent = ActivityRouter.getIntent(mContext, "com.shop.app.my.Orders");
                lastIntent.putExtra("pd", 1);
                getHostActivity().startActivity(lastIntent);
                break;
            case R.id.zujiLinearLayout:
                // Routed by class name, so the target is resolved at run time rather than
                // imported.
                ActivityRouter.startActivity(mContext, "com.shop.app.my.history.History");
                break;
            case R.id.kuaisumaidan:
                lastIntent = new Intent(mContext, QuikPayRecordActivity.class);
                startActivity(lastIntent);
                break;
            case R.id.gouwuche:
                ActivityRouter.startEmptyContentActivity(mContext, "com.shop.app.mall.shoppingcart.ShoppingCartFragment");
                break;
            default:
                break;
        }

    }

    /**
     * Only asks the view model to log out; the screen change happens later, in the logoutResult
     * observer registered in observeViewModels.
     */
    public final void logout() {


        getViewModel().logout();


    }


    /**
     * Builds the tool grid with nine items. As in the other setup methods, the list is cleared
     * before refilling, so repeated calls do not pile up entries.
     */
    public final void setupToolMenu() {
        meTool.setNestedScrollingEnabled(false);
        toolAdapter = new MeMenuGridAdapter(mContext);
        toolAdapter.setMenus(toolMenuList);

        toolAdapter.setOnItemClickListener(new MeMenuGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MeMenuBean bean) {
                dispatchMenuClick(bean);
            }
        });

        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        meTool.setLayoutManager(manager);
        meTool.setAdapter(toolAdapter);

        toolMenuList.clear();

        // "yizhi" opens WalletDetailActivity with wallet_type "yizhi" and a fixed title.
        toolMenuList.add(new MeMenuBean(R.mipmap.me_menu_manger_wallet, R.string.me_menu_manger_wallet, "yizhi"));

        toolMenuList.add(new MeMenuBean(R.mipmap.me_menu_kehu, R.string.me_menu_kehu, "customer_management"));
        // "qita" acts only once a user with is_lh equal to 1 has been loaded; otherwise the tap
        // does nothing.
        toolMenuList.add(new MeMenuBean(R.mipmap.me_menu_mingxi, R.string.me_menu_mingxi, "qita"));
        toolMenuList.add(new MeMenuBean(R.mipmap.me_menu_tongji, R.string.me_menu_tongji, "baobiao"));

        toolMenuList.add(new MeMenuBean(R.mipmap.me_menu_share, R.string.me_menu_share, "share"));


        toolMenuList.add(new MeMenuBean(R.mipmap.me_menu_address, R.string.me_menu_address, "address"));
        toolMenuList.add(new MeMenuBean(R.mipmap.me_menu_bank, R.string.me_menu_bank, "bank"));
        toolMenuList.add(new MeMenuBean(R.mipmap.me_menu_setting, R.string.me_menu_setting, "setting"));
        // Uses the same title string as the header's xianxiadingdan button, but opens the native
        // orders screen with is_offline 1 instead of the web page.
        toolMenuList.add(new MeMenuBean(R.mipmap.me_menu_xianxia, R.string.offline_order, "offlineorder"));
        meTool.getAdapter().notifyDataSetChanged();
    }

    public List<MeMenuBean> toolMenuList = new ArrayList<>();

    public List<MeMenuBean> businessMenuList = new ArrayList<>();

    /**
     * Builds the business grid with four items; showUserInfo appends up to three more,
     * "shoukuanma", "business_huokuan" and "business", for merchant accounts.
     */
    public final void setupBusinessMenu() {
        meBusiness.setNestedScrollingEnabled(false);
        businessAdapter = new MeMenuGridAdapter(mContext);
        businessAdapter.setMenus(businessMenuList);

        businessAdapter.setOnItemClickListener(new MeMenuGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MeMenuBean bean) {
                dispatchMenuClick(bean);
            }
        });

        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        meBusiness.setLayoutManager(manager);
        meBusiness.setAdapter(businessAdapter);

        businessMenuList.clear();

        // "merchants_offline" sends non-merchants to the application page and merchants to the
        // success page.
        businessMenuList.add(new MeMenuBean(R.mipmap.me_menu_business, R.string.me_menu_business, "merchants_offline"));
        businessMenuList.add(new MeMenuBean(R.mipmap.me_menu_fast, R.string.app_3_7_string_67, "rapid_pay"));
        // "dashang" ignores taps from accounts that are not merchants.
        businessMenuList.add(new MeMenuBean(R.mipmap.me_menu_dashang, R.string.me_menu_dashang, "dashang"));
        businessMenuList.add(new MeMenuBean(R.mipmap.me_menu_business_offline, R.string.me_menu_business_offline, "merc"));

        meBusiness.getAdapter().notifyDataSetChanged();
    }

    public List<MeMenuBean> serviceMenuList = new ArrayList<>();

    /**
     * Builds the education grid; "beike", "kecheng" and "vi" open ArticleListActivity with type 1,
     * 2 and 3.
     */
    public final void setupEduCentreMenu() {
        meEduCentre.setNestedScrollingEnabled(false);
        eduCentreAdapter = new MeMenuGridAdapter(mContext);
        eduCentreAdapter.setMenus(eduMenuList);

        eduCentreAdapter.setOnItemClickListener(new MeMenuGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MeMenuBean bean) {
                dispatchMenuClick(bean);
            }
        });

        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        meEduCentre.setLayoutManager(manager);
        meEduCentre.setAdapter(eduCentreAdapter);

        eduMenuList.clear();

        eduMenuList.add(new MeMenuBean(R.mipmap.me_menu_beike, R.string.me_menu_beike, "beike"));

        eduMenuList.add(new MeMenuBean(R.mipmap.me_menu_kecheng, R.string.me_menu_kecheng, "kecheng"));

        eduMenuList.add(new MeMenuBean(R.mipmap.me_menu_vi, R.string.me_menu_vi, "vi"));

        eduMenuList.add(new MeMenuBean(R.mipmap.me_menu_manger_huiyi, R.string.me_menu_manger_huiyi, "huiyishi"));

        meEduCentre.getAdapter().notifyDataSetChanged();
    }

    public List<MeMenuBean> eduMenuList = new ArrayList<>();

    /**
     * Builds the main menu grid with five items; unlike the other setup methods it is not final.
     */
    public void setupMenuList() {
        meMenu.setNestedScrollingEnabled(false);
        menuAdapter = new MeMenuGridAdapter(mContext);
        menuAdapter.setMenus(menuList);

        menuAdapter.setOnItemClickListener(new MeMenuGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MeMenuBean bean) {
                dispatchMenuClick(bean);
            }
        });

        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        meMenu.setLayoutManager(manager);
        meMenu.setAdapter(menuAdapter);

        menuList.clear();

        menuList.add(new MeMenuBean(R.mipmap.me_menu_pwd, R.string.me_menu_pwd, "findpwd"));

        menuList.add(new MeMenuBean(R.mipmap.me_menu_collection, R.string.me_menu_collection, "collection"));

        menuList.add(new MeMenuBean(R.mipmap.me_menu_kefu, R.string.me_menu_kefu, "service"));
        menuList.add(new MeMenuBean(R.mipmap.me_menu_help, R.string.me_menu_help, "helps"));
        // "huikuan" opens the remittance form with a second link to the remittance list.
        menuList.add(new MeMenuBean(R.mipmap.me_menu_offline, R.string.me_menu_chongzhi, "huikuan"));
        meMenu.getAdapter().notifyDataSetChanged();
    }

    /**
     * Appends an item to meMenu unless one with the same code is already there; synchronized on
     * the fragment, so two callers cannot both pass the check and add the same code. Needs
     * setupMenuList to have set meMenu's adapter. An empty or null code is never found by
     * hasMenuCode, so such an item is appended on every call.
     */
    public final synchronized void addMenuItem(int imgRes, int titleRes, String code) {

        if (hasMenuCode(code)) {
            return;
        } else {
            menuList.add(new MeMenuBean(imgRes, titleRes, code));
            meMenu.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Same as addMenuItem for any list and grid pair; the caller must pass the list that
     * recyclerView's adapter shows, or the refresh will not reflect the new item.
     */
    public final synchronized void addMenuItemTo(int imgRes, int titleRes, String code, List<MeMenuBean> menu, RecyclerView recyclerView) {

        if (hasMenuCodeIn(code, menu)) {
            return;
        } else {
            menu.add(new MeMenuBean(imgRes, titleRes, code));
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Linear scan of menuList comparing codes with equals: with "agent" already present,
     * hasMenuCode("agent") is true and hasMenuCode("Agent") is false. An empty or null code
     * returns false.
     */
    public final boolean hasMenuCode(String code) {
        if (TextUtils.isEmpty(code)) return false;
        for (int i = 0; i < menuList.size(); i++) {
            if (code.equals(menuList.get(i).getCode())) return true;
        }
        return false;
    }

    /**
     * Writes 0 to openOfflineFlag, the value the two favourites header entries pass as
     * openOffline.
     */
    public void resetOpenOfflineFlag() {
        this.openOfflineFlag = 0;
    }

    /**
     * Same check as hasMenuCode but over the given list.
     */
    public final boolean hasMenuCodeIn(String code, List<MeMenuBean> menu) {
        if (TextUtils.isEmpty(code)) return false;
        for (int i = 0; i < menu.size(); i++) {
            if (code.equals(menu.get(i).getCode())) return true;
        }
        return false;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout inflated for this fragment; every @BindView id above must exist in it.
        return R.layout.fragment_me_new;
    }


    public void onIndexChanged(int index) {
    }

    /**
     * Switches on the item's code string, so getCode must not return null, since a switch on a
     * null String throws. Codes with no case, such as some placed in the grids here, do nothing.
     */
    public final void dispatchMenuClick(MeMenuBean bean) {
        switch (bean.getCode()) {
            case "agent":
                Web.open(mContext, HttpMethods.BASE_SITE + "/wap/#/user/agent", getString(bean.getTitle()), null);
                break;
            case "wallet":
                lastIntent = new Intent(mContext, NewWalletActivity.class);
                getHostActivity().startActivity(lastIntent);
                break;
            case "shoppingCar":
                ActivityRouter.startEmptyContentActivity(mContext, "com.shop.app.mall.shoppingcart.ShoppingCartFragment");
                break;
            case "friendCircles":
                lastIntent = new Intent(mContext, MyDynamic.class);
                getHostActivity().startActivity(lastIntent);
                break;
            case "business":
                lastIntent = ActivityRouter.getIntent(mContext, "com.shop.app.merchants.merchants.ui.home.BusinessActivity");
                lastIntent.putExtra("type", bean.getCode());
                startActivity(lastIntent);
                break;
            case "merchants":
            case "merchants_offline":
                //非商家进入申请页，已是商家进入成功页
                if (account == null || (!"online".equalsIgnoreCase(account.getIs_shop()) && !"offline".equalsIgnoreCase(account.getIs_shop()))) {
                    lastIntent = ActivityRouter.getIntent(mContext, "com.shop.app.merchants.merchants.ui.home.BusinessActivity");
                    lastIntent.putExtra("type", bean.getCode());
                    startActivity(lastIntent);
                    break;
                }
                // The success page gets userInfo's web address, so this branch expects
                // showUserInfo to have stored a user already.
                lastIntent = ActivityRouter.getIntent(mContext, "com.shop.app.merchants.merchants.ui.home.BusinessSuccessActivity");
                lastIntent.putExtra("address", userInfo.getWeb_address());
                startActivity(lastIntent);
                // Here return has the same effect as break, since nothing follows the switch.
                return;
            case "shouyi":
                Web.open(mContext, HttpMethods.BASE_SITE + "/wap/#/forms/income", getString(bean.getTitle()), null);
                break;
            case "baobiao":
                Web.open(mContext, HttpMethods.BASE_SITE + "/wap/#/forms", getString(bean.getTitle()), null);
                break;
            case "offlineorder":
                lastIntent = ActivityRouter.getIntent(mContext, "com.shop.app.my.Orders");
                lastIntent.putExtra("pd", 0);
                lastIntent.putExtra("is_offline", 1);
                getHostActivity().startActivity(lastIntent);
                break;
            case "mySkill":
                lastIntent = new Intent(mContext, MySkillActivity.class);
                getHostActivity().startActivity(lastIntent);
                break;
            case "exchangeSkill":
                lastIntent = new Intent(mContext, SkillCenterActivity.class);
                getHostActivity().startActivity(lastIntent);
                break;
            case "tuiguang":
                startActivity(SpreadFragment.getIntent(mContext));
                break;
            case "share":
                Web.open(mContext, HttpMethods.BASE_SITE + "/wap/#/download/share", getString(bean.getTitle()), null);
                break;
            case "money":
                lastIntent = new Intent(mContext, WalletDetailActivity.class);
                // "money", "score" and "yizhi" each pass a wallet_type equal to their code plus a
                // fixed wallet_title string.
                lastIntent.putExtra("wallet_type", "money");
                lastIntent.putExtra("wallet_title", "\u4f59\u989d");
                startActivity(lastIntent);
                break;
            case "score":
                lastIntent = new Intent(mContext, WalletDetailActivity.class);
                lastIntent.putExtra("wallet_type", "score");
                lastIntent.putExtra("wallet_title", "\u79ef\u5206");
                startActivity(lastIntent);
                break;
            case "yizhi":
                lastIntent = new Intent(mContext, WalletDetailActivity.class);
                lastIntent.putExtra("wallet_type", "yizhi");
                lastIntent.putExtra("wallet_title", "\u7ba1\u7406");
                startActivity(lastIntent);
                break;
            case "yizhizhuanzeng":
                lastIntent = new Intent(mContext, TransferAccounts.class);
                startActivity(lastIntent);
                break;
            case "chongzhi":
                // Opens Recharge with the same extras as the "money" wallet detail.
                lastIntent = new Intent(mContext, Recharge.class);
                lastIntent.putExtra("wallet_type", "money");
                lastIntent.putExtra("wallet_title", "\u4f59\u989d");
                startActivity(lastIntent);
                break;
            case "ruanwen":
                Web.open(mContext, HttpMethods.BASE_SITE + "/wap/#/promotion", getString(bean.getTitle()), null);
                break;
            case "setting":
                lastIntent = new Intent(mContext, PersonalSettingActivity.class);
                getHostActivity().startActivity(lastIntent);
                break;
            case "findpwd":
                ActivityRouter.startEmptyContentActivity(mContext, RetrievePwdFragment.class.getName());
                break;
            case "pattern":
                lastIntent = new Intent(mContext, MyPattern.class);
                // Request code 1 is the one onActivityResult checks before reading the stored
                // pattern flag.
                startActivityForResult(lastIntent, 1);
                break;
            case "rapid_pay":
                lastIntent = new Intent(mContext, QuikPayRecordActivity.class);
                startActivity(lastIntent);
                break;
            case "dashang":
                //仅商家可用
                if (account == null || (!"online".equalsIgnoreCase(account.getIs_shop()) && !"offline".equalsIgnoreCase(account.getIs_shop()))) {
                    // Non-merchants get no message; the tap is simply dropped.
                    break;
                }
                lastIntent = new Intent(mContext, AddDashangActivity.class);
                startActivity(lastIntent);
                break;
            case "zhongchou_order":
                Web.open(mContext, HttpMethods.BASE_SITE + "/wap/#/crowdfund/order/list", getString(bean.getTitle()), null);
                break;
            case "coupon":
                Web.open(mContext, HttpMethods.BASE_SITE + "/wap/#/offline/coupons/", getString(bean.getTitle()), null);
                break;
            case "service":
                lastIntent = new Intent(mContext, CustomerService.class);
                startActivity(lastIntent);
                break;
            case "helps":
                Web.open(mContext, HttpMethods.BASE_SITE + "/wap/#/help", getString(bean.getTitle()), null);
                break;
            case "live":
                ActivityRouter.startActivity(mContext, "com.live.app.newlivevideo.main.LiveVideoMainActivity");
                break;
            case "pingtuanorder":
                Web.open(mContext, HttpMethods.BASE_SITE + "/wap/#/groupbuy/order", getString(bean.getTitle()), null);
                break;
            case "checkquanma":
                startActivity(new Intent(mContext, CheckQuanMaActivity.class));
                break;
            case "edu_small_video_manager":
                lastIntent = ActivityRouter.getIntent(mContext, "com.live.app.newlivevideo.main.LiveVideoMainActivity");
                startActivity(lastIntent);
                break;
            case "collection":
                lastIntent = ActivityRouter.getIntent(mContext, "com.shop.app.my.Collection");
                lastIntent.putExtra("openOffline", false);
                startActivity(lastIntent);
                break;
            case "history":
                ActivityRouter.startActivity(mContext, "com.shop.app.my.history.History");
                break;
            case "sign":
                Web.open(mContext, HttpMethods.BASE_SITE + "/wap/#/user/sign", getString(R.string.sign_title), null);
                break;
            case "customer_management":
                Web.open(mContext, HttpMethods.BASE_SITE + "/wap/#/userTeam", getString(bean.getTitle()), null);
                break;
            case "address":
                lastIntent = new Intent(mContext, Address.class);
                startActivity(lastIntent);
                break;
            case "bank":
                lastIntent = new Intent(mContext, BindBank.class);
                startActivity(lastIntent);
                break;
            case "security":
                lastIntent = new Intent(mContext, Security.class);
                startActivity(lastIntent);
                break;
            case "zhibo":
                // Shows a fixed toast and opens nothing.
                ToastUtils.show("\u5373\u5c06\u4e0a\u7ebf,\u656c\u8bf7\u671f\u5f85...");
                break;
            case "huikuan":
                // Opens the remittance form with a right-side link to the remittance list, titled
                // with the item's title followed by R.string.wallet_change_title.
                Web.openWithRight(mContext, HttpMethods.BASE_SITE + "/wap/#/wallet/remittance/add", getString(bean.getTitle()),
                        HttpMethods.BASE_SITE + "/wap/#/wallet/remittance/lists",
                        getString(bean.getTitle()) + getString(R.string.wallet_change_title), null);
                break;
            case "shoukuanma":
                ActivityRouter.startActivity(mContext, "com.shop.app.mall.ReceiptCodeActivity");
                break;
            case "business_huokuan":
                // Unlike the other wallet codes, wallet_type here, "s_money", differs from the
                // menu code.
                lastIntent = new Intent(mContext, WalletDetailActivity.class);
                lastIntent.putExtra("wallet_type", "s_money");
                lastIntent.putExtra("wallet_title", "\u8d27\u6b3e");
                startActivity(lastIntent);
                break;
            case "beike":
                lastIntent = new Intent(mContext, ArticleListActivity.class);
                lastIntent.putExtra("title", getString(bean.getTitle()));
                lastIntent.putExtra("type", 1);
                startActivity(lastIntent);
                break;
            case "kecheng":
                lastIntent = new Intent(mContext, ArticleListActivity.class);
                lastIntent.putExtra("title", getString(bean.getTitle()));
                lastIntent.putExtra("type", 2);
                startActivity(lastIntent);
                break;
            case "vi":
                lastIntent = new Intent(mContext, ArticleListActivity.class);
                lastIntent.putExtra("title", getString(bean.getTitle()));
                lastIntent.putExtra("type", 3);
                startActivity(lastIntent);
                break;
            case "qita":
                //仅联合会员可查看其它钱包明细
                if (userInfo != null && userInfo.getIs_lh() == 1) {
                    lastIntent = new Intent(mContext, WalletOtherListActivity.class);
                    startActivity(lastIntent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The answer arrives as a "userinfo" event and ends up in showUserInfo.
     */
    public final void loadUserInfo() {
        getViewModel().loadUserInfo();
    }

    public final void loadOrderCounts() {
        // Requests order counts with a fixed comma-separated list of the codes 0 to 10; the reply
        // comes back as an "orderinfo" event.
        getViewModel().loadOrderInfo("0,1,2,3,4,5,6,7,8,9,10");
    }


    /**
     * Sent as the openOffline extra by the favourites header entries; only resetOpenOfflineFlag
     * writes it in this class.
     */
    public int openOfflineFlag = 0;

    /**
     * Stores the new user, redraws the header from it, copies several fields into account and
     * grows the menus by the user's roles. Menu additions are de-duplicated by code, so calling
     * this on every resume does not repeat items. account is dereferenced without a check.
     */
    public final void showUserInfo(UserInfo userInfo2) {

        // Compares the stored user with the incoming one before overwriting it: only a change of
        // is_lh from 0 to 1 between two loads posts EventMessage 50, and the first load, with
        // userInfo still null, never does.
        if (userInfo != null && userInfo.getIs_lh() == 0 && userInfo2.getIs_lh() == 1) {
//            新成为联合会员
            EventBus.getDefault().post(new EventMessage(50));
        }

        // From here on userInfo refers to the new data, so the rest of the method reads the
        // incoming values.
        this.userInfo = userInfo2;


        soucangnumTextView.setText(userInfo.getFav_product_num());
        guanzhunumTextView.setText(userInfo.getFav_supply_num());
        zujinumTextView.setText(userInfo.getHistory_num());
        // There are three layouts: with no rank name both views hide; at rank 20 or below the name
        // text shows; above 20 the five-star row shows.
        if (TextUtils.isEmpty(userInfo.getRank_name())) {
            rankTextView.setVisibility(View.GONE);
            rank_lin.setVisibility(View.GONE);
        } else if (userInfo.getRank() <= 20) {
            rank_lin.setVisibility(View.GONE);
            rankTextView.setVisibility(View.VISIBLE);
            rankTextView.setText(userInfo.getRank_name());
        } else {
            rankTextView.setVisibility(View.GONE);
            rank_lin.setVisibility(View.VISIBLE);
            // All stars are dimmed first, so a lower rank arriving after a higher one does not
            // leave stars lit from before.
            start1.setImageResource(R.mipmap.me_xing2);
            start2.setImageResource(R.mipmap.me_xing2);
            start3.setImageResource(R.mipmap.me_xing2);
            start4.setImageResource(R.mipmap.me_xing2);
            start5.setImageResource(R.mipmap.me_xing2);
            //等级越高点亮的星越多
            switch (userInfo.getRank()) {
                // The cases fall through: rank 50 lights start3, start2 and start1, that is three
                // stars; 70 lights all five and 30 only the first. A rank above 20 other than 30,
                // 40, 50, 60 or 70, such as 45, leaves all five dim.
                case 70:
                    start5.setImageResource(R.mipmap.me_xing);
                case 60:
                    start4.setImageResource(R.mipmap.me_xing);
                case 50:
                    start3.setImageResource(R.mipmap.me_xing);
                case 40:
                    start2.setImageResource(R.mipmap.me_xing);
                case 30:
                    start1.setImageResource(R.mipmap.me_xing);
                    break;
            }
        }


        // Each badge needs a value above 1, so a rank of 0 or 1 hides it.
        if (userInfo.getLcrank() > 1) {
            vhehuoren.setVisibility(View.VISIBLE);
        } else {
            vhehuoren.setVisibility(View.GONE);
        }
        if (userInfo.getPartrank() > 1) {
            hehuoren.setVisibility(View.VISIBLE);
        } else {
            hehuoren.setVisibility(View.GONE);
        }
        if (userInfo.getFxrank() > 1) {
            fenxiaoshang.setVisibility(View.VISIBLE);
        } else {
            fenxiaoshang.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userInfo.getIs_shop())) {
            shangjia.setVisibility(View.VISIBLE);
        } else {
            shangjia.setVisibility(View.GONE);
        }

        name.setText(userInfo.getNickname());
        String bianhao = userInfo.getUsername();
        // The username is shown after an "ID:" prefix; by string concatenation a null username
        // prints as "ID:null".
        this.bianhao.setText("ID:" + bianhao);

        String headImg = userInfo.getLogo();
        ImageLoader.load(mContext, headImg, imgHeadLogo);

        // Copies five fields into the shared account object, so later reads of account, such as
        // the merchant checks in dispatchMenuClick, see the latest is_shop.
        account.setIs_set_question(userInfo.getIs_set_question());
        account.setIs_shop(userInfo.getIs_shop());
        account.setQrcode(userInfo.getQrcode());
        account.setQuick_pay(userInfo.getQuick_pay());
        account.setEmail(userInfo.getEmail());


        // Both conditions are needed: getIsSign must equal "0" and signStatus must be non-zero,
        // otherwise the button hides.
        if ("0".equals(userInfo.getIsSign()) && signStatus != 0) {
            signbtn.setVisibility(View.VISIBLE);
        } else {
            signbtn.setVisibility(View.GONE);
        }

        userInfo.isOfflineShop();

        if (userInfo.agent_type > 0) {
            // Only the last menu item is checked here; addMenuItem's own code check still blocks a
            // second "agent" if other items were appended after it.
            if (!"agent".equals(menuList.get(menuList.size() - 1).getCode())) {//防止重复添加
                addMenuItem(R.mipmap.me_menu_dailishang, R.string.app_me_item_agent, "agent");
            }
        }

        if (userInfo.isOfflineShop()) {
            // Offline shops get the "checkquanma" entry in meMenu, again de-duplicated by code.
            addMenuItem(R.mipmap.me_menu_checkquanma, R.string.me_checkquanma, "checkquanma");
        }

        // Compared ignoring case, so an is_shop of "Offline" also adds the three merchant items to
        // the business grid.
        if ("offline".equalsIgnoreCase(userInfo.getIs_shop())
                || "online".equalsIgnoreCase(userInfo.getIs_shop())) {
            addMenuItemTo(R.mipmap.me_menu_code,
                    R.string.me_menu_shoukuanma,
                    "shoukuanma", businessMenuList, meBusiness);
            addMenuItemTo(R.mipmap.me_menu_huokuan, R.string.me_menu_huokuan,
                    "business_huokuan",
                    businessMenuList, meBusiness);
            addMenuItemTo(R.mipmap.me_menu_business, R.string.me_menu_business_manage,
                    "business",
                    businessMenuList, meBusiness);
        }


    }


    /**
     * For a non-empty list, inflates one item_dsh row per entry, fills in order number, info,
     * formatted time and product image, makes the row open the logistics screen for its order and
     * adds it to the flipper. An empty list changes nothing.
     */
    public final void showLogistics(List<MeLogisticsBean> data) {
        if (data.size() > 0) {
            marqueeView.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.size(); i++) {
                View view = View.inflate(getHostActivity(), R.layout.item_dsh, null);
                TextView ordernotext = view.findViewById(R.id.ordernotext);
                RoundImageView imageView = view.findViewById(R.id.img);
                TextView info = view.findViewById(R.id.info);
                TextView time = view.findViewById(R.id.time);
                ordernotext.setText(data.get(i).getOrder_no());
                info.setText(data.get(i).getLogistics_info());
                info.setSelected(true);

                // The logistics time is turned into a string before WindowUtils.formatTime formats
                // it.
                time.setText(WindowUtils.formatTime("" + data.get(i).getLogistics_time()));
                ImageLoader.load(mContext, data.get(i).getProduct_image(), imageView);
                // Copied to a local per pass, so each row's listener keeps its own entry rather
                // than reading the loop index later.
                MeLogisticsBean mLogisticsfo2 = data.get(i);
                view.setOnClickListener(v -> {
                    openLogistics("" + mLogisticsfo2.getOrder_id(), "", mLogisticsfo2.getProduct_image());
                });
                marqueeView.addView(view);
            }
            //如果只有一个订单时，不启动轮播
            if (data.size() > 1) {
                // With two or more rows the flipper starts and rotates; with exactly one it is
                // stopped, so the single row stays put.
                marqueeView.setAutoStart(true);
                marqueeView.startFlipping();
            } else {
                marqueeView.setAutoStart(false);
                marqueeView.stopFlipping();
            }
        }
    }

    /**
     * Starts Logistics with the order id, the given info text (an empty string when called from
     * showLogistics) and the product image expanded by ImageLoader.getFullUrl.
     */
    public final void openLogistics(String orderid, String logistics_info, String product_image) {
        Intent intent = new Intent(getContext(), Logistics.class);
        intent.putExtra(Logistics.EXTRA_ORDER_ID, orderid);
        intent.putExtra(Logistics.EXTRA_LOGISTICS_INFO, logistics_info);
        intent.putExtra(Logistics.EXTRA_PRODUCT_IMAGE, ImageLoader.getFullUrl(product_image));
        startActivity(intent);
    }

    /**
     * Returns at once on an empty list. Shorter lists are padded with zeros to five entries, which
     * changes the caller's list: [3, 1] becomes [3, 1, 0, 0, 0], so the pay badge shows 3, the
     * send badge 1 and the other two hide. Only positions 0 to 3 are read.
     */
    public final void showOrderCounts(List<Number> data) {
        if (data.size() < 1) {
            return;
        }
        // Padding keeps the get calls at indexes 1 to 3 in range for lists of one to four entries.
        for (int i = data.size(); i < 5; i++) {
            data.add(0);
        }
        //nopaid 待付款   noshipped 待发货  notrecv  待收货  nocomment 待评价
        Number nopaid = data.get(0);

        if (nopaid.intValue() > 0) {
            mWaitPayCount.setVisibility(View.VISIBLE);
            mWaitPayCount.setText("" + nopaid.intValue());
        } else {
            mWaitPayCount.setVisibility(View.GONE);
        }

        Number noshipped2 = data.get(1);
        if (noshipped2.intValue() > 0) {
            mWaitSendCount.setVisibility(View.VISIBLE);
            mWaitSendCount.setText("" + noshipped2.intValue());
        } else {
            mWaitSendCount.setVisibility(View.GONE);
        }

        Number notrecv = data.get(2);
        Integer notrecv2 = 0;
        Integer notrecv3 = 0;
        notrecv3 = notrecv.intValue() + notrecv2;
        if (notrecv3 > 0) {
            mWaitGetCount.setVisibility(View.VISIBLE);
            mWaitGetCount.setText("" + notrecv3);
        } else {
            mWaitGetCount.setVisibility(View.GONE);
        }

        Number nocomment = data.get(3);
        if (nocomment.intValue() > 0) {
            mWaitRateCount.setVisibility(View.VISIBLE);
            mWaitRateCount.setText("" + nocomment.intValue());
        } else {
            mWaitRateCount.setVisibility(View.GONE);
        }
    }


    /**
     * Reacts only to RESULT_OK for request code 1, the code the "pattern" menu case uses; it then
     * reads the stored boolean "pattern" from PreferenceStore and passes it on. Other results are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            boolean pattern = PreferenceStore.getInstance(getHostActivity()).getBoolean("pattern");
            handlePatternResult(pattern);
        }
    }

    public final void handlePatternResult(boolean isSuccess) {
    }

    /**
     * Releases the ButterKnife bindings made in initViews; this relies on initViews having set
     * unbinder.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Re-reads account every time the fragment resumes, so account changes made while it was in
     * the background are picked up; with no account nothing is requested and the screen keeps its
     * last data.
     */
    @Override
    public void onResume() {
        super.onResume();
        account = AppManager.getInstance().getAccount();

        if (account != null) {
            loadUserInfo();
            loadWalletInfo();
            loadOrderCounts();
        }
    }

    /**
     * The answer arrives as a "walletinfo" event, which refills walletItems.
     */
    public final void loadWalletInfo() {

        getViewModel().loadWalletInfo();
    }
}
