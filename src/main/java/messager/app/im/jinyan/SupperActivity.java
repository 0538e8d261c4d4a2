/*
 * Base activity that sets the layout from getLayoutId, binds views and calls onInit during
 * onCreate, and calls onRelease from onDestroy. It hides the soft keyboard on every touch-down and
 * adds slide transitions to startActivity and finish.
 */
package messager.app.im.jinyan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import base.app.widget.dialog.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import chat.app.AnimIds;

public abstract class SupperActivity extends AppCompatActivity {

    public InputMethodManager inputMethodManager;
    public Unbinder unbinder;

    public LoadingDialog loadingDialog;


    public abstract int getLayoutId(Bundle savedInstanceState);

    public abstract void onInit(Bundle savedInstanceState);

    public abstract void onRelease();


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, the soft keyboard is hidden for the focused view's window before
        // the touch is dispatched normally. The manager it uses is set in onCreate.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(AnimIds.push_left_in, AnimIds.push_left_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A layout id of 0 skips setContentView, leaving the subclass to set its own content.
        if (getLayoutId(savedInstanceState) != 0) {
            setContentView(getLayoutId(savedInstanceState));
        }
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any exception from binding or from onInit is logged and finishes the activity, so it
        // does not stay half set up.
        try {
            unbinder = ButterKnife.bind(this);
            onInit(savedInstanceState);
        } catch (Exception e) {
            Log.v("dfsfsfsfsfsfs", String.valueOf(e.getMessage()));
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The superclass runs first. The dialog reference is only dropped, not dismissed, and
        // onRelease runs last.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();

        }
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        onRelease();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(AnimIds.push_right_in, AnimIds.push_right_out);
    }
}
