/*
 * Shows a search box with a list of earlier keywords and hands the typed keyword back to the
 * caller as the "keyword" result. Tapping a history row copies it into the box, and the search
 * button records the keyword in the adapter and finishes. The history lives only in the adapter's
 * list, which starts empty each time initView builds a new adapter.
 */
package common.app.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import common.app.mvvm.base.BaseActivity;

import app.core2.IdIds;
import app.core2.LayoutIds;
import app.core2.StringRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class CommonSearchActivity extends BaseActivity {

    /**
     * Views are looked up by numeric id through ButterKnife before initView uses them.
     */
    @BindView(3004)
    public ImageView mBackImg;
    @BindView(3198)
    public EditText mEditView;
    @BindView(3739)
    public TextView mSearchTv;
    @BindView(3855)
    public LinearLayout mTitleBarLayout;
    @BindView(3727)
    public ListView mSeachHistoryList;
    @BindView(3088)
    public Button mCleanHistory;

    public SearchHistoryAdapter adapter;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutIds.activity_common_search;
    }

    @Override
    public void initView(View view) {
        mBackImg.setOnClickListener(v -> finish());
        // The trimmed text is returned even when empty; only non-empty text is added to the
        // history.
        mSearchTv.setOnClickListener(v -> {
            String keyword = mEditView.getText().toString().trim();
            adapter.addKeyword(keyword);
            Intent intent = new Intent();
            intent.putExtra("keyword", keyword);
            setResult(RESULT_OK, intent);
            finish();
        });

        // These listeners read adapter only when clicked, so creating it further down still
        // happens before any click can reach them.
        mCleanHistory.setOnClickListener(v -> {
            adapter.clearHistory();
            showToast(StringRes.common_operate_success);
        });

        adapter = new SearchHistoryAdapter(this);
        mSeachHistoryList.setAdapter(adapter);
        mSeachHistoryList.setOnItemClickListener((parent, view1, position, id) -> {
            String keyword = adapter.getHistoryItem(position);
            mEditView.setText(keyword);
        });
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void initParams() {
        super.initParams();
    }

    /**
     * 搜索历史记录adapter
     */
    public class SearchHistoryAdapter extends BaseAdapter {

        public Context context;
        public List<String> history;

        public SearchHistoryAdapter(Context context) {
            this.context = context;
            history = new ArrayList<>();
            resetHistory();
        }

        // 添加关键字
        public final void addKeyword(String keyword) {
            if (TextUtils.isEmpty(keyword)) {
                return;
            }
            if (history.contains(keyword)) {
                history.remove(keyword);
                history.add(0, keyword);
            } else {
                history.add(0, keyword);
            }
        }

        // 清空历史记录
        public void clearHistory() {
            history.clear();
        }

        /**
         * position must be a valid index into the list rows; an out-of-range value throws.
         */
        public String getHistoryItem(int position) {
            return history.get(position);
        }

        // 重置历史
        public final void resetHistory() {
            history.clear();
        }

        @Override
        public int getCount() {
            return history.size();
        }

        @Override
        public Object getItem(int position) {
            return history.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so an id changes when its keyword moves to the front.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and then reused; the ViewHolder stored in the tag avoids a
            // findViewById on each rebind.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(LayoutIds.item_seach_history, parent,
                        false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.textView.setText(history.get(position));
            return convertView;
        }

        public class ViewHolder {
            public TextView textView;

            public ViewHolder(View view) {
                textView = view.findViewById(IdIds.seach_text);
            }
        }
    }
}
