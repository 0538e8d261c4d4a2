/*
 * Lets the user name a new group whose member list arrives as the fragment's parameter, then asks
 * the presenter to create it. onCreateView binds the views with ButterKnife. initViews builds the
 * presenter and reads any pending forward payload from ThreadLocalForward, and initEvents wires
 * the create button. When the presenter reports the new group through onGroupCreated, the fragment
 * either sends each pending forwarded item into it and closes, or opens the group's conversation
 * and closes.
 */
package messager.app.im.ui.fragment.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.view.TopBackBar;
import common.app.im.event.Chat;
import common.app.im.model.entity.ImGroup;

import app.core2.EventBus;
import app.common.mvp.base.BaseFragment;
import app.common.event.model.ActionEvent;

import im.module.R;
import im.module.R2;
import im.group.create.GroupCreateView;
import im.group.create.GroupCreatePresenter;
import im.group.create.GroupCreatePresenterImpl;

import messager.app.im.pojo.ForwardBean;
import messager.app.im.pojo.ForwardData;
import messager.app.im.pojo.ThreadLocalForward;
import messager.app.im.ui.fragment.conversion.ConversionFragment;

public class GroupNameFragment extends BaseFragment<GroupCreatePresenter> implements GroupCreateView {
    @BindView(R2.id.group_name_top_bar)
    public TopBackBar mGroupNameTopBar;
    @BindView(R2.id.group_name_ed_name)
    public EditText mGroupNameEdName;
    @BindView(R2.id.group_name_bt_create)
    public Button mGroupNameBtCreate;
    /**
     * Pending forward payload read in initViews; when it holds at least one item, group creation
     * ends in forwarding instead of opening the chat.
     */
    public ForwardData forwardData;
    /**
     * Stays empty unless the fragment parameter is a String, in which case createGroup receives an
     * empty member list.
     */
    public String memberAccounts = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_name, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void getBundleData(boolean isNewInstance) {
        super.getBundleData(true);

        if (mParamData instanceof String) {
            memberAccounts = (String) mParamData;
        }
    }

    @Override
    public void initViews() {
        new GroupCreatePresenterImpl(this);// 创建 presenter
        /* 顶部标题 */
        mGroupNameTopBar.setBackAndTitle(R.string.set_group_name
                , R.color.default_text_color, v -> mActivity.finish());
        forwardData = ThreadLocalForward.getInstance().getMessage();
    }

    @Override
    public void initEvents() {
        /* 群名称 */
        mGroupNameBtCreate.setOnClickListener(v -> {
            String groupName = mGroupNameEdName.getText().toString().trim();
            // The trimmed name is sent without an empty or length check, with the chosen friends.
            mPresenter.createGroup(groupName, "", memberAccounts, "");
        });
    }

    @Override
    public void onGroupCreated(ImGroup groupId) {
        // Both branches finish the host activity. Forwarding sends items in list order; for
        // example, a text followed by an image gives sendText and then sendImage to the same group
        // id, and only after that are the ActionEvent and the success message shown.
        if (forwardData != null && forwardData.getData().size() > 0) {
            for (int i = 0; i < forwardData.getData().size(); i++) {
                ForwardBean bean = forwardData.getData().get(i);
                forwardToGroup(groupId, bean);
            }
            EventBus.getDefault().post(new ActionEvent(8));
            showMsg(R.string.forward_success);
            mActivity.finish();
        } else {
            // The Chat carries the created group's id, name and invitePeople, and
            // ConversionFragment opens with it as its parameter.
            Chat chat = new Chat(groupId.groupId, groupId.groupName, groupId.invitePeople, 0);
            targetFragment4P(ConversionFragment.class.getName(), chat);
            mActivity.finish();
        }
    }

    /**
     * Dispatches one forwarded item by its type: text and image send getmData, share sends
     * getmCon, and any other type falls to default and is skipped.
     */
    public final void forwardToGroup(ImGroup groupId, ForwardBean bean) {
        switch (bean.getmType()) {
            case ForwardData.CON_TEXT:
                mPresenter.sendText(groupId.groupId, bean.getmData());
                break;
            case ForwardData.CON_IMG:
                mPresenter.sendImage(groupId.groupId, bean.getmData());
                break;
            case ForwardData.CON_SHARE:
                mPresenter.share(groupId.groupId, bean.getmCon());
                break;
            default:
                break;
        }
    }
}
