/*
 * Shows a history list under a top bar whose right-hand text shows or hides a bottom-anchored
 * overlay view, added straight to the activity's WindowManager rather than to this fragment's
 * layout. initViews creates the presenter, builds the overlay, its layout params and the window
 * manager, sets up the top bar and asks the presenter to load data. toggleFloatView flips
 * floatState between 1 and -2 and adds or removes the overlay to match. onDestroyView toggles once
 * more if the overlay is still attached, so it does not outlive the screen.
 */
package com.app.base.fragment.me.history;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.youlaishop.app.R;

import common.app.base.view.TopBackBar;

import app.collect.mvp.CollectPresenter;
import app.collect.mvp.CollectPresenterImpl;
import app.collect.mvp.CollectView;

import app.common.mvp.base.BaseFragment;

public class HistoryFragment extends BaseFragment<CollectPresenter> implements CollectView {

    public CollectPresenter presenter;

    @BindView(R.id.history_topbar)
    public TopBackBar mHistoryTopbar;
    @BindView(R.id.history_ls)
    public ListView mHistoryLs;

    public View floatView;
    public WindowManager.LayoutParams floatParams;
    public WindowManager windowManager;
    // 1 表示悬浮窗未显示，取反后的 -2 表示正在显示
    public int floatState = 1;

    @Override
    public void setPresenter(CollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initViews() {
        // The new instance is not kept here; the presenter field is filled only through
        // setPresenter, and it must be set by the time loadData is called below.
        new CollectPresenterImpl(this);

        // Inflated with no parent, so the overlay takes its size and placement from floatParams
        // when it is added to the window.
        floatView = LayoutInflater.from(mActivity).inflate(R.layout.history_buttom_item, null);

        //创建WindowManager.LayoutParams 对象
        floatParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.RGBA_8888);
        // 设置悬浮窗显示在屏幕底部
        floatParams.gravity = Gravity.BOTTOM;
        // 获取WindowManager
        windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);

        mHistoryTopbar.setMiddleTitle(R.string.me_history, R.color.white);
        mHistoryTopbar.setLeftClick(v -> {
            mActivity.finish();
        });
        // Each tap on the right-hand text calls toggleFloatView, so taps alternate between adding
        // and removing the overlay.
        mHistoryTopbar.setRightText(R.string.history_delete, v -> toggleFloatView());
        presenter.loadData();
    }

    @Override
    public void initEvents() {

    }

    public int getFloatState() {
        return floatState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_history, container, false);
        mUnbinder = ButterKnife.bind(this, root);
        super.onCreateView(inflater, container, savedInstanceState);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getFloatState() == -2)// 界面销毁时移除仍在显示的悬浮窗
            toggleFloatView();
    }

    /**
     * 是否显示全选删除
     *
     */
    public final void toggleFloatView() {
        // Bitwise complement swaps the two states: ~1 is -2, and ~(-2) is 1. Starting from 1, the
        // first call yields -2 and adds the view, and the second yields 1 and removes it. Any
        // other starting value would break this pairing.
        floatState = ~getFloatState();
        if (floatState == 1) {
            // 先移除floatView
            windowManager.removeView(floatView);
        } else {
            // 将floatView和floatParams按照布局显示
            windowManager.addView(floatView, floatParams);
        }
    }
}
