/*
 * Three-image article row: it inflates news_item_more, finds three image views and loads the
 * article's images into them with a placeholder. With exactly two images the third view is hidden.
 * Otherwise all three are shown and images 0 to 2 are loaded, so this row needs a list of at least
 * three images in that case.
 */
package messager.app.im.ui.fragment.group.circle.adapter.item;

import android.content.Context;
import android.widget.ImageView;

import app.common.util.Logger;

import app.media.picker.ImageLoaderUtils;

import client.app.DrawableIds;
import client.app.IdRes;
import client.app.LayoutIds;

/**
 * 三图布局
 */
public class NewMore extends BaseNewsView {
	/**
	 * Tag for the debug log of the bound article in bindContent.
	 */
	public static String TAG = "NewMore";
	public ImageView firstImage;
	public ImageView secondImage;
	public ImageView thirdImage;

	public NewMore(Context context) {
		super(context);
	}

	@Override
	public void findChildViews() {
		firstImage = findView(IdRes.new_item_more_iv1);
		secondImage = findView(IdRes.new_item_more_iv2);
		thirdImage = findView(IdRes.new_item_more_iv3);
	}

	@Override
	public void inflateContent() {
		inflater.inflate(LayoutIds.news_item_more, this);
	}

	@Override
	public void bindContent() {
		Logger.debug(TAG, article + "");
		// Exactly two images fills the first two views. Any other count, including a null list,
		// takes the three-image branch.
		if (article.getImgs() != null && article.getImgs().size() == 2) {
			ImageLoaderUtils.loadImageWithPlaceholder(context, DrawableIds.plugin_camera_no_pictures, article.getImgs().get(0), firstImage);
			ImageLoaderUtils.loadImageWithPlaceholder(context, DrawableIds.plugin_camera_no_pictures, article.getImgs().get(1), secondImage);
			thirdImage.setVisibility(GONE);
		} else {
			// Visibility is set back to VISIBLE because this view can be bound again after an
			// earlier two-image article hid it.
			thirdImage.setVisibility(VISIBLE);
			ImageLoaderUtils.loadImageWithPlaceholder(context, DrawableIds.plugin_camera_no_pictures, article.getImgs().get(0), firstImage);
			ImageLoaderUtils.loadImageWithPlaceholder(context, DrawableIds.plugin_camera_no_pictures, article.getImgs().get(1), secondImage);
			ImageLoaderUtils.loadImageWithPlaceholder(context, DrawableIds.plugin_camera_no_pictures, article.getImgs().get(2), thirdImage);
		}
	}
}
