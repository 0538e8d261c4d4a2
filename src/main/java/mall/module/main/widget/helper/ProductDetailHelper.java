/*
 * Singleton of view helpers for the product detail screen. Its two fields, the seckill timer and
 * the banner's video player, are shared by every caller until release() clears them. bindBanner
 * puts a video player first when a video exists and stores it, so pauseVideo can stop it when the
 * user swipes away. bindSecondKill keeps one CountDownTimer that rebinds itself on finish, moving
 * from the start countdown to the end countdown to the plain price. The remaining methods keep no
 * state: WebView setup, HTML wrapping, spec summary text, wholesale price sorting and opening a
 * shop chat.
 */
package mall.module.main.widget.helper;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.shop.app.mall.bean.ProductDetailBean;
import com.shop.app.mall.bean.ProductSpecBean;
import com.shop.app.mall.bean.PromotionBean;
import com.shop.app.mall.bean.WholesaleConfigBean;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import common.app.ActivityRouter;
import common.app.base.model.http.config.HttpMethods;
import common.app.base.view.bannervew.ImageVideoBannerView;
import common.app.im.event.Chat;

import app.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页的帮手：商品图（有视频时第一页是视频）的轮播、图文详情的网页、秒杀倒计时、批发价表、
 * 默认规格的文字，以及联系卖家。轮播里的视频由这里暂停和释放。
 */
public class ProductDetailHelper {

    /**
     * 轮播里视频的状态：开始播放、播放进度（百分数）、停止
     */
    public interface VideoCallback {
        void onStart();

        void setProgress(int progress);

        void stop();
    }

    private static ProductDetailHelper instance;

    public CountDownTimer secondKillTimer;
    public JzvdStd bannerVideo;

    /**
     * Created lazily under the class lock, so concurrent first calls still share one instance.
     */
    public static synchronized ProductDetailHelper getInstance() {
        if (instance == null) {
            instance = new ProductDetailHelper();
        }
        return instance;
    }

    public void setupWebView(WebView web) {
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        // A wide viewport plus overview mode fits the page to the screen width, which matches the
        // device-width meta tag added in loadContent.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");
    }

    /**
     * 图文详情：html 里的相对地址按网站根地址补全，图片按屏幕宽度显示
     */
    public void loadContent(WebView web, String html) {
        // Wraps the fragment in a full page. The style caps images at screen width and keeps their
        // aspect ratio. A null html gives an empty body.
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
        // The base URL makes relative paths resolve against the site root; for example,
        // src="upload/a.jpg" loads BASE_SITE/upload/a.jpg.
        web.loadDataWithBaseURL(HttpMethods.BASE_SITE + "/", page, "text/html", "utf-8", null);
    }

    public void pauseVideo() {
        // Only a playing player is reset. The reset override in bindBanner then reports stop to
        // the VideoCallback.
        if (bannerVideo != null && bannerVideo.state == Jzvd.STATE_PLAYING) {
            bannerVideo.reset();
        }
    }

    /**
     * Call this when the page goes away. It stops the countdown, forgets the stored player and
     * releases every Jzvd player.
     */
    public void release() {
        if (secondKillTimer != null) {
            secondKillTimer.cancel();
            secondKillTimer = null;
        }
        bannerVideo = null;
        Jzvd.releaseAllVideos();
    }

    /**
     * 和店铺（卖家账号为店铺 id）单聊
     */
    public void openChat(Activity activity, ProductDetailBean.SupplyInfoBean supply, ProductDetailBean.ProductInfoBean product) {
        if (supply == null) {
            return;
        }
        // The shop id serves as the chat peer id and the shop name as the title. The conversation
        // screen is opened by fragment class name through ActivityRouter.
        Chat chat = new Chat(0, supply.getId(), supply.getName());
        ActivityRouter.startPContentActivity(activity, "messager.app.im.ui.fragment.conversion.ConversionFragment", chat);
    }

    /**
     * 默认选中的规格值（ischoose 为 1）：在 view 上显示它们的名字，返回它们的 id（逗号分隔，末尾带逗号）
     */
    public String bindSpecSelection(ProductDetailBean.ProductInfoBean product, TextView view) {
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        if (product.getSpec() != null) {
            for (ProductSpecBean spec : product.getSpec()) {
                if (spec.getSpec_value() == null) continue;
                for (ProductSpecBean.SpecValueBean value : spec.getSpec_value()) {
                    if (value.getIschoose() == 1) {
                        // Example: chosen values 红 (id 3) and L (id 7) show "红 L" and return
                        // "3,7,". With none chosen, the view keeps its old text and "" is
                        // returned.
                        ids.append(value.getSpec_value_id()).append(',');
                        names.append(value.getSpec_value_name()).append(' ');
                    }
                }
            }
        }
        if (names.length() > 0) {
            view.setText(names.toString().trim());
        }
        return ids.toString();
    }

