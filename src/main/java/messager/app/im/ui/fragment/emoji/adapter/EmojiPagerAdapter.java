/*
 * Serves the input panel's pages straight from a list of fragments owned by the caller, one page
 * per entry.
 */
package messager.app.im.ui.fragment.emoji.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import app.common.mvp.base.BaseFragment;

/**
 * 输入面板的页（表情、表情包、功能），每页一个 Fragment。
 */
public class EmojiPagerAdapter extends FragmentPagerAdapter {

    public final List<BaseFragment> fragments;

    public EmojiPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        // Only the visible page moves to RESUMED; the other pages stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is kept, not copied, so any change to it must be followed by
        // notifyDataSetChanged.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
