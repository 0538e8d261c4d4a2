/*
 * Adds no behavior: it only extends ViewPagerFixed and forwards both standard view constructors so
 * it can be created in code or inflated from XML.
 */
package messager.app.im.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import common.app.my.zoom.ViewPagerFixed;

/**
 * 看大图用的 ViewPager：即 ViewPagerFixed（吞掉缩放手势引起的触摸越界异常），大图页按这个名字引用。
 */
public class PicViewPager extends ViewPagerFixed {

    public PicViewPager(Context context) {
        super(context);
    }

    public PicViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
