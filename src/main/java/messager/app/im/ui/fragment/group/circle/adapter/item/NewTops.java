/*
 * Title-only article row: it inflates news_item_top and also writes the article title into its own
 * sub-title view.
 */
package messager.app.im.ui.fragment.group.circle.adapter.item;

import android.content.Context;
import android.widget.TextView;

import client.app.IdRes;
import client.app.LayoutIds;

/**
 * 只有标题
 */
public class NewTops extends BaseNewsView {
	public TextView subTitle;

	public NewTops(Context context) {
		super(context);
	}

	@Override
	public void findChildViews() {
		subTitle = findView(IdRes.news_item_top_sub_title);
	}

	@Override
	public void inflateContent() {
		inflater.inflate(LayoutIds.news_item_top, this);
	}

	@Override
	public void bindContent() {
		// Shows the same string bindData already put in the shared title, but without the pinned
		// label.
		subTitle.setText(article.getTitle());
	}
}
