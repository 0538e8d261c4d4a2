/*
 * Shows a friend's extra detail page and lets the user edit that friend's remark name.
 * getBundleData takes the Friends object from mParamData, and initViews reads friends.remarkName,
 * so it needs friends to have been set first. Tapping the remark row opens an edit dialog, and any
 * non-empty text goes to the presenter's updateRemarkName. The presenter then calls
 * refreshRemarkName through RemarkNameView, which shows friends.remarkName again.
 */
package messager.app.im.ui.fragment.detial.single.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.view.TopBackBar;
import common.app.im.model.entity.Friends;

import app.im.ColorIds;
import app.im.LayoutIds;
import app.im.StringIds;
import app.common.mvp.base.BaseFragment;
import app.im.friend.remark.RemarkNamePresenter;
import app.im.friend.remark.RemarkNamePresenterImpl;
import app.im.friend.remark.RemarkNameView;

import messager.app.im.ui.dialog.edit.EditDialogFragment;

public class DetailMoreFragment extends BaseFragment<RemarkNamePresenter> implements RemarkNameView {
    @BindView(3867) public TopBackBar mDetialMoreTopbar;
    @BindView(3865) public TextView mDetialMoreRemark;
    @BindView(3864) public RelativeLayout mDetialMorePremark;
    @BindView(3866) public TextView mDetialMoreRemarkName;
    public Friends friends;
    public EditDialogFragment editDialog;
    public String remarkInput;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(LayoutIds.fragment_detial_more, group, false);
        // Keeps the unbinder so the base fragment can release the four bound views later.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshRemarkName() {
        // Reads the remark from the shared friends object, so the text only changes if the
        // presenter updated friends.remarkName.
        mDetialMoreRemarkName.setText(friends.remarkName);
    }

    @Override public void getBundleData(boolean hasSavedInstanceState) {
        super.getBundleData(true);
        // If mParamData is missing or of another type, friends stays null, and initViews would
        // then fail on friends.remarkName.
        if (mParamData instanceof Friends) {
            friends = (Friends) mParamData;
        }
    }

    @Override public void initEvents() {
        mDetialMorePremark.setOnClickListener(v -> {
            editDialog = EditDialogFragment.newInstance(getString(StringIds.input_remarks_name), getString(StringIds.input_remarks_name_hint));
            editDialog.show(getChildFragmentManager(), editDialog.getClass().getSimpleName());
            // The listener is set after show, so it is attached to the same dialog instance stored
            // in editDialog.
            editDialog.setListener((dialog, inputStr) -> {
                remarkInput = inputStr;
                // TextUtils.isEmpty is true for both null and "", so either input shows a message
                // and the presenter is not called.
                if (TextUtils.isEmpty(remarkInput)) {
                    showMsg(StringIds.market_name_not_empty);
                } else {
                    mPresenter.updateRemarkName(friends, remarkInput);
                    // Clears the stored input once it has been handed off, so the field never
                    // holds a remark that was already submitted.
                    remarkInput = "";
                }
            });
        });
    }

    @Override public void initViews() {
        // The new presenter is not stored here, and initEvents relies on mPresenter, which this
        // class never assigns itself.
        new RemarkNamePresenterImpl(this);
        // An empty remark leaves the text from the layout as it is.
        if (!TextUtils.isEmpty(friends.remarkName)) {
            mDetialMoreRemarkName.setText(friends.remarkName);
        }
        mDetialMoreTopbar.setLeftListener(view -> mActivity.finish());
        mDetialMoreTopbar.setCenterTitle(StringIds.detial_title, ColorIds.default_titlebar_title_color);
        // The right "finish" action closes the activity, just like the back arrow.
        mDetialMoreTopbar.setRightText(StringIds.finish, ColorIds.default_titlebar_right_color, v -> mActivity.finish());
    }
}
