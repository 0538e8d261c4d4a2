/*
 * A DialogFragment that builds its AlertDialog in onCreateDialog from the TITLE and CONTENT
 * argument keys.
 */
package com.app.lg4e.ui.dialog.info;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * 提示对话框：标题和内容（createArguments 放进参数），确定时调用 OnConfirmListener，取消只关闭。
 */
public class InfoDialog extends DialogFragment {
    public static final String TITLE = "title";
    public static final String CONTENT = "content";

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * The listener is held only in memory, so after the fragment is recreated, for example on
     * rotation, it is null until set again, and confirm then just closes the dialog.
     */
    private OnConfirmListener onConfirmListener;

    public static Bundle createArguments(String title, String content) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(CONTENT, content);
        return bundle;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments are replaced by an empty Bundle, so the title and message are null and
        // the dialog shows neither instead of throwing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(TITLE))
                .setMessage(args.getString(CONTENT))
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (onConfirmListener != null) {
                        onConfirmListener.onConfirm();
                    }
                })
                .create();
    }
}
