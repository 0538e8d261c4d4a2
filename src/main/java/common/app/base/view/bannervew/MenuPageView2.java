/*
 * Adds only setGrid, which forwards to setGridSize, so the span count and cell-width rules of
 * MenuPageView apply unchanged.
 */
package common.app.base.view.bannervew;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

/**
 * 线下页的行业菜单：与 MenuPageView 相同的格子，格数用 setGrid 设置。
 */
public class MenuPageView2 extends MenuPageView {

    public MenuPageView2(@NonNull Context context) {
        super(context);
    }

    public MenuPageView2(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGrid(int rows, int columns) {
        setGridSize(rows, columns);
    }
}
