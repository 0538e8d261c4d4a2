/*
 * Single-image article row: it inflates news_item_one and loads the article's first image into its
 * picture view.
 */
package messager.app.im.ui.fragment.group.circle.adapter.item;

import android.content.Context;
import android.widget.ImageView;

import app.media.picker.ImageLoaderUtils;

import client.app.DrawableIds;
import client.app.IdRes;
import client.app.LayoutIds;

/**
 * 单图+标题
 */
public class NewsOne extends BaseNewsView {
	public ImageView pic;

	public NewsOne(Context context) {
		super(context);
	}

	@Override
	public void findChildViews() {
		pic = findView(IdRes.news_item_one_pic);
	}

	@Override
	public void inflateContent() {
		inflater.inflate(LayoutIds.news_item_one, this);
	}

	@Override
	public void bindContent() {
		// With a null or empty image list nothing is loaded, and the view keeps whatever an
		// earlier bind put there.
		if (article.getImgs() != null && article.getImgs().size() > 0) {
			ImageLoaderUtils.loadImageWithPlaceholder(context, DrawableIds.plugin_camera_no_pictures, article.getImgs().get(0), pic);
		}
	}
}
