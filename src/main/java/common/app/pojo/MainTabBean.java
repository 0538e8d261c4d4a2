/*
 * An immutable description of one bottom tab: the constructor sets all four values, and they are
 * only read back through getters. The logo is held as an int, and the same Fragment instance is
 * returned on every call.
 */
package common.app.pojo;

import androidx.fragment.app.Fragment;

/**
 * 主界面的一个底部标签：标题、图标（选中/未选中的 selector）、页面，以及是否需要登录才能打开。
 */
public class MainTabBean {

    private String tabTitle;
    private int tabLogo;
    private Fragment fragment;
    private boolean needLogin;

    public MainTabBean(String tabTitle, int tabLogo, Fragment fragment, boolean needLogin) {
        this.tabTitle = tabTitle;
        this.tabLogo = tabLogo;
        this.fragment = fragment;
        this.needLogin = needLogin;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public int getTabLogo() {
        return tabLogo;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }
}
