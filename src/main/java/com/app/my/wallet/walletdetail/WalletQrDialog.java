/*
 * Shows the receiving address as dialog text with a close button and a copy button. It is built
 * from the context and address given to the constructor.
 */
package com.app.my.wallet.walletdetail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.core2.widget.toast.ToastUtils;

/**
 * 数字币转入：显示本钱包的收款地址，可以复制。
 */
public class WalletQrDialog {
    public final Context context;
    public final String address;

    public WalletQrDialog(Context context, String address) {
        this.context = context;
        this.address = address;
    }

    /**
     * Each call builds a new dialog. Both fields are final, so every dialog from one instance
     * shows the same address.
     */
    public void show() {
        new AlertDialog.Builder(context)
                .setTitle("收款地址")
                .setMessage(address)
                .setNegativeButton("关闭", null)
                .setPositiveButton("复制地址", (dialog, which) -> {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Replaces the clipboard's primary clip with a plain-text clip labelled
                    // "address", then confirms with a toast.
                    clipboard.setPrimaryClip(ClipData.newPlainText("address", address));
                    ToastUtils.show("已复制");
                })
                .show();
    }
}
