/*
 * Pages live in two stores. mLazyItems holds fragments made by getItem but not yet added, and the
 * FragmentManager holds added ones under a position tag. Becoming primary moves a page from the
 * first store to the second. Every manager change goes into one transaction that finishUpdate
 * commits.
 */
package app.core.message.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

/**
 * 懒加载的 Fragment 页面适配器（配合 LazyViewPager / NoScrollLazyViewPager）。
 * 和 FragmentPagerAdapter 一样按页缓存 Fragment，但新建的页面先不加入 FragmentManager，
 * 只有成为当前页（或被 LazyViewPager 滑过一半）时才加入，所以没选中过的页面不会创建视图。
 */
public abstract class ListenerHost extends PagerAdapter {
    private final FragmentManager mFragmentManager;
    /**
     * Shared by every change between two finishUpdate calls, and created on demand by
     * transaction().
     */
    private FragmentTransaction mCurTransaction = null;
    /**
     * Only this page has menu visibility and the user-visible hint set to true.
     */
    private Fragment mCurrentPrimaryItem = null;
    // 已取得但还没加入 FragmentManager 的页面
    private final SparseArray<Fragment> mLazyItems = new SparseArray<>();

    public ListenerHost(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /**
     * 返回 position 位置的页面
     */
    public abstract Fragment getItem(ViewGroup container, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String name = makeFragmentName(container.getId(), position);
        // A tag hit means the page was added before and only detached, so attaching it again
        // restores it with its state.
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            transaction().attach(fragment);
        } else {
            fragment = mLazyItems.get(position);
            if (fragment == null) {
                // getItem runs only when the position has neither a tagged nor a lazy fragment.
                fragment = getItem(container, position);
                mLazyItems.put(position, fragment);
            }
        }
        // Every non-primary page starts hidden, and setPrimaryItem turns on the one shown.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    /**
     * 是否是还没加入的页面
     */
    public boolean isLazyItem(int position) {
        return mLazyItems.get(position) != null;
    }

    /**
     * 把还没加入的页面加入 FragmentManager（在 finishUpdate 时提交）
     */
    public Fragment addLazyItem(ViewGroup container, int position) {
        Fragment fragment = mLazyItems.get(position);
        // Null when the page is already added, so calling this again does nothing and returns
        // null.
        if (fragment != null) {
            transaction().add(container.getId(), fragment, makeFragmentName(container.getId(), position));
            mLazyItems.remove(position);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // A lazy page was never added, so removing it from the cache is enough, and the next visit
        // calls getItem again. An added page is detached, which keeps it under its tag.
        if (mLazyItems.get(position) == fragment) {
            mLazyItems.remove(position);
        } else {
            transaction().detach(fragment);
        }
        if (fragment == mCurrentPrimaryItem) {
            mCurrentPrimaryItem = null;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // 当前页才真正加入
        addLazyItem(container, position);
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            FragmentTransaction transaction = mCurTransaction;
            // The field is cleared before the commit, so a transaction() call during the
            // synchronous commit starts a new transaction.
            mCurTransaction = null;
            transaction.commitNowAllowingStateLoss();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    private FragmentTransaction transaction() {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        return mCurTransaction;
    }

    private static String makeFragmentName(int viewId, int position) {
        // One tag per container and position: container id 5 with position 2 gives
        // "android:switcher:5:2".
        return "android:switcher:" + viewId + ":" + position;
    }
}
