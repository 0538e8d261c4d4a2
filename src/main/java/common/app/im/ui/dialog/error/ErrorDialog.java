/*
 * Builds an alert dialog from a Bundle made by buildArgs and reports the stored code when the OK
 * button is pressed. onCreateDialog calls newBuilder for the title, button and cancel behaviour,
 * then adds the text. Subclasses reuse newBuilder and supply their own body. The listener is kept
 * in a field, not in the arguments, so it must be set again on a recreated fragment.
 */
package common.app.im.ui.dialog.error;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.youlaishop.app.R;

/**
 * 强制提示弹窗（被挤下线、需修改密码等）：标题、内容和一个确定按钮。
 * 参数由 buildArgs 构造；不可取消时点外部和返回键都不关闭。点确定时把 code 交给 OnButtonClick。
 */
public class ErrorDialog extends DialogFragment {

    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    public static final String CANCELABLE = "cancelable";
    public static final String CODE = "code";

    public interface OnButtonClick {
        void onClick(int which);
    }

    /**
     * Null means pressing OK only closes the dialog.
     */
    private OnButtonClick onButtonClick;

    public static Bundle buildArgs(String title, String content, boolean cancelable, int code) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(CONTENT, content);
        args.putBoolean(CANCELABLE, cancelable);
        args.putInt(CODE, code);
        return args;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = newBuilder();
        // Expects arguments set from buildArgs; getArguments() is used without a null check.
        builder.setMessage(getArguments().getString(CONTENT));
        return builder.create();
    }

    /**
     * 标题、确定按钮和是否可取消，内容由子类放入
     */
    protected AlertDialog.Builder newBuilder() {
        Bundle args = getArguments();
        // Defaults to true when the key is absent.
        boolean cancelable = args.getBoolean(CANCELABLE, true);
        // A missing code key reads as 0.
        int code = args.getInt(CODE);
        // The fragment-level flag controls whether DialogFragment lets a back press or an outside
        // touch dismiss it.
        setCancelable(cancelable);
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(TITLE))
                .setCancelable(cancelable)
                .setPositiveButton(R.string.shell_dialog_ok, (dialog, which) -> {
                    // Passes the code captured when the builder was made, not which, so the caller
                    // learns which prompt was confirmed.
                    if (onButtonClick != null) {
                        onButtonClick.onClick(code);
                    }
                });
    }
}
