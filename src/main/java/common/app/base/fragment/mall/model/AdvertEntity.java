/*
 * Plain holder for an advert's image and link; only image has a getter.
 */
package common.app.base.fragment.mall.model;

/**
 * 一条广告位内容：图片和点击后打开的链接。
 */
public class AdvertEntity {
    public String image;
    public String link;

    public String getImage() {
        return image;
    }
}
