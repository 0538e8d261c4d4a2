/*
 * Links four tab labels to a four-page LazyViewPager. Tapping a tab sets the pager's page, and
 * every page change, whether from a tap or a swipe, comes back through onPageSelected to restyle
 * the tabs and move the cursor. The page position also serves as the record type given to each
 * WithdrawalsListFragment, together with the wallet type from the intent. initView expects the
 * bound view fields to be set already.
 */
package com.app.my;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youlaishop.app.R;

import common.app.mvvm.base.BaseActivity;
import common.app.my.view.LazyViewPager;
import common.app.ui.view.TitleBarView;

/**
 * 提现记录（extra wallet_type 钱包）：四个标签（全部、审核中、已完成、已撤销，记录种类 0..3）各一页
 * WithdrawalsListFragment，点标签或左右滑动切换，当前标签下显示一条光标。控件由 WithdrawalsList_ViewBinding 绑定。
 */
public class WithdrawalsList extends BaseActivity {
    public TitleBarView titleBarView;
    public TextView tvGuid1;
    public TextView tvGuid2;
    public TextView tvGuid3;
    public TextView tvGuid4;
    public LinearLayout lltTitle;
    public View cursor;
    public RelativeLayout scrollView;
    public LazyViewPager fragmentViewPager;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_withdrawals_list;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        titleBarView.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        String walletType = getIntent().getStringExtra("wallet_type");
        // Array index is both the pager page and the record type passed to the fragment, so the
        // tab order must match 0 all, 1 pending, 2 done, 3 cancelled.
        TextView[] tabs = {tvGuid1, tvGuid2, tvGuid3, tvGuid4};
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed;
        // neighbouring pages may be created but stay below RESUMED.
        fragmentViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public Fragment getItem(int position) {
                // walletType is captured once at setup, and a null extra is passed on to every
                // page as it is.
                return WithdrawalsListFragment.newInstance(position, walletType);
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            // The index is copied into an effectively final local so each listener keeps its own
            // value; the loop variable cannot be captured by a lambda.
            int position = i;
            tabs[i].setOnClickListener(v -> fragmentViewPager.setCurrentItem(position));
        }
        fragmentViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(tabs, position);
            }
        });
        // ViewPager does not call onPageSelected for the page already shown when the listener is
        // added, so the first tab is styled here.
        selectTab(tabs, 0);
    }

    public void selectTab(TextView[] tabs, int position) {
        for (int i = 0; i < tabs.length; i++) {
            // The selected tab gets the first color and every other tab gets the second.
            tabs[i].setTextColor(i == position ? 0xff3f8ef7 : 0xff333333);
        }
        // 标签排好位置后才有 left，所以放到下一帧
        tabs[position].post(() -> cursor.setTranslationX(tabs[position].getLeft()));
    }
}
