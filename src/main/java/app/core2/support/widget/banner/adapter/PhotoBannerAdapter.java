/*
 * Pager adapter for a full-screen image viewer. Every page is a new zoomable PhotoView loaded from
 * the matching entry of images. A tap finishes the hosting activity, and a long press passes that
 * page's address to the listener.
 */
package app.core2.support.widget.banner.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import app.common.util.ImageLoader;
import common.app.base.view.bannervew.ImageVideoBannerView;
import uk.co.senab.photoview.PhotoView;

/**
 * 大图浏览的页：每页一张可缩放的图片（网络地址或本地路径）。点一下关闭页面，长按交给
 * OnImageSelectedListener（保存图片）。
 */
public class PhotoBannerAdapter extends PagerAdapter {

    public interface OnImageSelectedListener {
        void onImageSelected(String url);
    }

    public final Context context;
    public final ImageVideoBannerView bannerView;
    /**
     * Read live by getCount and instantiateItem; after changing the list the caller must call
     * notifyDataSetChanged.
     */
    public final List<String> images;
    public final OnImageSelectedListener listener;

    public PhotoBannerAdapter(Context context, ImageVideoBannerView bannerView, List<String> images, OnImageSelectedListener listener) {
        this.context = context;
        this.bannerView = bannerView;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so identity is the whole test.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        String url = images.get(position);
        PhotoView photoView = new PhotoView(context);
        ImageLoader.load(context, url, photoView);
        // Only an Activity context can be finished; with any other context a tap does nothing.
        photoView.setOnViewTapListener((view, x, y) -> {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
        // Returns true even without a listener, so the long press is always consumed.
        photoView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageSelected(url);
            }
            return true;
        });
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pages are not reused: a page removed here is rebuilt by instantiateItem when the pager
        // needs it again.
        container.removeView((View) object);
    }
}
