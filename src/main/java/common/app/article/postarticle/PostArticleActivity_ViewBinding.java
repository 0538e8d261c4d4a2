/*
 * Finds the activity's views in the layout, stores them in its fields, and attaches click
 * listeners to six views. Every listener forwards to onViewClicked, which tells the views apart by
 * id. The view fields keep those six views so unbind can detach each listener and drop every
 * reference, and unbind may run only once per binding.
 */
package common.app.article.postarticle;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import common.app.base.view.RoundImageView;

import app.core2.IdIds;

public class PostArticleActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  public PostArticleActivity target;

  /**
   * This and the next five fields hold the views that got listeners, so unbind can remove each
   * listener.
   */
  public View articleLogoView;

  public View delImgView;

  public View articleContentView;

  public View tvActionView;

  public View backView;

  public View richEditorView;

  public PostArticleActivity_ViewBinding(final PostArticleActivity target, View source) {
    this.target = target;

    // The findRequired lookups throw when the id is missing from the layout, and the quoted string
    // names the field or method in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, IdIds.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, IdIds.article_logo, "field 'articleLogo' and method 'onViewClicked'");
    target.articleLogo = Utils.castView(view, IdIds.article_logo, "field 'articleLogo'", RoundImageView.class);
    articleLogoView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks. The clicked view is passed on so
    // onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, IdIds.del_img, "field 'delImg' and method 'onViewClicked'");
    target.delImg = Utils.castView(view, IdIds.del_img, "field 'delImg'", ImageView.class);
    delImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The logo container and the title field are bound without click listeners.
    target.articleLogoRel = Utils.findRequiredViewAsType(source, IdIds.article_logo_rel, "field 'articleLogoRel'", RelativeLayout.class);
    target.articleTitle = Utils.findRequiredViewAsType(source, IdIds.article_title, "field 'articleTitle'", EditText.class);
    view = Utils.findRequiredView(source, IdIds.article_content, "field 'articleContent' and method 'onViewClicked'");
    target.articleContent = Utils.castView(view, IdIds.article_content, "field 'articleContent'", TextView.class);
    articleContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, IdIds.tv_action, "field 'tvAction' and method 'onViewClicked'");
    target.tvAction = Utils.castView(view, IdIds.tv_action, "field 'tvAction'", TextView.class);
    tvActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, IdIds.content, "field \'content\'", WebView.class);
    // The back button and content_view have no field in the activity; only their listeners are
    // set.
    view = Utils.findRequiredView(source, IdIds.tv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, IdIds.content_view, "method 'onViewClicked'");
    richEditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PostArticleActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvTitle = null;
    target.articleLogo = null;
    target.delImg = null;
    target.articleLogoRel = null;
    target.articleTitle = null;
    target.articleContent = null;
    target.tvAction = null;
    target.content = null;
    // Removing the listeners stops these views from referencing the activity through the anonymous
    // listeners.
    articleLogoView.setOnClickListener(null);
    articleLogoView = null;
    delImgView.setOnClickListener(null);
    delImgView = null;
    articleContentView.setOnClickListener(null);
    articleContentView = null;
    tvActionView.setOnClickListener(null);
    tvActionView = null;
    backView.setOnClickListener(null);
    backView = null;
    richEditorView.setOnClickListener(null);
    richEditorView = null;
  }
}
