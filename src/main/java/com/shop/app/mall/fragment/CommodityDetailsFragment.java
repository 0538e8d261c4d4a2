/*
 * Fragment that shows one product's detail page: its banner and video, price, promotion, specs or
 * wholesale table, seller scores, reviews and recommended items. onCreateView binds the views,
 * makes the banner square, sets up the scroll listener that floats the video and shows the
 * back-to-top button, and observes the view model for recommended products and agreement text.
 * bindProductDetail is the main entry: it stores productInfo and supplyInfo, asks the view model
 * for recommendations, builds the spec or showfield dialog and fills every section. onCreateView
 * must run before bindProductDetail, because the views and popupMenu exist only after it.
 * bindProductDetail must run before spec clicks, because the dialogs are created there.
 * selectedSpecIds is shared by both dialog listeners, and videoPlaying/videoProgress are written
 * by the banner callback and read by the scroll listener and onPause.
 */
package com.shop.app.mall.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.JzvdStd;

import com.shop.app.mall.CommodityDetails;
import com.shop.app.mall.CommodityList;
import com.shop.app.mall.ProductQRCodeActivity;
import com.shop.app.mall.StoreDetails;
import com.shop.app.mall.adapter.ProductDetailPiFaPriceAdapter;
import com.shop.app.mall.adapter.ProductDetailPiFaTitleAdapter;
import com.shop.app.mall.adapter.ProductDetailsAdapter;
import com.shop.app.mall.bean.ProductDetailBean;
import com.shop.app.mall.bean.ProductDetailSuppluBean;
import com.shop.app.mall.bean.ProductSpecBean;
import com.shop.app.mall.bean.PromotionBean;
import com.shop.app.mall.bean.WholesaleConfigBean;
import com.shop.app.mall.shoppingcart.ShoppingCartFragment;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.base.model.http.bean.PageData;
import common.app.base.view.bannervew.ImageVideoBannerView;
import common.app.my.view.Stars;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.NoScrollListView;
import common.app.ui.view.TranslucentScrollView;

import mall.module.main.R;
import mall.module.main.R2;

import app.mall.api.MallViewModel;

import shop.mall.ui.CommodityDetailsPopup;
import shop.mall.ui.IndexCallback;
import mall.module.main.view.dialog.AgreementDialog;
import mall.module.main.dialog.product.ProductSpecDialog;
import mall.module.main.dialog.product.RuleDialog;
import mall.module.main.dialog.product.ShowfieldDialog;
import mall.module.main.widget.helper.ProductDetailHelper;

