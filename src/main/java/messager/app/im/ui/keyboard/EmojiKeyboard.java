/*
 * Switches a chat input bar between the soft keyboard and an emotion panel view so that only one
 * shows at a time. The builder-style setters store the views and attach click and touch handlers.
 * build then keeps the keyboard hidden on window start, makes the window resize for input, and
 * hides the panel. The panel's visibility alone decides the next switch. Opening the panel hides
 * the keyboard and sizes the panel to the saved keyboard height, and closing it refocuses the
 * input and asks for the keyboard. setInputView must run before setOnFocusChangeListener, which
 * uses the stored field.
 */
package messager.app.im.ui.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.core.util.PreferenceUtils;

/**
 * 聊天输入栏里软键盘与表情/功能面板的切换。
 * 表情按钮：面板开着时换回软键盘，否则收起软键盘、打开面板（回到表情页）。
 * 更多按钮：先交给 OnEmojiClickListener（有文字时它直接发送并返回 true），返回 false 时切换面板。
 * 面板高度取记下的软键盘高度（"keyBoardHeight"），没有时用 260dp。
 */
public class EmojiKeyboard {

    public interface OnEmojiClickListener {
        boolean onClick(View view);
    }

    public interface OnFocusChangeListener {
        void onFocusChange(View view, boolean hasFocus);
    }

    public final Activity activity;
    /**
     * Taken from the activity once and used for every show and hide of the keyboard.
     */
    public final InputMethodManager imm;
    public View emotionLayout;
    public View rootView;
    public EditText inputView;
    public View emojiButton;
    public View moreButton;
    public OnEmojiClickListener emojiClickListener;
    public OnFocusChangeListener focusChangeListener;
    public boolean voiceEnabled = true;

    public EmojiKeyboard(Activity activity) {
        this.activity = activity;
        this.imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static EmojiKeyboard create(Activity activity) {
        return new EmojiKeyboard(activity);
    }

    public EmojiKeyboard setEmotionLayout(View emotionLayout) {
        this.emotionLayout = emotionLayout;
        return this;
    }

    public EmojiKeyboard setRootView(View rootView) {
        this.rootView = rootView;
        return this;
    }

    public EmojiKeyboard setInputView(EditText inputView) {
        this.inputView = inputView;
        // Tapping the text field while the panel is open swaps back to the keyboard. Returning
        // false lets the EditText still handle the touch, for example to place the cursor.
        inputView.setOnTouchListener((v, event) -> {
            if (event.getAction() == android.view.MotionEvent.ACTION_UP && isPanelShown()) {
                hidePanel();
                showSoftInput();
            }
            return false;
        });
        return this;
    }

    public EmojiKeyboard setEmojiButton(View emojiButton) {
        this.emojiButton = emojiButton;
        emojiButton.setOnClickListener(v -> {
            if (isPanelShown()) {
                hidePanel();
                showSoftInput();
            } else {
                // The focus listener is called with hasFocus true before the panel is shown, even
                // though focus itself is not moved here.
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(inputView, true);
                }
                showPanel();
            }
        });
        return this;
    }

    public EmojiKeyboard setMoreButton(View moreButton) {
        this.moreButton = moreButton;
        moreButton.setOnClickListener(v -> {
            // A listener that returns true consumes the click and leaves the panel as it is. With
            // no listener, the click always toggles the panel.
            if (emojiClickListener != null && emojiClickListener.onClick(v)) {
                return;
            }
            if (isPanelShown()) {
                hidePanel();
                showSoftInput();
            } else {
                showPanel();
            }
        });
        return this;
    }

    public EmojiKeyboard build() {
        // ALWAYS_HIDDEN keeps the keyboard closed when the window opens, and ADJUST_RESIZE shrinks
        // the layout so the input bar stays above the keyboard.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hidePanel();
        return this;
    }

    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        this.focusChangeListener = listener;
        // Replaces any focus listener already on the input view, and throws NullPointerException
        // if setInputView has not run.
        inputView.setOnFocusChangeListener(listener::onFocusChange);
    }

    public void setOnEmojiClickListener(OnEmojiClickListener listener) {
        this.emojiClickListener = listener;
    }

    /**
     * false 时（语音输入模式）不能打字，收起软键盘
     */
    public void setVoiceEnabled(boolean enabled) {
        this.voiceEnabled = enabled;
        if (!enabled) {
            hideSoftInput();
        }
    }

    public void hideAll() {
        hidePanel();
        hideSoftInput();
    }

    public void showKeyboard() {
        hidePanel();
        showSoftInput();
    }

    /**
     * 面板开着时收起面板并返回 true（返回键与点消息列表时先收面板），否则返回 false
     */
    public boolean isVisible() {
        // This check has a side effect, so isPanelShown is the one to use for a plain query.
        if (isPanelShown()) {
            hidePanel();
            return true;
        }
        return false;
    }

    public boolean isPanelShown() {
        return emotionLayout != null && emotionLayout.getVisibility() == View.VISIBLE;
    }

    public void showPanel() {
        // The keyboard goes first so that the two never show together.
        hideSoftInput();
        // A stored height of zero or less counts as unrecorded. The fallback is 260 dp, for
        // example 780 px at density 3.0.
        int height = PreferenceUtils.getKeyboardHeight(activity);
        if (height <= 0) {
            height = (int) (260 * activity.getResources().getDisplayMetrics().density);
        }
        // The height is set only when the panel already has layout params; without them the panel
        // keeps the height its layout gives it.
        if (emotionLayout.getLayoutParams() != null) {
            emotionLayout.getLayoutParams().height = height;
        }
        emotionLayout.setVisibility(View.VISIBLE);
    }

    public void hidePanel() {
        if (emotionLayout != null) {
            // GONE rather than INVISIBLE, so the closed panel takes no space in the layout.
            emotionLayout.setVisibility(View.GONE);
        }
    }

    public void showSoftInput() {
        inputView.requestFocus();
        // The show request is posted so it runs after the focus request has been handled; a direct
        // call can be ignored while the view has not yet taken focus.
        inputView.post(() -> imm.showSoftInput(inputView, 0));
    }

    public void hideSoftInput() {
        // The null check lets hideAll and setVoiceEnabled run before setInputView.
        if (inputView != null) {
            imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }
    }
}
