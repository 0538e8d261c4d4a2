/*
 * Lets a user write a new article or edit an existing one, either personal or inside a group, with
 * a cover image, a title and an HTML body. The launch extras "id" and "groupId" pick the mode.
 * With an id the activity loads the article and later submits an edit, and without one it creates.
 * A non-empty groupId sends both loading and submitting to the group endpoints. The cover goes
 * camera or gallery → cropImage → request code 3 → uploadArticleLogo, which stores the uploaded
 * URL in coverUrl. The body comes back from a rich editor as HTML in contentHtml and is shown
 * read-only in a WebView.
 */
package common.app.article.postarticle;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.app.ActivityRouter;
import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.view.RoundImageView;
import common.app.mall.BaseActivity;
import common.app.pojo.PostArticleListBean;

import com.google.gson.Gson;

import app.common.util.ImageCropper;
import app.common.util.ImageFiles;
import app.common.util.ImageLoader;
import app.common.util.Logger;
import app.common.util.upload.UploadListener;
import app.core2.AppContext;
import app.core2.IdIds;
import app.core2.LayoutIds;
import app.core2.StringRes;
import app.core2.api.ArticleApi;
import app.file.base.PermissionCallback;
import app.core.framework.network.rx.observer.ResponseObserver;
import app.core2.widget.toast.ToastUtils;
import app.core2.widget.dialog.PhotoPickDialog;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PostArticleActivity extends BaseActivity {
    @BindView(IdIds.tv_title)
    public TextView tvTitle;
    @BindView(IdIds.tv_action)
    public TextView tvAction;
    @BindView(IdIds.article_logo)
    public RoundImageView articleLogo;
    @BindView(IdIds.del_img)
    public ImageView delImg;
    @BindView(IdIds.article_logo_rel)
    public RelativeLayout articleLogoRel;
    @BindView(IdIds.article_title)
    public EditText articleTitle;
    @BindView(IdIds.article_content)
    public TextView articleContent;
    @BindView(IdIds.content)
    public WebView content;
    //图片uri
    public Uri photoUri;
    /**
     * Set by cropImage from the cropper's return value and read by uploadArticleLogo when the
     * request-code-3 result arrives, so cropping must start before that result is handled.
     */
    public Uri cropUri;//裁剪后的Uri
    public Intent intent;
    /**
     * Cover image URL sent with every submit. It is filled from a loaded article or an upload, and
     * set to "" when the cover is deleted. Submit stops while it is empty.
     */
    public String coverUrl;
    /**
     * Article body as HTML. It starts empty, so the body check on submit fails until the editor
     * returns text or an existing article is loaded.
     */
    public String contentHtml = "";
    public PhotoPickDialog permissionHelper;
    public Gson gson = new Gson();
    public ArticleApi api = new ArticleApi();
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Blocks double submission. onViewClicked clears it just before a request, and only a failed
     * status or an error sets it back, because success finishes the activity.
     */
    public boolean canSubmit = true;
    /**
     * Launch extra "id". When it is non-empty the screen is in edit mode for its title, for
     * loading and for submitting.
     */
    public String articleId;

    public PostArticleListBean article;
    /**
     * Launch extra "groupId". When it is non-empty, loading (together with an id) and submitting
     * use the group endpoints and send it as "group_id".
     */
    public String groupId;//圈子的ID

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        articleId = getIntent().getStringExtra("id");
        groupId = getIntent().getStringExtra("groupId");
        Logger.log("zzz","群的ID"+groupId);
        setView(LayoutIds.activity_post_article);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        tvTitle.setText(getString(StringRes.post_article));
        tvAction.setText(getString(StringRes.submit));
        tvAction.setTextColor(0xFF4E569C);
        tvAction.setVisibility(View.VISIBLE);

        // The preview only displays HTML: JavaScript and file and content access are off, while
        // network loads stay allowed so remote images in the body still render.
        WebSettings ws = content.getSettings();
        ws.setJavaScriptEnabled(false);
        content.setWebChromeClient(new WebChromeClient());
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        ws.setUseWideViewPort(false);
        ws.setAllowFileAccess(false);
        ws.setAllowContentAccess(false);
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setBuiltInZoomControls(false);
        //让网页图片显示出来
        ws.setBlockNetworkImage(false);
        //告诉WebView从网络获取资源
        ws.setBlockNetworkLoads(false);
        ws.setDomStorageEnabled(true);
        ws.setLoadWithOverviewMode(true);
        // In edit mode the preview replaces the placeholder text from the start, before the
        // article has arrived.
        if (articleId != null && !TextUtils.isEmpty(articleId)) {
            tvTitle.setText(getString(StringRes.edit_article));
            //隐藏miaoshu
            articleContent.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // With both ids non-empty, a group article is fetched with "group_id". With only an id, a
        // personal article is fetched. With no id nothing loads, and the form stays blank for a
        // new article.
        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(articleId)){
            //根据文章ID获取文章的详细信息
            Map<String, Object> map = new TreeMap<>();
            map.put("id", articleId);
            map.put("group_id", groupId);
            api.getGroupArticle(map)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<BaseEntity>(this, disposables) {
                        @Override
                        public void onResult(BaseEntity data) {
                            // Status 1 counts as success. Any other status shows the server's info
                            // message and leaves the form unchanged.
                            if (data.getStatus() == 1) {
                                // data.getData() is untyped, so it is serialised back to JSON and
                                // parsed into PostArticleListBean to get typed fields.
                                article = gson.fromJson(gson.toJson(data.getData()), PostArticleListBean.class);
                                articleTitle.setText(article.getTitle());
                                ImageLoader.load(PostArticleActivity.this, article.getCover(), articleLogo);
                                coverUrl = article.getCover();//更新封面图
                                contentHtml = article.getContent();
                                // Renders the stored HTML string directly, with an empty base URL
                                // and UTF-8 encoding.
                                content.loadDataWithBaseURL("", contentHtml, "text/html", "UTF-8", null);
                                // A loaded article already has a cover, so the delete icon is
                                // shown.
                                delImg.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtils.showText(data.getInfo());
                            }
                        }
                    });
        }else {
            //根据文章ID获取文章的详细信息
            if (articleId != null && !TextUtils.isEmpty(articleId)) {
                Map<String, Object> map = new TreeMap<>();
                map.put("id", articleId);
                api.getArticle(map)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ResponseObserver<BaseEntity>(this, disposables) {
                            @Override
                            public void onResult(BaseEntity data) {
                                if (data.getStatus() == 1) {
                                    // Same handling as the group branch above, for a personal
                                    // article.
                                    article = gson.fromJson(gson.toJson(data.getData()), PostArticleListBean.class);
                                    articleTitle.setText(article.getTitle());
                                    ImageLoader.load(PostArticleActivity.this, article.getCover(), articleLogo);
                                    coverUrl = article.getCover();//更新封面图
                                    contentHtml = article.getContent();
                                    content.loadDataWithBaseURL("", contentHtml, "text/html", "UTF-8", null);
                                    delImg.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtils.showText(data.getInfo());
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving cover and body as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 4098) {//拍照
                if (photoUri == null) return;
                // The camera wrote to photoUri, which was set before launching. Cropping gets 500
                // and 360 as width and height and reuses request code 3, so its result lands in
                // the upload branch below.
                cropImage(photoUri, 500, 360, 3, true);
            } else if (requestCode == 4097) {//相册
                if (data == null) return;
                // A gallery pick returns the image URI in the result data. fromCamera is false
                // here.
                cropImage(data.getData(), 500, 360, 3, false);
            } else if (requestCode == 3) {//裁剪完后上传文章封页
                // The upload reads cropUri, which was set when cropping started, rather than the
                // returned data.
                uploadArticleLogo(data);
            } else if (requestCode == 4100) {//文章内容编辑返回
                // The editor returns the body in the "html" extra. An empty body swaps back to the
                // placeholder text; otherwise the preview reloads with the new HTML.
                contentHtml = data.getExtras().getString("html");
                if (TextUtils.isEmpty(contentHtml)) {
                    articleContent.setVisibility(View.VISIBLE);
                    content.setVisibility(View.GONE);
                } else {
                    articleContent.setVisibility(View.GONE);
                    content.setVisibility(View.VISIBLE);
                    content.loadDataWithBaseURL("", contentHtml, "text/html", "UTF-8", null);
                }
            }
        }
    }

    /**
     * 编辑文章
     *
     * @param title
     */
    public final void updateArticle(String title) {
        // Sends id, cover, title and body; a TreeMap keeps the keys in sorted order. On status 1
        // the activity returns RESULT_OK and closes. Otherwise the message is shown and canSubmit
        // is reset so the user can retry.
        Map<String, Object> map = new TreeMap<>();
        map.put("id", articleId);
        map.put("cover", coverUrl);
        map.put("title", title);
        map.put("content", contentHtml);
        api.editArticle(map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseEntity>(this, disposables) {
                    @Override
                    public void onResult(BaseEntity data) {
                        if (data.getStatus() == 1) {
                            ToastUtils.showRes(StringRes.caozuo_success);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showText(data.getInfo());
                            canSubmit = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        canSubmit = true;
                    }
                });
    }

    /**
     * 发布文章
     *
     * @param title
     */
    public final void createArticle(String title) {
        // Same flow as updateArticle but without an id, so the server creates a new article.
        Map<String, Object> map = new TreeMap<>();
        map.put("cover", coverUrl);
        map.put("title", title);
        map.put("content", contentHtml);
        api.postArticle(map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseEntity>(this, disposables) {
                    @Override
                    public void onResult(BaseEntity data) {
                        if (data.getStatus() == 1) {
                            ToastUtils.showRes(StringRes.caozuo_success);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showText(data.getInfo());
                            canSubmit = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        canSubmit = true;
                    }
                });
    }

    /**
     * 编辑某个圈子的文章
     *
     * @param title
     */
    public final void updateGroupArticle(String title) {
        // Group edit: sends the same fields as updateArticle plus groupId as "group_id".
        Map<String, Object> map = new TreeMap<>();
        map.put("id", articleId);
        map.put("cover", coverUrl);
        map.put("title", title);
        map.put("content", contentHtml);
        map.put("group_id", groupId);
        api.editGroupArticle(map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseEntity>(this, disposables) {
                    @Override
                    public void onResult(BaseEntity data) {
                        if (data.getStatus() == 1) {
                            ToastUtils.showRes(StringRes.caozuo_success);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showText(data.getInfo());
                            canSubmit = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        canSubmit = true;
                    }
                });
    }

    /**
     * 发布圈子文章
     *
     * @param title
     */
    public final void createGroupArticle(String title) {
        // Group create: cover, title, body and "group_id", without an id.
        Map<String, Object> map = new TreeMap<>();
        map.put("cover", coverUrl);
        map.put("title", title);
        map.put("content", contentHtml);
        map.put("group_id", groupId);
        api.postGroupArticle(map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseEntity>(this, disposables) {
                    @Override
                    public void onResult(BaseEntity data) {
                        if (data.getStatus() == 1) {
                            ToastUtils.showRes(StringRes.caozuo_success);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showText(data.getInfo());
                            canSubmit = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        canSubmit = true;
                    }
                });
    }

    public void uploadArticleLogo(Intent intent) {
        // Turns the crop output into a file path. From Android 10 on, ImageFiles resolves the URI
        // to a file; earlier versions use the URI's path directly.
        String imgPath = cropUri.getPath();
        String filePath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            filePath = ImageFiles.getFileFromUri(this, cropUri).toString();
        } else {
            filePath = imgPath;
        }
        // loadingDialog comes from BaseActivity and stays up until the upload reports a URL.
        loadingDialog.show();
        ImageFiles.upload(this, "article", filePath, new UploadListener() {
            @Override
            public void onUploaded(String url) {
                loadingDialog.dismiss();
                // After upload the local crop file is removed, and the returned URL becomes the
                // cover that submit sends.
                ImageFiles.deleteUri(PostArticleActivity.this, cropUri);
                coverUrl = url;
                ImageLoader.load(PostArticleActivity.this, coverUrl, articleLogo);
                delImg.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 选择文章封面图片
     */
    public final void showLogoPicker() {
        // A new dialog is built on each tap. Each choice asks for permissions first, and a denial
        // only shows a toast.
        permissionHelper = new PhotoPickDialog(this, getWindow());
        permissionHelper.show(new PhotoPickDialog.Callback() {
            @Override
            public void onTakePhoto() {
                requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // photoUri is set before the camera starts because the 4098 result handler
                        // reads the captured file from it, not from the returned intent.
                        photoUri = createPhotoUri();
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(intent, 4098);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        ToastUtils.showRes(StringRes.permission_deny);
                    }
                });
            }

            @Override
            public void onChoosePhoto() {
                requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Picks from the shared image collection; the chosen item comes back with
                        // request code 4097.
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, 4097);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        ToastUtils.showRes(StringRes.permission_deny);
                    }
                });
            }
        });
    }

    /**
     * 生成图片路径
     *
     * @return
     */
    public final Uri createPhotoUri() {
        // Builds a file inside Photo_LJ under the app's external files folder, named after the
        // current time in milliseconds plus ".jpg". mkdirs creates the folder if it is absent.
        File folder = new File(getExternalFilesDir(null), "/Photo_LJ/");
        File imageFile = new File(folder, System.currentTimeMillis() + ".jpg");
        imageFile.getParentFile().mkdirs();
        // Below Android 7 a plain file URI is returned. From 7 on a FileProvider content URI is
        // built, so the authority string must match the provider the app declares.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(imageFile);
        } else {
            return FileProvider.getUriForFile(AppContext.getContext(), "com.youlaishop.app.fileprovider", imageFile);
        }
    }

    /**
     * 裁剪图片
     *
     * @param ouput       原图uri
     * @param requestCode 请求码
     */
    public final void cropImage(Uri ouput, int width, int height, int requestCode, boolean fromCamera) {
        // The requestCode given here is the one onActivityResult later matches for the upload
        // step.
        cropUri = ImageCropper.crop(this, ouput, width, height, requestCode, fromCamera);
    }

    @OnClick({IdIds.tv_back, IdIds.article_logo, IdIds.article_content, IdIds.del_img, IdIds.tv_action, IdIds.content_view})
    public void onViewClicked(View view) {
        if (view.getId() == IdIds.tv_back) {
            finish();
        } else if (view.getId() == IdIds.article_logo) {
            showLogoPicker();
        } else if (view.getId() == IdIds.tv_action) {
            // Checks run in order: cover, title, then body, and each stops with its own toast.
            // canSubmit is consulted only after all of them pass.
            if (coverUrl == null || TextUtils.isEmpty(coverUrl)) {
                ToastUtils.showRes(StringRes.please_add_a_cover);
                return;
            }
            String title = articleTitle.getText().toString();
            if (title == null || TextUtils.isEmpty(title)) {
                ToastUtils.showRes(StringRes.please_enter_title);
                return;
            }
            if (contentHtml == null || TextUtils.isEmpty(contentHtml)) {
                ToastUtils.showRes(StringRes.please_enter_the_body_of_the_article);
                return;
            }
            // A tap while a request is still pending is ignored.
            if (!canSubmit) return;
            canSubmit = false;

            // A present id means edit and an absent id means create; a present groupId picks the
            // group variant. Example: an id with an empty groupId runs updateArticle.
            if (articleId != null && !TextUtils.isEmpty(articleId)) {
                if(!TextUtils.isEmpty(groupId)){
                    updateGroupArticle(title);
                }else {
                    updateArticle(title);
                }
            } else {
                if(!TextUtils.isEmpty(groupId)){
                    createGroupArticle(title);
                }else {
                    createArticle(title);
                }
            }
        } else if (view.getId() == IdIds.del_img) {//删除图片
            // With coverUrl cleared to "", the next submit stops at the cover check until a new
            // cover is uploaded.
            delImg.setVisibility(View.GONE);
            articleLogo.setImageResource(0);
            coverUrl = "";
        } else if (view.getId() == IdIds.article_content) {//文章内容
            try {
                // The editor gets the current body wrapped in a paragraph tag, plus type 2. Its
                // result returns with request code 4100.
                intent = ActivityRouter.getIntent(this, "common.app.mall.RichEditorActivity");
                intent.putExtra("desc", "<p>" + contentHtml + "</p>");
                intent.putExtra("type", 2);
                startActivityForResult(intent, 4100);
            } catch (Exception e) {
                // 打开编辑器失败时不做处理
            }
        } else if (view.getId() == IdIds.content_view) {//文章内容
            // Same as the placeholder tap above, for taps on the preview area.
            try {
                intent = ActivityRouter.getIntent(this, "common.app.mall.RichEditorActivity");
                intent.putExtra("desc", "<p>" + contentHtml + "</p>");
                intent.putExtra("type", 2);
                startActivityForResult(intent, 4100);
            } catch (Exception e) {
                // 打开编辑器失败时不做处理
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the container that every ResponseObserver in this class was given, when the
        // activity is destroyed.
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
