/*
 * Shows one emoji set as ViewPager pages of seven-column grids, twenty keys per page, with an
 * indicator that follows the selected page. The set is chosen by pageType, parsed from the string
 * argument that newInstance stores. Its keys come from EmojiRegistry.getEmojiMap in the map's
 * iteration order. onCreateView binds the views, which also builds the pages, and then attaches
 * the page listener, which needs viewPager already set. Taps go to a listener that
 * EmojiClickListenerFactory makes for the same pageType.
 */
package app.im.emoji;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.media.ScreenUtils;
import app.common.mvp.base.BaseFragment;

import app.common.EmojiRegistry;

import app.im.chat.ui.fragment.emoji.adapter.EmojiGridAdapter;
import app.im.chat.ui.fragment.emoji.adapter.EmojiPagerAdapter;
import messager.app.im.ui.fragment.emoji.listener.EmojiClickListenerFactory;

import app.im.IdRes;
import app.im.LayoutIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import messager.app.im.ui.view.EmojiIndicatorView;

public class EmojiPageFragment extends BaseFragment {
    public int pageType = 1;

    public LinearLayout panelParent;
    public ViewPager viewPager;
    public EmojiIndicatorView indicator;
    public EmojiPagerAdapter pagerAdapter;

    /**
     * The index is stored as a single string, which getBundleData parses back into pageType.
     */
    public static EmojiPageFragment newInstance(int index) {
        EmojiPageFragment fragment = new EmojiPageFragment();
        Bundle args = new Bundle();
        args.putString("PARAM_DATA", index + "");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean needAutoHide() {
        return false;
    }

    public void bindViews(View rootView) {
        viewPager = (ViewPager) rootView.findViewById(IdRes.vp_emoji_content);
        indicator = (EmojiIndicatorView) rootView.findViewById(IdRes.ll_point_group);
        panelParent = (LinearLayout) rootView.findViewById(IdRes.emoji_panel_parent);

        setupPages();
    }

    @Override
    public void getBundleData(boolean recreate) {
        super.getBundleData(true);
        // If the argument is not a String, pageType stays at its default of 1.
        if (mParamData instanceof String) {
            pageType = Integer.parseInt((String)mParamData);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_emoji_content, container, false);
        bindViews(view);
        addPageListener();
        return view;

    }

    public final GridView createPageGrid(List<String> pageEmojis, int phoneWidth, int spacing,
                                    int columnWidth, int emojiPanelHeight) {
        GridView pageGrid = new GridView(getHostContext());
        pageGrid.setSelector(android.R.color.transparent);
        // Seven columns, with padding and horizontal gaps of one spacing each. These are the eight
        // spacings that setupPages subtracts before dividing the width.
        pageGrid.setNumColumns(7);
        // 除去padding的宽
        pageGrid.setPadding(spacing, spacing, spacing, spacing);
        // 注意间隔 ，自行调节
        pageGrid.setHorizontalSpacing(spacing);
        pageGrid.setVerticalSpacing(spacing * 2);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pageGrid.setLayoutParams(params);
        // The adapter gets the column width and pageType for drawing the keys of this page.
        EmojiGridAdapter gridAdapter = new EmojiGridAdapter(mActivity, pageEmojis, columnWidth, pageType);
        pageGrid.setAdapter(gridAdapter);
        pageGrid.setOnItemClickListener(
                EmojiClickListenerFactory.from(mActivity).create(pageType));
        return pageGrid;
    }


    public final void setupPages() {
        List<String> pageEmojis = new ArrayList<>();
        // 获取屏幕宽度-这里的意思是获取设备宽度然后分成7列
        int phoneWidth = ScreenUtils.getScreenWidth(getHostContext());
        int spacing = ScreenUtils.dp2px(getHostContext(), 12.0f);
        // 获取每一列的宽度 --- 7列
        int columnWidth = (phoneWidth - (spacing * 8)) / 7;
        // 7 * 3 的高度，加padding
        int emojiPanelHeight = (columnWidth * 3) + (spacing * 6);
        List<GridView> views = new ArrayList<>();

        // 获得所有表情
        Map<String, Integer> emojiMap = EmojiRegistry.getEmojiMap(pageType);
        for (String key : emojiMap.keySet()) {
            // 多于一页则新生成一个页面
            pageEmojis.add(key);
            // Twenty keys fill a page; for example, 45 keys give pages of 20, 20 and 5. A new list
            // is started instead of clearing the old one, because the full one has been handed to
            // that page's adapter.
            if (pageEmojis.size() == 20) {
                views.add(createPageGrid(pageEmojis, phoneWidth, spacing, columnWidth,
                        emojiPanelHeight));
                // 重新实例化page
                pageEmojis = new ArrayList<>();
            }
        }
        // 不足的补为一页
        if (pageEmojis.size() > 0) {
            views.add(createPageGrid(pageEmojis, phoneWidth, spacing, columnWidth, emojiPanelHeight));
        }
        // The page count is set even for a single page or none, because here the indicator is
        // never hidden.
        indicator.setPageCount(views.size());

        pagerAdapter = new EmojiPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        panelParent.setLayoutParams(params);

    }

    /**
     * Must run after bindViews, because it attaches to viewPager.
     */
    public void addPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at 0, the page the pager opens on, so the first selection moves the indicator
            // away from page 0.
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
