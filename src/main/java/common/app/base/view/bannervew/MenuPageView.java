/*
 * A RecyclerView with a horizontal GridLayoutManager whose span count is rows. Items therefore
 * fill each column from top to bottom and then move right. Each cell is the view width divided by
 * columns, so columns cells fit across one screen and the rest scroll sideways. A click opens an
 * activity whose class name is built from the item's link.
 */
package common.app.base.view.bannervew;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.app.ActivityRouter;
import common.app.base.fragment.mall.model.NavBean;

import app.R;
import app.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航菜单格子：图标加名称，每屏 rows 行 columns 列，多出的向右横向滑动。
 * 点一格打开它 link_in 指的商城页面（"shopList" 即 com.shop.app.mall.ShopList）。
 */
public class MenuPageView extends RecyclerView {
    public int rows = 2;
    public int columns = 5;
    public List<NavBean> navs = new ArrayList<>();

    public MenuPageView(@NonNull Context context) {
        this(context, null);
    }

    public MenuPageView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // In a HORIZONTAL grid the span count is the number of rows, not columns.
        setLayoutManager(new GridLayoutManager(context, rows, GridLayoutManager.HORIZONTAL, false));
        setAdapter(new MenuAdapter());
    }

    /**
     * The span count changes at once. columns is read only in onCreateViewHolder, so it sets the
     * width of cells whose holders are created after this call.
     */
    public void setGridSize(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        ((GridLayoutManager) getLayoutManager()).setSpanCount(rows);
    }

    public void setImageResources(List<NavBean> navs) {
        this.navs = navs == null ? new ArrayList<>() : navs;
        // A full refresh; any null list was already replaced by an empty one.
        getAdapter().notifyDataSetChanged();
    }

    private class MenuAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.menu_page_item, parent, false);
            // Before layout getWidth() is 0, so the screen width is used instead. Example: 1080 px
            // / 5 = 216 px per cell; integer division drops any remainder.
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            item.getLayoutParams().width = width / columns;
            // ViewHolder is abstract, so an empty anonymous subclass is created.
            return new ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            NavBean nav = navs.get(position);
            ImageView icon = holder.itemView.findViewById(R.id.menu_icon);
            TextView name = holder.itemView.findViewById(R.id.menu_name);
            ImageLoader.load(getContext(), nav.getImage(), icon);
            name.setText(nav.getName());
            String link = nav.getLink_in();
            // An empty or null link sets the listener to null, so a recycled holder does not keep
            // the previous item's click. Otherwise only the first letter is upper-cased, e.g.
            // "myOrder" gives the class suffix "MyOrder".
            holder.itemView.setOnClickListener(TextUtils.isEmpty(link) ? null : v -> ActivityRouter.startActivity(getContext(),
                    "com.shop.app.mall." + Character.toUpperCase(link.charAt(0)) + link.substring(1)));
        }

        @Override
        public int getItemCount() {
            return navs.size();
        }
    }
}
