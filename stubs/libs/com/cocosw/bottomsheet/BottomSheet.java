package com.cocosw.bottomsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for cocosw BottomSheet (not served): a dialog at the bottom of the screen listing the
 * sheet items; a tap calls the listener with the item's id and closes the dialog.
 */
public class BottomSheet extends Dialog {

    public BottomSheet(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        public final Activity activity;
        public final int theme;
        public CharSequence title;
        public final List<Integer> ids = new ArrayList<>();
        public final List<CharSequence> texts = new ArrayList<>();
        public DialogInterface.OnClickListener listener;
        public DialogInterface.OnDismissListener dismissListener;

        public Builder(Activity activity, int theme) {
            this.activity = activity;
            this.theme = theme;
        }

        public Builder(Activity activity) {
            this(activity, R.style.BottomSheet_Dialog);
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder title(int titleRes) {
            return title(activity.getString(titleRes));
        }

        public Builder sheet(int id, CharSequence text) {
            ids.add(id);
            texts.add(text);
            return this;
        }

        public Builder sheet(int id, int textRes) {
            return sheet(id, activity.getString(textRes));
        }

        public Builder listener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public BottomSheet build() {
            final BottomSheet dialog = new BottomSheet(activity, theme);
            // The rows are plain TextViews with fixed colors, sizes and padding, and the theme's
            // sheet attributes do not change them. The cocosw sheet inflates its own styled list
            // layout and slides up with its own animation.
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(0xFFFFFFFF);
            int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
            if (title != null) {
                TextView t = new TextView(activity);
                t.setText(title);
                t.setTextColor(0xFF999999);
                t.setPadding(pad, pad, pad, pad / 2);
                root.addView(t);
            }
            for (int i = 0; i < ids.size(); i++) {
                final int id = ids.get(i);
                TextView item = new TextView(activity);
                item.setText(texts.get(i));
                item.setTextColor(0xFF333333);
                item.setTextSize(16);
                item.setPadding(pad, pad, pad, pad);
                item.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(dialog, id);
                    }
                    dialog.dismiss();
                });
                root.addView(item);
            }
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            dialog.setCanceledOnTouchOutside(true);
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
            return dialog;
        }
    }
}
