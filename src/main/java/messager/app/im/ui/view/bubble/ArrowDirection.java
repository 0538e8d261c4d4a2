/*
 * The sides a bubble's arrow can sit on; BubbleLayout draws RIGHT through its default case.
 */
package messager.app.im.ui.view.bubble;

/**
 * 气泡箭头的朝向。
 */
public enum ArrowDirection {
    LEFT, RIGHT, TOP, BOTTOM
}
