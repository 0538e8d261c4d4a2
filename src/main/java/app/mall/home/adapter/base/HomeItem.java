package app.mall.home.adapter.base;

/**
 * 首页列表的一行：viewType 选定行的 holder，data 是交给 holder.bind 的数据（未取到时为 null）。
 */
public class HomeItem {
    public int viewType;
    public Object data;
    /**
     * 创建时调用方给的附加值（首页给 0），列表不读它
     */
    public int extra;

    public HomeItem(int viewType, int extra) {
        this.viewType = viewType;
        this.extra = extra;
    }
}
