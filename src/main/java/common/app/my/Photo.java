/*
 * Shows a full-screen, swipeable set of images given as URL strings and lets the user save one to
 * the device. initParams reads the list and start index from the intent, finishing early when the
 * list is missing or empty. initView sets up the banner, and loadData fills it and jumps to the
 * start index. Selecting an image asks for storage write permission; once granted, a bottom popup
 * offers to download the bitmap, store it as a JPEG and have the media scanner index it. The
 * static builders create the intent this screen reads.
 */
package common.app.my;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import common.app.base.view.bannervew.ImageVideoBannerView;
import common.app.mvvm.base.BaseActivity;

import app.core2.ColorRes;
import app.core2.IdIds;
import app.core2.LayoutIds;
import app.core2.StringRes;
import app.core2.StyleRes;
import app.media.ScreenUtils;
import app.file.base.PermissionCallback;
import app.core2.support.widget.banner.adapter.PhotoBannerAdapter;
import app.common.util.ImageFiles;
import app.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图显示、图片画廊
 */
public class Photo extends BaseActivity {
    public String[] permissions=new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Replaced in initParams by the list from the "images" extra.
     */
    public List<String> images=new ArrayList<>();
    public  int position;
    public  ImageVideoBannerView bannerView;

    @Override
    public void initView(View view) {
        ScreenUtils.setStatusBarColor(this, ContextCompat.getColor(this, ColorRes.black));
        bannerView=(ImageVideoBannerView) findViewById(IdIds.viewpage);
        bannerView.setup();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutIds.activity_photo;
    }

    @Override
    public void loadData() {
        super.loadData();
        // Needs bannerView from initView and images from initParams to be set before it runs.
        bannerView.setData(images, new PhotoBannerAdapter(this, bannerView,images, new PhotoBannerAdapter.OnImageSelectedListener() {
            @Override
            public void onImageSelected(String url) {
                saveWithPermission(url);
            }
        }), null);

        bannerView.setCurrentItem(position);
    }
    public final void saveWithPermission(String url) {
        // A denial is ignored: no popup and no message.
        checkPermissions(permissions,new PermissionCallback() {
            @Override
            public void onGranted() {
                showSavePopup(url);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {

            }
        });
    }


    @Override
    public void initParams() {
        // -1 marks that no start index was passed, which lets firstShowImg choose one below.
        position = getIntent().getIntExtra("position",-1);
        images =  (ArrayList<String>)getIntent().getSerializableExtra("images");
        if (null ==  images || 0 ==  images.size()) {
            showToast(StringRes.data_check_error);
            finish();
            return;
        }
        int length =  images.size();

        String url=getIntent().getStringExtra("firstShowImg");
        // Example: images [a, b, c] with firstShowImg b and no position gives position 1; a URL
        // not in the list leaves position at -1.
        if(position==-1 && !TextUtils.isEmpty(url)){
            int firstPos= images.indexOf(url);
            if (firstPos!=-1){
                position=firstPos;
            }
        }

    }


    public static Intent createSingleImageIntent(Context context,String url){
        ArrayList<String> images=new ArrayList<>();
        images.add(url);
        // The single URL is also the target, so initParams resolves it to index 0.
        return createImagesIntent(context,images,url);
    }
    public static Intent createImagesIntent(Context context, ArrayList<String> images,String targetUrl){

        Intent intent =new Intent(context,Photo.class);
        // Stored as a String ArrayList, which initParams reads back through getSerializableExtra;
        // no "position" extra is set, so the start index comes from targetUrl.
        intent.putStringArrayListExtra("images", images);

        intent.putExtra("firstShowImg",targetUrl);

        return intent;
    }
    public final void showSavePopup(String imageUrl){
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(LayoutIds.myqr_pop, null);
        // The last argument makes the popup focusable, so it receives touches and key presses
        // while open.
        final PopupWindow popup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView save = (TextView) v.findViewById(IdIds.save);
        save.setText(getString(StringRes.mall_413));
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageLoader.loadBitmap(Photo.this, imageUrl, null, new ImageLoader.BitmapCallback() {
                    @Override
                    public void onGet(Bitmap origin) {
                        // When the bitmap cannot be loaded nothing happens and the popup stays
                        // open.
                        if(origin!=null) {
                            String path = ImageFiles.saveBitmapJpeg(origin);
                            popup.dismiss();
                            // The scan broadcast with a file URI lets the system media store pick
                            // up the new JPEG.
                            Photo.this.sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+path)));
                            showMessage(getString(StringRes.person_qr_save_success) + path);
                        }
                    }

                });

            }
        });
        View cancel = v.findViewById(IdIds.btn_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        View send = v.findViewById(IdIds.send);
        // Hiding the send row and its divider leaves only the save and cancel buttons.
        send.setVisibility(View.GONE);
        v.findViewById(IdIds.xianView).setVisibility(View.GONE);
        popup.setAnimationStyle(StyleRes.dialogAnim);
        // A fully transparent background leaves the popup's look to its own layout.
        popup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
