/*
 * Shows a group's announcement in an edit field and, for callers that pass an edit flag of "true",
 * lets the user change and save it. onCreateView binds the views, reads the bundle list (edit
 * flag, then group id), builds the presenter and asks it for the group by id, then sets up the
 * title bar and edit controls. The presenter answers through showGroupInfo, which fills the field,
 * and showUpdateResult, which reports a save and closes the screen on success.
 */
package messager.app.im.ui.fragment.group.qungonggao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.im.model.entity.ImGroupUnDao;
import common.app.ui.view.TitleBarView;

import app.common.mvp.base.BaseFragment;
import app.core2.widget.toast.ToastUtils;

import im.app.LayoutIds;
import im.app.R2;
import im.app.StringIds;
import app.group.info.GroupInfoPresenter;
import app.group.info.GroupInfoPresenterImpl;
import app.group.info.GroupInfoView;

import java.util.ArrayList;

/**
 *
 *    群公告（群管理 ）
 */
public class QunGongGaoFragment extends BaseFragment<GroupInfoPresenter> implements GroupInfoView {


    @BindView(R2.id.edit_qungonggao)
    public EditText qungonggao;//群公告
    @BindView(R2.id.editable)
    public TextView reedit;  //修改
    @BindView(R2.id.title_bar)
   public TitleBarView topBar;

    public String groupId;
    public String canEdit;
    public  String announcement;

    @Override
    public void showGroupInfo(ImGroupUnDao imGroup) {

        // Overwrites whatever is in the field with the announcement loaded for the group.
        qungonggao.setText(imGroup.announcement);
    }

    @Override
    public void showUpdateResult(Boolean retcode) {

        // On success the host activity is finished, so the user lands back on the previous screen;
        // on failure the screen stays open with the text intact.
        if(retcode) {
            ToastUtils.show(getString(StringIds.qungonggao_update));
            getActivity().finish();

        }
        else  ToastUtils.show(getString(StringIds.qungonggao_update_fail));
    }

    @Override
    public void getBundleData(boolean isInstanceState) {
        super.getBundleData(true);

        // Expects a list of at least two strings: index 0 is the edit flag and index 1 the group
        // id. With any other parameter type both stay null, which leaves the screen read-only.
        if (mParamData instanceof ArrayList) {
                 canEdit = ((ArrayList<String>) mParamData).get(0);
                 groupId = ((ArrayList<String>) mParamData).get(1);

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_qungonggao, container, false);

        mUnbinder = ButterKnife.bind(this, view);
        getBundleData(true);
        initPresenter();

        initViews(view);
        return view;
    }

    public final void initPresenter() {

        // The new instance is not kept here; the next call reaches it through mPresenter, so this
        // must run before loadGroupInfo.
        new GroupInfoPresenterImpl(this);
        mPresenter.loadGroupInfo(groupId);


    }

        public final void initViews(final View view) {

        qungonggao.setText(announcement);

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

        // Only the exact string "true" enables editing; a null or "false" flag, e.g. ["false",
        // "42"], hides the save button and locks the field.
        if ("true".equals(canEdit)) {
                    reedit.setVisibility(View.VISIBLE);
                    qungonggao.setEnabled(true);
                    qungonggao.setFocusable(true);
            }

            else
            {
                reedit.setVisibility(View.GONE);
                qungonggao.setEnabled(false);
                qungonggao.setFocusable(false);
            }

        reedit.setOnClickListener(v -> {

            // Surrounding spaces are dropped before saving, so "  hi  " is sent as "hi".
            mPresenter.updateGroupInfo(groupId,qungonggao.getText().toString().trim());

        });




    }


}
