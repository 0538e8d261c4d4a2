/*
 * Base row view for one article in a group's article list. The constructor runs initView, which
 * calls the subclass's inflateContent to put its layout inside this LinearLayout, then bindViews
 * to look up the shared title, time, read-count, author and more-button views, then the subclass's
 * findChildViews. setData stores the group, article, position and listener, then bindData fills
 * the shared views and bindContent lets the subclass fill its own. Because this happens inside the
 * super constructor, subclass view fields must not have initializers, since those run afterwards
 * and would overwrite what findChildViews set.
 */
package messager.app.im.ui.fragment.group.circle.adapter.item;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.app.im.model.entity.ImGroup;
import common.app.lg4e.entity.Account;

import app.core2.AppManager;
import app.common.util.DateUtils2;

import client.app.ColorRes;
import client.app.IdRes;
import client.app.StringIds;
import app.im.group.circle.adapter.ArticleAdapter;
import app.common.MessageFormatter;

import java.math.BigDecimal;

import messager.app.im.pojo.GroupArticleBean;

/**
 * 动态详情的基础类
 */
public abstract class BaseNewsView extends LinearLayout {
	// 动态数据
	public GroupArticleBean article;
	public TextView titleTv;
	public TextView timeTv;
	public TextView lookNumTv;
	public TextView authorTv;
	public ImageView moreBtn;
	public LayoutInflater inflater;
	public Context context;
	public ArticleAdapter.OnArticleClickListener listener;
	public int position;
	public ImGroup group;

	public BaseNewsView(Context context) {
		super(context);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		initView();
	}

	/**
	 * 获取view
	 */
	public <T extends View> T findView(int id) {
		// Unchecked cast: the caller's target type picks T, so a view of another class fails with
		// ClassCastException where the result is assigned.
		return (T) findViewById(id);
	}

	/**
	 * 绑定view
	 */
	public final void bindViews() {
		// Every subclass layout must contain these ids, because bindData uses these fields without
		// null checks.
		authorTv = (TextView) findViewById(IdRes.author);
		lookNumTv = (TextView) findViewById(IdRes.look_num);
		timeTv = (TextView) findViewById(IdRes.news_item_time);
		titleTv = (TextView) findViewById(IdRes.news_item_title);
		moreBtn = (ImageView) findViewById(IdRes.more_operate);
	}

	public final void initView() {
		// Inflation has to come first, since both lookups below search the children it adds.
		inflateContent();
		bindViews();
		findChildViews();
	}

	/**
	 * 初始化资源布局文件
	 */
	public abstract void inflateContent();

	/**
	 * 找到子view
	 */
	public abstract void findChildViews();

	/**
	 * 判断文章编辑权限
	 * 根据是群主或则作者
	 */
	public final boolean isOwnerOrAuthor() {
		// True when the current account id is the group owner's or the article author's id. For
		// example, myId "u7" with owner "u1" and author "u7" gives true. A missing article or
		// account, or an empty id, gives false.
		Account account = AppManager.getInstance().getAccount();
		if (article != null && account != null) {
			String myId = account.innerAccount;
			if (group != null && !TextUtils.isEmpty(myId)
					&& myId.equals(group.groupOwner)) {
				return true;
			}
			String authorId = article.getUser_id();
			if (!TextUtils.isEmpty(authorId) && !TextUtils.isEmpty(myId) && authorId.equals(myId)) {
				return true;
			}
		}
		return false;
	}

	public final void bindData() {
		if (null != article) {
			// 标题
			String title = article.getTitle();
			// 是否置顶
			String isTop = "";
			// When is_top is 1 the pinned label is appended. The highlight range runs from the
			// title's length to the combined length, so only the label is styled, in red at half
			// the title text size. A 6-character title plus a 2-character label styles 6 to 8.
			if (article.getIs_top() == 1) {
				isTop = getContext().getString(StringIds.g_circle_set_top);
			}
			SpannableString style = MessageFormatter.highlight(
					title + isTop,
					title.length(),
					(title + isTop).length(),
					(int)titleTv.getTextSize()/2,
					ColorRes.red_FC4343);
			titleTv.setText(style);
			// 时间
			timeTv.setText(DateUtils2.formatRelativeTime(new BigDecimal(article.getW_time()).toPlainString()));
			// 阅读人数
			lookNumTv.setText(article.getLook_num() + "人");
			// 作者
			authorTv.setText(article.getAuthor());
			// 编辑入口
			if (isOwnerOrAuthor()) {
				// The more button shows only for the group owner or the author, the same people
				// canEditArticle in the fragment lets edit.
				moreBtn.setVisibility(VISIBLE);
			} else {
				moreBtn.setVisibility(GONE);
			}
			// The lambda reads listener and position when clicked, so a later setData on this view
			// changes what the click reports.
			moreBtn.setOnClickListener(v -> {
				if (null != listener) {
					listener.onItemClick(v, position);
				}
			});
		}
	}

	public void setData(ImGroup group, GroupArticleBean articleBean, int position, ArticleAdapter.OnArticleClickListener listener) {
		// The fields must be set before bindData, which reads article and group, including inside
		// isOwnerOrAuthor. bindContent runs last so subclasses see the new article.
		this.article = articleBean;
		this.position = position;
		this.listener = listener;
		this.group = group;
		bindData();
		bindContent();
	}

	/**
	 * 子类绑定具体数据
	 */
	public abstract void bindContent();
}
