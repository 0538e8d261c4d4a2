/*
 * Lazily created singleton that builds the fragment for an emoji panel tab from the tab's index.
 */
package app.im.emoji;

import app.common.mvp.base.BaseFragment;

public class EmojiFragmentFactory {
    public static EmojiFragmentFactory instance;

    public static EmojiFragmentFactory getInstance() {
        // Double-checked creation: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (EmojiFragmentFactory.class) {
                if (instance == null) {
                    instance = new EmojiFragmentFactory();
                }
            }
        }

        return instance;
    }

    /**
     * Only index 2 uses emojiFunctionIsList. Index 1 and any unmatched value, such as 0 or 4, give
     * an EmojiPageFragment, which keeps that index as its pageType.
     */
    public BaseFragment createFragment(int fragmentIndex, boolean emojiFunctionIsList) {
        BaseFragment fragment = null;
        switch (fragmentIndex) {

            case 1:
                fragment = EmojiPageFragment.newInstance(fragmentIndex);
                break;
            case 3:
                // 表情包
                fragment = EmojiPhizFragment.newInstance(fragmentIndex);
                break;
            case 2:
                // 功能
                fragment = EmojiFunctionFragment.newInstance(fragmentIndex, emojiFunctionIsList);
                break;
            default:
                // 默认创建表情页面
                fragment = EmojiPageFragment.newInstance(fragmentIndex);
        }
        return fragment;
    }
}
