/*
 * Shows a wrap-content-height ViewPager whose page count comes from bean.getSum(), each page a
 * MallClassFragment for the bean's category id. bind rebuilds the fragment list and adapter only
 * when the count changes or the bean asks for a reload; otherwise it reuses them. It then always
 * jumps to bean.getPosition(). A null, empty or zero-sum bean only clears the fragment list,
 * leaving the current adapter on the pager.
 */
package mall.home.holder;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.shop.app.base.fragment.mall.adapter.bean.BaseMallViewpageProductBean;
import com.shop.app.mall.fragment.MallClassFragment;

import common.app.ui.view.WrapContentHeightAllViewPager;

import app.R;
import app.mall.home.adapter.MallClassPagerAdapter;
import app.mall.home.adapter.BaseHolder;

import java.util.ArrayList;

public class YouLikePagerHolder extends BaseHolder<BaseMallViewpageProductBean> {

    public YouLikePagerHolder(View view, Context context) {
        super(view);
        viewPager = view.findViewById(R.id.viewpage_product_list);
        // The listener reacts to no page event.
        viewPager.addOnPageChangeListener(new EmptyPageChangeListener());
        viewPager.setOffscreenPageLimit(fragments.size());

    }

    /**
     * A page-change listener whose three callbacks all do nothing.
     */
    public class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public WrapContentHeightAllViewPager viewPager;

    public MallClassPagerAdapter pagerAdapter;

    /**
     * Holds the current page fragments.
     */
    public ArrayList<MallClassFragment> fragments = new ArrayList<>();

    public static YouLikePagerHolder createHolder(Context context, ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.mall_viewpage_product, parent, false);
        return new YouLikePagerHolder(itemView, context);
    }

    @Override
    public void bind(Context context, BaseMallViewpageProductBean bean) {
        Log.d("MallYouLikeProducts", "bind()" + bean);
        // The null test comes first, so getList and getSum are only called on a bean that exists.
        if (bean == null || bean.getList().size() == 0 || bean.getSum() == 0) {
            fragments.clear();
            return;
        } else {
            // For example, with 3 fragments held, a sum of 3 and isLoad false skips the rebuild
            // and just moves the page, while a sum of 4 builds 4 new fragments and a new adapter.
            if (bean.getSum() != fragments.size() || bean.isLoad()) {
                //重新赋值
                fragments.clear();
                for (int i = 0; i < bean.getSum(); i++) {
                    MallClassFragment mallClassFragment = MallClassFragment.newInstance(bean.getCategoryId(), bean.getCategoryId());
                    fragments.add(mallClassFragment);
                }

                // Needs an activity context; the cast throws ClassCastException for any other
                // Context.
                pagerAdapter = new MallClassPagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), fragments);
                viewPager.setAdapter(pagerAdapter);
            }

            // This runs on both the rebuilt and the reused paths, so the page index from the bean
            // is always applied.
            viewPager.setCurrentItem(bean.getPosition());

            bean.isClasschange();
        }
    }
}
