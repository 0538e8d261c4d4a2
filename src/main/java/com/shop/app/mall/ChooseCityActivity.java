/*
 * Lets the user pick a city and returns it to the caller as the "cityName" result with RESULT_OK.
 * The located city from the launching intent is shown first and can be clicked only when it is not
 * empty. Hot cities come through the view model's hotCities and are rebuilt as text rows on each
 * update.
 */
package com.shop.app.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youlaishop.app.R;

import app.mall.api.MallViewModel;
import common.app.mall.db.City;
import common.app.mvvm.base.BaseActivity;

import java.util.List;
import java.util.TreeMap;

/**
 * 选择城市：上面是定位到的城市（extra "LocationCity"），下面是服务器给的热门城市
 * （basic/area/GetHotArea）。点一个城市，把名称作为结果 "cityName" 交回并关闭。
 */
public class ChooseCityActivity extends BaseActivity<MallViewModel> {

    public TextView locationCity;
    public LinearLayout hotCities;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_choose_city;
    }

    @Override
    public void initView(View contentView) {
        locationCity = contentView.findViewById(R.id.location_city);
        hotCities = contentView.findViewById(R.id.hot_city_list);
        // Back only finishes, so the caller gets a canceled result with no city.
        contentView.findViewById(R.id.choose_city_back).setOnClickListener(v -> finish());
        String city = getIntent().getStringExtra("LocationCity");
        locationCity.setText(city);
        if (!TextUtils.isEmpty(city)) {
            locationCity.setOnClickListener(v -> choose(city));
        }
    }

    @Override
    public void initData() {
        getViewModel().observe(getViewModel().hotCities, (List<City> cities) -> {
            // Removes the old rows first, so a repeated update does not duplicate cities; a null
            // list leaves the section empty.
            hotCities.removeAllViews();
            if (cities == null) {
                return;
            }
            for (City city : cities) {
                // Inflated against the container but not attached, so the row gets its layout
                // params from the container before addView.
                TextView item = (TextView) LayoutInflater.from(this).inflate(R.layout.choose_city_item, hotCities, false);
                item.setText(city.getName());
                item.setOnClickListener(v -> choose(city.getName()));
                hotCities.addView(item);
            }
        });
        getViewModel().loadHotCities(new TreeMap<>());
    }

    public void choose(String cityName) {
        setResult(RESULT_OK, new Intent().putExtra("cityName", cityName));
        finish();
    }
}
