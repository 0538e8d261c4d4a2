/*
 * Hosts one Fragment named by the launching Intent and sends the back key to that Fragment,
 * falling back to the Activity's default handling. On first creation the Fragment is built through
 * the FragmentManager's factory and placed in the content view. onBackPressed calls the Fragment's
 * public onBackPressed by reflection. The fragmentBackPressed flag is raised during that call, so
 * a Fragment that calls back into this Activity reaches the default path instead of looping.
 */
package common.app.base.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import common.app.base.base.BaseActivity;

/**
 * 承载一个 Fragment 的通用页面。Intent 的 CLASS 是 Fragment 的完整类名，
 * 全部 extras（参数在 PARAM_DATA 下）原样作为 Fragment 的 arguments。
 * Intent 由 common.app.ActivityRouter 的 getContentIntent / start*ContentActivity 构造。
 */
public class ContentActivity extends BaseActivity {

    public static final String CLASS = "CLASS";
    public static final String PARAM_DATA = "PARAM_DATA";

    /**
     * True only while the Fragment's onBackPressed runs through reflection; the finally block
     * resets it, so the next key press tries the Fragment again.
     */
    private boolean fragmentBackPressed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 重建时 Fragment 由 FragmentManager 自己恢复
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(CLASS));
            fragment.setArguments(getIntent().getExtras());
            // The tag is the Fragment's class name, while onBackPressed looks the Fragment up by
            // its container id.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment, fragment.getClass().getName())
                    .commit();
        }
    }

    /**
     * 返回键先交给 Fragment 的 public onBackPressed()（如先收起键盘），
     * Fragment 没有该方法或在其中又调用本方法时按默认关闭页面。
     */
    @Override
    public void onBackPressed() {
        // Looking up by android.R.id.content also finds a Fragment the FragmentManager restored
        // after recreation, since onCreate adds nothing then.
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment != null && !fragmentBackPressed) {
            try {
                // getMethod finds only public methods, inherited ones included, so a non-public
                // onBackPressed ends in NoSuchMethodException and the default handling.
                Method method = fragment.getClass().getMethod("onBackPressed");
                fragmentBackPressed = true;
                method.invoke(fragment);
                // Returning skips super.onBackPressed, so the Fragment decides whether the page
                // closes.
                return;
            } catch (NoSuchMethodException e) {
                // 没有 onBackPressed 的 Fragment 走默认处理
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                // Unwraps what the Fragment threw, so a RuntimeException propagates unchanged and
                // only checked causes get wrapped.
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } finally {
                fragmentBackPressed = false;
            }
        }
        super.onBackPressed();
    }
}
