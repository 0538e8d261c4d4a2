/*
 * Shows one level of the area tree in a plain ListView. newInstance stores the level and parent
 * code, onCreateView builds the list and calls loadAreas, and showAreas fills both the City list
 * and the adapter's names. Local rows come from the CityDao of DBHelper; the server is asked only
 * at level 4 or deeper when no local rows exist.
 */
package app.core2.area;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;

import app.core2.widget.toast.ToastUtils;
import common.app.base.model.http.config.HttpMethods;
import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.CityDao;
import common.app.mall.db.City;
import core.base.util.RxUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 一级地区的列表（地区选择页 AreaSelectActivity 的一页）：level 1 省份，2 城市，3 区县（本地城市表里
 * 上级编号为 parentCode 的地区），4 乡镇（本地没有，向服务器按上级编号取）。点一项交给宿主页面的
 * OnAreaSelectedListener。
 */
public class AreaListFragment extends Fragment {

    public interface OnAreaSelectedListener {
        void onAreaSelected(City area, int level, boolean isFromSearch);
    }

    public String parentCode;
    public int level;
    public final List<City> areas = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    /**
     * The values go through the argument Bundle, so they survive the fragment being recreated.
     * onCreateView reads them back with requireArguments, which throws if the fragment was built
     * without this method.
     */
    public static AreaListFragment newInstance(String parentCode, int level) {
        Bundle args = new Bundle();
        args.putString("parentCode", parentCode);
        args.putInt("level", level);
        AreaListFragment fragment = new AreaListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentCode = requireArguments().getString("parentCode");
        // Defaults to 1, the province level, when the key is missing.
        level = requireArguments().getInt("level", 1);
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Context host = getActivity();
            // isFromSearch is always false from here. showAreas fills areas and the adapter
            // together, so position indexes both the same way; a host that does not implement the
            // listener ignores taps.
            if (host instanceof OnAreaSelectedListener) {
                ((OnAreaSelectedListener) host).onAreaSelected(areas.get(position), level, false);
            }
        });
        // Must run after the adapter exists, because showAreas writes into it.
        loadAreas();
        return listView;
    }

    public void loadAreas() {
        CityDao dao = DBHelper.getInstance().getCityDao();
        // Level 1 ignores parentCode and takes every row of type "province"; every other level
        // takes rows whose Parent_code equals parentCode.
        List<City> local = level == 1
                ? dao.queryBuilder().where(CityDao.Properties.Type.eq("province")).list()
                : dao.queryBuilder().where(CityDao.Properties.Parent_code.eq(parentCode)).list();
        // Levels 1 to 3 show local rows even when there are none, without a request. Example:
        // level 3 with no children shows an empty list, while level 4 with no local rows sends
        // parent_code to the server.
        if (!local.isEmpty() || level < 4) {
            showAreas(local);
            return;
        }
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("parent_code", parentCode);
        HttpMethods.getInstance().<List<City>>post(false, "basic/area/GetChildArea", params, new TypeToken<List<City>>() {
        }.getType())
                .compose(RxUtils.applySchedulers())
                .subscribe(result -> {
                    // A failed result or null data shows the info message and leaves the current
                    // list untouched; a network error shows its message.
                    if (result.isSuccess() && result.getData() != null) {
                        showAreas(result.getData());
                    } else {
                        ToastUtils.show(result.getInfo());
                    }
                }, error -> ToastUtils.show(error.getMessage()));
    }

    /**
     * Replaces rather than appends, so calling it again for a new result does not duplicate rows.
     */
    public void showAreas(List<City> list) {
        areas.clear();
        areas.addAll(list);
        List<String> names = new ArrayList<>();
        for (City city : list) {
            names.add(city.getName());
        }
        adapter.clear();
        adapter.addAll(names);
    }
}
