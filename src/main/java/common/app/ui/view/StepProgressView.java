/*
 * Builds a row of four equal-width numbered labels, one per entry of STEPS, and colours them by
 * where they stand against the current step. The current step is blue, earlier steps are dark and
 * later steps are grey. The constructor calls setCurrentStep(1) so the row is coloured before it
 * is first drawn.
 */
package common.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 实名认证的进度：一排步骤（提交资料、审核中、认证通过、认证驳回），setCurrentStep(1..4) 高亮当前一步，
 * 之前的步骤显示为已完成。
 */
public class StepProgressView extends LinearLayout {
    public static final String[] STEPS = {"提交资料", "审核中", "认证通过", "认证驳回"};
    /**
     * Filled in the constructor in STEPS order, so index i shows step i + 1.
     */
    public final TextView[] stepViews = new TextView[STEPS.length];
    public int currentStep;

    public StepProgressView(Context context) {
        this(context, null);
    }

    public StepProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STEPS.length; i++) {
            TextView step = new TextView(context);
            step.setGravity(Gravity.CENTER);
            step.setPadding(0, 16, 0, 16);
            step.setText((i + 1) + ". " + STEPS[i]);
            stepViews[i] = step;
            addView(step, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setCurrentStep(1);
    }

    public void setCurrentStep(int step) {
        currentStep = step;
        for (int i = 0; i < stepViews.length; i++) {
            // Steps count from 1. With step 3, indices 0 and 1 get the done colour, index 2 the
            // highlight and index 3 grey. A step of 0 or less greys every label, and 5 or more
            // marks every label done.
            int color = i + 1 == step ? 0xff3f8ef7 : i + 1 < step ? 0xff333333 : 0xffb0b0b0;
            stepViews[i].setTextColor(color);
        }
    }
}
