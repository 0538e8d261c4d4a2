/*
 * Shows one full-size ImageView per advert in a ViewPager that is built in code. A Runnable
 * reposts itself on a main-looper Handler to move to the next page every INTERVAL.
 * setImageResources stores the list and the listener, installs a new adapter and restarts that
 * timer. Attaching the view to a window restarts the timer, and detaching cancels it. The adapter
 * reads the adverts and listener fields each time it creates a page, so it uses whatever
 * setImageResources stored last.
 */
package common.app.base.view.bannervew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import common.app.base.fragment.mall.model.AdvertEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播：每张广告一页，每 4 秒自动翻到下一页（到最后一页后回到第一页）；图片由调用方的
 * ImageCycleViewListener.displayImage 加载，点击时回调 onImageClick。
 */
public class ImageCycleView extends FrameLayout {
    /**
     * Delay in milliseconds between page turns, and also the delay before the first turn after a
     * start.
     */
    private static final long INTERVAL = 4000;

    public interface ImageCycleViewListener {
        void onImageClick(AdvertEntity info, int position, View imageView);

        void displayImage(String imageURL, ImageView imageView);
    }

    public final ViewPager pager;
    public List<AdvertEntity> adverts = new ArrayList<>();
    public ImageCycleViewListener listener;
    /**
     * Tied to the main looper, so each page turn runs on the UI thread that owns the pager.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With zero or one advert there is no other page, but the task still reposts itself
            // below. Example with 3 adverts while page 2 is showing: (2 + 1) % 3 = 0, so the pager
            // goes back to the first page.
            if (adverts.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adverts.size());
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageResources(List<AdvertEntity> adverts, ImageCycleViewListener listener) {
        // A null list becomes an empty one, so getCount and the modulo in the timer never see
        // null.
        this.adverts = adverts == null ? new ArrayList<>() : adverts;
        this.listener = listener;
        pager.setAdapter(new CycleAdapter());
        // Removing before posting keeps one pending turn only; repeated calls would otherwise
        // stack timers and turn pages faster.
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only when setImageResources has already set an adapter.
        if (pager.getAdapter() != null) {
            handler.removeCallbacks(next);
            handler.postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending turn so the loop stops while the view is off screen.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private class CycleAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Exactly one page per advert, with no extra wrap-around pages; the cycle comes only
            // from the modulo in the timer.
            return adverts.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            AdvertEntity advert = adverts.get(position);
            // Without a listener the page stays blank and does not respond to clicks.
            if (listener != null) {
                listener.displayImage(advert.getImage(), image);
                // The lambda captures this page's advert and position, so each click reports its
                // own entry.
                image.setOnClickListener(v -> listener.onImageClick(advert, position, v));
            }
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem added.
            container.removeView((View) object);
        }
    }
}
