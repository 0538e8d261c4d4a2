/*
 * Shows a list of navigation entries in a MenuPageView row. Every non-empty bind gives the view a
 * fixed grid size of 2 and 5 and then hands it the whole list.
 */
package mall.home.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import common.app.base.fragment.mall.model.NavBean;
import common.app.base.view.bannervew.MenuPageView;

import app.R;
import app.mall.home.adapter.BaseHolder;

import java.util.List;

public class MenuHolder extends BaseHolder<List<NavBean>> {
    public MenuPageView menuPageView;

    public MenuHolder(View view) {
        super(view);
        menuPageView = view.findViewById(R.id.mall_menu_viewpage);
    }

    public static MenuHolder createHolder(Context context, ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.menu_view_item, parent, false);
        return new MenuHolder(itemView);
    }

    @Override
    public void bind(Context context, List<NavBean> navList) {
        // A null or empty list returns early, so the menu keeps whatever an earlier bind set.
        if (navList == null || navList.size() == 0) {
            return;
        }

        menuPageView.setGridSize(2, 5);
        menuPageView.setImageResources(navList);
    }
}
