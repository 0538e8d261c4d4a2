package messager.app.im.ui.dialog.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.chat.model.ShareNotice;
import app.core2.EventBus;
import app.core2.mvp.base.BaseDialogFragment;

/**
 * 分享去向选择框（微信：好友/朋友圈，QQ：好友/空间）：点一项发出 ShareNotice(序号, 类型)，
 * 由打开它的页面完成分享。类型 0 为微信，1 为 QQ。
 */
public class ShareDialogFragment extends BaseDialogFragment {

    private static final String TYPE = "PARAM_SHARE_TYPE";
    private static final String TIPS = "PARAM_SHARE_TIPS";

    public static BaseDialogFragment newInstance(int type, ArrayList<String> tips) {
        ShareDialogFragment dialog = new ShareDialogFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        args.putStringArrayList(TIPS, tips);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        int type = args == null ? 0 : args.getInt(TYPE);
        ArrayList<String> tips = args == null ? null : args.getStringArrayList(TIPS);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        if (tips != null) {
            for (int i = 0; i < tips.size(); i++) {
                final int position = i;
                TextView item = new TextView(getContext());
                item.setText(tips.get(i));
                item.setTextSize(16);
                item.setPadding(pad, pad, pad, pad);
                item.setOnClickListener(v -> {
                    EventBus.getDefault().post(new ShareNotice(position, type));
                    dismiss();
                });
                root.addView(item);
            }
        }
        return root;
    }
}
