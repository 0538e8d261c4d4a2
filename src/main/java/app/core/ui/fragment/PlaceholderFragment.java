/*
 * A Fragment whose view is just an empty FrameLayout made from the inflater's context, with no
 * layout resource and no state.
 */
package app.core.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * 未开放标签的占位页面：空白页。主界面不会切换到它，选中时标签退回原来的页面。
 */
public class PlaceholderFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
