/*
 * Connects the screen's view fields to the views under a given root and sends clicks on the two
 * card images and the approve button to the screen's onClick. The constructor fills every field,
 * and unbind sets them back to null and removes the three click listeners, after which a second
 * unbind throws.
 */
package com.app.my.authentication;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youlaishop.app.R;

import common.app.ui.view.LeanTextView;
import common.app.ui.view.StepProgressView;
import common.app.ui.view.TitleBarView;

public class AuthenticationMVVM_ViewBinding implements Unbinder {
    public AuthenticationMVVM target;

    /**
     * Kept so unbind can remove the click listeners it installed.
     */
    public View viewBimg;
    public View viewZimg;
    public View viewApprove;

    /**
     * Each findRequired lookup throws if the view is missing or has the wrong type, so a layout
     * without one of these IDs fails here rather than later.
     */
    public AuthenticationMVVM_ViewBinding(final AuthenticationMVVM target, View source) {
        this.target = target;

        View view;
        target.mStepProgressView = Utils.findRequiredViewAsType(source, R.id.stepProgressView, "field 'mStepProgressView'", StepProgressView.class);
        view = Utils.findRequiredView(source, R.id.zimg, "field 'zimg' and method 'onClick'");
        target.zimg = Utils.castView(view, R.id.zimg, "field 'zimg'", ImageView.class);
        viewZimg = view;
        // The debouncing listener passes one click through to onClick and ignores a rapid repeat.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bimg, "field 'bimg' and method 'onClick'");
        target.bimg = Utils.castView(view, R.id.bimg, "field 'bimg'", ImageView.class);
        viewBimg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.zimgZhezhao = Utils.findRequiredViewAsType(source, R.id.zimgzhezhao, "field 'zimgZhezhao'", LeanTextView.class);
        target.bimgZhezhao = Utils.findRequiredViewAsType(source, R.id.bimgzhezhao, "field 'bimgZhezhao'", LeanTextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.cardno = Utils.findRequiredViewAsType(source, R.id.cardno, "field 'cardno'", EditText.class);
        view = Utils.findRequiredView(source, R.id.approve, "field 'approve' and method 'onClick'");
        target.approve = Utils.castView(view, R.id.approve, "field 'approve'", Button.class);
        viewApprove = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.town = Utils.findRequiredViewAsType(source, R.id.town, "field 'town'", TextView.class);
        target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", TextView.class);
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    }

    /**
     * Clearing target first makes a second call fail the null check with "Bindings already
     * cleared."
     */
    @Override
    public void unbind() {
        AuthenticationMVVM target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStepProgressView = null;
        target.zimg = null;
        target.bimg = null;
        target.zimgZhezhao = null;
        target.bimgZhezhao = null;
        target.name = null;
        target.cardno = null;
        target.approve = null;
        target.area = null;
        target.address = null;
        target.town = null;
        target.comments = null;
        target.titleBarView = null;

        // Removing the listeners stops the views from calling onClick on a screen whose fields are
        // now null.
        viewZimg.setOnClickListener(null);
        viewZimg = null;
        viewBimg.setOnClickListener(null);
        viewBimg = null;
        viewApprove.setOnClickListener(null);
        viewApprove = null;
    }
}
