/*
 * Serves a list of fragments as pager pages, where page i is the i-th fragment.
 */
package app.mall.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class MallClassPagerAdapter extends FragmentPagerAdapter {

    public List<? extends Fragment> fragments=new ArrayList<>();

    public MallClassPagerAdapter(FragmentManager fm, List<? extends Fragment> list) {
        super(fm);
        this.fragments=list;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so getItem is never asked for a position.
        return fragments==null?0:fragments.size();
    }
}
