/*
 * Lists fans in a RecyclerView with a letter index on the right, in one of two modes chosen in
 * initViews by whether ThreadLocalForward holds forward data. In forwarding mode
 * NewFriendsAdapter2 is used and a tap opens a forward dialog for the chosen friend; otherwise
 * FriendsAdapter is used and a tap opens a conversation with that friend. The friends list is
 * created here and the same instance goes to FansPresenter and to the chosen adapter; refreshList
 * redraws from it. Row 0 of either adapter is a fixed header whose tap posts a Search event
 * carrying its screen Y.
 */
package messager.app.im.ui.fragment.contact.item.fans;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.im.event.Chat;
import common.app.im.model.entity.Friends;

import app.media.ScreenUtils;
import app.core2.EventBus;
import app.common.mvp.base.BaseFragment;

import chat.base.DimenIds;
import chat.base.LayoutIds;
import app.contact.fans.FansListView;
import app.contact.fans.FansPresenter;
import app.contact.fans.FansListPresenter;
import app.contact.fans.list.FriendsAdapter;
import app.im.newfriends.NewFriendsAdapter2;
import app.im.forward.ForwardDialogFragment;

import java.util.ArrayList;

import messager.app.im.event.Search;
import messager.app.im.pojo.ForwardData;
import messager.app.im.pojo.ThreadLocalForward;
import messager.app.im.ui.fragment.conversion.ConversionFragment;
import messager.app.im.ui.view.CenterTipView;
import messager.app.im.ui.view.RecyclerViewDivider;
import messager.app.im.ui.view.RightIndexView;

public class FansFragment extends BaseFragment<FansListPresenter> implements FansListView{

    @BindView(3965)
    public RecyclerView mFansNewReList;
    @BindView(3967)
    public CenterTipView mFansNewTvCenterTip;
    @BindView(3966)
    public RightIndexView mFansNewRightContainer;

    @BindView(3963)
    public ImageView mFansNewEmptyImg;
    @BindView(3964)
    public TextView mFansNewEmptyMessage;
    @BindView(3962)
    public RelativeLayout mFansNewEmpty;

    /**
     * Shared by reference with the presenter and the adapter, so it must be changed in place, not
     * reassigned, or they would keep drawing the old list.
     */
    public ArrayList<Friends> friends;

    public LinearLayoutManager layoutManager;    // linearLayoutManager
    public FriendsAdapter friendAdapter;//	rvAdapter



    public ForwardData forwardData;



    // 转发需要的属性
    public NewFriendsAdapter2 forwardAdapter ;
    /**
     * Header's screen Y minus the status bar height, as last posted in searchEvent.
     */
    public int searchY;
    public Search searchEvent ;




    public FansFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.fragment_new_fans, container, false);
        mUnbinder = ButterKnife.bind(this, v);
        return v ;
    }

    @Override
    public void refreshList() {
        updateEmptyState();
        // Overrides the index visibility that updateEmptyState set on the line above: 20 entries
        // hide it, 21 show it.
        mFansNewRightContainer.setVisibility(friends.size() > 20 ? View.VISIBLE : View.GONE);

        // Picks the adapter the same way initViews chose the mode.
        if (null != forwardData)
            forwardAdapter.notifyDataSetChanged();                 // 刷新好友列表
        else
            friendAdapter.notifyDataSetChanged();                 // 刷新好友列表
    }


    @Override
    public void initViews() {

        friends = new ArrayList<>();

        // the presenter attaches itself to this view
        new FansPresenter(this, friends);

        mPresenter.loadFans();


        updateEmptyState();


        layoutManager = new LinearLayoutManager(mActivity);
        mFansNewReList.setLayoutManager(layoutManager);
        mFansNewReList.addItemDecoration(new RecyclerViewDivider(LinearLayoutManager.VERTICAL, 15263976, mActivity, DimenIds.dimen_12dp, DimenIds.dp_20));    // 设置间隔线
        mFansNewReList.setAdapter(friendAdapter);


        // 如果转发 变更RecyclerView的适配器
        forwardData = ThreadLocalForward.getInstance ().getMessage () ;
        if(null != forwardData){                                    // 转发适配器
            forwardAdapter = new NewFriendsAdapter2(friends, mActivity);


            mFansNewReList.setAdapter(forwardAdapter);
            bindForwardItemClick();
        }else{
            friendAdapter = new FriendsAdapter(friends, mActivity);
            mFansNewReList.setAdapter(friendAdapter);
            bindFriendItemClick();
        }


    }


    @Override
    public void initEvents() {
        mFansNewRightContainer.initIndex();
        mFansNewRightContainer.setOnRightTouchMoveListener(new RightIndexView.OnRightTouchMoveListener() {
            @Override
            public void onTouchMove(int position, String letter, boolean show) {

                mFansNewRightContainer.showCenterTip(letter, show, mFansNewTvCenterTip);             // 绑定这个会显示
                // 获取当前字母首次出现的位置
                for(int i= 0 ; i < friends.size() ; i ++){
                    if(friends.get(i).firstPinyin.equals(letter)){
                        // Friend i sits at adapter row i + 1 because row 0 is the header; a first
                        // "B" friend at index 3 scrolls to row 4.
                        mFansNewRightContainer.scrollToPosition(i + 1, mFansNewReList, layoutManager);

                        break ;
                    }
                }
            }
        });
    }


    /**
     * 更新空状态
     */
    public final void updateEmptyState(){
        boolean isNull = friends.isEmpty();
        mFansNewEmpty.setVisibility(isNull ? View.VISIBLE : View.GONE);
        mFansNewRightContainer.setVisibility(isNull ? View.GONE : View.VISIBLE);
    }



    public final void bindFriendItemClick(){

        friendAdapter.setOnItemClickListener((position, friends, view) -> {

            // 第一个固定的头部
            if(position == 0){
                recordSearchPosition (view);
                return;
            }

            if(null != forwardData){                                                    // 转发消息
                ForwardDialogFragment.showForFriend(friends, forwardData, getChildFragmentManager());
            }else{                                                                      // 进入私聊界面 传递进入的参数
                Chat data = new Chat(0, friends.getAccount(), friends.getNickName(), friends.avatar);
                targetFragment4P(ConversionFragment.class.getName(), data);



            }
        });


    }

    /**
     * 绑定点击事件
     */

    public final void bindForwardItemClick() {
        forwardAdapter.setOnItemClickListener((position, friends, imageView) -> {

            if (position == 0) {

                // 加入缓存
                ThreadLocalForward.getInstance().setMessage(forwardData);
                recordSearchPosition(imageView);
            } else {
                ForwardDialogFragment.showForFriend(friends, forwardData, getChildFragmentManager());
            }
        });
    }


    /**
     * 记录搜索位置
     *
     * @param view
     */
    public final void recordSearchPosition (View view) {
        // 得到搜索搜索在屏幕上的Y
        int[] location = new int[2];
        view.getLocationOnScreen (location);
        mFansNewReList.getLayoutParams ();
        // Example: header at screen y 400 with a 60 px status bar gives searchY 340, posted as
        // Search(3, 340).
        searchY = location[1] - ScreenUtils.getStatusBarHeight ();
        searchEvent = new Search(3, searchY) ;
        EventBus.getInstance().post(searchEvent);


    }


}
