/*
 * Butter Knife binding for CheckQuanMaActivity. The constructor finds three views by id under the
 * given root and writes them into the activity's public fields, and unbind sets those same fields
 * back to null.
 */
package com.app.my.checkquanma;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youlaishop.app.R;

public class CheckQuanMaActivity_ViewBinding implements Unbinder {
    public CheckQuanMaActivity target;

    public CheckQuanMaActivity_ViewBinding(CheckQuanMaActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from the layout or the view has
        // another class, and the quoted field name appears in that error.
        target.mInputEdit = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'mInputEdit'", EditText.class);
        target.mSaoyisoBtn = Utils.findRequiredViewAsType(source, R.id.saoyiso_btn, "field 'mSaoyisoBtn'", ImageView.class);
        target.mCheckBtn = Utils.findRequiredViewAsType(source, R.id.check_btn, "field 'mCheckBtn'", Button.class);
    }

    @Override
    public void unbind() {
        CheckQuanMaActivity target = this.target;
        // The target is cleared on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInputEdit = null;
        target.mSaoyisoBtn = null;
        target.mCheckBtn = null;
    }
}
