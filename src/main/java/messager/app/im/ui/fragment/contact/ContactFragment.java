/*
 * Hosts the contact screen, which is a title bar over a ViewPager of four tab pages whose titles
 * come from a string array. initViews fills the page list, with MyContactFragment as the first
 * page when ThreadLocalForward holds a message to forward and FriendsFragment otherwise, and
 * initEvents attaches the pager adapter to that list. A Search event slides the content up by its
 * offset and then opens SearchFragment for a result, and when request code 1 returns, the content
 * slides back down. The paused flag keeps search events from starting this transition while the
 * fragment is paused.
 */
package messager.app.im.ui.fragment.contact;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.view.TopBackBar;

import app.common.mvp.base.BaseFragment;

import im.app.R;

import java.util.ArrayList;
import java.util.List;

import messager.app.im.event.Search;
import messager.app.im.pojo.ThreadLocalForward;
import messager.app.im.ui.fragment.contact.item.add.AddFragment;
import messager.app.im.ui.fragment.contact.item.fans.FansFragment;
import messager.app.im.ui.fragment.contact.item.focus.FocusFragment;
import messager.app.im.ui.fragment.contact.item.friends.FriendsFragment;
import messager.app.im.ui.fragment.new_chat.MyContactFragment;
import messager.app.im.ui.fragment.search.SearchFragment;

public class ContactFragment extends BaseFragment {
    @BindView(R.id.contact_top_bar)
    public TopBackBar mContactTopBar;
    @BindView(R.id.conntact_vp)
    public ViewPager mConntactVp;

    @BindView(R.id.conntact_parent)
    public LinearLayout mConntactParent;

    @BindView(R.id.conntact_vp_top_line)
    public Space mConntactVpTopLine;

    /**
     * Indexed by pager position, so it needs at least as many entries as fragments.
     */
    public String[] tabTitles;
    public List<BaseFragment> fragments = new ArrayList<>();
    public boolean paused = false;
    /**
     * Kept from the last handled Search event so that onActivityResult can undo the same offset.
     */
    public Search search;

    @Override
    public void initEvents() {
        // The limit equals the page count, four here, so the pager keeps every page once it is
        // created.
        mConntactVp.setOffscreenPageLimit(fragments.size());
        mConntactVp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }

            @Override
            public Fragment getItem(int position) {
                // The top spacer is visible only on the fourth page (index 3).
                mConntactVpTopLine.setVisibility(mConntactVp.getCurrentItem() == 3 ? View.VISIBLE : View.GONE);
                return fragments.get(position);
            }
        });
        mConntactVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mConntactVpTopLine.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
            }
        });
    }


    @Override
    public void initViews() {
        tabTitles = getResources().getStringArray(R.array.contact_tab);

        // Both branches set the same title and back action; only the first page differs.
        if(ThreadLocalForward.getInstance().getMessage() != null){
            mContactTopBar.setMiddleTitle(R.string.contact_middle_tb, R.color.default_titlebar_title_color);
            mContactTopBar.setLeftClickListener(i -> mActivity.finish());
            fragments.add(new MyContactFragment());
        }else {
            mContactTopBar.setMiddleTitle(R.string.contact_middle_tb, R.color.default_titlebar_title_color);
            mContactTopBar.setLeftClickListener(i -> mActivity.finish());
            fragments.add(new FriendsFragment());
        }
        fragments.add(new FocusFragment());
        fragments.add(new FansFragment());
        fragments.add(new AddFragment());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a stored search there is no offset to undo, so nothing moves.
        if (requestCode == 1) {
            if (search == null) {
                return;
            }
            // Reverses the upward slide, for example offsetY 120 animates from -120 back to 0.
            TranslateAnimation an = new TranslateAnimation(0, 0, -search.offsetY, 0);
            an.setDuration(100);
            // Keeps the content at its end position after the animation finishes.
            an.setFillAfter(true);
            mConntactParent.startAnimation(an);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact,container,false);
        mUnbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void succeed(Object object) {
        if (object instanceof Search) {
            // Ignored while paused, so this fragment starts no search transition while it is
            // paused.
            if (paused) {
                return;
            }
            search = (Search) object;
            // Slides the content up by offsetY over 100 ms, and it stays there until
            // onActivityResult slides it back.
            TranslateAnimation an = new TranslateAnimation(0, 0, 0, -search.offsetY);
            an.setDuration(100);
            an.setFillAfter(true);
            an.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The search screen is opened only after the slide ends, and the entry and
                    // exit animations are applied right after it starts.
                    search.type="PARAM_SEARCH_CONTACT";
                    targetFragment4PForResult(SearchFragment.class.getName(), search);
                    mActivity.overridePendingTransition(R.anim.search_enter, R.anim.search_exit);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mConntactParent.startAnimation(an);
        }
    }
}
