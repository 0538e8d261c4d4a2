/*
 * Shows a list of strings in a dialog with an optional title above it. The constructor builds the
 * title and list views and binds the items; onCreate only stacks the two views vertically and sets
 * them as content. The dialog does not react to a click on its own.
 */
package lib.common.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import java.util.List;

/**
 * 从一列文字里选一项的对话框；点击交给 setOnItemClickListener 的监听，由它关闭对话框。
 */
public class ListDialog extends AppCompatDialog {
    public final ListView listView;
    public final TextView titleView;

    public ListDialog(Context context, String title, List<String> items) {
        super(context);
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(17);
        // A null or empty title hides the title view, so the dialog shows just the list.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        listView = new ListView(context);
        // Rows use the platform's simple_list_item_1 layout, one line of text for each string in
        // items.
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleView);
        root.addView(listView);
        setContentView(root);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
