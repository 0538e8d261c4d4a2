/*
 * Lists saved messages in a ListView built in code, reloading from the presenter on each resume.
 * showCollects replaces the shared collects list in place. Once the views exist, it also toggles
 * the empty text and refreshes the adapter. selectMode, read from the fragment's parameter,
 * decides whether a tap hands the item back to the calling screen or opens the detail screen by
 * class name.
 */
package messager.app.im.ui.fragment.collect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.collect.CollectListView;
import app.collect.CollectPresenter;
import app.collect.CollectListPresenter;
import app.common.mvp.base.BaseFragment;
import common.app.ActivityRouter;
import common.app.base.view.TopBackBar;
import common.app.im.model.entity.ImCollectList;

/**
 * 我的收藏：列出收藏的消息（标题与第一条内容）。参数为 "openSelected" 时是给聊天挑选收藏：点一项以
 * RESULT_OK 返回，收藏放在 "selectContent" 下；否则点一项打开收藏详情。
 */
public class MyCollectsFragment extends BaseFragment<CollectListPresenter> implements CollectListView {

    /**
     * Backs the ArrayAdapter directly, so it is changed in place and never reassigned.
     */
    public final List<ImCollectList> collects = new ArrayList<>();
    public ArrayAdapter<ImCollectList> adapter;
    public TextView emptyView;
    public boolean selectMode;

    @Override
    public void getBundleData(boolean readParam) {
        super.getBundleData(readParam);
        // Depends on super.getBundleData having set mParamData first. Only an exact match turns
        // select mode on; null or any other value leaves it off.
        selectMode = "openSelected".equals(mParamData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TopBackBar topBar = new TopBackBar(getContext());
        topBar.setTitleText("我的收藏", android.R.color.black);
        topBar.setLeftClickListener(v -> requireActivity().finish());
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * getResources().getDisplayMetrics().density)));
        emptyView = new TextView(getContext());
        emptyView.setText("还没有收藏");
        emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
        emptyView.setPadding(0, 48, 0, 0);
        root.addView(emptyView);
        ListView listView = new ListView(getContext());
        // simple_list_item_2 has two text views. ArrayAdapter fills text1 with toString(), and
        // getView then overwrites it.
        adapter = new ArrayAdapter<ImCollectList>(getContext(), android.R.layout.simple_list_item_2, android.R.id.text1, collects) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // An empty or null title falls back to the default label, and a null first-message
                // content shows as blank.
                ImCollectList item = collects.get(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(TextUtils.isEmpty(item.collectTitle) ? "收藏" : item.collectTitle);
                ((TextView) view.findViewById(android.R.id.text2)).setText(item.msg1Content == null ? "" : item.msg1Content);
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ImCollectList item = collects.get(position);
            if (selectMode) {
                // The picked item goes back in the result under "selectContent", and the activity
                // then closes so the caller receives it.
                requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("selectContent", item));
                requireActivity().finish();
            } else {
                // The detail screen is named by string and gets the item as its parameter. Coming
                // back here triggers the reload in onResume.
                ActivityRouter.startPContentActivity(getContext(), "messager.app.im.ui.fragment.collect.detail.CollectDetailFragment", item);
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void initViews() {
        // Creates the presenter, which must be reachable through mPresenter before onResume calls
        // loadCollects.
        new CollectPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after the user returns from the detail
        // screen.
        mPresenter.loadCollects();
    }

    @Override
    public void showCollects(List<ImCollectList> list) {
        collects.clear();
        if (list != null) {
            collects.addAll(list);
        }
        // A result can arrive before onCreateView has run. The data is still stored, and the
        // adapter built later wraps this same list.
        if (emptyView != null) {
            emptyView.setVisibility(collects.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // Guarded in case no presenter was ever set.
            mPresenter.unsubscribe();
        }
        super.onDestroy();
    }
}
