/*
 * Forwards shopping-cart requests (list, delete, edit, product specification lookup, cart
 * categories) to the MallRepository singleton, handing each request the one shared event stream
 * that carries its result.
 */
package com.shop.app.mall.shoppingcart.viewmodel;

import android.app.Application;

import common.app.base.model.EventData;

import shop.mall.app.mvvm.model.data.repository.MallRepository;
import app.viewmodel.account.EventLiveData;

import app.core2.base.viewmodel.BaseViewModel;

public class ShoppingCartViewModel extends BaseViewModel {
    /**
     * Every method below passes this same object to the repository, so an observer of getData
     * receives the outcomes of all five requests and must tell them apart from the EventData it
     * gets.
     */
    public EventLiveData<EventData> event = new EventLiveData<>();

    public ShoppingCartViewModel(Application application) {
        super(application);
    }

    /**
     * Returns the field itself, not a copy, so the observers and the repository share one
     * instance.
     */
    public EventLiveData<EventData> getData(){
        return event;
    }

    /**
     * 获取购物车列表
     */
    public void getShoppingCartList(String token){
        MallRepository.getInstance().getShoppingCartList(token, event);
    }

    /**
     * 删除购物车数据
     * @param cartIds 购物车ID
     */
    public void delShoppingCartById(String cartIds){
        MallRepository.getInstance().delShoppingCartById(cartIds, event);
    }

    /**
     * 编辑购物车商品
     */
    public void editShoppingCart(String cartId, String skuShowSpar, String skuShow){
        MallRepository.getInstance().editShoppingCart(cartId, skuShowSpar, skuShow, event);
    }

    /**
     * 获取商品的规格
     * @param productId 商品ID
     */
    public void getProductGuiGe(String productId, String spec_values){
        MallRepository.getInstance().getProductGuiGe(productId, spec_values, event);
    }

    /**
     * 获取购物车分类
     */
    public void getShoppingCartClass(){
        MallRepository.getInstance().getShoppingCartClass(event);
    }
}
