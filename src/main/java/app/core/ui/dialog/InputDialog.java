/*
 * Views are created in the constructor and only arranged into a vertical layout in onCreate.
 * Because of this, callers can set the text, read the input and attach the confirm listener before
 * show().
 */
package app.core.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

/**
 * 输入一行文字的对话框：标题、输入框、取消和确定。确定只调用 setPositiveListnner 的监听，
 * 由它决定是否关闭（getContent 读输入）；取消直接关闭。
 */
public class InputDialog extends AppCompatDialog {
    public final TextView titleView;
    public final EditText editText;
    public final Button cancelButton;
    public final Button positiveButton;

    public InputDialog(Context context, String title) {
        super(context);
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(17);
        // An empty or null title hides the title view, which leaves the input at the top.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        editText = new EditText(context);
        editText.setSingleLine(true);
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(v -> dismiss());
        positiveButton = new Button(context);
        // The button has no listener until setPositiveListnner is called; before that, tapping it
        // does nothing and the dialog stays open.
        positiveButton.setText("确定");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // 16dp of padding, which at density 3.0 is 48 pixels on each side.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        root.addView(titleView);
        root.addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        buttons.addView(cancelButton);
        buttons.addView(positiveButton);
        root.addView(buttons);
        setContentView(root);
    }

    public void setContent(String content) {
        editText.setText(content);
        // Puts the cursor after the text so that typing continues at its end.
        editText.setSelection(editText.length());
    }

    public String getContent() {
        // Leading and trailing spaces are removed, so input of only spaces reads as empty.
        return editText.getText().toString().trim();
    }

    /**
     * Replaces any earlier listener, and that listener must dismiss the dialog itself if the
     * dialog should close.
     */
    public void setPositiveListnner(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }
}
