/*
 * Shows one picture full screen with pinch zoom, and offers a long-press menu to save it or act on
 * a QR code found in it. getBundleData reads the URL, and for list arguments also an encrypted
 * flag and a group avatar. initViews then starts the Glide load. Once the image is ready,
 * initPhotoView attaches zoom, tap and long-press handling. A long press asks the presenter for a
 * local file path; onPicturePathLoaded decodes that file and, on success, adds a scan entry to the
 * already built dialog. The static helpers build the list argument in the layout getBundleData
 * expects.
 */
package messager.app.im.ui.fragment.pic.vp;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.common.mvp.base.BaseFragment;
import app.core.base.utils.qrcode.QrCodeUtils;
import app.media.picker.UrlUtils;

import im.app.R;
import app.im.picture.save.PictureSavePresenter;
import app.im.picture.save.PictureSavePresenterImpl;
import app.im.picture.save.PictureSaveView;

import java.util.ArrayList;

import messager.app.im.ui.dialog.pic.PicDialog;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 大图
 */
public class PicFragment extends BaseFragment<PictureSavePresenter> implements PictureSaveView {

    @BindView(R.id.con_big_pic)
    public PhotoView mConBigPic;

    /**
     * Built once in initEvents from menuItems; onPicturePathLoaded later appends to that same list
     * and calls refresh on this dialog.
     */
    public PicDialog optionsDialog;

    public String picUrl;
    public String groupAvatar;
    public String qrResult;
    public PhotoViewAttacher attacher;

    public ArrayList<String> menuItems;

    /**
     * Set only by the list form of the argument; it decides whether loadBigPic passes picUrl
     * through UrlUtils.toFullUrl.
     */
    public boolean isEncrypted = false;

    @Override
    public void getBundleData(boolean isNewBundle) {
        super.getBundleData(false);
        // A plain String argument is the picture URL and leaves isEncrypted false.
        if (mParamData instanceof String) {
            picUrl = (String) mParamData;
        } else if (mIsArrayString) {
            ArrayList<String> data = (ArrayList<String>) mParamData;
            // Only the list size is checked. A two-item list (createSingleParamList) or a
            // three-item list (createParamList) marks the picture encrypted, and only the
            // three-item form carries a group avatar at index 2. Any other size leaves picUrl
            // null, so nothing loads.
            if (data.size() == 2) {
                picUrl = data.get(0);
                isEncrypted = true;
            } else if (data.size() == 3) {
                picUrl = data.get(0);
                isEncrypted = true;
                groupAvatar = data.get(2);
            }
        }
    }

    @Override
    public void initViews() {
        // Created for its side effect; mPresenter is used right after, so this must stay first.
        new PictureSavePresenterImpl(this);

        if (groupAvatar != null) {
            mPresenter.getGroupAvatar(groupAvatar);
        }

        // An empty or null URL skips loading, which leaves no attacher and no long-press menu.
        if (!TextUtils.isEmpty(picUrl)) {
            loadBigPic();
        }
    }

    @Override
    public void initEvents() {
        menuItems = new ArrayList<>();
        menuItems.add(getString(R.string.save_img));

        optionsDialog = PicDialog.newInstance(menuItems);
        optionsDialog.setListener(new PicDialog.PicClickListener() {
            @Override
            public void onFirstItemClick(View view) {
                // The current time in milliseconds is passed as the from argument of the save
                // call.
                String from = String.valueOf(System.currentTimeMillis());
               mPresenter.savePicture(picUrl, from);
                optionsDialog.dismiss();
            }

            @Override
            public void onSecondItemClick(View view) {
                // qrResult is set at the moment onPicturePathLoaded adds this second item, so the
                // handler receives the decoded text.
                QrCodeUtils.getQrHandler(mActivity).handleQrResult(qrResult);
                optionsDialog.dismiss();
            }
        });
    }

    public final void loadBigPic() {
        // The same drawable serves as both the placeholder and the error image.
        RequestBuilder<Drawable> requestBuilder = Glide
                .with(mActivity)
                .load(isEncrypted ? UrlUtils.toFullUrl(picUrl) : picUrl)
                .placeholder(R.drawable.load_pic_err);

        requestBuilder = requestBuilder.dontAnimate();
        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                // Returning false lets Glide go on to put the error drawable into the view.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                // The view may already be unbound when the load finishes. Zoom handling is
                // attached only after a successful load, so a failed load shows the error image
                // without tap or long-press actions.
                if (mConBigPic != null) {
                    initPhotoView();
                }
                return false;
            }
        });

        requestBuilder.error(R.drawable.load_pic_err).into(mConBigPic);
    }

    public final void initPhotoView() {
        // Resets the view to an identity matrix before a new attacher takes it over.
        mConBigPic.setDisplayMatrix(new Matrix());
        attacher = new PhotoViewAttacher(mConBigPic);
        attacher.setZoomable(true);
        attacher.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mConBigPic.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        attacher.setOnViewTapListener((view, x, y) -> mActivity.finish());

        attacher.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The path request and the dialog start together, so the scan item can appear in
                // the dialog while it is open, through refresh.
                mPresenter.loadPicturePath(picUrl);
                optionsDialog.show(getChildFragmentManager(), optionsDialog.getClass().getSimpleName());
                return true;
            }
        });
    }

    @Override
    public void onPicturePathLoaded(String path) {
        try {
            String result = QrCodeUtils.decodeQrCode(path);
            if (!TextUtils.isEmpty(result)) {
                String scan = getString(R.string.scan_qrcode);
                // The label check stops repeated long presses from adding the item twice; it also
                // means qrResult keeps the first decoded value.
                if (!menuItems.contains(scan)) {
                    menuItems.add(scan);
                    optionsDialog.refresh();
                    qrResult = result;
                }
            }
        } catch (Exception e) {
            // Decoding failures are printed and ignored, leaving the menu with only the save item.
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pic, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (attacher != null) {
            // The attacher exists only after a successful load, hence the null check.
            attacher.cleanup();
        }
    }

    public static ArrayList<String> createParamList(String groupAvatar, String picUrl) {
        ArrayList<String> list = new ArrayList<>();
        // Order matters: getBundleData reads the URL from index 0 and the avatar from index 2, and
        // the middle marker brings the size to three.
        list.add(picUrl);
        list.add("PARAM_LOGO_IMG");
        list.add(groupAvatar);
        return list;
    }

    public static ArrayList<String> createSingleParamList(String picUrl) {
        ArrayList<String> list = new ArrayList<>();
        // A two-item list makes getBundleData treat the picture as encrypted without a group
        // avatar.
        list.add(picUrl);
        list.add("PARAM_LOGO_IMG");
        return list;
    }
}
