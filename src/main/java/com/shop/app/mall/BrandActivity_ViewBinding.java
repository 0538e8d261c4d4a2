/*
 * Wires BrandActivity's annotated view fields and its onViewClicked handler to the inflated
 * layout; it is the binding class that ButterKnife.bind loads for that activity. The constructor
 * looks up each required view by id and casts it into the target's field. For back, seach_img and
 * shoping_car it also installs a DebouncingOnClickListener that forwards to onViewClicked, and it
 * keeps those three views so unbind can detach them. unbind clears the fields and listeners and
 * may run only once.
 */
package com.shop.app.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import module.mall.core.R;

public class BrandActivity_ViewBinding implements Unbinder {

    public BrandActivity target;

    public View backView;
    public View searchImgView;
    public View shopingCarView;

    public BrandActivity_ViewBinding(final BrandActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error raised when source lacks
        // this id.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.seach_img, "field 'seachImg' and method 'onViewClicked'");
        target.seachImg = Utils.castView(view, R.id.seach_img, "field 'seachImg'", ImageView.class);
        searchImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // seachText and search only fill fields; neither gets a click listener.
        target.seachText = Utils.findRequiredViewAsType(source, R.id.seach_text, "field 'seachText'", EditText.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.shoping_car, "field 'shopingCar' and method 'onViewClicked'");
        target.shopingCar = Utils.castView(view, R.id.shoping_car, "field 'shopingCar'", TextView.class);
        shopingCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BrandActivity target = this.target;
        // A second call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.seachImg = null;
        target.seachText = null;
        target.search = null;
        target.shopingCar = null;

        // Detaching the listeners stops clicks from reaching the activity after unbinding.
        backView.setOnClickListener(null);
        backView = null;
        searchImgView.setOnClickListener(null);
        searchImgView = null;
        shopingCarView.setOnClickListener(null);
        shopingCarView = null;
    }
}
