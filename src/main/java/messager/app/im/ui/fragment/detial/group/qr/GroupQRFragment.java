/*
 * Shows a group's invitation QR picture together with the group's logo and name, and offers save
 * and cancel actions from a bottom sheet behind the share icon. The group comes in as the fragment
 * parameter in getBundleData. initViews fills the header, creates the picture presenter and asks
 * it to load the picture by group id. The presenter answers through showPicture with the bitmap to
 * display and through shareImage with a file path handed to the forward screen. The bottom sheet
 * builder is created in initEvents and built only when the icon is tapped.
 */
package messager.app.im.ui.fragment.detial.group.qr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.view.RoundImageView;
import common.app.base.view.TopBackBar;
import common.app.im.model.entity.ImGroup;

import com.cocosw.bottomsheet.BottomSheet;

import app.common.mvp.base.BaseFragment;
import app.media.picker.ImageLoaderUtils;

import im.module.ColorRes;
import im.module.DrawableRes;
import im.module.IdRes;
import im.module.LayoutIds;
import im.module.StringIds;

import app.picture.PicturePresenter;
import app.picture.PicturePresenterImpl;
import app.picture.PictureView;

import messager.app.im.ui.fragment.conversion.forward.ForwardFragment;

public class GroupQRFragment extends BaseFragment<PicturePresenter> implements PictureView {


    @BindView(IdRes.group_qr)
    public TopBackBar mGroupQr;
    @BindView(IdRes.group_qr_ico)
    public RoundImageView mGroupQrIco;
    @BindView(IdRes.group_qr_name)
    public TextView mGroupQrName;
    @BindView(IdRes.group_qr_content)
    public ImageView mGroupQrContent;
    @BindView(IdRes.group_qr_tips)
    public TextView mGroupQrTips;


    /**
     * Kept as a builder and built afresh on each share-icon tap; it is assigned in initEvents, so
     * a tap before that would find it null.
     */
    public BottomSheet.Builder bottomSheetDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.fragment_group_qr, container, false);
        ButterKnife.bind(this, root);
        return root;
    }


    public ImGroup group;

    @Override
    public void getBundleData(boolean isReCreate) {
        super.getBundleData(true);
        Object obj = mParamData;
        if (obj instanceof ImGroup) {
            group = (ImGroup) obj;
        }
    }

    @Override
    public void initViews() {
        // Without an ImGroup parameter there is nothing to show, so the screen closes.
        if(group == null){mActivity.finish(); return;}

        ImageLoaderUtils.loadHeadImage(mActivity,group.groupLogo,mGroupQrIco);
        mGroupQrName.setText(group.getGroupName());

        this.mGroupQr.setLeftListener(v -> mActivity.finish());
        this.mGroupQr.setTitleText(StringIds.group_invitate_title,ColorRes.default_text_color);
        this.mGroupQr.setRightIcon(DrawableRes.im_share_ico, ColorRes.default_text_color, v -> {
            bottomSheetDialog.build().show();
        });


        new PicturePresenterImpl(this);
        mPresenter.loadPicture(group.getGroupId());
    }

    @Override
    public void initEvents() {
        bottomSheetDialog = new BottomSheet.Builder(mActivity,com.cocosw.bottomsheet.R.style.BottomSheet_Dialog);
        // Each sheet entry is registered with an id, and the listener below dispatches on those
        // same ids.
        bottomSheetDialog.sheet(1, getString(StringIds.code_save_local));
        bottomSheetDialog.sheet(3, getString(StringIds.cancel));

        // which is the id given to sheet(): 1 saves the picture for this group id, 3 dismisses the
        // dialog.
        bottomSheetDialog.listener((dialog, which) -> {
            switch (which){
                case 1: //保存本地
                    mPresenter.savePicture(group.getGroupId());
                    break;
                case 2:  //分享
                    mPresenter.sharePicture(group.getGroupId());
                    break;
                case 3:  //取消
                    dialog.dismiss();
                    break;
                default :

                    break;
            }

        });

    }

    @Override
    public void showPicture(Bitmap bitmap) {
        mGroupQrContent.setImageBitmap(bitmap);
    }

    @Override
    public void shareImage(String path) {
        // The path from the presenter is wrapped in a forward intent so the saved image can be
        // sent on.
        Intent intent = ForwardFragment.newIntent(mActivity,path);
        mActivity.startActivity(intent);
    }
}
