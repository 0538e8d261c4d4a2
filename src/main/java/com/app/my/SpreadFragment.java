/*
 * Hosts the site's promotion page in a WebView under a title bar whose back button finishes the
 * host activity. getIntent gives callers an intent for the shared content activity that names this
 * class. ButterKnife fills the view fields in onCreateView before they are used, and the binding
 * is released in onDestroyView.
 */
package com.app.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.youlaishop.app.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import common.app.ActivityRouter;
import common.app.base.model.http.config.HttpMethods;
import common.app.ui.view.TitleBarView;

/**
 * 推广（“我的”页菜单 tuiguang，放在 ContentActivity 里打开）：标题栏加网页，网页是站点的推广页
 * （/wap/#/promotion）。控件由 SpreadFragment_ViewBinding 绑定。
 */
public class SpreadFragment extends Fragment {
    public WebView mWeb;
    public TitleBarView mTitleBar;
    public View topview;
    public View viewJianmnge;
    /**
     * Kept from ButterKnife.bind so that onDestroyView can release the bound view references.
     */
    public Unbinder unbinder;

    public static Intent getIntent(Context context) {
        // The route is the class name string, so it still matches if the class is renamed or
        // moved.
        return ActivityRouter.getContentIntent(context, SpreadFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spread, container, false);
        // Binding must run before any use of mTitleBar or mWeb, which are unset until then.
        unbinder = ButterKnife.bind(this, view);
        mTitleBar.setText(getString(R.string.me_screen_spread));
        mTitleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                // Back closes the whole host activity; it does not step back through the web
                // history.
                requireActivity().finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        // The part after /#/ is handled by script inside the page, which needs JavaScript. The
        // plain WebViewClient keeps link navigation inside this WebView instead of handing it to a
        // browser.
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.getSettings().setDomStorageEnabled(true);
        mWeb.setWebViewClient(new WebViewClient());
        mWeb.loadUrl(HttpMethods.BASE_SITE + "/wap/#/promotion");
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super drops the fragment's references to views that are being torn
        // down.
        unbinder.unbind();
        super.onDestroyView();
    }
}
