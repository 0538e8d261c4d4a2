/*
 * Shows a tabbed pager with one page per entry of a string array, each page a PointItemFragment
 * created with that title. initViews loads the titles, sets up the top bar and fills fragments in
 * the same order as titles. initEvents gives the ViewPager an adapter over both and links the
 * TabLayout to it, so titles and fragments must be filled before the adapter is queried.
 */
package com.app.base.fragment.me.wallet.item.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.youlaishop.app.R;

import common.app.base.view.TopBackBar;

import app.point.ui.PointItemFragment;

import app.common.mvp.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseFragment {
    @BindView(R.id.common_top_bar)
    public TopBackBar mCommonTopBar;
    @BindView(R.id.common_tab_spacer)
    public Space mCommonTabSpacer;
    @BindView(R.id.common_tab)
    public TabLayout mCommonTab;
    @BindView(R.id.common_vp)
    public ViewPager mCommonVp;

    /**
     * Parallel to fragments: index i holds the tab title of page i.
     */
    public String[] titles;

    /**
     * getCount uses titles.length, so this list must hold at least that many pages or getItem
     * fails.
     */
    public List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public void initEvents() {
        // The child fragment manager is used because the pages are nested inside this fragment.
        mCommonVp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });

        // Creates one tab per page, labelled by getPageTitle, and keeps the selected tab and the
        // current page in step.
        mCommonTab.setupWithViewPager(mCommonVp);
    }

    @Override
    public void initViews() {
        titles = getResources().getStringArray(R.array.me_wallet_coupon_financial);

        mCommonTopBar.setLeftClick(v -> mActivity.finish());
        mCommonTopBar.setMiddleTitle(R.string.me_wallet_function_finance_record, R.color.default_titlebar_title_color);

        // Each title gets its own page; for example, a three-entry array gives three tabs and
        // three pages.
        for (int i = 0; i < titles.length; i++) {
            fragments.add(PointItemFragment.newInstance(titles[i]));
        }
        // MODE_FIXED shows every tab at once and does not let the tab row scroll.
        mCommonTab.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_common_tab, container, false);
        mUnbinder = ButterKnife.bind(this, root);
        super.onCreateView(inflater, container, savedInstanceState);
        return root;
    }
}
