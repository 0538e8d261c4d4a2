/*
 * Screen contract the store detail presenter drives: store info, loading state, voucher info and
 * orders (either may be null), and favorite state.
 */
package shop.mall.ui;

import com.shop.app.mall.bean.ShopElevInfo;
import com.shop.app.mall.bean.ShopElevOrder;

import common.app.mall.bean.StoreDetailsBean;

import java.util.List;

/**
 * 店铺详情
 * 
 */

public interface StoreDetailsView {

	// 显示店铺信息
	void showStoreDetails(StoreDetailsBean storeDetailsBean);

	// 请求完成
	void hideLoading();

	// 显示电子抵用券消费信息
	void showElevInfo(ShopElevInfo shopElevInfo);

	// 显示电子抵用券消费记录
	void showOrders(List<ShopElevOrder> shopElevOrder);

	// 显示收藏状态
	void showFavoriteState(int state);

	void showLoading();
	
}
