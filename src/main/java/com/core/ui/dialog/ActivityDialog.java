/*
 * Builds a popup for a home-page activity entirely in code: a vertical column with the activity
 * image on top and a close text below. The views are created in onCreate, so the bean must already
 * be passed to the constructor.
 */
package com.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.my.beans.ActiveBean;
import com.youlaishop.app.R;

import app.common.util.ImageLoader;
import app.media.ScreenUtils;

/**
 * 首页活动弹窗：显示活动图片，下方“关闭”按钮关掉弹窗。
 */
public class ActivityDialog extends Dialog {

    /**
     * Kept apart from getContext() because the image loader is given this context, while the views
     * use the dialog's own context.
     */
    private final Context owner;
    private final ActiveBean bean;

    public ActivityDialog(Context context, ActiveBean bean) {
        super(context);
        this.owner = context;
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        // Fixed 280 dp width with adjustViewBounds and wrap-content height, so the picture keeps
        // its aspect ratio.
        root.addView(image, new LinearLayout.LayoutParams(ScreenUtils.dp2px(context, 280), ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageLoader.load(owner, bean.getImage(), image);

        TextView close = new TextView(context);
        close.setText(R.string.shell_dialog_close);
        close.setGravity(Gravity.CENTER);
        int padding = ScreenUtils.dp2px(context, 12);
        close.setPadding(padding, padding, padding, padding);
        close.setOnClickListener(v -> dismiss());
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }
}
