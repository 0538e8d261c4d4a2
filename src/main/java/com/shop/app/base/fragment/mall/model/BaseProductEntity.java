package com.shop.app.base.fragment.mall.model;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.base.model.http.bean.PageData;

/**
 * 商品分页列表（supply/product/Lists 的 data）：data 是本页的商品。
 */
public class BaseProductEntity extends PageData<ProductEntity> {
}
