/*
 * Callback with AdapterView's item long-click parameters, returning a boolean to its caller.
 */
package shop.mall.ui;

import android.view.View;
import android.widget.AdapterView;

public interface AdapterItemLongClickListener {
        boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
}
