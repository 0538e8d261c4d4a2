/*
 * Tab page for the order screen. newInstance stores the tab name in the fragment arguments under
 * "tab_name", and onCreateView inflates the order item layout without reading it.
 */
package app.order.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.youlaishop.app.R;

import app.common.mvp.base.BaseFragment;

public class OrderItemFragment extends BaseFragment {
    public static BaseFragment newInstance(String tab_name){
        OrderItemFragment fragment = new OrderItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tab_name",tab_name);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        return  inflater.inflate(R.layout.fragment_order_item,container,false);
    }


}
