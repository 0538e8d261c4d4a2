/*
 * Adds to the base test's setup the steps a logged-in user takes on the me tab. me logs in through
 * LoginDataRepository and opens NewMeFragment, and next builds whatever screen the last click
 * started. tap, find, findInList and answerDialog locate views by their exact text, so tests can
 * follow visible labels. Each helper that clicks runs the main looper until idle afterwards, so
 * work posted by the screens has run before the next assertion. demo reaches the Backend's user
 * record for seeding and checking.
 */
package com.app.my;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.app.lg4e.model.LoginDataRepository;
import com.app.lg4e.ui.StandInScreenTest;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Accounts;
import common.app.ActivityRouter;
import io.reactivex.observers.TestObserver;

/** The me tab's screens as a logged-in user taps them, against the backend stand-in. */
public abstract class MeScreenTest extends StandInScreenTest {

    /** Logs in as this user and shows the me tab. */
    protected Activity me(String user, String password) {
        // With the trampoline schedulers from the base class, the login has finished on return, so
        // the me tab opens already logged in.
        LoginDataRepository.getInstance().login(user, password, "", "", "", new TestObserver<>());
        Activity me = open(ActivityRouter.getContentIntent(app, "com.app.base.fragment.me.NewMeFragment"));
        shadowOf(getMainLooper()).idle();
        return me;
    }

    protected Accounts.User demo() {
        return backend.accounts.byName("demo");
    }

    /** The screen that the last tap started, shown and resumed. */
    protected Activity next(Activity from) {
        // Robolectric removes the intent it returns, so a second call on the same screen needs a
        // second started screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        Activity screen = Robolectric.buildActivity(intent.getComponent() == null ? null : classOf(intent), intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // A class that cannot be found becomes an AssertionError, failing the test at this
            // step.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view showing this text (or its clickable parent). */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        // Climbs from the text view to its first clickable ancestor. A row inside an AdapterView
        // is clicked through the list's performItemClick instead, since the list, not the row
        // view, dispatches item clicks.
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                list.performItemClick(view, list.getPositionForView(view), 0);
                shadowOf(getMainLooper()).idle();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    public static View find(View root, String text) {
        // Searches depth-first, parent before children, and the first match wins; the text must be
        // equal, so a longer or padded label is not found.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view of this list (laid out as on screen) that shows the text. */
    protected static View findInList(Activity screen, int listId, String text) {
        View list = screen.findViewById(listId);
        // A list creates its row views only when laid out, so measuring and laying it out in a
        // 1000 by 2000 area gives find rows to search.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return find(list, text);
    }

    /** Types into the first text field of the open dialog and taps its button. */
    protected static void answerDialog(String input, String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View root = dialog.getWindow().getDecorView();
        // A null input skips typing, for dialogs that only ask for confirmation.
        if (input != null) firstEdit(root).setText(input);
        tap(root, button);
    }

    /**
     * Uses the same depth-first order as find and returns the first EditText, or null when there
     * is none.
     */
    private static EditText firstEdit(View root) {
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = firstEdit(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Sets the pay password through the setting screen's 修改支付密码. */
    protected void setPayPassword(Activity me, String password) {
        tap(me, "设置");
        Activity settings = next(me);
        click(settings, com.youlaishop.app.R.id.zhifumimaxiugai);
        Activity reset = next(settings);
        type(reset, com.youlaishop.app.R.id.newPwd, password);
        type(reset, com.youlaishop.app.R.id.reNewPwd, password);
        // The reset screen is left open, and tests carry on from the me screen passed in.
        click(reset, com.youlaishop.app.R.id.set);
    }
}