import app.common.util.ImageLoader;
import app.common.util.SpanUtils;
import common.lib.util.StatusBarUtils;
import app.common.util.WindowUtils;
import common.lib.text.span.method.LinkTouchMovementMethod;
import app.media.ScreenUtils;
import lib.core.mvvm.base.BaseFragment;
import app.core2.AppManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CommodityDetailsFragment extends BaseFragment<MallViewModel> {
    @BindView(R2.id.product_share)
    public LinearLayout productShare;
    @BindView(R2.id.back)
    public ImageView back;
    @BindView(R2.id.column)
    public ImageView column;
    @BindView(R2.id.product_tackwith_business)
    public TextView productTackwithBusiness;
    @BindView(R2.id.business_name)
    public TextView businessName;
    @BindView(R2.id.businee_product_count_lin)
    public LinearLayout busineeProductCountLin;
    @BindView(R2.id.businee_product_count)
    public TextView busineeProductCount;
    @BindView(R2.id.businee_product_new_lin)
    public LinearLayout busineeProductNewLin;
    @BindView(R2.id.businee_product_new)
    public TextView busineeProductNew;
    @BindView(R2.id.product_look)
    public TextView productLook;
    @BindView(R2.id.product_name)
    public TextView productName;
    @BindView(R2.id.xuanzeguige)
    public TextView xuanzeguige;
    @BindView(R2.id.buy_rules)
    public TextView buyRules;
    //商家评论
    @BindView(R2.id.pingjia)
    public TextView pingjia;
    /**
     * Review list; it gets an adapter only when the detail carries at least one evaluation.
     */
    @BindView(R2.id.ping_jia_list)
    public NoScrollListView pingjiaList;
    @BindView(R2.id.web)
    public WebView web;
    /**
     * Its scroll offset drives both the floating video box and the back-to-top button.
     */
    @BindView(R2.id.scrollview)
    public TranslucentScrollView scrollview;
    @BindView(R2.id.zg_tuijian)
    public NoScrollGridView zgtuijian;
    @BindView(R2.id.gotop)
    public ImageView gotop;
    @BindView(R2.id.product_jifen)
    public TextView productJifen;
    @BindView(R2.id.product_zuanshi)
    public TextView productZuanshi;

    @BindView(R2.id.viewPager)
    public ImageVideoBannerView viewPager;
    @BindView(R2.id.bili_txt)    //比例
    public TextView bili_txt;
    @BindView(R2.id.huodong)
    public TextView huodong;

    @BindView(R2.id.jiangli_lin)
    public View jiangliLin;

    @BindView(R2.id.zengsong_lin)
    public View zengsongLin;

    @BindView(R2.id.fenxiang_lin)
    public View fenxiangLin;


    @BindView(R2.id.product_stock)
    public TextView productStock;
    /**
     * Floating box holding videoPlay; it is shown only while the page is scrolled past the banner
     * and the banner video was playing.
     */
    @BindView(R2.id.xuanfukuang)
    public View xuanfukuang;
    @BindView(R2.id.xuanRight_ico)
    public ImageView xuanRightIco;
    @BindView(R2.id.business_address)
    public TextView businessAddress;
    /**
     * The wholesale block (this layout, the header RecyclerView and the price list) is made
     * visible and filled only for sell type 100.
     */
    @BindView(R2.id.caigou_lin2)
    public LinearLayout caigouLin2;
    @BindView(R2.id.caigou_titlelin)
    public RecyclerView caigouTitlelin;
    @BindView(R2.id.caigou_prices)
    public NoScrollListView caigouPrices;

    @BindView(R2.id.xiaofei_txt) //消费信息
    public TextView xiaofei_txt;


    /**
     * Handed to ProductDetailHelper.bindSecondKill for "second" promotions; this class never
     * writes it directly.
     */
    @BindView(R2.id.mishu_time_down)
    public TextView miaoShaTimeDown;
    //拼团
    @BindView(R2.id.price_title)
    public TextView priceTitle;
    @BindView(R2.id.tuangou)
    public TextView tuangou;

    @BindView(R2.id.stars1)
    public Stars stars1;

    @BindView(R2.id.business_command_num)
    public TextView businessCommandNum;
    @BindView(R2.id.business_score)
    public TextView businessScore;


    @BindView(R2.id.business_score_logistics)
    public TextView businessScoreLogistics;
    @BindView(R2.id.business_score_product)
    public TextView businessScoreProduct;
    @BindView(R2.id.business_score_speed)
    public TextView businessScoreSpeed;
    @BindView(R2.id.business_score_service)
    public TextView businessScoreService;
    @BindView(R2.id.business_logo)
    public ImageView businessLogo;

    @BindView(R2.id.shoucang_num)
    public TextView busineeCollectionNum;

    @BindView(R2.id.jindian)
    public TextView jindian;
    @BindView(R2.id.showfield_layout)
    public LinearLayout showFiledLayout;

    // 秒杀、拼团
    @BindView(R2.id.activity_lin)
    public LinearLayout activityLin;
    /**
     * productLin and activityLin are toggled against each other: the normal price row for plain
     * products, the activity row for "second" or "group" promotions.
     */
    @BindView(R2.id.product_lin)
    public LinearLayout productLin;
    @BindView(R2.id.activity_product_price)
    public TextView activityProductPrice;
    @BindView(R2.id.activity_huaxian)
    public TextView activityHuaxian;
    @BindView(R2.id.activity_productLook)
    public TextView activityProductLook;

    @BindView(R2.id.product_price)
    public TextView productPrice;
    @BindView(R2.id.huaxian)
    public TextView huaxian;
    @BindView(R2.id.guize)
    public TextView guize;

    @BindView(R2.id.gouwuquan)
    public TextView gouwuquan;
    @BindView(R2.id.gouwuquanlin)
    public LinearLayout gouwuquanlin;
    @BindView(R2.id.fenxiang)
    public TextView fenxiang;

    @BindView(R2.id.zengsong)
    public TextView zengsong;

    /**
     * Created only when the product has evaluations; otherwise it stays null.
     */
    public EvaluateAdapter evaluateAdapter;
    /**
     * Receives accept(2) from the review label, the score and the review count, so all three jump
     * to the same tab index; it is set from outside through setTabSwitcher.
     */
    public IndexCallback tabSwitcher;

    public interface TextCallback { void onResult(String text); }
    /**
     * Reused by each navigation branch; it is overwritten on every click that starts an activity.
     */
    public Intent intent;
    /**
     * Kept so onDestroyView can release the ButterKnife bindings made in onCreateView.
     */
    public Unbinder unbinder;
    /**
     * Exists only for sell type 100, created in showShowfieldDialog; for other types it stays
     * null.
     */
    public ShowfieldDialog showfieldDialog;

    /**
     * Exists only for sell types other than 100, created in showSpecDialog.
     */
    public ProductSpecDialog specDialog;
    /**
     * Comma-separated chosen spec value ids, such as "12,15". It is first set by
     * bindSpecSelection, then rebuilt by whichever dialog listener fires.
     */
    public String selectedSpecIds = "";
    public ProductDetailsAdapter productDetailsAdapter;
    public ProductDetailBean.ProductInfoBean productInfo;
    public ProductDetailBean.SupplyInfoBean supplyInfo;
    /**
     * ruleStart, ruleName and ruleEnd are concatenated into the buy-rules line, and only the
     * ruleName part is clickable; ruleName also titles the agreement dialog.
     */
    public String ruleStart;
    public String ruleName;
    public String ruleEnd;

    /**
     * Set true by the banner's onStart callback, and cleared by its stop callback or when the page
     * scrolls back above the banner.
     */
    public boolean videoPlaying = false;
    /**
     * Last progress reported by the banner video; it is copied onto the floating player's progress
     * bar when the box appears.
     */
    public int videoProgress;
    @BindView(R2.id.video_play)
    public JzvdStd videoPlay;
    /**
     * Screen height in pixels; it is the scroll offset past which the back-to-top button appears.
     */
    public int screenHeight;

    @BindView(R2.id.toolbar)
    public RelativeLayout toolbar;
    /**
     * Passed to RuleDialog when the rule button is clicked; it stays empty unless setAddress is
     * called first.
     */
    public String address = "";
    public ProductDetailPiFaTitleAdapter piFaTitleAdapter;

    /**
     * Toggled from the column icon; its item listener is attached only in bindProductDetail.
     */
    public CommodityDetailsPopup popupMenu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.commoditydetails_one, container, false);
        // Makes the status bar transparent, which is why the toolbar gets top padding equal to the
        // status bar height further down.
        StatusBarUtils.setTransparent(getHostActivity());
        unbinder = ButterKnife.bind(this, layout);

        //设置宽高
        WindowManager wm = getHostActivity().getWindowManager();
        // Reads the display size through the deprecated getWidth/getHeight calls; the width sizes
        // the banner and the height becomes screenHeight.
        int screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        // Square banner: on a 1080 px wide screen it is laid out at 1080 by 1080.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, screenWidth);
        viewPager.setLayoutParams(layoutParams);

        toolbar.setPadding(0, ScreenUtils.getStatusBarHeight(getHostActivity()), 0, 0);

        popupMenu = new CommodityDetailsPopup(getHostActivity());
        productTackwithBusiness.setVisibility(View.VISIBLE);
        // The adapter is attached before the recommendation observer is registered, so
        // setRecommendList always has an adapter to fill.
        productDetailsAdapter = new ProductDetailsAdapter(getHostActivity());
        zgtuijian.setAdapter(productDetailsAdapter);

        ProductDetailHelper.getInstance().setupWebView(web);

        // Threshold of 340 dp converted to pixels; on a density of 3.0 it is 1020 px.
        final int activeHeight = WindowUtils.dp2px(getHostActivity(), 340f);
        scrollview.setOnScrollChangedListener(new TranslucentScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int l, int t, int oldl, int oldt) {
                // 当控件大于轮播自身高度时候
                if (oldt > activeHeight) {
                    // Returns early while the box is already showing, so later scroll events past
                    // the threshold do not restart the video.
                    if (xuanfukuang.getVisibility() == View.VISIBLE) return;
                    // The box is floated only when the product has a video and the banner video is
                    // playing. The banner video is paused, the box is shown, and the floating
                    // player is started with the saved progress copied onto its bar.
                    if (productInfo != null && !TextUtils.isEmpty(productInfo.getVideo()) && videoPlaying) { // 如果该商品存在视频
                        ProductDetailHelper.getInstance().pauseVideo();
                        xuanfukuang.setVisibility(View.VISIBLE);
                        videoPlay.startVideo();
                        videoPlay.progressBar.setProgress(videoProgress);
                    }
                } else {
                    // Scrolling back above the threshold hides the box, resets its player and
                    // clears videoPlaying. The box then reappears only after the banner video is
                    // started again.
                    if (xuanfukuang.getVisibility() != View.GONE) {
                        xuanfukuang.setVisibility(View.GONE);
                        videoPlay.reset();
                        videoPlaying = false;
                    }
                }
                // Tests the previous offset oldt rather than t, so the button's visibility follows
                // one scroll event behind.
                if (oldt > screenHeight) {
                    gotop.setVisibility(View.VISIBLE);
                } else {
                    gotop.setVisibility(View.GONE);
                }
            }
        });

        // A null page from the view model is ignored and leaves the current recommendations in
        // place.
        getViewModel().observe(getViewModel().recommendProducts, new Observer<PageData<ProductEntity>>() {
            @Override
            public void onChanged(PageData<ProductEntity> productEntityPageData) {
                if (productEntityPageData != null) {
                    setRecommendList(productEntityPageData.getData());
                }
            }
        });

        // The reply to loadAgreement issued by the buy-rules link. An empty text shows nothing;
        // otherwise an AgreementDialog opens, titled with the ruleName set in bindProductDetail.
        getViewModel().observe(getViewModel().agreement, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!TextUtils.isEmpty(s))new AgreementDialog(getHostActivity(), ruleName, s, null).show();  //电子券规则
            }
        });
        return layout;
    }

    public void setRecommendList(List<ProductEntity> list) {
        // Swaps in the whole list and refreshes every cell; there is no incremental update.
        productDetailsAdapter.setList(list);
        productDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * 设置加载内容
     */
    public void loadWebContent(String content) {
        // The WebView settings were applied once in onCreateView through setupWebView; this only
        // hands over the HTML.
        ProductDetailHelper.getInstance().loadContent(web, content);
    }


    /**
     * Used for every sell type except 100. The dialog gets the window position of the column icon.
     * The listener rebuilds selectedSpecIds, updates the label and restores window alpha.
     */
    public final void showSpecDialog() {
        // Creates a new dialog on each call and replaces the previous one. productInfo must
        // already be set, and the column icon's window position is passed as the anchor.
        int[] location = new int[2];
        column.getLocationInWindow(location);
        specDialog = new ProductSpecDialog(getHostActivity(), null, productInfo, true, location);
        specDialog.setListener(new ProductSpecDialog.SpecSelectListener() {
            @Override
            public void onSelected(List<ProductSpecBean> specs, String specText) {
                // Rebuilt from scratch on each selection. For example, group one with id 12 chosen
                // and group two with id 15 chosen gives "12,15," and then "12,15" after the trim
                // below.
                selectedSpecIds = "";
                for (int i = 0; i < specs.size(); i++) {
                    for (int j = 0; j < specs.get(i).getSpec_value().size(); j++) {
                        if (specs.get(i).getSpec_value().get(j).getIschoose() == 1) {    // 被选中的
                            selectedSpecIds += specs.get(i).getSpec_value().get(j).getSpec_value_id() + ",";
                        }
                    }
                }
                // If nothing is chosen the string stays "", and the trim is skipped so substring
                // is not called with -1.
                if (selectedSpecIds.length() > 0) {    // 最后一个，号要去掉
                    selectedSpecIds = selectedSpecIds.substring(0, selectedSpecIds.length() - 1);
                }
                xuanzeguige.setText(specText);
                // Restores the full window opacity that the spec click lowered to 0.5.
                setWindowAlpha(1f);
            }
        });
    }


    public void dismissSpecDialog() {
        // Closes only the spec dialog; a null specDialog (sell type 100 or not yet bound) is
        // skipped.
        if (specDialog != null) specDialog.dismissDialog();
    }


    public void setTabSwitcher(IndexCallback tabSwitcher) {
        this.tabSwitcher = tabSwitcher;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the shared helper's resources before the view bindings are dropped.
        ProductDetailHelper.getInstance().release();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen resets the player only when a video exists and is marked playing;
        // videoPlaying itself is not cleared here.
        if (videoPlay != null && productInfo != null && !TextUtils.isEmpty(productInfo.getVideo()) && videoPlaying) { // 如果该商品存在视频
            videoPlay.reset();
        }
    }

    @OnClick({R2.id.product_tackwith_business, R2.id.back, R2.id.pingjia, R2.id.product_share,
            R2.id.jindian, R2.id.business_name, R2.id.gotop, R2.id.businee_product_count_lin,
            R2.id.businee_product_new_lin, R2.id.xuanzeguige, R2.id.column, R2.id.business_score, R2.id.business_command_num})
    public void onViewClicked(View view) {
        // The click ids are matched against R ids in one if chain, and each branch handles one
        // bound view.
        int id = view.getId();

        if (id == R.id.business_name) {
            // Store links do nothing until bindProductDetail has set supplyInfo.
            if (supplyInfo == null) return;
            intent = new Intent(getHostActivity(), StoreDetails.class);    // 进入店铺详情
            // The shop id is sent as a String through the "" + concatenation, so receivers must
            // read it as a string extra.
            intent.putExtra("shopId", "" + supplyInfo.getId());
            getHostActivity().startActivity(intent);

        } else if (id == R.id.businee_product_count_lin) {
            if (supplyInfo == null) return;
            intent = new Intent(getHostActivity(), CommodityList.class);    // 全部
            intent.putExtra("fromActivity", "business_type");
            intent.putExtra("uid", "" + supplyInfo.getId());
            // An empty recommend value asks CommodityList for all of the store's products; the
            // new-items row below sends "4" instead.
            intent.putExtra("recommend", "");
            getHostActivity().startActivity(intent);

        } else if (id == R.id.businee_product_new_lin) {
            if (supplyInfo == null) return;
            intent = new Intent(getHostActivity(), CommodityList.class);    // 掌柜新品
            intent.putExtra("fromActivity", "business_type");
            intent.putExtra("uid", "" + supplyInfo.getId());
            intent.putExtra("recommend", "4");
            getHostActivity().startActivity(intent);

        } else if (id == R.id.gotop) {            //go top
            // Jumps to the top, then fullScroll moves focus up as well. The button is hidden at
            // once, and the scroll listener keeps it hidden because the offset is now below
            // screenHeight.
            scrollview.scrollTo(0, 0);
            scrollview.fullScroll(ScrollView.FOCUS_UP);
            gotop.setVisibility(View.GONE);

        } else if (id == R.id.product_tackwith_business) {        //联系卖家
            // Passes whatever supplyInfo and productInfo hold; both are null before
            // bindProductDetail.
            ProductDetailHelper.getInstance().openChat(getHostActivity(), supplyInfo, productInfo);

        } else if (id == R.id.back) {
            getHostActivity().finish();
        } else if (id == R.id.pingjia) {
            tabSwitcher.accept(2);
        } else if (id == R.id.product_share) { //分享
            ((CommodityDetails) getHostActivity()).showShare();
        } else if (id == R.id.xuanzeguige) {
            if (productInfo == null) return;
            // Sell type 100 uses the showfield dialog and every other type uses the spec dialog,
            // matching how bindProductDetail created them. The window is dimmed to 0.5 until a
            // listener restores it.
            if (productInfo.getSell_type() == 100) {
                showfieldDialog.setSpecText("");
            } else {
                specDialog.setSpecText("");
            }
            setWindowAlpha(0.5f);
        } else if (id == R.id.column) {
            // Shows or hides the menu anchored on the column icon.
            popupMenu.toggle(column);  // 菜单
        } else if (id == R.id.jindian) {    //进入店铺
            if (supplyInfo == null) return;
            intent = new Intent(getHostActivity(), StoreDetails.class);
            intent.putExtra("shopId", "" + supplyInfo.getId());
            getHostActivity().startActivity(intent);

        }
        else if (id == R.id.business_score || id == R.id.business_command_num) {
            tabSwitcher.accept(2);
        }
    }


    public void setWindowAlpha(float f) {
        // Changes the alpha of the host activity's whole window; 0.5 dims it while a dialog is
        // open, and 1 restores it.
        WindowManager.LayoutParams lp = getHostActivity().getWindow().getAttributes();
        lp.alpha = f;
        getHostActivity().getWindow().setAttributes(lp);
    }

    public void setAddress(String address) {
        // Only affects RuleDialogs opened after this call.
        this.address = address;
    }

    public void bindProductDetail(final ProductDetailBean detail) {
        // Precondition: detail must carry productInfo, promotion and supplyInfo, since all three
        // are used without null checks.
        productInfo = detail.getProductInfo();
        // Copies the promotion's purchase limit onto productInfo before any dialog is built, so
        // the dialogs see that limit.
        productInfo.setPurchase_limit_max(detail.getPromotion().getPurchase_limit_max());
        supplyInfo = detail.getSupplyInfo();

        // The rule strings are loaded here, so the agreement observer can only title its dialog
        // after this method has run.
        ruleStart = getString(R.string.shop_eve_rules_start);
        ruleName = getString(R.string.shop_eve_rules_name);
        ruleEnd = getString(R.string.shop_eve_rules_end);

        // Asks for recommended products from the same supplier with sell_type "1"; the reply
        // arrives through the recommendProducts observer.
        Map<String, Object> map = new TreeMap<>();
        map.put("supply_id", supplyInfo.getId());
        map.put("sell_type", "1");
        getViewModel().loadRecommendProducts(map);


        // Returns the initial spec id string and writes the default spec text into the label.
        selectedSpecIds = ProductDetailHelper.getInstance().bindSpecSelection(productInfo, xuanzeguige);
        //视频
        if (!TextUtils.isEmpty(productInfo.getVideo())) {
            // Prepares the floating player with the product video; it is started only by the
            // scroll listener.
            videoPlay.setUp(productInfo.getVideo(), "", 0);
        }

        if (productInfo.getSell_type() == 100) {  // 如果是批发
            caigouLin2.setVisibility(View.VISIBLE);

            // The built price list is written back into wholesale_config, so the ShowfieldDialog
            // created below reads the same tiers as the table.
            List<WholesaleConfigBean.PriceBean> priceBeanList = ProductDetailHelper.getInstance().buildWholesalePrices(getHostActivity(), detail);
            productInfo.getWholesale_config().setPrice(priceBeanList);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            caigouTitlelin.setLayoutManager(linearLayoutManager);

            // A header entry using mall_157 for both title and value is prepended to the showfield
            // columns, and the title adapter is sized to the total count.
            List<ProductDetailBean.ShowfieldBean> showfield = new ArrayList<>();
            showfield.add(new ProductDetailBean.ShowfieldBean(getString(R.string.mall_157), getString(R.string.mall_157)));
            showfield.addAll(detail.getShowfield());

            piFaTitleAdapter = new ProductDetailPiFaTitleAdapter(getHostActivity(), showfield.size());
            piFaTitleAdapter.setData(showfield);
            caigouTitlelin.setAdapter(piFaTitleAdapter);

            ProductDetailPiFaPriceAdapter adapter = new ProductDetailPiFaPriceAdapter(getHostActivity());
            adapter.setData(priceBeanList);
            caigouPrices.setAdapter(adapter);

            // Built last in this branch, after the wholesale prices were replaced on productInfo.
            showShowfieldDialog(detail.getShowfield());

        } else {
            showSpecDialog();
        }

        productName.setText(productInfo.getProduct_name());
        // A null price falls back to "0.00". The price is rounded half up to two decimals and
        // prefixed with the currency symbol, so "12.345" becomes symbol + "12.35".
        String priceStr = productInfo.getSell_price() == null ? "0.00" : productInfo.getSell_price();
        priceStr = productInfo.getSymbol_price() + new BigDecimal(priceStr).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        huaxian.setText(productInfo.getSymbol_price() + productInfo.getMarket_price());
        // Sell types 2 and 3 show no struck market price.
        if (productInfo.getSell_type() == 2 ||
                productInfo.getSell_type() == 3) {
            huaxian.setText("");
        }

        if (detail.getShowfield() != null && detail.getShowfield().size() > 0) {
            // Cleared first so that binding again does not stack duplicate rows.
            showFiledLayout.removeAllViews();    // 清除原来的显示内容
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            View view;
            for (ProductDetailBean.ShowfieldBean showfieldBean : detail.getShowfield()) {
                // Rows with an empty name, and the sell_price and stock fields, are skipped. Every
                // other field becomes a "title :value" row.
                if (TextUtils.isEmpty(showfieldBean.getName())) continue;    //过滤掉无效值
                if ("sell_price".equals(showfieldBean.getName())) continue;
                if ("stock".equals(showfieldBean.getName()))continue;
                view = layoutInflater.inflate(R.layout.product_detail_show_items, null);
                TextView tv1 = (TextView) view.findViewById(R.id.name);
                TextView tv2 = (TextView) view.findViewById(R.id.value);
                tv1.setText(showfieldBean.getTitle());
                tv2.setText(":" + showfieldBean.getValue());
                showFiledLayout.addView(view);
            }
        }

        //电子券规则
        if (productInfo.getCategory_id() == 0) {
            // Category 0 shows the buy-rules line and hides the market price.
            buyRules.setVisibility(View.VISIBLE);
            huaxian.setVisibility(View.GONE);
            String ruleStr = ruleStart + ruleName + ruleEnd;
            // Only the ruleName slice is clickable. With ruleStart 4 characters and ruleName 6
            // characters, the span covers indices 4 to 10.
            buyRules.setText(SpanUtils.createClickableSpan(ruleStr, ruleStart.length(), ruleStart.length() + ruleName.length(),
                    R.color.default_theme_color, R.color.default_theme_color, new SpanUtils.SpanClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Requests the "electvoucher" agreement; the text comes back through
                            // the agreement observer registered in onCreateView.
                            Map<String, Object> map = new TreeMap<>();
                            map.put("type", "electvoucher");
                            getViewModel().loadAgreement(map);
                        }
                    }));
            // Without this movement method the span would not receive taps, and the transparent
            // highlight removes the tap flash.
            buyRules.setMovementMethod(new LinkTouchMovementMethod());
            buyRules.setHighlightColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        }
        PromotionBean promotion = detail.getPromotion();
        // 展示秒杀, 拼团购信息
        if ("second".equals(promotion.getPromotion()) || "group".equals(promotion.getPromotion())) {
            // "second" and "group" promotions hide the normal price row and the stock, and show
            // the activity row and the rule button with the promotion's prices.
            productLin.setVisibility(View.GONE);
            productStock.setVisibility(View.GONE);
            activityLin.setVisibility(View.VISIBLE);
            guize.setVisibility(View.VISIBLE);
            activityProductPrice.setText(WindowUtils.formatPrice(productInfo.getSymbol_price() + promotion.getSell_price()));
            activityHuaxian.getPaint().setAntiAlias(true);
            activityHuaxian.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            activityHuaxian.setText(getString(R.string.mall_1342) + productInfo.getSymbol_price() + promotion.getMarket_price());
            activityProductLook.setText("" + promotion.getRemain());

            // A "second" promotion hands its countdown and layout to the helper; any other
            // promotion here is "group" and shows the group title and the bought count.
            if ("second".equals(promotion.getPromotion())) {
                // 展示秒杀信息
                ProductDetailHelper.getInstance().bindSecondKill(getHostActivity(), promotion, activityLin, productLin, miaoShaTimeDown, productStock);

            } else {
                priceTitle.setText(getString(R.string.price_group));
                tuangou.setText(getString(R.string.tuangou_buyed, promotion.getNum_groupbuy()));
            }
        } else {
            productLin.setVisibility(View.VISIBLE);
            activityLin.setVisibility(View.GONE);
        }

        // Sell type 2 replaces the price text with the score. With score "100", sell price "9.9"
        // and symbol S, it reads mall_sorce + "100.00 + S 9.90"; a zero or null sell price leaves
        // just the score.
        if (productInfo.getSell_type() == 2) {
            priceStr = getString(R.string.mall_sorce) +
                    new BigDecimal(productInfo.getScore()).setScale(2, BigDecimal.ROUND_HALF_UP);
            if (productInfo.getSell_price() != null && Double.parseDouble(productInfo.getSell_price()) > 0) {
                priceStr = getString(R.string.mall_sorce) + new BigDecimal(productInfo.getScore()).setScale(2, BigDecimal.ROUND_HALF_UP) + " + " + productInfo.getSymbol_price() + " " + new BigDecimal(productInfo.getSell_price()).setScale(2, BigDecimal.ROUND_HALF_UP);
            }
        }

        // The coupon row is shown only for types other than 100 and 2, and only when the coupon is
        // positive.
        if (productInfo.getSell_type() != 100 && productInfo.getSell_type() != 2 && productInfo.getCoupon() > 0) {
            gouwuquanlin.setVisibility(View.VISIBLE);
            gouwuquan.setText(" " + productInfo.getCoupon());
        }

        // All three reward rows are hidden first. Each non-zero score then reveals its own row
        // plus the shared container, so a value of "0.00" keeps the row hidden.
        jiangliLin.setVisibility(View.GONE);
        zengsongLin.setVisibility(View.GONE);
        fenxiangLin.setVisibility(View.GONE);
        if (new BigDecimal(productInfo.getReward_score()).doubleValue() != 0) {
            jiangliLin.setVisibility(View.VISIBLE);
            zengsongLin.setVisibility(View.VISIBLE);
            zengsong.setText(productInfo.getReward_score() + "消费积分");
        }
        if (new BigDecimal(productInfo.getShare_score()).doubleValue() != 0) {
            jiangliLin.setVisibility(View.VISIBLE);
            fenxiangLin.setVisibility(View.VISIBLE);
            fenxiang.setText(productInfo.getShare_score() + "消费积分");
        }


        // Written after the promotion and sell-type branches, so it shows the final priceStr.
        productPrice.setText(WindowUtils.formatPrice(priceStr));
        // 地址
        businessAddress.setText(detail.getSendAddress());
        // 1人气
        productLook.setText(productInfo.getLook_num() + getString(R.string.mall_95like));
        // 2 库存
        productStock.setText(getString(R.string.mall_kucun) + ":" + productInfo.getStock_virtual() + getString(R.string.mall_162));
        // 3 商家信息相关
        stars1.setStarMark(productInfo.getEva());
        stars1.setIndicator(true);
        // Review total, product score and the four supplier scores all come from the detail bean;
        // supplyInfo must be non-null here.
        businessCommandNum.setText(detail.getProductEvaSum().getSum() + getString(R.string.mall_renping));
        businessScore.setText("" + detail.getProductInfo().getEva());
        ImageLoader.load(getHostActivity(), supplyInfo.getLogo(), businessLogo);
        businessName.setText(supplyInfo.getName());
        businessScoreLogistics.setText("" + detail.getSupplyEvaluation().getWl_lev().getScore());
        businessScoreProduct.setText("" + detail.getSupplyEvaluation().getMs_lev().getScore());
        businessScoreSpeed.setText("" + detail.getSupplyEvaluation().getFh_lev().getScore());
        businessScoreService.setText("" + detail.getSupplyEvaluation().getFw_lev().getScore());


        /**
         * 设置画线
         */
        huaxian.getPaint().setAntiAlias(true);
        // Strike-through is applied to the market price line whatever text it ended up with above.
        huaxian.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        //显示比例，如果有
        if (!TextUtils.isEmpty(productInfo.getBili())) {
            // The ratio label is shown only when the product has a non-empty value.
            bili_txt.setVisibility(View.VISIBLE);
            bili_txt.setText("比例" + productInfo.getBili());
        } else {
            bili_txt.setVisibility(View.GONE);
        }

        // The consumption-value label follows the same rule: shown only for a non-empty value.
        if (!TextUtils.isEmpty(productInfo.getHy_xfmoney())) {
            xiaofei_txt.setVisibility(View.VISIBLE);
            xiaofei_txt.setText("消费值:" + productInfo.getHy_xfmoney());
        } else {
            xiaofei_txt.setVisibility(View.GONE);
        }


        // Shows the community name and username when present, otherwise hides and clears the
        // label.
        if (!TextUtils.isEmpty(productInfo.getShequ_name())) {
            huodong.setVisibility(View.VISIBLE);
            huodong.setTextColor(getResources().getColor(R.color.default_text_three_color));
            huodong.setText(productInfo.getShequ_name() + "    编号:" + productInfo.getUsername());
        } else {
            huodong.setVisibility(View.GONE);
            huodong.setText("");
        }


        // Sell type 10 overrides the text and colour set above, so for that type the score ratios
        // win over the community line.
        if (productInfo.getSell_type() == 10) { //积分商品
            huodong.setVisibility(View.VISIBLE);
            huodong.setTextColor(0xFF00BF84);
            huodong.setText(productInfo.getUse_lscore_radio() + "%L积分+" + productInfo.getUse_green_radio() + "%绿色积分");

        }

        // With evaluations, the list gets an adapter and the label the highlighted style; without
        // them, the label gets a white background and the alternative text.
        if (detail.getProductEvaluation() != null && detail.getProductEvaluation().size() > 0) {
            evaluateAdapter = new EvaluateAdapter(getHostActivity());
            evaluateAdapter.setCommands(detail.getProductEvaluation());
            pingjiaList.setAdapter(evaluateAdapter);
            pingjia.setTextColor(Color.parseColor("#ff9900"));
            pingjia.setBackgroundResource(R.drawable.bt_span_yello);
            pingjia.setText(getString(R.string.mall_164));
        } else {
            pingjia.setBackgroundColor(getResources().getColor(R.color.white));
            pingjia.setTextColor(Color.parseColor("#454545"));
            pingjia.setText(getString(R.string.mall_165));
        }

        // Fills the banner. Its callbacks keep videoPlaying and videoProgress current for the
        // scroll listener and onPause.
        ProductDetailHelper.getInstance().bindBanner(getHostActivity(), viewPager, productInfo, new ProductDetailHelper.VideoCallback() {
            @Override
            public void onStart() {
                videoPlaying = true;
            }

            @Override
            public void setProgress(int progress) {
                videoProgress = progress;
            }

            @Override
            public void stop() {
                videoPlaying = false;
            }
        });


        popupMenu.setItemListener(new CommodityDetailsPopup.ActionListener() {
            @Override
            public void onItemSelected(int id) { //列表点击事件监听
                // 0 finishes every activity through AppManager, 1 opens the cart, 2 opens the QR
                // page with product and store fields, 3 shares; any other id is ignored.
                switch (id) {
                    case 0: // 首页
                        AppManager.finishAll();
                        break;
                    case 1: // 购物车
                        startActivity(ShoppingCartFragment.getIntent(getHostActivity()));
                        break;

                    case 2: // 二维码
                        intent = new Intent(getHostActivity(), ProductQRCodeActivity.class);
                        intent.putExtra("logoUrl", productInfo.getImage());
                        intent.putExtra("sell_type", productInfo.getSell_type());
                        intent.putExtra("score", productInfo.getScore());
                        intent.putExtra("qrcodeUrl", detail.getProductQrcode());
                        intent.putExtra("productName", productInfo.getProduct_name());
                        intent.putExtra("productPrice", "" + productInfo.getSell_price());
                        intent.putExtra("businessName", "" + supplyInfo.getName());
                        getHostActivity().startActivity(intent);
                        break;
                    case 3:
                        ((CommodityDetails) getHostActivity()).showShare();
                        break;
                }
            }
        });

        // The RuleDialog receives the address held at click time.
        guize.setOnClickListener(view -> new RuleDialog(getHostActivity(), address));

        // Registered only when the host is CommodityDetails. Like the spec label click, it picks
        // the dialog by sell type, passes the text and dims the window.
        if (getHostActivity() instanceof CommodityDetails) {
            ((CommodityDetails) getHostActivity()).setSpecCallback(s -> {
                if (productInfo.getSell_type() == 100) {
                    showfieldDialog.setSpecText(s);
                }
                else {
                    specDialog.setSpecText(s);
                }
                setWindowAlpha(0.5f);
            });
        }
    }

    public void bindSupplyInfo(ProductDetailSuppluBean detail) {
        // Independent of bindProductDetail; it fills only the store's product, new-item and
        // favourite counts.
        busineeProductCount.setText("" + detail.getProductNumAll());
        busineeProductNew.setText("" + detail.getProductNumNew());
        busineeCollectionNum.setText("" + detail.getFavNumSupply());
    }

    public final void showShowfieldDialog(List<ProductDetailBean.ShowfieldBean> showfields) {
        // Replaces any previous dialog; productInfo must already hold the rebuilt wholesale
        // prices.
        showfieldDialog = new ShowfieldDialog(getHostActivity(), productInfo, showfields);
        showfieldDialog.setListener(new ShowfieldDialog.ShowfieldListener() {
            @Override
            public void onSelected(List<ProductSpecBean> specs) {
                // Builds the comma-separated id string the same way the spec dialog listener does,
                // trimming the trailing comma.
                selectedSpecIds = "";
                for (int i = 0; i < specs.size(); i++) {
                    for (int j = 0; j < specs.get(i).getSpec_value().size(); j++) {
                        if (specs.get(i).getSpec_value().get(j).getIschoose() == 1) {    // 被选中的
                            selectedSpecIds += specs.get(i).getSpec_value().get(j).getSpec_value_id() + ",";
                        }
                    }
                }
                if (selectedSpecIds.length() > 0) {    // 最后一个，号要去掉
                    selectedSpecIds = selectedSpecIds.substring(0, selectedSpecIds.length() - 1);
                }
                // Unlike the spec listener, this one leaves the spec label text unchanged and only
                // restores the window opacity.
                setWindowAlpha(1f);
            }
        });

    }

}
