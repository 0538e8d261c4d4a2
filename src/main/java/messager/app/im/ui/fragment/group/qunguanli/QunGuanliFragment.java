/*
 * Group management menu with two rows, transfer of ownership and administrators, each opening its
 * screen for the group id received as a String parameter. Details are reloaded on every resume;
 * showGroupDetail stores the result and finishes the activity unless the current account is the
 * group owner.
 */
package messager.app.im.ui.fragment.group.qunguanli;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.im.model.entity.ImGroup;
import common.app.ui.view.TitleBarView;

import app.core2.AppManager;
import app.common.mvp.base.BaseFragment;

import im.app.LayoutIds;
import im.app.R2;
import app.group.detail.GroupDetailPresenter;
import app.group.detail.GroupDetailPresenterImpl;
import app.group.detail.GroupDetailView;

import messager.app.im.ui.fragment.group.changeowner.ChangeGroupOwnerFragment;
import messager.app.im.ui.fragment.group.manager.QunManagerFragment;

/**
 *
 *    群管理（群聊 ）
 */
public class QunGuanliFragment extends BaseFragment<GroupDetailPresenter> implements GroupDetailView {

    @BindView(R2.id.qzzr)
    public RelativeLayout qzzr; //群主转让
    @BindView(R2.id.qgliyuan)
    public RelativeLayout qgliyuan; //群管理员
    @BindView(R2.id.top_qunguanli)
   public TitleBarView topBar;
    public String groupId;
    public boolean isOwner;
    public ImGroup group;

    @Override
    public void getBundleData(boolean isInstanceState) {
        super.getBundleData(true);

        // Any non-String parameter leaves groupId null, which is then what the load and both rows
        // pass on.
        if (mParamData instanceof String)
            {
            groupId = (String) mParamData;
        }
    }

    @Override
    public void showGroupDetail(ImGroup group) {
        this.group = group;
            // A non-owner, or a load that returned no group, closes the whole screen.
            if (!refreshOwnership()) {
            mActivity.finish();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_qunguanli, container, false);

        mUnbinder = ButterKnife.bind(this, view);
        getBundleData(true);
        initPresenter();
        initViews(view);
        return view;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume re-checks ownership after returning from a sub-screen, so a
        // completed ownership transfer makes this screen close.
        mPresenter.loadGroupDetail(groupId);
    }

    public final void initPresenter() {

        new GroupDetailPresenterImpl(this);

    }

    public final void initViews(final View view) {

        topBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onActionClick() {
            }

            @Override
            public void onBackClick() {

                //返回上一级界面
                mActivity.finish();
            }
        });

        //群主转让
        qzzr.setOnClickListener((v)-> {

            // Opens the owner-transfer screen with the same group id as its parameter.
            targetFragment4S(ChangeGroupOwnerFragment.class.getName(), groupId);

        });




        //群管理员
        qgliyuan.setOnClickListener((v)-> {
                targetFragment4S(QunManagerFragment.class.getName(), groupId);

        });



    }


    /**
     * With a null group the previous result is kept, which starts as false. Example: account "a1"
     * and groupOwner "a1" give true; groupOwner "b2" gives false.
     */
    public final boolean refreshOwnership() {
        if (group != null) {
            isOwner = AppManager.getInstance().getAccount().innerAccount.equals(group.groupOwner);
        }
        return isOwner;
    }



}
