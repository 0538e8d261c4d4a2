package app.mall.home.adapter.holder;

import android.content.Context;
import android.view.ViewGroup;

import app.mall.home.adapter.BaseHolder;
import app.mall.home.adapter.TitleViewHolder;
import mall.home.holder.BannerHolder;
import mall.home.holder.CategoryTabHolder;
import mall.home.holder.MenuHolder;
import mall.home.holder.NoticeHolder;
import mall.home.holder.TopAdHolder;
import mall.home.holder.YouLikeGoodsHolder;
import mall.home.holder.YouLikePagerHolder;

/**
 * 按首页行的类型建 holder（类型即 MallHomeFragment 里 setItemData 用的编号）：
 * 13 轮播、2 导航菜单、14 公告、15 横幅广告、20 分类标签页；1 标题行、18 猜你喜欢的商品格子、19 猜你喜欢的分页商品。
 */
public class ViewHolderFactory {

    public static BaseHolder create(int viewType, Context context, ViewGroup parent, int itemViewType) {
        switch (viewType) {
            case 13:
                return BannerHolder.createHolder(context, parent, itemViewType);
            case 2:
                return MenuHolder.createHolder(context, parent, itemViewType);
            case 14:
                return NoticeHolder.createHolder(context, parent, itemViewType);
            case 15:
                return TopAdHolder.createHolder(context, parent, itemViewType);
            case 20:
                return CategoryTabHolder.createHolder(context, parent, itemViewType);
            case 1:
                return TitleViewHolder.create(context, parent, itemViewType);
            case 18:
                return YouLikeGoodsHolder.createHolder(context, parent, itemViewType);
            case 19:
                return YouLikePagerHolder.createHolder(context, parent, itemViewType);
            default:
                throw new IllegalArgumentException("no home holder for view type " + viewType);
        }
    }
}
