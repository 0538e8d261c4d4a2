/*
 * Shows the emoji set chosen by phizType as ViewPager pages of four-column grids, eight keys per
 * page in two rows, with an indicator that follows the selected page. onCreateView binds the pager
 * and indicator, which also builds the pages, and then attaches the page listener. Each grid gets
 * a fixed size from the screen width. The pager is made 35dp taller than a grid. Taps go to a
 * listener that EmojiClickListenerFactory makes for phizType.
 */
package app.im.emoji;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.common.EmojiRegistry;
import app.common.util.Logger;
import app.media.ScreenUtils;
import app.common.util.WindowUtils;
import app.common.mvp.base.BaseFragment;

import app.im.chat.ui.fragment.emoji.adapter.EmojiPagerAdapter;
import messager.app.im.ui.fragment.emoji.listener.EmojiClickListenerFactory;

import app.im.IdRes;
import app.im.LayoutIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import messager.app.im.ui.fragment.emoji.adapter.EmojiPhizAdapter;
import messager.app.im.ui.view.EmojiIndicatorView;

public class EmojiPhizFragment extends BaseFragment {
    /**
     * Kept at 3 unless the String argument written by newInstance parses to another value;
     * Integer.parseInt throws if it is not numeric.
     */
    public int phizType =  3;

    public ViewPager viewPager;

    public EmojiIndicatorView indicator;

    public EmojiPagerAdapter pagerAdapter;

    public static EmojiPhizFragment newInstance(int index) {
        EmojiPhizFragment fragment = new EmojiPhizFragment();
        Bundle args = new Bundle();
        args.putString("PARAM_DATA", index + "");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(LayoutIds.fragment_emoji_content, container, false);
        bindViews(view);
        addPageListener();
        return view;

    }

    /**
     * Only the pager and indicator are looked up here; this fragment doesn't use panelParent.
     */
    public void bindViews(View rootView) {
        viewPager = (ViewPager) rootView.findViewById(IdRes.vp_emoji_content);
        indicator = (EmojiIndicatorView) rootView.findViewById(IdRes.ll_point_group);
        setupPages();
    }

    @Override
    public boolean needAutoHide() {
        Logger.info("shop","EmojiPhizFragmentfalse");
        return false;
    }

    @Override
    public void getBundleData(boolean recreate) {
        super.getBundleData(true);
        if (mParamData instanceof String) {
            phizType = Integer.parseInt((String)mParamData);
        }
    }

    public final GridView createPhizGrid(List<String> pageEmojis, int phoneWidth,
                                    int spacing, int columnWidth, int gridViewHeight) {
        GridView gridView = new GridView(getHostContext());
        gridView.setSelector(android.R.color.transparent);
        gridView.setNumColumns(4);
        gridView.setPadding(spacing, spacing, spacing, spacing);
        gridView.setHorizontalSpacing(spacing);
        gridView.setVerticalSpacing(spacing * 2);
        // Each grid is sized explicitly to the screen width and the two-row height, instead of
        // filling its parent.
        gridView.setLayoutParams(new ViewGroup.LayoutParams(
                phoneWidth, gridViewHeight));
        EmojiPhizAdapter gridAdapter = new EmojiPhizAdapter(mActivity, pageEmojis, columnWidth, phizType);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(
                EmojiClickListenerFactory.from(mActivity).create(phizType));
        return gridView;
    }

    public final void setupPages() {
        List<String> pageEmojis = new ArrayList<>();
        int phoneWidth = ScreenUtils.getScreenWidth(getHostContext());
        int spacing = ScreenUtils.dp2px(getHostContext(), 12.0f);
        // Four columns with two side paddings and three gaps leave eight spacings to subtract. For
        // example, 1080px with 36px spacing gives (1080-288)/4 = 198.
        int columnWidth = (phoneWidth - (spacing * 8)) / 4;
        // Two rows of cells, plus top and bottom padding and a double vertical gap, make four
        // spacings. With the numbers above this gives 2*198 + 144 = 540.
        int gridViewHeight = 2 * columnWidth + (spacing * 4);
        List<GridView> views = new ArrayList<>();

        Map<String, Integer> emojiMap = EmojiRegistry.getEmojiMap(phizType);
        for (String key : emojiMap.keySet()) {
            // 多于一页则新生成一个页面
            pageEmojis.add(key);
            // Eight keys fill a page; for example, 19 keys give pages of 8, 8 and 3. A new list is
            // started because the full one has been handed to that page's adapter.
            if (pageEmojis.size() == 8) {
                views.add(createPhizGrid(pageEmojis, phoneWidth, spacing, columnWidth,
                        gridViewHeight));
                // 重新实例化page
                pageEmojis = new ArrayList<>();
            }

        }
        // 不足的补为一页
        if (pageEmojis.size() > 0) {
            views.add(createPhizGrid(pageEmojis, phoneWidth, spacing, columnWidth, gridViewHeight));
        }
        indicator.setPageCount(views.size());

        pagerAdapter = new EmojiPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
        // The pager is one grid tall plus 35dp; with the numbers above at density 3 this is 540 +
        // 105 = 645.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(phoneWidth,
                        gridViewHeight + WindowUtils.dp2px(mActivity, 35));
        viewPager.setLayoutParams(params);
    }

    public void addPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at 0, the page the pager opens on, so the indicator is moved from the first
            // page on the first selection.
            public int lastPosition = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indicator.changePage(lastPosition, position);
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
