/*
 * Builds both tabs in code with fixed labels and selects the first one at construction. On a click
 * it restyles the pair through mark, then tells the listener the tab's index.
 */
package common.app.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 两个并排标签（聊天 / 群聊）的切换条：选中的标签蓝字加底色，另一个灰字；点标签回调其序号。
 */
public class SimpleTabView extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    public final TextView firstTab;
    public final TextView secondTab;
    public OnTabSelectedListener listener;

    public SimpleTabView(Context context) {
        this(context, null);
    }

    public SimpleTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        firstTab = createTab("聊天", 0);
        secondTab = createTab("群聊", 1);
        selectFirstTab();
    }

    private TextView createTab(String text, int position) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setTextSize(16);
        tab.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        // Horizontal padding is twice the vertical, e.g. 24 dp on the sides and 12 dp on top and
        // bottom.
        tab.setPadding(pad * 2, pad, pad * 2, pad);
        // The lambda captures position, so each tab knows its index. Clicking the tab that is
        // already selected still calls the listener.
        tab.setOnClickListener(v -> {
            if (position == 0) {
                selectFirstTab();
            } else {
                selectSecondTab();
            }
            if (listener != null) {
                listener.onTabSelected(position);
            }
        });
        addView(tab);
        return tab;
    }

    /**
     * selectFirstTab and selectSecondTab only restyle the tabs; calling them directly does not
     * notify the listener.
     */
    public void selectFirstTab() {
        mark(firstTab, true);
        mark(secondTab, false);
    }

    public void selectSecondTab() {
        mark(firstTab, false);
        mark(secondTab, true);
    }

    private void mark(TextView tab, boolean selected) {
        // setSelected also sets the view's selected state, so state-list drawables can follow the
        // choice as well.
        tab.setSelected(selected);
        tab.setTextColor(selected ? Color.parseColor("#FF1E88E5") : Color.parseColor("#FF888888"));
        tab.setBackgroundColor(selected ? Color.parseColor("#FFE3F2FD") : Color.TRANSPARENT);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }
}
