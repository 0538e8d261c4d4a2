/*
 * Builds its layout in code: a top bar, a hint, a text field and a confirm button. Pressing the
 * button trims the input and, if any text is left, passes it to the QrCodeUtils handler for
 * mActivity. initViews then sets the bar title and makes its back action finish the activity.
 */
package common.app.im.ui.fragment.qrcode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.mvp.base.BaseFragment;
import app.core.base.utils.qrcode.QrCodeUtils;
import common.app.base.view.TopBackBar;

/**
 * 扫一扫：构建里没有摄像头扫码库，这里让用户输入（或粘贴）二维码里的内容，交给 QrCodeUtils 的处理器
 * （网址打开，群二维码打开群的浏览页，其他内容提示）。
 */
public class QRCodeFragment extends BaseFragment {

    public TopBackBar topBar;
    public EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        topBar = new TopBackBar(getContext());
        root.addView(topBar);
        TextView tips = new TextView(getContext());
        tips.setText("请输入二维码中的内容");
        tips.setGravity(Gravity.CENTER);
        // setPadding takes raw pixels, not dp.
        tips.setPadding(24, 48, 24, 24);
        root.addView(tips);
        input = new EditText(getContext());
        input.setHint("二维码内容");
        root.addView(input);
        Button ok = new Button(getContext());
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            // Whitespace-only input trims to empty and is ignored, so the handler never receives a
            // blank string.
            String text = input.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                QrCodeUtils.getQrHandler(mActivity).handleQrResult(text);
            }
        });
        root.addView(ok);
        return root;
    }

    @Override
    public void initViews() {
        // topBar is created in onCreateView, so this must run after the view exists, otherwise
        // topBar is null.
        topBar.setTitle("扫一扫", android.R.color.black);
        // Back closes the whole hosting activity, not just this fragment.
        topBar.setLeftClickListener(v -> mActivity.finish());
    }
}
