/*
 * Keeps one factory per Activity in a weak map, so the input panel and the emoji pages of one
 * screen share the same input box and send callback. The listener from create(int) reads those
 * fields only when a cell is tapped, so binding can happen before or after the listeners are made.
 */
package messager.app.im.ui.fragment.emoji.listener;

import android.app.Activity;
import android.text.Editable;
import android.widget.AdapterView;
import android.widget.EditText;

import java.util.Map;
import java.util.WeakHashMap;

import app.common.MessageFormatter;

/**
 * 表情格子的点击处理，每个页面（Activity）一份：输入框由 EmojiFragment 绑定，表情页只取点击处理。
 * 表情（类型 1）插到输入框光标处，删除键删掉光标前一个表情或字符；表情包（类型 3）点了直接发出。
 */
public class EmojiClickListenerFactory {

    public interface OnSendListener {
        void onSend(String text);
    }

    /**
     * WeakHashMap keys drop out once their Activity is collected, so a finished screen does not
     * keep its factory alive.
     */
    public static final Map<Activity, EmojiClickListenerFactory> factories = new WeakHashMap<>();

    public EditText input;
    public OnSendListener sendListener;

    /**
     * Synchronized so that two callers asking for the same Activity get one factory, not two.
     */
    public static synchronized EmojiClickListenerFactory create(Activity activity) {
        EmojiClickListenerFactory factory = factories.get(activity);
        if (factory == null) {
            factory = new EmojiClickListenerFactory();
            factories.put(activity, factory);
        }
        return factory;
    }

    public static EmojiClickListenerFactory from(Activity activity) {
        return create(activity);
    }

    public EmojiClickListenerFactory bindInput(EditText input) {
        this.input = input;
        return this;
    }

    public EmojiClickListenerFactory setOnSendListener(OnSendListener listener) {
        this.sendListener = listener;
        return this;
    }

    public AdapterView.OnItemClickListener create(int emojiType) {
        return (parent, view, position, id) -> {
            Object item = parent.getAdapter().getItem(position);
            // Type 3 returns here whether or not anything was sent, so it never touches the input
            // box.
            if (emojiType == 3) {
                if (item != null && sendListener != null) {
                    sendListener.onSend(item.toString());
                }
                return;
            }
            // Cells tapped before an input is bound do nothing.
            if (input == null) {
                return;
            }
            // A null adapter item is taken as the delete cell.
            if (item == null) {
                deleteBeforeCursor();
            } else {
                insert(item.toString(), emojiType);
            }
        };
    }

    public void insert(String code, int emojiType) {
        // getSelectionStart is -1 when the box has no cursor, so it is clamped to 0.
        int start = Math.max(input.getSelectionStart(), 0);
        Editable text = input.getText();
        text.insert(start, MessageFormatter.format(emojiType, input.getContext(), input.getTextSize(), code));
        // The cursor moves by the raw code length, capped at the text length; for example, cursor
        // 4 and a 4-character code put it at 8.
        input.setSelection(Math.min(start + code.length(), input.length()));
    }

    public void deleteBeforeCursor() {
        int end = input.getSelectionStart();
        if (end <= 0) {
            return;
        }
        Editable text = input.getText();
        int start = end - 1;
        // A trailing ']' marks a bracketed code. For example, "hi[ab]" with the cursor at 6 finds
        // '[' at 2 and deletes "[ab]", leaving "hi". With no '[' before it, only the one character
        // is deleted.
        if (text.charAt(start) == ']') {
            int open = text.toString().lastIndexOf('[', start);
            if (open >= 0) {
                start = open;
            }
        }
        text.delete(start, end);
    }
}
