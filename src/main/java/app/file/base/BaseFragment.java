package app.file.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Loads data lazily, when the fragment has a view and is visible to the user. The isVisible and
 * isPrepared flags keep this from firing too early or twice from setUserVisibleHint.
 */
public abstract class BaseFragment extends Fragment {
    public boolean isVisible;
    public boolean isPrepared;
    public View rootView;
    public Unbinder unbinder;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a fragment that is already visible at this point, since an earlier
        // setUserVisibleHint call may have come before the view existed and been skipped.
        if (getUserVisibleHint()) {
            isVisible = true;
            loadData2();
        }
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null (which
     * is the default implementation).  This will be called between
     * {@link #onCreate(Bundle)} and {@link #onActivityCreated(Bundle)}.
     *
     * <p>If you return a View from here, you will later be called in
     * {@link #onDestroyView} when the view is being released.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and binding happen only once. Later calls return the cached view, which
        // onDestroyView has detached from its old parent.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
        }
        // Set on every view creation so a visibility change arriving afterwards can start loading.
        isPrepared = true;
        return rootView;
    }

    public abstract void fetchData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // the root view is bound once and reused, so the bindings live as long as the fragment
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view can have only one parent. Without detaching here, adding the cached root view to
        // a new container throws IllegalStateException.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /**
     * 加载数据
     * 这里进行双重标记判断是因为setUserVisibleHint会多次回调
     * 并且会在onCreateView执行前回调，必须确保onCreateView加载完毕且页面可见，才加载数据
     */
    public final void loadData2() {
        Log.e("BaseFragment", "loadData()");
        fetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive several times and before onCreateView, so loading waits for
        // isPrepared and isVisible blocks a repeat.
        if (isVisibleToUser && isPrepared && !isVisible) {
            isVisible = true;
            loadData2();
        }
    }

    public abstract int getLayoutId();

    /**
     * 宿主 Activity（列表、加载器都挂在它上面）
     */
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

}
