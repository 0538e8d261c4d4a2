/*
 * Shows a rules page with a title bar and a WebView, both set from a string list passed to the
 * fragment. getBundleData has to run before initViews, because initViews reads that list by index
 * and the list is only set there.
 */
package messager.app.im.ui.fragment.rules;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.view.TopBackBar;

import app.common.util.Logger;

import app.common.mvp.base.BaseFragment;

import chat.module.ColorRes;
import chat.module.IdRes;
import chat.module.LayoutIds;

import java.util.ArrayList;

/**
 * @ClassName: RuleFragment
 * @Description:规则说明
 */
public class RuleFragment extends BaseFragment {

    @BindView(IdRes.rules_topbar)
    public TopBackBar mRulesTopbar;
    @BindView(IdRes.rules_container)
    public WebView mRulesContainer;
    /**
     * Index 0 is the title and index 1 is the base URL, so the list needs at least two entries or
     * get throws. It stays null when the parameter was not a string array.
     */
    public ArrayList<String> ruleParams;

    @Override
    public void getBundleData(boolean isSaveData) {
        super.getBundleData(true);
        // The cast happens only when the base class has flagged the parameter as a string array.
        // Otherwise ruleParams stays null and initViews throws a NullPointerException on the first
        // get.
        if (mIsArrayString) {
            ruleParams = (ArrayList<String>) mParamData;
        }
    }

    @Override
    public void initViews() {
        Logger.debug("RuleFragment", "" + ruleParams);
        mRulesTopbar.setTitle(ruleParams.get(0), ColorRes.default_titlebar_title_color);//标题
        mRulesTopbar.setLeftClickListener(v -> mActivity.finish());//左侧返回按钮点击事件
        mRulesContainer.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps any link the page opens inside this WebView instead of
        // passing it to another app.
        mRulesContainer.setWebViewClient(new WebViewClient());
        // The fixed path is appended to the base, so a base "X" loads "X/device/app"; a trailing
        // slash on the base gives a double slash.
        mRulesContainer.loadUrl(ruleParams.get(1) + "/device/app");//加载url内容

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_rule, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initEvents() {
    }
}
