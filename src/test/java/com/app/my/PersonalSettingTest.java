/*
 * Edits the nickname from the settings screen through its input dialog, then checks both the
 * backend record and the label on the still-open settings screen.
 */
package com.app.my;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.youlaishop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 设置 → 昵称: the new nickname is saved by the backend and shown. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingTest extends MeScreenTest {

    @Test
    public void editTheNickname() {
        Activity me = me("demo", "123456");
        tap(me, "设置");
        Activity settings = next(me);
        click(settings, R.id.nicheng);
        answerDialog("小明", "确定");
        // Read from the backend's user record, so the save must have reached the server and not
        // only the label.
        assertEquals("小明", demo().nickname);
        assertEquals("小明", ((TextView) settings.findViewById(R.id.nick)).getText().toString());
    }
}
