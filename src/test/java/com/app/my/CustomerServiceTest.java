/*
 * Goes from the me tab to 客服, through a service row to the robot screen, taps the question at
 * position 1, and expects its fixed answer in the answer list.
 */
package com.app.my;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.ListView;

import com.youlaishop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 客服 → a service row's robot → a question tapped: the robot's answer shows. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest extends MeScreenTest {

    @Test
    public void theRobotAnswersATappedQuestion() {
        Activity me = me("demo", "123456");
        tap(me, "客服");
        Activity service = next(me);
        click(service, R.id.customer_call_phone);
        Activity robot = next(service);

        ListView questions = robot.findViewById(R.id.wenti_list);
        // Passing a null view still runs the list's item click listener, with position 1.
        questions.performItemClick(null, 1, 1);
        assertNotNull(findInList(robot, R.id.huida_list, "提现审核通过后一个工作日内到账，审核中的提现可以撤销。"));
    }
}
