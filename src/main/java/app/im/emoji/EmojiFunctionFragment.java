/*
 * Shows the chat function panel (camera, image, location and similar actions) as ViewPager pages
 * of four-column grids, with eight cells per page. onCreateView binds the pager, indicator and
 * panel. initViews then loads the list from EmojiRegistry by pageType and showAsList, and
 * setupPages slices it into grids. A tap maps its page and cell back to an index in functions. It
 * then posts a ConversionFunction code on the EventBus through one of two string-to-code tables,
 * chosen by showAsList.
 */
package app.im.emoji;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.chat.model.ConversionFunction;
import app.common.EmojiRegistry;
import app.common.util.Logger;
import app.media.ScreenUtils;
import app.core2.EventBus;
import app.common.mvp.base.BaseFragment;

import app.im.chat.ui.fragment.emoji.adapter.EmojiFunctionAdapter;
import app.im.chat.ui.fragment.emoji.adapter.EmojiPagerAdapter;

import app.im.IdRes;
import app.im.LayoutIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import messager.app.im.pojo.EmojiFunction;
import messager.app.im.ui.view.EmojiIndicatorView;

public class EmojiFunctionFragment extends BaseFragment {

    /**
     * pageType and showAsList keep these defaults until getBundleData parses the arguments. Both
     * select the list from EmojiRegistry, and showAsList also picks the dispatch table.
     */
    public int pageType = 2;
    public boolean showAsList = false;

    public LinearLayout panelParent;
    public ViewPager viewPager;
    public EmojiIndicatorView indicator;
    public EmojiPagerAdapter pagerAdapter;
    /**
     * Filled in initViews. Its order fixes both the grid layout and the tap index, so pages and
     * dispatch read the same list.
     */
    public ArrayList<EmojiFunction> functions;

