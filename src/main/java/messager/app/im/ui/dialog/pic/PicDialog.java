/*
 * Shows a list of picture options in a dialog and passes taps on the first two rows to a
 * PicClickListener. newInstance puts the path list in the arguments, and onCreateView calls
 * loadData to read it into picPaths before inflating and binding the layout. initViews then builds
 * a ChatActionAdapter over picPaths for the ListView, and initEvents wires the row clicks. If the
 * list is missing or empty, the host activity is finished instead.
 */
package messager.app.im.ui.dialog.pic;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core2.mvp.base.BaseDialogFragment;

import im.app.LayoutIds;
import im.app.R;

import app.im.chat.action.ChatActionAdapter;

import java.util.ArrayList;

/**
 * @describe 图片选项列表对话框
 */
public class PicDialog extends BaseDialogFragment {

    @BindView(R.id.pic_list)
    public ListView mPicList;

    public interface PicClickListener {
        void onFirstItemClick(View item);

        void onSecondItemClick(View item);
    }

    /**
     * Must be set before a row is tapped, because the click handler calls it without checking for
     * null.
     */
    public PicClickListener listener;
    public ArrayList<String> picPaths;
    /**
     * Created in initViews, so refresh works only after initViews has run.
     */
    public ChatActionAdapter adapter;

    public static PicDialog newInstance(ArrayList<String> paths) {
        PicDialog dialog = new PicDialog();
        Bundle parms = new Bundle();
        parms.putStringArrayList("PARAM_DATA", paths);
        dialog.setArguments(parms);
        return dialog;
    }

    public void setListener(PicClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void initViews() {
        adapter = new ChatActionAdapter(activity, picPaths);
        mPicList.setAdapter(adapter);
    }

    @Override
    public void initEvents() {
        mPicList.setOnItemClickListener((parent, itemView, position, id) -> {
            // Only positions 0 and 1 are handled, and taps on any later row are ignored.
            if (position == 0) {
                listener.onFirstItemClick(itemView);
            } else if (1 == position) {
                listener.onSecondItemClick(itemView);
            }
        });
    }

    public final void loadData() {
        Bundle params = getArguments();
        if (params == null) {
            activity.finish();
            return;
        }

        picPaths = params.getStringArrayList("PARAM_DATA");
        // A list with at least one path returns here. A null or empty list falls through and
        // finishes the host activity.
        if (picPaths != null && picPaths.size() > 0) {
            return;
        }
        activity.finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs first so that picPaths is read from the arguments before any view code uses it.
        loadData();

        View rootView = inflater.inflate(LayoutIds.dialog_pic, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getHostActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // 75% of the screen width, e.g. 810 px on a 1080 px display, with the height wrapping
            // the list.
            int dialogWidth = (int) (dm.widthPixels * 0.75);
            int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(dialogWidth, dialogHeight);
        }
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

}
