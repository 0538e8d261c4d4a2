/*
 * Lets the user drill down through nested area lists, from province to city to district and
 * optionally to town, then returns the picks to the caller. onCreate picks the starting list from
 * the intent extras and shows it without a back-stack entry. Each later level is added on top of
 * the previous list, which is hidden and kept on the back stack. onAreaSelected receives every
 * pick from the lists and stores it in selectedArea. It then either opens the next level or ends
 * the activity with selectedArea as the "addressInfo" result, and the title bar and the home item
 * both step back one level or finish at the first.
 */
package common.app.my;

import androidx.fragment.app.FragmentTransaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import common.app.mall.BaseActivity;
import common.app.mall.db.City;
import common.app.ui.view.TitleBarView;

import app.core2.IdIds;
import app.core2.LayoutIds;
import app.core2.area.AreaListFragment;

/**
 * 选择国家-城市-地区 界面
 * 可以多层嵌套显示，通过Fragment的嵌套来实现
 */
public class AreaSelectActivity extends BaseActivity implements AreaListFragment.OnAreaSelectedListener {
    /**
     * Read from the intent in onCreate; a non-empty countryId takes priority over cityId when
     * choosing the first list.
     */
    public String countryId = null;
    public String cityId = null;
    public TitleBarView titleBar;

    /**
     * Collects one City per level as the user picks; levels never reached stay null. Going back
     * does not clear a field, which keeps its value until a later pick at the same level replaces
     * it.
     */
    public SelectedArea selectedArea = new SelectedArea();
    /**
     * Kept so the matching transaction can hide the current list before adding the next; the
     * level-four list is not held in any field.
     */
    public Fragment firstLevelFragment;
    public Fragment secondLevelFragment;
    public Fragment thirdLevelFragment;

    // 是否使用四级地址
    public boolean useFourLevel = false;
    /**
     * Read from the intent; when true, picking a city ends the selection instead of opening
     * districts.
     */
    public boolean useTwoLevel=false;

    @Override
    public void onAreaSelected(City area, int level, boolean isFromSearch) {
        if (area == null) {
            return;
        }
        // 构建返回的数据
        boolean needFinish = false;
        // Begun for every pick but only committed when a new level is opened; otherwise it is
        // simply dropped.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (level) {
            case 1:// 省份
                selectedArea.province = area;
                if (!isFromSearch) {// 如果是搜索结果直接返回
                    secondLevelFragment = AreaListFragment.newInstance(area.getCode() + "", 2);
                    transaction.hide(firstLevelFragment);
                    transaction.add(IdIds.content, secondLevelFragment);
                    // The back-stack entry lets back navigation pop this level and show the hidden
                    // parent list again.
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                break;
            case 2:// 城市
                selectedArea.city = area;
                if (useTwoLevel) {
                    needFinish = true;
                } else {
                    if (!isFromSearch) {// 如果是搜索结果直接返回
                        thirdLevelFragment = AreaListFragment.newInstance(area.getCode() + "", 3);
                        transaction.hide(secondLevelFragment);
                        transaction.add(IdIds.content, thirdLevelFragment);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                }

                break;
            case 3:// 地区/区县
                selectedArea.district = area;
                if (useFourLevel) {
                    if (!isFromSearch) {
                        // When the activity started directly at level 3 from a cityId there is no
                        // thirdLevelFragment, so the first list is the one being hidden.
                        transaction.hide(thirdLevelFragment != null ? thirdLevelFragment : firstLevelFragment);
                        transaction.add(IdIds.content, AreaListFragment.newInstance(area.getCode() + "", 4));
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                } else {
                    needFinish = true;
                }
                break;
            case 4:// 街道/乡镇
                selectedArea.town = area;
                needFinish = true;
                break;
            default:
                break;
        }

        // Levels outside 1 to 4 leave needFinish false, so they end the activity only when they
        // come from search.
        if (isFromSearch || needFinish) {
            Intent intent = new Intent();
            intent.putExtra("addressInfo", selectedArea);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_area_select);
        ButterKnife.bind(this);
        countryId=getIntent().getStringExtra("countryId");
        cityId=getIntent().getStringExtra("cityId");
        useFourLevel = getIntent().getBooleanExtra("useFourLevel", false);
        useTwoLevel = getIntent().getBooleanExtra("useTwoLevel", false);
        // Example: no ids opens provinces at level 1 with an empty parent code; only cityId opens
        // its districts at level 3; a countryId opens a level-4 list for it whether or not cityId
        // is also set.
        if (TextUtils.isEmpty(countryId) && TextUtils.isEmpty(cityId)) {
            firstLevelFragment = AreaListFragment.newInstance("", 1);
        } else if (!TextUtils.isEmpty(countryId)) {
            firstLevelFragment = AreaListFragment.newInstance(countryId, 4);
        } else if (!TextUtils.isEmpty(cityId)) {
            firstLevelFragment = AreaListFragment.newInstance(cityId, 3);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace is not added to the back stack, so the back-stack count is zero while the first
        // list is showing.
        transaction.replace(IdIds.content, firstLevelFragment);
        transaction.commit();
        titleBar=findViewById(IdIds.title_bar);
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                // With no nested level left, the left title button closes the activity without
                // setting any result.
                if( getSupportFragmentManager().getBackStackEntryCount()==0){
                    finish();
                }else{
                    getSupportFragmentManager().popBackStack();
                }

            }

            @Override
            public void onRightClick() {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Mirrors the title bar's back button; every menu item is reported as handled, including
        // ones other than home.
        if (item.getItemId() == android.R.id.home) {
            FragmentManager fm = getSupportFragmentManager();
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
            } else {
                finish();
            }

        }
        return true;
    }

    /**
     * Carries the chosen levels back to the caller inside the result intent.
     */
    public static class SelectedArea implements Parcelable {

        public static final Creator<SelectedArea> CREATOR = new Creator<SelectedArea>() {
            @Override
            public SelectedArea createFromParcel(Parcel in) {
                return new SelectedArea(in);
            }

            @Override
            public SelectedArea[] newArray(int size) {
                return new SelectedArea[size];
            }
        };
        public City province;
        public City city;
        public City district;
        public City town;

        public SelectedArea() {
        }

        public SelectedArea(Parcel in) {
            // Reads must follow the same order as writeToParcel: province, city, district, town.
            province = in.readParcelable(City.class.getClassLoader());
            city = in.readParcelable(City.class.getClassLoader());
            district = in.readParcelable(City.class.getClassLoader());
            town = in.readParcelable(City.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(province, flags);
            dest.writeParcelable(city, flags);
            dest.writeParcelable(district, flags);
            dest.writeParcelable(town, flags);
        }
    }
}
