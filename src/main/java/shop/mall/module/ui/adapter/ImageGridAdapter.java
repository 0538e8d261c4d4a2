/*
 * Builds grid cells in code rather than from a layout. A new ImageView is configured once, a
 * recycled cell keeps that setup, and each bind only asks ImageLoader for the URL at that
 * position.
 */
package shop.mall.module.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.common.util.ImageLoader;

import java.util.List;

/**
 * 图片格子（评价里的图片等）：每格一张方图。
 */
public class ImageGridAdapter extends BaseAdapter {
    public Context context;
    public List<String> images;

    public ImageGridAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This adapter only ever creates ImageViews, so a recycled view can be cast directly.
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(0xFFDDDDDD);
            // 72 dp converted to pixels; at density 2.0 this gives 144 px, and fractional results
            // are truncated.
            int size = (int) (72 * context.getResources().getDisplayMetrics().density);
            // The width follows the grid column; only the height is fixed.
            image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        }
        // The image is requested on every bind, including for a recycled cell that still shows an
        // earlier image.
        ImageLoader.load(context, images.get(position), image);
        return image;
    }
}
