/*
 * Displays only the page name through a TextView made in code. No camera is opened and no result
 * is set for the caller.
 */
package com.app.my.recording;

import android.widget.TextView;

import com.youlaishop.app.R;

import common.app.base.base.BaseActivity;

/**
 * 拍照/录像（聊天输入面板的“拍摄”，set_option 3）。
 * 第一版代码里没有这个页面的代码，这里只是一个能打开、显示页面名称的页面，不返回拍摄结果。
 */
public class RecordVideo extends BaseActivity {

    @Override
    public void initViews() {
        TextView title = new TextView(this);
        title.setText(R.string.chat_screen_record);
        setContentView(title);
    }
}