    /**
     * Both values are stored as strings in one list under "PARAM_DATA", index first and the
     * boolean second; getBundleData parses them back in that order.
     */
    public static EmojiFunctionFragment newInstance(int index, boolean isShowAsList) {
        EmojiFunctionFragment fragment = new EmojiFunctionFragment();
        Bundle args = new Bundle();
        ArrayList<String> params = new ArrayList<>();
        params.add(index + "");
        params.add(isShowAsList + "");
        args.putStringArrayList(
                "PARAM_DATA",
                params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean needAutoHide() {
        return false;
    }

    @Override
    public void getBundleData(boolean recreate) {
        super.getBundleData(true);
        // The list is read only when the base class flags the parameter as a string array;
        // otherwise the defaults 2 and false remain. For example, ["2","true"] gives pageType 2 in
        // list mode.
        if (mIsArrayString) {
            ArrayList<String> params = (ArrayList<String>) mParamData;
            pageType = Integer.parseInt(params.get(0));
            showAsList = Boolean.parseBoolean(params.get(1));
        }
    }

    @Override
    public void initViews() {
        // setupPages reads viewPager, indicator and panelParent, so bindViews in onCreateView must
        // already have filled them.
        functions = EmojiRegistry.getChatFunctions(pageType, showAsList);
        setupPages();
    }

    @Override
    public void initEvents() {

    }

    public final GridView createFunctionGrid(final String[] pageFunctionNames, int[] pageFunctionImgs, int phoneWidth, int spacing,
                                        int columnWidth, int emojiPanelHeight) {
        // The panel height left after the indicator and a 12dp margin is halved, matching the two
        // rows that a full page of eight in four columns holds. For example, a 600px panel with a
        // 60px indicator and a 36px margin gives 252. The result is handed to the adapter.
        int maxHeight = ScreenUtils.dp2px(getHostContext(), 12.0f);
        int gridViewHeight = (panelParent.getHeight() - indicator.getHeight() - maxHeight) / 2;
        GridView pageGrid = new GridView(getHostContext());
        pageGrid.setSelector(android.R.color.transparent);
        pageGrid.setNumColumns(4);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pageGrid.setLayoutParams(params);
        EmojiFunctionAdapter gridAdapter = new EmojiFunctionAdapter(
                mActivity, pageFunctionNames, pageFunctionImgs, gridViewHeight);
        pageGrid.setAdapter(gridAdapter);
        // showAsList picks which name-to-code table handles a tap. position plus the current
        // page offset indexes into functions.
        pageGrid.setOnItemClickListener(((parent, view, position, id) -> {
            // This works because every page but the last holds exactly eight items. For example,
            // cell 2 on the second page (item 1) gives index 10.
            int index = viewPager.getCurrentItem() * 8 + position;
            if (showAsList) {
                dispatchFunctionAlt(index);
            } else {
                dispatchFunction(index);
            }
        }));
        return pageGrid;
    }

    /**
     * Grid-mode table: maps the function's mFunction string to a ConversionFunction code (camera 0
     * through videoCall 7, and collect 9). Strings it doesn't know fall to the default branch and
     * post nothing.
     */
    public final void dispatchFunction(int position) {
        switch (functions.get(position).mFunction) {
            case "camera":
                EventBus.getInstance().post(new ConversionFunction(0));
                break;

            //照片
            case "image":
                EventBus.getInstance().post(new ConversionFunction(1));
                break;

            case "location":
                EventBus.getInstance().post(new ConversionFunction(2));
                break;

            case "transfer":
                EventBus.getInstance().post(new ConversionFunction(3));
                break;

            case "redpackt":
                EventBus.getInstance().post(new ConversionFunction(4));
                break;

            case "file":
                EventBus.getInstance().post(new ConversionFunction(5));
                break;

            //语音聊天
            case "voiceCall":
                EventBus.getInstance().post(new ConversionFunction(6));
                break;

            //视频聊天
            case "videoCall":
                EventBus.getInstance().post(new ConversionFunction(7));
                break;

            case "collect":
                EventBus.getInstance().post(new ConversionFunction(9));
                break;

            default:
                break;

        }
    }

    /**
     * List-mode table: it posts the same codes for camera, image, location, redpackt, file and
     * collect, and adds "metting" as 10. It has no case for transfer, voiceCall or videoCall, so
     * those post nothing when showAsList is true.
     */
    public final void dispatchFunctionAlt(int position) {
        switch (functions.get(position).mFunction) {
            case "camera":
                EventBus.getInstance().post(new ConversionFunction(0));
                break;

            //照片
            case "image":
                EventBus.getInstance().post(new ConversionFunction(1));
                break;

            case "location":
                EventBus.getInstance().post(new ConversionFunction(2));
                break;

            case "redpackt":
                EventBus.getInstance().post(new ConversionFunction(4));
                break;

            case "file":
                EventBus.getInstance().post(new ConversionFunction(5));
                break;

            case "collect":
                EventBus.getInstance().post(new ConversionFunction(9));
                break;

            //视频会议
            case "metting":
                EventBus.getInstance().post(new ConversionFunction(10));
                break;

            default:
                break;

        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(LayoutIds.fragment_emoji_content, container, false);
        try {
            // A failed lookup or cast is logged instead of thrown, so the inflated view is still
            // returned; the fields may then stay null.
            bindViews(view);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("EmojiFunctionFragment", Log.getStackTraceString(e));
        }
        return view;
    }

    /**
     * Cuts functions into pages of at most eight, builds one grid per page and puts the grids into
     * the pager.
     */
    public final void setupPages() {
        int[] pageFunctionImgs = null;
        String[] pageFunctionNames = null;
        int phoneWidth = ScreenUtils.getScreenWidth(getHostContext());
        int spacing = ScreenUtils.dp2px(getHostContext(), 12.0f);
        int columnWidth = (phoneWidth - (spacing * 8)) / 4;
        int emojiPanelHeight = columnWidth * 3 + (spacing * 4);
        List<GridView> views = new ArrayList<>();
        int functionCount = functions.size();
        EmojiFunction function = null;
        // The first buffer is sized to the count when there are fewer than eight functions. That
        // is enough, because the last item closes the page before the buffer can overflow.
        if (functionCount < 8) {
            pageFunctionNames = new String[functionCount];
            pageFunctionImgs = new int[functionCount];
        } else {
            pageFunctionNames = new String[8];
            pageFunctionImgs = new int[8];
        }
        int pageItemCount = 0;
        for (int i = 0; i < functionCount; ++i) {
            function = functions.get(i);
            // 多于一页则新生成一个页面
            pageFunctionNames[pageItemCount] = function.mDes;
            pageFunctionImgs[pageItemCount] = function.mImgSelector;
            pageItemCount++;
            // A page is closed either at the last item, or on every 8th item.
            if ((i == functionCount - 1)
                    || (pageItemCount % 8 == 0)) {
                // Arrays.copyOf trims the buffers to the filled length. For example, 11 functions
                // give a page of 8 and a page of 3, with no empty trailing cells.
                views.add(createFunctionGrid(Arrays.copyOf(pageFunctionNames, pageItemCount),
                        Arrays.copyOf(pageFunctionImgs, pageItemCount), phoneWidth, spacing, columnWidth,
                        emojiPanelHeight));
                // 重新赋值
                pageFunctionNames = new String[8];
                pageFunctionImgs = new int[8];
                pageItemCount = 0;
            }
        }
        // The indicator appears only with two or more pages. With one page, or none when functions
        // is empty, it is hidden.
        if (views.size() > 1) {
            indicator.setPageCount(views.size());
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }
        Logger.debug("EmojiFunctionFragment",
                views.size() + "\t" + indicator.getVisibility());
        pagerAdapter = new EmojiPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(phoneWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        // The pager is given the full screen width and the parent's height.
        viewPager.setLayoutParams(params);

    }

    /**
     * Only looks up the views; unlike the other emoji fragments, page building here waits for
     * initViews.
     */
    public final void bindViews(View rootView) {
        viewPager = (ViewPager) rootView.findViewById(IdRes.vp_emoji_content);
        indicator = (EmojiIndicatorView) rootView.findViewById(IdRes.ll_point_group);
        panelParent = (LinearLayout) rootView.findViewById(IdRes.emoji_panel_parent);

    }
}
