/*
 * Shows a titled text-input dialog and hands the trimmed text to a submit listener. A factory
 * method packs the title, the hint and an optional length limit into the arguments. onCreateView
 * reads them before it inflates and binds the layout, initViews copies them into the views, and
 * initEvents wires the OK and cancel buttons. setListener must be called before OK is tapped,
 * since the OK handler calls onSubmit on it directly. onStart widens the window to 85 percent of
 * the screen and clears its background.
 */
package messager.app.im.ui.dialog.edit;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core2.mvp.base.BaseDialogFragment;

import im.app.R;

public class EditDialogFragment extends BaseDialogFragment {
    @BindView(R.id.edit_title)
    public TextView mEditTitle;

    @BindView(R.id.dialog_edit_content)
    public EditText mDialogEditContent;
    @BindView(R.id.dialog_edit_ok)
    public Button mDialogEditOk;
    @BindView(R.id.dialog_edit_cancel)
    public Button mDialogEditCancel;
    private static final String TITLE = "PARAM_TITLE";
    private static final String HINT = "PARAM_HINT";
    private static final String HASLLIMIT = "PARAM_HAS_LIMIT";
    public String title, hint;
    public boolean hasLimit;
    public OnSubmitListener listener;

    /**
     * Without the limit key, hasLimit reads as false and input is not restricted.
     */
    public static EditDialogFragment newInstance(String title, String hint) {
        EditDialogFragment dialog = new EditDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(HINT, hint);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static EditDialogFragment newInstanceWithLimit(String title, String hint, boolean
            hasLimit) {
        EditDialogFragment dialog = new EditDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(HINT, hint);
        bundle.putBoolean(HASLLIMIT, hasLimit);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void initEvents() {
        mDialogEditOk.setOnClickListener(v -> {
            // Surrounding spaces are dropped before both the length check and the listener call,
            // so "  abc " is submitted as "abc".
            String content = mDialogEditContent.getText().toString().trim();
            // Trimmed text longer than 10 characters shows a message. The listener is not called
            // and the dialog stays open.
            if (hasLimit && !(content.length() <= 10)) {
                showMsg(R.string.input_content_too_long);
                return;
            }
            listener.onSubmit(v, content);
            dismiss();
        });
        mDialogEditCancel.setOnClickListener(v -> dismiss());
    }

    @Override
    public void initViews() {
        // With the limit on, the field refuses typing beyond 16 characters; the submit check in
        // initEvents applies its own bound to the trimmed text.
        if (hasLimit)
            mDialogEditContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        mEditTitle.setText(title);
        mDialogEditContent.setHint(hint);
    }

    /**
     * Called at the start of onCreateView, before the layout is inflated. A missing bundle
     * finishes the host activity, and a null title or hint becomes an empty string so the views
     * never receive null.
     */
    public final void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            activity.finish();
            return;
        }
        hasLimit = bundle.getBoolean(HASLLIMIT, false);
        title = bundle.getString(TITLE);
        title = (title == null ? "" : title);
        hint = bundle.getString(HINT);
        hint = (hint == null ? "" : hint);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readArguments();
        View view = inflater.inflate(R.layout.dialog_edit, container, false);
        unbinder = ButterKnife.bind(this, view);
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getHostActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // For a display 1000 pixels wide the window is 850 pixels wide, with the height
            // wrapping the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
            // ColorDrawable(0) is fully transparent, so only the inflated layout shows and no
            // window background appears behind it.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }


    }

    /**
     * Receives the clicked button and the trimmed text; it is called before the dialog is
     * dismissed.
     */
    public interface OnSubmitListener {
        void onSubmit(View v, String content);
    }
}
