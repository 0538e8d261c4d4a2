package app.mall.home.adapter;

import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.FragmentManager;

import com.shop.app.mall.fragment.MallClassFragment;

import java.util.ArrayList;
import java.util.List;

public class MallClassPagerAdapter extends FragmentPagerAdapter {

    public List<MallClassFragment> fragments=new ArrayList<>();

    public MallClassPagerAdapter(FragmentManager fm, List<MallClassFragment> list) {
        super(fm);
        // Replaces the default empty list with the caller's list, which may be null.
        this.fragments=list;
    }

    @Override
    public MallClassFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Returns 0 when the list is null.
        return fragments==null?0:fragments.size();
    }
}
