package app.mall.home.adapter;

import a.n.d.n_2;

import androidx.fragment.app.FragmentManager;

import com.shop.app.mall.fragment.MallClassFragment;

import java.util.ArrayList;
import java.util.List;

public class MallClassPagerAdapter extends n_2 {

    public List<MallClassFragment> fragments=new ArrayList<>();

    public MallClassPagerAdapter(FragmentManager fm, List<MallClassFragment> list) {
        super(fm);
        // Replaces the default empty list with the caller's list, which may be null.
        this.fragments=list;
    }

    @Override
    public MallClassFragment v(int position) {
        return fragments.get(position);
    }

    @Override
    public int e() {
        // Returns 0 when the list is null.
        return fragments==null?0:fragments.size();
    }
}
