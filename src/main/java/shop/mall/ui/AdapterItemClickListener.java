/*
 * Callback with AdapterView's item click parameters: parent, clicked view, position and id.
 */
package shop.mall.ui;

import android.view.View;
import android.widget.AdapterView;

public interface AdapterItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
