package shop.mall.ui;

import app.core2.mvp.base.BasePresenter;

/**
 * 收藏业务逻辑规范
 * 
 */
public interface FavoritePresenter extends BasePresenter {

    /**
     * 切换收藏状态
     * @param state 当前状态，如果为0，则添加收藏，否则取消收藏
     * @param id 收藏对象 id
     */
    void toggleFavorite(int state, String id);
}
