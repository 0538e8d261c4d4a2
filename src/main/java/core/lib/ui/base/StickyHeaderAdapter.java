/*
 * Each of the five default methods returns false, so an adapter overrides only the check it uses
 * and every other check reports no match with the neighbouring row.
 */
package core.lib.ui.base;

/**
 * 列表字母分组（吸顶标题）的回调：列表适配器回答某一行是否与相邻行同属一个字母分组，
 * 分组标题据此显示或隐藏。各适配器按自己的比较方向实现其中一个方法（与上一行比：isSameSection、
 * isSameInitialAsPrevious、isSameGroup；与下一行比：hasSameInitialAsNext；该行是否带悬浮标题：
 * hasFloatingHeader），其余保持默认的 false。
 */
public interface StickyHeaderAdapter {

    default boolean isSameSection(int position) {
        return false;
    }

    default boolean isSameInitialAsPrevious(int position) {
        return false;
    }

    default boolean isSameGroup(int position) {
        return false;
    }

    default boolean hasSameInitialAsNext(int position) {
        return false;
    }

    default boolean hasFloatingHeader(int position) {
        return false;
    }
}
