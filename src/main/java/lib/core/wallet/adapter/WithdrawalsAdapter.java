/*
 * Backs a list of withdrawal records with rows built in code rather than from a layout file. Each
 * row is a horizontal LinearLayout holding a weighted TextView and a cancel Button; getView builds
 * one only when no recycled view is passed, then refills both children from the History at that
 * position. The cancel button shows only for status 0, and its click hands that History to the
 * listener set by setOnCancelListener.
 */
package lib.core.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.pojo.WithdrawalsInfo;

import app.common.util.WindowUtils;

import java.util.List;

/**
 * 提现记录：数量、手续费、状态、时间；审核中（status 0）的记录有“撤销”按钮，点击交给 OnCancelListener。
 */
public class WithdrawalsAdapter extends BaseAdapter {

    public interface OnCancelListener {
        void onCancel(WithdrawalsInfo.History history);
    }

    public Context context;
    public List<WithdrawalsInfo.History> histories;
    public OnCancelListener onCancelListener;

    public WithdrawalsAdapter(Context context, List<WithdrawalsInfo.History> histories) {
        this.context = context;
        this.histories = histories;
    }

    public void setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
    }

    @Override
    public int getCount() {
        // histories must not be null; the adapter keeps the caller's list, so changes to it show
        // only after notifyDataSetChanged.
        return histories.size();
    }

    @Override
    public Object getItem(int position) {
        return histories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when records are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            LinearLayout row = new LinearLayout(context);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.addView(new TextView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            Button cancel = new Button(context);
            cancel.setText("撤销");
            row.addView(cancel);
            view = row;
        }
        WithdrawalsInfo.History history = histories.get(position);
        // Children are found by index, 0 the text and 1 the button, matching the order they were
        // added above; changing that order breaks these casts.
        TextView text = (TextView) ((LinearLayout) view).getChildAt(0);
        Button cancel = (Button) ((LinearLayout) view).getChildAt(1);
        text.setText(history.number + "  手续费 " + history.tax + "  " + history.status_name + "\n"
                + WindowUtils.formatTime(String.valueOf(history.w_time)));
        // Visibility is set both ways because rows are recycled; a row reused from a status-0
        // record would otherwise keep its button.
        cancel.setVisibility(history.status == 0 ? View.VISIBLE : View.GONE);
        // The click listener is set again on every bind so a recycled button reports the current
        // row's record, not the one it was built for.
        cancel.setOnClickListener(v -> {
            if (onCancelListener != null) {
                onCancelListener.onCancel(history);
            }
        });
        return view;
    }
}
