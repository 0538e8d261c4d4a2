/*
 * A fragment opened inside the content activity through the intent from getIntent. Its view is a
 * single TextView created in code that shows the retrieve-pay-password string, with no layout,
 * input or requests.
 */
package com.app.lg4e.ui.fragment.findPwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.youlaishop.app.R;

import common.app.ActivityRouter;

/**
 * 找回支付密码（修改支付密码页的“忘记密码”，放在 ContentActivity 里打开）。
 * 第一版代码里没有这个页面的代码，这里只是一个能打开、显示页面名称的页面。
 */
public class RetrievePayPwdFragment extends Fragment {

    public static Intent getIntent(Context context) {
        // The fragment is identified by its fully qualified class name, so renaming or moving the
        // class changes the value passed.
        return ActivityRouter.getContentIntent(context, RetrievePayPwdFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.wallet_screen_retrieve_pay_pwd);
        return title;
    }
}
