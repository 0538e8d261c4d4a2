/*
 * Builds a numeric keypad in code: a header holding a "收起" label above a three-column grid. The
 * grid uses KeyboardAdapter over the amount key list, and the count list is built alongside and
 * returned by getCountKeyList. No click handling is set here; the grid, header, adapter and both
 * lists are exposed through getters.
 */
package messager.app.im.ui.view.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.keyboard.adapter.KeyboardAdapter;

/**
 * 发红包用的数字小键盘：顶部“收起”条，下面 3 列 12 键（1-9、小数点、0、退格）。
 * 金额键盘第 10 键为“.”，个数键盘第 10 键为空。键值放在每项的 "name" 下。
 */
public class VirtualKeyboardView extends LinearLayout {

    public final RelativeLayout layoutBack;
    public final GridView gridView;
    public final ArrayList<Map<String, String>> amountKeyList;
    public final ArrayList<Map<String, String>> countKeyList;
    public final KeyboardAdapter keyBoardAdapter;

    public VirtualKeyboardView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF2F2F2);
        layoutBack = new RelativeLayout(context);
        TextView hide = new TextView(context);
        hide.setText("收起");
        hide.setGravity(Gravity.CENTER);
        // 8 dp of padding around the header label, for example 24 px at density 3.0.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        hide.setPadding(pad, pad, pad, pad);
        layoutBack.addView(hide, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(layoutBack, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        amountKeyList = keys(".");
        countKeyList = keys("");
        gridView = new GridView(context);
        gridView.setNumColumns(3);
        keyBoardAdapter = new KeyboardAdapter(context, amountKeyList);
        gridView.setAdapter(keyBoardAdapter);
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Builds 12 maps, one per grid cell in reading order. Cells 1 to 9 hold their digit, the tenth
     * holds the given text, the eleventh "0", and the twelfth an empty name. With "." the bottom
     * row reads ".", "0" and an empty cell; with "" its first cell is empty too.
     */
    private static ArrayList<Map<String, String>> keys(String tenth) {
        ArrayList<Map<String, String>> list = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            Map<String, String> key = new HashMap<>();
            if (i < 10) {
                key.put("name", String.valueOf(i));
            } else if (i == 10) {
                key.put("name", tenth);
            } else if (i == 11) {
                key.put("name", "0");
            } else {
                key.put("name", "");
            }
            list.add(key);
        }
        return list;
    }

    /**
     * 当前键盘的键值（金额键盘）
     */
    public ArrayList<Map<String, String>> getValueList() {
        // Returns the same list as getAmountKeyList.
        return amountKeyList;
    }

    public ArrayList<Map<String, String>> getAmountKeyList() {
        return amountKeyList;
    }

    public ArrayList<Map<String, String>> getCountKeyList() {
        return countKeyList;
    }

    public GridView getGridView() {
        return gridView;
    }

    public RelativeLayout getLayoutBack() {
        return layoutBack;
    }

    public KeyboardAdapter getKeyBoardAdapter() {
        return keyBoardAdapter;
    }
}
