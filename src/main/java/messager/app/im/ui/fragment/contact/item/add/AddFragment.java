/*
 * Builds a two-tab "add contact" screen: a top bar whose back button finishes the host activity,
 * and a ViewPager whose pages are an invitation page and a group-adding page, titled from a string
 * array resource. initViews fills the title array and the page list. initEvents then wraps both in
 * a pager adapter and ties the TabLayout to the pager, so the adapter relies on those two
 * collections already being filled.
 */
package messager.app.im.ui.fragment.contact.item.add;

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

import common.app.base.view.TopBackBar;

import app.common.mvp.base.BaseFragment;

import chat.base.ArrayRes;
import chat.base.ColorRes;
import chat.base.LayoutIds;
import chat.base.StringIds;

import java.util.ArrayList;
import java.util.List;

import messager.app.im.ui.fragment.contact.item.addgroup.AddGroupFragment;
import messager.app.im.ui.fragment.contact.item.invitation.InvitationFragment;

public class AddFragment extends BaseFragment{

    @BindView(3762)
    public TopBackBar mContactAddTopBar;

    @BindView(3761)
    public TabLayout mContactAddTab;
    @BindView(3763)
    public ViewPager mContactAddVp;

    /**
     * Pages in tab order; index i here must line up with tabTitles[i].
     */
    public List<BaseFragment> fragments = new ArrayList<>();			// 存放Fragment

    public String[] tabTitles ;


    public AddFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.fragment_add, container, false);
        // Binding fills the @BindView fields from the inflated view; the returned Unbinder is kept
        // in mUnbinder.
        mUnbinder = ButterKnife.bind(this, v);
        return v ;
    }

    @Override
    public void initViews() {
        mContactAddTopBar.setBackClickListener((v) -> mActivity.finish());
        mContactAddTopBar.setTitle(StringIds.contact_add, ColorRes.default_titlebar_title_color);

        // The order of this array must match the order the pages are added below.
        tabTitles = getResources ().getStringArray (ArrayRes.contact_add_tab);        // 得到TAB标签

        fragments.add (InvitationFragment.newInstance (true));
        fragments.add(new AddGroupFragment());


    }

    @Override
    public void initEvents() {
        mContactAddVp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager ()) {
            @Override
            public CharSequence getPageTitle (int position) {
                return tabTitles[position] ;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position) ;
            }

            @Override
            public int getCount() {
                // The count comes from the titles, not the page list, so the array must not hold
                // more entries than the two pages added in initViews or getItem would index past
                // the list.
                return tabTitles.length;
            }
        }) ;

        // Tabs are created from getPageTitle, so this runs after the adapter is set.
        mContactAddTab.setupWithViewPager(mContactAddVp);
        setTabModel(mContactAddTab);





    }

}
