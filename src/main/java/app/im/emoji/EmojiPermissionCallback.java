/*
 * Adapts a PermissionCallback to EmojiFragment: a grant switches the fragment's talk mode, and a
 * denial calls onPermissionDenied, ignoring the list it receives.
 */
package app.im.emoji;

import java.util.List;

import messager.app.im.ui.fragment.emoji.EmojiFragment;

import app.file.base.PermissionCallback;

/**
 * Forwards the permission result to the handlers of EmojiFragment.
 */
public class EmojiPermissionCallback implements PermissionCallback {

    public final EmojiFragment fragment;

    public EmojiPermissionCallback(EmojiFragment emojiFragment) {
        this.fragment = emojiFragment;
    }

    @Override
    public void onGranted() {
        fragment.toggleTalkMode();
    }

    @Override
    public void onDenied(List<String> ignore) {
        fragment.onPermissionDenied();
    }
}
