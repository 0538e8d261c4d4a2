/*
 * Group article feed screen. initEvents asks the presenter for group info, and showGroupInfo then
 * builds the article adapter and the publish menu, loads the header background and requests page
 * 1. Pull-to-refresh and load-more page through articles into the shared articles list. Each
 * article has a popup menu for pinning, editing and deleting, gated by isGroupOwner and
 * canEditArticle, which both read the loaded group. The owner can also change the header
 * background: a picked or captured photo is compressed and uploaded, and its URL is handed to the
 * presenter.
 */
package messager.app.im.ui.fragment.group.circle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zxy.tiny.Tiny;

import common.app.article.BaseWebViewNoTitleActivity;
import common.app.article.postarticle.PostArticleActivity;
import common.app.article.postarticle.PostArticleListActivity;
import common.app.base.model.http.bean.Result;
import common.app.base.view.TopBackBar;
import common.app.im.model.entity.ImGroup;
import common.app.lg4e.entity.Account;
import common.app.model.CommonDataRepository;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

import app.media.ScreenUtils;
import app.common.util.ApiConfig;
import app.common.util.ImageLoader;
import app.common.util.Logger;
import app.core2.AppManager;
import app.media.picker.ImagePicker;

import com.zxy.tiny.callback.FileCallback;
import com.zxy.tiny.core.FileCompressEngine;

import app.common.mvp.base.BaseFragment;
import base.core.ui.dialog.ConfirmDialog;
import app.core2.widget.dialog.PhotoPickDialog;

import io.reactivex.functions.Consumer;

import im.module.R;
import app.im.group.circle.CirclePresenter;
import app.im.group.circle.CircleView;
import app.im.group.circle.DeleteArticleCallback;
import app.im.group.circle.CirclePresenterImpl;
import app.im.group.circle.adapter.ArticleAdapter;
import messager.app.im.ui.view.popup.PopupUtils;

import lib.json.convert.JsonConverter;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import messager.app.im.pojo.GroupArticleBean;
import messager.app.im.ui.fragment.group.circle.search.SearchArticleFragment;
import messager.app.im.ui.view.bubble.ArrowDirection;
import messager.app.im.ui.view.bubble.BubbleLayout;

/**
 * 群朋友圈
 */
public class GroupCircleFragment extends BaseFragment<CirclePresenter> implements CircleView {

    @BindView(R.id.title_bar)
    public TopBackBar mTitleBar;
    @BindView(R.id.list_view)
    public PullableListView mListView;
    @BindView(R.id.refresh_view)
    public PullToRefreshLayout mRefreshView;

    public View headerView;
    /**
     * Backing list for the adapter; the positions handed to the article menu and onArticleDeleted
     * index into it.
     */
    public List<GroupArticleBean> articles = new ArrayList<>();
    public ArticleAdapter adapter;
    public View footerView;
    /**
     * Page to request next; refresh resets it to 1 and load-more increments it before asking the
     * presenter.
     */
    public int pageNum = 1;
    public PopupWindow articleMenu;
    public ImageView headerBg;
    public String groupId;

    /**
     * Built in showPublishMenu after group info loads; it is null before that, so the title-bar
     * add button does nothing until then.
     */
    public PopupWindow publishPopup;
    /**
     * File the camera writes to, kept until the request-code 1 result arrives in onActivityResult.
     */
    public File photoFile;
    /**
     * Null until showGroupInfo runs; the ownership and edit checks depend on it.
     */
    public ImGroup group;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_circle, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void getBundleData(boolean isNewBundle) {
        // groupId stays null unless the fragment parameter is a String.
        super.getBundleData(true);
        if (mParamData instanceof String) {
            groupId = (String) mParamData;
        }
    }

