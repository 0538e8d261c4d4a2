/*
 * Tab page for the collect screen. newInstance stores the tab name in the fragment arguments under
 * "tab_name", and onCreateView inflates a fixed layout without reading that argument.
 */
package app.collect.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.youlaishop.app.R;

import app.common.mvp.base.BaseFragment;

public class CollectItemFragment extends BaseFragment {
    public static BaseFragment newInstance(String tab_name){
        CollectItemFragment fragment = new CollectItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tab_name",tab_name);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return  inflater.inflate(R.layout.fragment_clooect_item,container,false);
    }


}
