/*
 * Shows the user's collected items as tabs: a fixed-mode TabLayout above a ViewPager, with one
 * CollectItemFragment page for each string in the collect_tab array. onCreateView inflates the
 * shared tab layout and binds its three views. initViews sets up the top bar and builds tabTitles
 * and fragments, and initEvents builds a pager adapter that reads both, so initViews must run
 * before initEvents.
 */
package com.app.base.fragment.me.collect;

import androidx.fragment.app.FragmentPagerAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.youlaishop.app.R;

import common.app.base.view.TopBackBar;

import app.collect.ui.CollectItemFragment;

import app.common.mvp.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CollectFragment extends BaseFragment {

    @BindView(R.id.common_top_bar)
    public TopBackBar mCommonTopBar;

    @BindView(R.id.common_tab)
    public TabLayout mCommonTab;

    @BindView(R.id.common_vp)
    public ViewPager mCommonVp;

    /**
     * Indexed in parallel with tabTitles: page i shows fragments.get(i) under tabTitles[i].
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public String[] tabTitles;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_common_tab, container, false);
        // The returned Unbinder is kept in mUnbinder, a field inherited from BaseFragment, so the
        // bindings can be released later.
        mUnbinder = ButterKnife.bind(this, rootView);
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void initViews() {
        mCommonTopBar.setBackListener(v -> mActivity.finish());
        mCommonTopBar.setTitle(R.string.me_app_collect, R.color.default_titlebar_title_color);

        // The tab count equals the array length; for example, an array of three titles yields
        // three CollectItemFragment pages, each created with its own title.
        tabTitles = getResources().getStringArray(R.array.collect_tab);
        mCommonTab.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < tabTitles.length; i++) {
            fragments.add(CollectItemFragment.newInstance(tabTitles[i]));
        }
    }

    @Override
    public void initEvents() {
        // Uses the child fragment manager because the pages are fragments nested inside this
        // fragment.
        mCommonVp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });

        // The tabs are created from the adapter's getPageTitle values, so they follow tabTitles in
        // order.
        mCommonTab.setupWithViewPager(mCommonVp);
    }

}
