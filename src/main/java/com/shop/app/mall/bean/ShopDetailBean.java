/*
 * Holds one store's detail as stored; latitude and longitude are doubles that default to 0.0, so a
 * store without coordinates maps to 0,0 unless callers check for it.
 */
package com.shop.app.mall.bean;

/**
 * 线下门店详情（supply/supply/GetSupplyInfo）：backgroud 是门店背景图，detailAddress 是显示的地址，
 * address 与经纬度用于地图。
 */
public class ShopDetailBean {
    public String name;
    public String detailAddress;
    public String address;
    public String backgroud;
    public double latitude;
    public double longitude;
    public String tel;

    public String getName() {
        return name;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getAddress() {
        return address;
    }

    public String getBackgroud() {
        return backgroud;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTel() {
        return tel;
    }
}
