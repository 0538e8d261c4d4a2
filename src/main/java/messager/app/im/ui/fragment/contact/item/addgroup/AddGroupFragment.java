/*
 * Shows a search entry and two entries that both open CreateGroupFragment with a "GROUP_CREATE"
 * type. Tapping search slides the whole parent layout up so the search view reaches the top below
 * the status bar, with an AddGroupSearchListener watching the animation. A result with request
 * code 1 slides it back down. slideOffset links the two steps: it holds the last upward distance
 * and is reset to zero after the return slide. An ActionEvent with action 9 handed to succeed
 * finishes the host activity.
 */
package messager.app.im.ui.fragment.contact.item.addgroup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.media.ScreenUtils;
import app.common.mvp.base.BaseFragment;

import chat.base.DrawableRes;
import chat.base.LayoutIds;
import chat.base.StringIds;
import app.contact.addgroup.AddGroupSearchListener;

import app.common.event.model.ActionEvent;

import messager.app.im.ui.fragment.group.select_meb.CreateGroupFragment;

public class AddGroupFragment extends BaseFragment {

    @BindView(4864)
    public TextView mSearch;
    @BindView(3483)
    public TextView mAddGroupChat;
    @BindView(3484)
    public TextView mAddGroupGroup;
    @BindView(4089)
    public LinearLayout mGroupAddParent;


    /**
     * Pixels the parent was slid up; 0 means it is in place, so onActivityResult skips the return
     * animation.
     */
    public int slideOffset = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_add_group, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initViews() {
        mSearch.setText(StringIds.add_group);
        setLeftDrawable(mSearch, DrawableRes.add_group_search);
    }

    @Override
    public void initEvents() {

        mAddGroupChat.setOnClickListener((v) -> {
            CreateGroupFragment.GroupType data = new CreateGroupFragment.GroupType("GROUP_CREATE", "");
            targetFragment4P(CreateGroupFragment.class.getName(), data);

        });

        // Builds the same GroupType as the chat entry, so both entries lead to the same screen.
        mAddGroupGroup.setOnClickListener((v) -> {
            CreateGroupFragment.GroupType data = new CreateGroupFragment.GroupType("GROUP_CREATE", "");
            targetFragment4P(CreateGroupFragment.class.getName(), data);
        });



        mSearch.setOnClickListener((v) -> {
            // 得到搜索搜索在屏幕上的Y
            int[] location = new int[2];
            mSearch.getLocationOnScreen(location);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();

            // Example: search at screen y 300, status bar 60, top margin 20 gives slideOffset 220.
            slideOffset = location[1] - ScreenUtils.getStatusBarHeight() - params.topMargin;


            // A negative end Y moves the layout up by slideOffset pixels.
            TranslateAnimation translate = new TranslateAnimation(0, 0 ,0 , -slideOffset);
            translate.setDuration(100L);
            translate.setFillAfter(true);	// 设置一个动画效果执行完毕后，View对象保留在终止的位置。
            // The listener is given this fragment so it can act once the slide ends.
            translate.setAnimationListener(new AddGroupSearchListener (this));
            mGroupAddParent.startAnimation(translate);

        });

    }

    @Override
    public void succeed(Object data) {
        if (data instanceof ActionEvent){
            ActionEvent event = (ActionEvent) data;
            if (event.action == 9){
                mActivity.finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 slides back; resultCode is not checked.
        if (requestCode == 1) {
            if (slideOffset != 0) {
                // Runs from -slideOffset back to 0, undoing the upward slide.
                TranslateAnimation translate = new TranslateAnimation(0, 0, -slideOffset, 0);
                translate.setDuration(100L);
                translate.setFillAfter(true);    // 设置一个动画效果执行完毕后，View对象保留在终止的位置。
                mGroupAddParent.startAnimation(translate);
                // Reset so a later result does not animate a second time.
                slideOffset = 0;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
