/*
 * Plain holder with one list per ad slot. The fields have no initializer, so a slot that was never
 * set stays null rather than empty.
 */
package common.app.mall.bean;

import common.app.base.fragment.mall.model.AdvertEntity;

import java.util.List;

/**
 * 按广告位取回的广告，每个广告位一个列表：首页轮播 mobile_index_slide、首页横幅 mobile_index_banner、
 * “猜你喜欢”头图 mobile_index_like、资讯轮播 mobile_zixun_slide。
 */
public class BaseAdverEntity {
    public List<AdvertEntity> mobile_index_slide;
    public List<AdvertEntity> mobile_index_banner;
    public List<AdvertEntity> mobile_index_like;
    public List<AdvertEntity> mobile_zixun_slide;

    /**
     * Each getter returns its field unchanged, so callers must handle null for a slot that was
     * never set.
     */
    public List<AdvertEntity> getMobile_index_slide() {
        return mobile_index_slide;
    }

    public List<AdvertEntity> getMobile_index_banner() {
        return mobile_index_banner;
    }

    public List<AdvertEntity> getMobile_index_like() {
        return mobile_index_like;
    }

    public List<AdvertEntity> getMobile_zixun_slide() {
        return mobile_zixun_slide;
    }
}
