/*
 * Tab page for the points screen. newInstance stores the tab name under the key "item", and
 * onCreateView inflates the point item layout without reading it. FinanceRecordItemFragment's
 * factory also returns this class.
 */
package app.point.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.youlaishop.app.R;

import app.common.mvp.base.BaseFragment;

public class PointItemFragment extends BaseFragment  {
    public static BaseFragment newInstance(String tab_name){
        PointItemFragment fragment = new PointItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("item",tab_name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return  inflater.inflate(R.layout.fragment_point_item,container,false);
    }


}
