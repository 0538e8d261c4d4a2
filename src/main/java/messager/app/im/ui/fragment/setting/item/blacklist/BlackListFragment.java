/*
 * Lists the user's blocked contacts with an alphabet index down the right edge. initViews creates
 * one users list, gives it to the presenter, builds the adapter on the same list and then installs
 * listeners, so any change to that list shows once refresh is called. Tapping the first row opens
 * a search screen, other rows open that user's detail page, and dragging over the index scrolls to
 * the first user whose firstPinYin matches the letter.
 */
package messager.app.im.ui.fragment.setting.item.blacklist;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.view.TopBackBar;
import common.app.im.event.Chat;
import common.app.im.model.entity.BlackUser;

import app.media.ScreenUtils;
import app.common.mvp.base.BaseFragment;

import messager.core.R;
import app.blacklist.presenter.BlackListPresenter;
import app.blacklist.presenter.BlackListView;
import app.blacklist.presenter.BlackListPresenterImpl;
import app.blacklist.adapter.BlackUserListAdapter;

import java.util.ArrayList;

import messager.app.im.ui.fragment.detial.single.DetailFragment;
import messager.app.im.ui.fragment.setting.item.blacklistsearch.BlackListSearchFragment;
import messager.app.im.ui.view.CenterTipView;
import messager.app.im.ui.view.RecyclerViewDivider;
import messager.app.im.ui.view.RightIndexView;

public class BlackListFragment extends BaseFragment<BlackListPresenter> implements BlackListView {

    @BindView(R.id.im_black_list_topbar)
    public TopBackBar mImBlackListTopbar;
    @BindView(R.id.im_black_list_list)
    public RecyclerView mImBlackListList;
    @BindView(R.id.im_black_list_center_tip)
    public CenterTipView mImBlackListCenterTip;
    @BindView(R.id.im_black_list_container)
    public RightIndexView mImBlackListContainer;
    @BindView(R.id.im_black_list_empty)
    public RelativeLayout mImBlackListEmpty;
    /**
     * One list instance is shared with the presenter and the adapter; assigning a new object here
     * would leave them holding the old one.
     */
    public ArrayList<BlackUser> users;
    public BlackUserListAdapter adapter;
    /**
     * Labels for the right-hand index view, rebuilt in setupListeners: two special labels, A to Z,
     * then #.
     */
    public ArrayList<String> indexList = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    /**
     * Screen y of the tapped first row minus the status bar height, recorded just before the
     * search screen opens.
     */
    public int scrollOffset;

    @Override
    public void initEvents() {

    }

    @Override
    public void initViews() {
        mImBlackListTopbar.setBackClick(v -> mActivity.finish());
        mImBlackListTopbar.setTitle(R.string.balck_list, R.color.default_titlebar_title_color);

        users = new ArrayList<>();
        // the presenter attaches itself to this view
        new BlackListPresenterImpl(this, users);
        // This runs before the adapter exists, so the list may already hold entries when the
        // adapter is built on it.
        mPresenter.loadBlackUsers();

        adapter = new BlackUserListAdapter(users, mActivity);
        // Shows the empty panel or the indexed list according to what users holds right now;
        // refresh repeats this after later changes.
        updateEmptyState();

        layoutManager = new LinearLayoutManager(mActivity);
        mImBlackListList.setLayoutManager(layoutManager);
        mImBlackListList.addItemDecoration(new RecyclerViewDivider(DividerItemDecoration.VERTICAL, Color.LTGRAY, mActivity));
        mImBlackListList.setAdapter(adapter);

        setupListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_black_list, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Must run after the adapter is created, since it attaches the click listener to it; it clears
     * indexList first, so calling it again does not duplicate the labels.
     */
    public final void setupListeners() {
        // 为列表中每项添加点击事件
        adapter.setOnItemClickListener((position, data, view) -> {
            // 点击第一项
            if (position == 0) {
                //记录点击的控件的位置信息
                int[] location = new int[2];
                view.getLocationOnScreen(location);

                //记录点击项的纵向偏移量
                ViewGroup.LayoutParams params = mImBlackListList.getLayoutParams();
                // For example, a row whose top is at screen y 300 with a 75-pixel status bar gives
                // an offset of 225.
                scrollOffset = location[1] - ScreenUtils.getStatusBarHeight();

                targetFragment(BlackListSearchFragment.class.getName());
                return;
            }
            // Other rows open the detail page with a Chat built from the row's account, nickname
            // and avatar, with 0 as its first argument.
            Chat chat = new Chat(0, data.getAccount(), data.getNickName(), data.avatar);
            targetFragment4P(DetailFragment.class.getName(), chat);
        });
        // 初始化数据
        indexList.clear();
        indexList.add(getString(R.string.contact_up));
        indexList.add(getString(R.string.contact_star));
        // Adding i to 65 yields the character codes of A through Z, so the list ends with 29
        // labels counting the two special ones and #.
        for (int i = 0; i < 26; i++) {
            indexList.add(String.valueOf((char) (i + 65)));
        }
        indexList.add("#");
        mImBlackListContainer.setData(indexList);
        mImBlackListContainer.setOnRightTouchMoveListener(new RightIndexView.OnRightTouchMoveListener() {
            @Override
            public void onTouchMove(int action, String letter, boolean visible) {
                // 根据显示状态设置提示控件的显示状态
                if (visible) {
                    mImBlackListCenterTip.setVisibility(View.VISIBLE);
                    mImBlackListCenterTip.setText(letter);
                } else {
                    mImBlackListCenterTip.setVisibility(View.INVISIBLE);
                }
                // 搜索用户列表中首字母和当前选择的字母相同的数据的位置
                for (int i = 0; i < users.size(); i++) {
                    BlackUser contact = users.get(i);
                    // Linear search from the top; the break below means only the first user with
                    // this initial is scrolled to, and if none matches the list stays where it is.
                    if (contact.firstPinYin.equals(letter)) {
                        mImBlackListList.stopScroll();
                        int firstPosition = layoutManager.findFirstVisibleItemPosition();
                        int lastPosition = layoutManager.findLastVisibleItemPosition();
                        // A target at or above the first visible row is brought to the top by
                        // scrollToPosition.
                        if (i <= firstPosition) {
                            mImBlackListList.scrollToPosition(i);
                        } else if (i <= lastPosition) {
                            // A target already on screen sits at child index i minus the first
                            // visible position; scrolling by its top edge moves it to the top,
                            // e.g. first visible 3 and i 5 uses child 2.
                            int top = mImBlackListList.getChildAt(i - firstPosition).getTop();
                            mImBlackListList.scrollBy(0, top);
                        } else {
                            // Rows below the visible range are scrolled only until they come into
                            // view.
                            mImBlackListList.scrollToPosition(i);
                        }
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void refresh() {
        updateEmptyState();
        adapter.notifyDataSetChanged();
    }

    public final void updateEmptyState() {
        boolean empty = users.isEmpty();
        mImBlackListEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        mImBlackListContainer.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