    /**
     * 批发的阶梯价，按起批数量从小到大
     */
    public List<WholesaleConfigBean.PriceBean> buildWholesalePrices(Activity activity, ProductDetailBean detail) {
        List<WholesaleConfigBean.PriceBean> prices = new ArrayList<>();
        // detail, its product info and the wholesale config must be non-null. Only the price list
        // may be missing, which gives an empty result.
        if (detail.getProductInfo().getWholesale_config().getPrice() != null) {
            prices.addAll(detail.getProductInfo().getWholesale_config().getPrice());
        }
        // Sorts numerically, so nums "10" and "2" order as 2 then 10 rather than by text. A null
        // or malformed num counts as 0 through number(), so it sorts before any positive amount.
        prices.sort((a, b) -> Double.compare(number(a.getNum()), number(b.getNum())));
        return prices;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * 秒杀：开始前显示距开始的倒计时，进行中显示距结束的倒计时，结束后回到普通价格
     */
    public void bindSecondKill(Activity activity, PromotionBean promotion, LinearLayout activityLin, LinearLayout productLin,
                               TextView timeDown, TextView stock) {
        if (secondKillTimer != null) {
            secondKillTimer.cancel();
        }
        // Promotion start and end times are compared in whole seconds since the epoch.
        long now = System.currentTimeMillis() / 1000;
        final boolean started = now >= promotion.getStart_time();
        long until = (started ? promotion.getEnd_time() : promotion.getStart_time()) - now;
        // The promotion has ended: show the normal product block and stock, hide the seckill
        // block, and start no timer.
        if (started && until <= 0) {
            activityLin.setVisibility(View.GONE);
            productLin.setVisibility(View.VISIBLE);
            stock.setVisibility(View.VISIBLE);
            return;
        }
        // The field is replaced each time, so only the newest timer can be cancelled by a later
        // call or by release().
        secondKillTimer = new CountDownTimer(until * 1000, 1000) {
            @Override
            public void onTick(long left) {
                long s = left / 1000;
                // Example: 3725 s left shows 01:02:05. Hours do not wrap at 24, so 90000 s shows
                // 25:00:00.
                timeDown.setText(String.format("%s %02d:%02d:%02d", started ? "距结束" : "距开始", s / 3600, s / 60 % 60, s % 60));
            }

            @Override
            public void onFinish() {
                // Rebinding reads the clock again. After the start countdown it begins the end
                // countdown; after the end countdown it takes the ended branch.
                bindSecondKill(activity, promotion, activityLin, productLin, timeDown, stock);
            }
        }.start();
    }

    /**
     * 商品轮播：有视频时第一页是视频播放器，其余是商品图（逗号分隔的 image）
     */
    public void bindBanner(Activity activity, ImageVideoBannerView banner, ProductDetailBean.ProductInfoBean product, VideoCallback callback) {
        List<String> urls = new ArrayList<>();
        final boolean hasVideo = !TextUtils.isEmpty(product.getVideo());
        if (hasVideo) {
            urls.add(product.getVideo());
        }
        if (!TextUtils.isEmpty(product.getImage())) {
            // Example: video v.mp4 and image "a.jpg, ,b.jpg" give pages [v.mp4, a.jpg, b.jpg].
            // Blank pieces are dropped.
            for (String image : product.getImage().split(",")) {
                if (!TextUtils.isEmpty(image.trim())) urls.add(image.trim());
            }
        }
        banner.setData(urls, new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page;
                if (hasVideo && position == 0) {
                    JzvdStd video = new JzvdStd(activity) {
                        @Override
                        public void onStatePlaying() {
                            super.onStatePlaying();
                            callback.onStart();
                        }

                        @Override
                        public void onProgress(int progress, long position, long duration) {
                            super.onProgress(progress, position, duration);
                            callback.setProgress(progress);
                        }

                        @Override
                        public void reset() {
                            super.reset();
                            callback.stop();
                        }
                    };
                    video.setUp(urls.get(0), "", Jzvd.SCREEN_NORMAL);
                    // Stored for pauseVideo. Instantiating page 0 again replaces it with the new
                    // player.
                    bannerVideo = video;
                    page = video;
                } else {
                    ImageView image = new ImageView(activity);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader.load(activity, urls.get(position), image);
                    page = image;
                }
                container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        }, new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Any page but the first pauses the video. pauseVideo ignores the call when no
                // player is stored or it is not playing.
                if (position != 0) {
                    pauseVideo();
                }
            }
        });
    }
}
