/*
 * Fragment that inflates the finance record item layout. Its static factory, however, returns a
 * configured PointItemFragment, so onCreateView here only runs for instances created some other
 * way.
 */
package app.finance.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.youlaishop.app.R;

import app.common.mvp.base.BaseFragment;

import app.point.ui.PointItemFragment;

public class FinanceRecordItemFragment extends Fragment {
    private static final String FR = "FinanceRecordItemFragment";
    // Builds a PointItemFragment carrying the tab name under this fragment's key
    public static BaseFragment newInstance(String tab_name){
        PointItemFragment fragment = new PointItemFragment();
        Bundle bundle = new Bundle();
        // The key is the FR constant, so any reader of these arguments must look them up under
        // "FinanceRecordItemFragment".
        bundle.putString(FR,tab_name);
        fragment.setArguments(bundle);
        return fragment;
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return  inflater.inflate(R.layout.fragment_finance_record_item,container,false);
    }


}
