/*
 * Shows a RecyclerView row made of a tab strip over a paging view with one MallClassFragment per
 * category, where tab i and page i always stand for the same list entry. The constructor links the
 * two widgets both ways: swiping a page selects its tab, and selecting a tab restyles its label
 * and moves the pager. bind rebuilds tabs, fragments and adapter only while the bean's mustChange
 * flag is set, and it clears that flag first, so binding the same bean again leaves the views as
 * they are.
 */
package mall.home.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.shop.app.base.fragment.mall.adapter.bean.BaseCategoryBean;
import com.shop.app.mall.bean.CategoryBean;
import com.shop.app.mall.fragment.MallClassFragment;

import common.app.my.view.LazyViewPager;

import app.R;
import app.mall.home.adapter.BaseHolder;

import app.mall.home.adapter.MallClassPagerAdapter;

import java.util.ArrayList;

public class CategoryTabHolder extends BaseHolder<BaseCategoryBean> {

    public CategoryTabHolder(View view) {
        super(view);
        tabLayout = view.findViewById(R.id.category_tab);
        viewPager = view.findViewById(R.id.viewpage_product_list);
        itemBody = view.findViewById(R.id.item_body);

        // The position passed to onPageSelected goes straight back to tabLayout by index, so tabs
        // and pages must keep the same count and order.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            // The 20sp bold style here must match the style the first tab gets in bind, and the 15sp
            // regular style in onTabUnselected, so a label looks the same however it got highlighted.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View selectView = tab.getCustomView();
                if (selectView != null) {
                    TextView text = selectView.findViewById(R.id.category_name);
                    text.setTextSize(20);
                    text.setTypeface(Typeface.DEFAULT_BOLD);
                }

                // Moving the pager here completes the round trip started in onPageSelected;
                // setting the page that is already showing does not select a new page, so the two
                // listeners do not loop.
                int pos = tab.getPosition();
                viewPager.setCurrentItem(pos);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View selectView = tab.getCustomView();
                if (selectView != null) {
                    TextView text = selectView.findViewById(R.id.category_name);
                    text.setTextSize(15);
                    text.setTypeface(Typeface.DEFAULT);
                }
            }
        });
    }

    public View itemBody;

    public LazyViewPager viewPager;
    public TabLayout tabLayout;

    public MallClassPagerAdapter pagerAdapter;

    /**
     * Kept index-aligned with the tabs: entry i is built in the same loop pass as tab i.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public static CategoryTabHolder createHolder(Context context, ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.mall_tabcategory_product, parent, false);
        return new CategoryTabHolder(itemView);
    }

    /**
     * Static, so one value is shared by every instance; it must be assigned before bind, because
     * as an unset int it is 0 and would give the row body zero height.
     */
    public static int itemHeight;

    @Override
    public void bind(Context context, BaseCategoryBean categoryBeans) {
        // A null bean, a null list or an empty list returns at once and leaves any tabs and pages
        // from an earlier bind in place.
        if (categoryBeans == null || categoryBeans.getList() == null || categoryBeans.getList().size() < 1) {
            return;
        }

        if (categoryBeans.isMustChange()) {
            categoryBeans.setMustChange(false);

            // Both collections are emptied together so the rebuilt tabs and fragments start from
            // index 0 in step.
            fragments.clear();
            tabLayout.removeAllTabs();
            for (int i = 0; i < categoryBeans.getList().size(); i++) {
                // The view is inflated with no parent because setCustomView attaches it to the
                // tab.
                View tabView = LayoutInflater.from(context).inflate(R.layout.mall_tabcategory_item,
                        null,
                        false
                );

                View leftLine = tabView.findViewById(R.id.left_view);
                ImageView verLine = tabView.findViewById(R.id.product_choose);
                TextView categoryTv = tabView.findViewById(R.id.category_name);
                // Text colour comes from a colour state list and the marker from a selector
                // drawable, so these follow the tab's selected state by themselves; only size and
                // typeface need the listeners.
                categoryTv.setTextColor(context.getResources().getColorStateList(R.color.main_tab_category_color));
                verLine.setImageResource(R.drawable.main_tabcategory_selector);

                // The first label starts highlighted to match page 0, which is selected at the end
                // of the rebuild.
                if (i == 0) {
                    categoryTv.setTextSize(20);
                    categoryTv.setTypeface(Typeface.DEFAULT_BOLD);
                }

                final CategoryBean bean = categoryBeans.getList().get(i);
                categoryTv.setText(bean.getCategory_name());
                // Only the last tab shows its left line: with 4 categories, index 3 gets VISIBLE
                // and indexes 0 to 2 get GONE.
                if (i == categoryBeans.getList().size() - 1) {
                    leftLine.setVisibility(View.VISIBLE);
                } else {
                    leftLine.setVisibility(View.GONE);
                }

                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(tabView);
                tabLayout.addTab(tab);

                MallClassFragment fragment = MallClassFragment.newInstance(bean.getCategory_id(), bean.getPic());
                fragments.add(fragment);
            }

            // The body height comes from the shared itemHeight.
            itemBody.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));

            // The cast requires an activity context; any other Context throws ClassCastException
            // here.
            pagerAdapter = new MallClassPagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);

            viewPager.setCurrentItem(0);
            //默认选择
            tabLayout.getTabAt(0).select();
            // Posting the scroll lets it run after the re-added tabs are laid out, so the strip
            // starts at its left edge.
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    tabLayout.scrollTo(0, 0);
                }
            });

        }
    }
}
