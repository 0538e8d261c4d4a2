/*
 * Shows a confirmation dialog for making a named user the new group owner, and reports the user's
 * agreement through a listener. newInstance stores the name in the arguments, and setListener may
 * attach a ConfirmListener. onCreateView inflates and binds the layout, initViews fills the tip
 * text and wires both buttons, and onStart sizes the window. Both buttons close the dialog, but
 * only the confirm button calls the listener.
 */
package messager.app.im.ui.dialog.group_owner;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core2.mvp.base.BaseDialogFragment;

import im.app.LayoutIds;
import im.app.R;

/**
 * @description 转让群主确认对话框
 */
public class GroupOwnerFragment extends BaseDialogFragment {

    @BindView(R.id.group_owner_dialog_tips) public TextView mGroupOwnerDialogTips;
    @BindView(R.id.group_owner_dialog_ok) public TextView mGroupOwnerDialogOk;
    @BindView(R.id.group_owner_dialog_cancel) public TextView mGroupOwnerDialogCancel;

    /**
     * Optional: if it is left null, the confirm button still closes the dialog.
     */
    public ConfirmListener listener;

    public static GroupOwnerFragment newInstance(String userName) {
        GroupOwnerFragment fragment = new GroupOwnerFragment();

        Bundle param = new Bundle();
        // initViews reads the name back under this same key.
        param.putString("param_title", userName);
        fragment.setArguments(param);
        return fragment;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    @Override
    public void initViews() {
        Bundle bundle = getArguments();
        // Without arguments there is no name to show, so the dialog closes itself before touching
        // any view.
        if (bundle == null) {
            dismiss();
            return;
        }
        String userName = bundle.getString("param_title");
        // StringBuilder appends a null name as the text null.
        mGroupOwnerDialogTips.setText(new StringBuilder()
                .append("选择").append(userName).append("为新群主，您将自动放弃群主身份").toString());

        mGroupOwnerDialogOk.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            // The dialog is dismissed after the callback, whether or not a listener is set.
            dismiss();
        });

        mGroupOwnerDialogCancel.setOnClickListener(v -> dismiss());
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void initEvents() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragment_group_owner, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getHostActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // 80% of the screen width, e.g. 864 px on a 1080 px display, with the height following
            // the content.
            int dialogWidth = (int) (dm.widthPixels * 0.80);
            int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(dialogWidth, dialogHeight);
        }
    }
}
