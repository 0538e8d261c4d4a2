/*
 * Shows a group's managers in a six-column grid and routes add and delete taps to a manager
 * selection screen. The group id comes in as the fragment parameter. The presenter is asked for
 * the managers on every resume and answers through showMembers, which refills the list the adapter
 * was built with. Add and delete taps both open SetManagerFragment with a mode string and the
 * group id.
 */
package messager.app.im.ui.fragment.group.manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.view.TopBackBar;
import common.app.im.model.entity.Friends;

import app.common.mvp.base.BaseFragment;

import im.app.ColorRes;
import im.app.IdRes;
import im.app.LayoutIds;
import im.app.StringIds;

import app.im.group.manage.GroupManagerPresenter;
import app.im.group.manage.GroupManagerPresenterImpl;
import app.im.group.manage.GroupManagerView;
import app.im.group.manage.GroupMemberAdapter;

import java.util.ArrayList;
import java.util.List;

import messager.app.im.ui.fragment.group.manager.select.SetManagerFragment;

public class QunManagerFragment extends BaseFragment<GroupManagerPresenter> implements GroupManagerView {
    @BindView(IdRes.top_manager)
    public TopBackBar topBar;
    @BindView(IdRes.select_member_manager)
    public RecyclerView mRecyclerViewIco;
    public GroupMemberAdapter adapter;
    /**
     * Created once and not reassigned here, because the adapter receives this exact list object;
     * showMembers changes its contents in place.
     */
    public ArrayList<Friends> members = new ArrayList<>();
    public String groupId;

    /**
     * Static accessor the anonymous click listener uses to read the current group id at the moment
     * of the tap.
     */
    public static String getGroupId(QunManagerFragment fragment) {
        return fragment.groupId;
    }

    @Override
    public void getBundleData(boolean isView) {
        super.getBundleData(true);
        // Only a String parameter is taken as the group id; any other parameter leaves groupId
        // null.
        if (mParamData instanceof String) {

            this.groupId = (String) mParamData;

        }
    }

    public final void setupTopBar(View root) {
        topBar.setMiddleTitleAndLeftClick(
                StringIds.group_manager,
                ColorRes.default_titlebar_title_color,
                (v) -> {
                    getHostActivity().finish();
                });
    }

    @Override
    public void showMembers(List<Friends> members) {
        // Clearing and then adding keeps the same list instance the adapter holds; a null argument
        // leaves the grid empty.
        if (this.members.size() > 0) {
            this.members.clear();
        }
        if (members != null) {
            this.members.addAll(members);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(LayoutIds.fragment_manager, container, false);
        mUnbinder = ButterKnife.bind(this, root);
        // Called here so groupId is set before the presenter is first queried in onResume.
        getBundleData(true);
        setupRecyclerView();
        setupTopBar(root);
        return root;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    public final void setupRecyclerView() {
        // The instance is not stored here; the mPresenter call in onResume depends on this
        // construction having run.
        new GroupManagerPresenterImpl(this);

        adapter = new GroupMemberAdapter(mActivity, members);
        GridLayoutManager manager = new GridLayoutManager(mActivity, 6);
        mRecyclerViewIco.setLayoutManager(manager);
        mRecyclerViewIco.setAdapter(adapter);

        adapter.setOnItemClickListener(
                new GroupMemberAdapter.OnMemberClickListener() {
                    // Member and edit taps do nothing on this screen.
                    @Override
                    public void onMemberClick(View view, int position, Friends member) {
                    }

                    @Override
                    public void onEditClick(View view, int position, Friends member) {
                    }

                    @Override
                    public void onDeleteClick(View view, int position, boolean isManager) {
                        // The selection screen gets a mode string, which differs between delete
                        // and add, plus the group id read at tap time.
                        SetManagerFragment.ManageType type = new SetManagerFragment.ManageType("SELECT_DELETE", QunManagerFragment.getGroupId(QunManagerFragment.this));
                        targetFragment4P(SetManagerFragment.class.getName(), type);
                    }

                    @Override
                    public void onAddClick(View view, int position) {
                        SetManagerFragment.ManageType type = new SetManagerFragment.ManageType("SELECT_ADD", QunManagerFragment.getGroupId(QunManagerFragment.this));
                        targetFragment4P(SetManagerFragment.class.getName(), type);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the grid reloads, for example after coming back from
        // SetManagerFragment.
        mPresenter.getGroupManager(this.groupId);

    }
}
