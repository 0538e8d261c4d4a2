/*
 * Gives every list item after the first a fixed left gap, converted from dp once in the
 * constructor.
 */
package chat.app.im.ui.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间留出固定间距（dp），第一项之前不留。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public final int space;

    public SpaceItemDecoration(Context context, int spaceDp) {
        // Truncates rather than rounds: 5dp at density 2.625 is 13.125, stored as 13 px.
        space = (int) (spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAdapterPosition is 0 for the first item and -1 (NO_POSITION) for a view with no
        // adapter position. Neither of those gets the gap.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = space;
        }
    }
}