    /**
     * Builds a fresh bubble popup for the article at position and places it under the tapped view,
     * or above it when there isn't enough room below.
     */
    public final void showArticleMenu(View view, int position) {
        BubbleLayout bubble = (BubbleLayout) LayoutInflater.from(mActivity).inflate(R.layout.group_article_popup, null);
        articleMenu = PopupUtils.createPopup(mActivity, bubble);

        GroupArticleBean bean = articles.get(position);
        String articleId = bean.getArticle_id();
        TextView top = (TextView) bubble.findViewById(R.id.take_top);

        // One action serves both pin and unpin; the label set further down shows which way it
        // goes, based on is_top.
        bubble.findViewById(R.id.take_top).setOnClickListener(v -> {
            articleMenu.dismiss();
            mPresenter.topArticle(groupId, articleId, position);
        });
        if (!canEditArticle(bean)) {
            bubble.findViewById(R.id.take_edit).setVisibility(View.GONE);
        } else {
            bubble.findViewById(R.id.take_edit).setVisibility(View.VISIBLE);
        }
        // Editing reuses the post screen with the article id; request code 1000 leads to
        // finishRefresh on return.
        bubble.findViewById(R.id.take_edit).setOnClickListener(v -> {
            articleMenu.dismiss();
            Intent intent = new Intent(getHostActivity(), PostArticleActivity.class);
            intent.putExtra("id", articleId);
            intent.putExtra("groupId", groupId);
            Logger.debug("zzz","群的ID"+groupId);
            startActivityForResult(intent, 1000);
        });
        bubble.findViewById(R.id.take_del).setOnClickListener(v -> {
            articleMenu.dismiss();

            // Nothing is deleted until the dialog is confirmed; the listener carries both the
            // article id and its list position.
            ConfirmDialog confirmDialog = new ConfirmDialog(getHostActivity(), getString(R.string.g_circle_del_alert));
            confirmDialog.setListener(new DeleteArticleCallback(GroupCircleFragment.this, confirmDialog, articleId, position));
            confirmDialog.showDialog();
        });
        // Only the group owner sees the pin entry; an is_top of 1 means already pinned, so the
        // label offers to unpin.
        if (!isGroupOwner()) {
            bubble.findViewById(R.id.take_top).setVisibility(View.GONE);
        } else {
            if (bean.getIs_top() == 1) {
                top.setText(R.string.g_circle_cancel_top);
            } else {
                top.setText(R.string.g_circle_take_top);
            }
        }
        // Example: screen height 1920, view top at 1700 with height 100, bubble height 300. Since
        // 1700 + 300 exceeds 1920, y becomes 1400 and the arrow points down; a view with top 400
        // instead gives y = 500, just below it.
        if (!articleMenu.isShowing()) {
            int screenHeight = ScreenUtils.getScreenHeight(getHostActivity());
            bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int h = bubble.getMeasuredHeight();
            int w = bubble.getMeasuredWidth();
            int[] location = new int[2];
            view.getLocationInWindow(location);

            int y = location[1] + view.getHeight();
            if (location[1] + h > screenHeight) { // 菜单通过屏幕高度进行预测，是否在点击view的下方显示，
                y = location[1] - h; // 如果下方空间不够，显示到view点击位置的上方，
                bubble.setArrowDirection(ArrowDirection.BOTTOM); // 并修正箭头方向指向底部。
            }
            int maxWidth = getDimension(R.dimen.group_c_operate_pop_width);
            // x shifts left by half the configured popup width, so the popup's centre sits on the
            // view's left edge.
            articleMenu.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - maxWidth / 2, y);
        }
    }

    @Override
    public void initViews() {
        mTitleBar.setBackClickListener(v -> mActivity.finish());
        mTitleBar.setTitle(R.string.sqpengyouquan, R.color.default_titlebar_title_color);

        mTitleBar.setRightButton(R.drawable.group_circle_add, R.drawable.group_circle_add, view -> showPublishPopup(view));

        // the presenter attaches itself to this view
        new CirclePresenterImpl(this);
        // The header holds the background image; the footer is the empty-state view that
        // showArticles adds or removes.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.group_circle_header, null);

        headerBg = (ImageView) headerView.findViewById(R.id.topbg);

        mListView.addHeaderView(headerView);

        footerView = LayoutInflater.from(getContext()).inflate(R.layout.group_circle_foot_empty, null);
        mListView.addFooterView(footerView);
    }

    @Override
    public void initEvents() {
        Logger.debug("zzz","群的ID"+groupId);
        mRefreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Refresh restarts at page 1, and showArticles clears the list when page is 1.
                pageNum = 1;
                mPresenter.loadArticles(pageNum, groupId, null);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more advances the page first, so the request is for the next page.
                pageNum++;
                mPresenter.loadArticles(pageNum, groupId, null);
            }
        });

        mListView.setOnItemClickListener((adapterView, view, i, l) -> {
            // The adapter taken from the ListView includes the header and footer, whose items are
            // null, so the null check ignores taps on them.
            Adapter adp = adapterView.getAdapter();
            GroupArticleBean article = (GroupArticleBean) adp.getItem(i);
            if (article != null) {
                Intent intent = new Intent(getHostActivity(), BaseWebViewNoTitleActivity.class);
                // The article page address is built from the app id, the article id and the update
                // time.
                String articleUrl = "https://articles.example/home/article/info/appid/" + ApiConfig.getAppId() + "/id/" + article.getArticle_id() + "/inapp/" + article.getU_time();
                intent.putExtra("url", articleUrl);
                intent.putExtra("id", article.getArticle_id());
                intent.putExtra("groupId", groupId);
                Logger.debug("zzz","群的ID"+groupId);
                startActivity(intent);
                // 这里假设阅读次数+1，不重新加载数据
                int article_count = article.getIntLook_num() + 1;
                article.setLook_num(new BigDecimal(article_count));
            }
        });
        // Articles are not requested here; showGroupInfo starts page 1 once group info arrives,
        // because the adapter needs the group.
        mPresenter.loadGroupInfo(groupId);
    }

    @Override
    public void showGroupInfo(ImGroup group) {
        Logger.debug("zzz", new JsonConverter().toJson(group)+"群信息");
        this.group = group;
        // The adapter is created here rather than in initViews because it takes the loaded group;
        // each call replaces the previous adapter.
        adapter = new ArticleAdapter(mActivity, articles,group);
        mListView.setAdapter(adapter);
        // The publish menu is built now because which entries it shows depends on isGroupOwner.
        showPublishMenu();
        adapter.setListener((view, position) -> {
            showArticleMenu(view, position);
        });
        if (!TextUtils.isEmpty(group.background)) {
            ImageLoader.loadImage(mActivity, group.background, headerBg);
        }
        // pageNum is still 1 on the first load, so this fetches the first page.
        mPresenter.loadArticles(pageNum, groupId, null);
    }

    @Override
    public void showArticles(List<GroupArticleBean> list, int page) {
        // Page 1 replaces the list; a later page that comes back empty only shows a no-more
        // message and keeps what is already loaded.
        if (page == 1) {
            articles.clear();
        } else {
            if (list == null || list.size() == 0) {
                showMsg(R.string.has_no_more);
            }
        }
        if (list != null && list.size() > 0) {
            articles.addAll(list);
        }
        // The footer is removed before being re-added so an empty list ends up with exactly one
        // empty-state footer, e.g. after two refreshes that both return nothing.
        if (articles.size() > 0) {
            mListView.removeFooterView(footerView);
        } else {
            mListView.removeFooterView(footerView);
            mListView.addFooterView(footerView);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        // Null-checked because unbinding sets the bound views to null; both states are reset to 0.
        if (mRefreshView != null) {
            mRefreshView.setHeaderState(0);
            mRefreshView.setFooterState(0);
        }
    }

    @Override
    public void onArticleDeleted(int position) {
        // position indexes articles, matching the index the article menu was opened with.
        articles.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onArticleTopped(int position) {
        if (mRefreshView != null) {
            mRefreshView.finishRefresh();
        }
    }

    @Override
    public void onBackgroundChanged(String bgurl) {
        ImageLoader.loadImage(mActivity, bgurl, headerBg);
    }

    public void setWindowAlpha(float alapha) {
        // Alpha applies to the whole activity window; showPublishPopup lowers it to 0.8 and the
        // popup's dismiss listener restores 1.0.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams windowManager = mActivity.getWindow().getAttributes();
        windowManager.alpha = alapha;
        mActivity.getWindow().setAttributes(windowManager);
    }

    /**
     * 显示添加图片底部栏
     */
    public final void showPhotoChooser() {
        // The camera path keeps its output file for request code 1 and the gallery path pairs with
        // request code 2; onActivityResult handles both and uploads the image as the background.
        new PhotoPickDialog(getHostActivity(), getHostActivity().getWindow()).setListener(new PhotoPickDialog.OnChooseListener() {
            @Override
            public void onCamera() {
                // 拍照
                photoFile = ImagePicker.fromFragment(GroupCircleFragment.this).openCamera(1);
            }

            @Override
            public void onGallery() {
                // 从相册中选择
                ImagePicker.fromFragment(GroupCircleFragment.this).selectAllMedia(2, 1);
            }
        }).showPicker();
    }

    public final void showPublishMenu() {
        BubbleLayout bubble = (BubbleLayout) LayoutInflater.from(mActivity).inflate(R.layout.group_circle_popup, null);
        publishPopup = PopupUtils.createPopup(mActivity, bubble);

        // Dismissing the popup always restores the full window opacity lowered by
        // showPublishPopup.
        publishPopup.setOnDismissListener(() -> setWindowAlpha(1.0f));

        bubble.findViewById(R.id.publish_article).setOnClickListener(view -> {
            publishPopup.dismiss();
            Intent intent = new Intent(getHostActivity(), PostArticleActivity.class);
            intent.putExtra("groupId", groupId);
            Logger.debug("zzz","群的ID"+groupId);
            startActivityForResult(intent, 1000);
        });
        bubble.findViewById(R.id.search_article).setOnClickListener(view -> {
            publishPopup.dismiss();
            // The search screen receives the whole group object rather than just its id.
            targetFragment4P(SearchArticleFragment.class.getName(), group);

        });
        bubble.findViewById(R.id.my_article).setOnClickListener(view -> {
            publishPopup.dismiss();
            Intent intent = new Intent(getHostActivity(), PostArticleListActivity.class);
            intent.putExtra("groupId", groupId);
            Logger.debug("zzz","群的ID"+groupId);
            startActivity(intent);

        });
        bubble.findViewById(R.id.change_bg).setOnClickListener(view -> {
            publishPopup.dismiss();
            // 设置更换背景图地址
            showPhotoChooser();

        });
        // Only the owner sees the background-change entry; the check runs once, when the menu is
        // built.
        if (!isGroupOwner()) {
            bubble.findViewById(R.id.change_bg).setVisibility(View.GONE);
        }

    }

    /**
     * 显示发布弹出菜单
     */
    public final void showPublishPopup(View view) {
        // Example: a view with left 900, top 50 and height 120 gives y = 50 + 80 = 130 and x = 900
        // minus half the popup width.
        if (publishPopup != null && !publishPopup.isShowing()) {
            setWindowAlpha(0.8f);
            int[] location = new int[2];
            view.getLocationInWindow(location);
            int maxWidth = getDimension(R.dimen.group_circle_popu_width);

            int y = location[1] + view.getHeight() * 2 / 3;
            publishPopup.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - maxWidth / 2, y);
        }
    }

    /**
     * 判断是否为群主
     */
    public final boolean isGroupOwner() {
        // Returns false while group or account is missing; otherwise compares the account's
        // innerAccount with the group's owner id.
        Account account = AppManager.getInstance().getAccount();
        if (group == null || account == null) return false;
        return account.innerAccount.equals(group.groupOwner);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored entirely.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2: // 选择图片完成
                    List<LocalMedia> medias = PictureSelector.obtainSelectorList(data);
                    if (medias != null && medias.size() > 0) {
                        String path = ImagePicker.getPathFromUriString(medias.get(0).getPath());
                        uploadArticleImage(path);
                    }
                    break;
                // The camera result carries no path here, so the file recorded when the camera
                // opened is used instead.
                case 1:
                    if (photoFile != null) {
                        String photoPath = photoFile.getAbsolutePath();
                        uploadArticleImage(photoPath);
                    }
                    break;
                // Returning from the post or edit screen only ends the refresh state; the list is
                // not reloaded here.
                case 1000:
                    if (mRefreshView != null) {
                        mRefreshView.finishRefresh();
                    }
                    break;
            }
        }
    }

    /**
     * Compresses the image and uploads it; when the upload returns a non-empty URL, it asks the
     * presenter to set that URL as the group background. Any failure shows a failure message.
     */
    public final void uploadArticleImage(final String sourcePath) {
        Consumer<Result> callback = result -> {
            hindeLoading();
            // Result data is expected to be the uploaded file's URL as a String.
            if (result != null && result.isSuccess()) {
                String url = (String) result.getData();
                if (!TextUtils.isEmpty(url)) {
                    mPresenter.setBackground(group, url);
                } else {
                    showMsg(R.string.g_circle_do_fail);
                }
            } else {
                showMsg(R.string.g_circle_do_fail);
            }
        };
        try {
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            options.config = Bitmap.Config.ARGB_8888;
            FileCompressEngine task = Tiny.getInstance()
                    .source(sourcePath)
                    .asFile();
            task.withOptions(options);
            task.compress(new FileCallback() {
                @Override
                public void callback(boolean isSuccess,
                                         String outputFile,
                                         Throwable t) {
                    String path = null;
                    // A compression failure or an empty output falls back to uploading the
                    // original file.
                    if (isSuccess && !TextUtils.isEmpty(outputFile)) {
                        Log.d("GroupCircleFragment", "compress successful !");
                        path = outputFile;
                    } else {
                        path = sourcePath;
                    }
                    setTitle(getString(R.string.hold_on));
                    showLoading();
                    CommonDataRepository.getInstance().uploadImFile("article", path, callback);
                }
            });
        } catch (Exception e) {
            // If setting up compression throws, the original file is uploaded directly, without a
            // compressed copy.
            e.printStackTrace();
            setTitle(getString(R.string.hold_on));
            showLoading();
            CommonDataRepository.getInstance().uploadImFile("article", sourcePath, callback);
        }
    }

    /**
     * 判断当前用户是否有权限编辑这篇文章
     */
    public final boolean canEditArticle(GroupArticleBean article) {
        // 对于圈主来说，只能编辑自己的
        Account account = AppManager.getInstance().getAccount();
        // No article or no logged-in account means no edit rights.
        if (article == null || account == null) return false;
        String myUserId = account.innerAccount;
        String articleUserId = article.getUser_id();
        // Before group info loads, every user may edit.
        if (group == null) {
            return true;
        }
        // Worked case: owner "u1" viewing an article by "u2" gets false. The owner on their own
        // article gets true, as does any non-owner, and an empty author id also gives true.
        if (!TextUtils.isEmpty(myUserId) && myUserId.equals(group.groupOwner)) { // 如果当前用户为群主
            if (!TextUtils.isEmpty(articleUserId) && !TextUtils.isEmpty(myUserId) && !articleUserId.equals(myUserId)) {
                return false;
            }
        }
        return true;
    }

}
