/*
 * Shows a list of local or network images as swipeable, zoomable pages and lets the user delete
 * the one on screen. initData turns each LocalFile into a PhotoView, keeping views in the same
 * order as files, and hands views to ImagePagerAdapter. Deleting removes the same index from both
 * lists and rebuilds the pager. Leaving by the back key or the title bar's left button returns the
 * current files list as the "list" result.
 */
package common.app.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import common.app.mall.BaseActivity;
import common.app.my.localalbum.bean.LocalFile;
import uk.co.senab.photoview.PhotoView;
import common.app.my.zoom.ViewPagerFixed;
import common.app.ui.view.TitleBarView;

import app.core2.DimenIds;
import app.core2.IdIds;
import app.core2.LayoutIds;
import app.common.util.ImageLoader;

import java.util.ArrayList;

/**
 * 图片画廊
 */
public class GalleryActivity extends BaseActivity {
    /**
     * currentPosition tracks the index reported to onPageSelected(). The delete button removes
     * the image at that index.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int arg0) {
            currentPosition = arg0;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    };
    public TitleBarView titleBar;
    public ViewPagerFixed viewPager;
    public int currentPosition = 0;
    /**
     * Index i holds the page for files.get(i); deletion depends on both lists staying aligned.
     */
    public ArrayList<View> views = new ArrayList<View>();
    public ArrayList<LocalFile> files = new ArrayList<LocalFile>();
    /**
     * Read in findViews; false hides the title bar's delete image.
     */
    public boolean showDelBtn = true;
    public ImagePagerAdapter adapter;
    public Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayout(LayoutIds.activity_galler);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the activity finishes through finishWithResult, returning the edited
        // list.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void finishWithResult() {
        intent = new Intent();
        Bundle bundle = new Bundle();
        // Sent back as a Serializable extra under the same key the input list arrives under.
        bundle.putSerializable("list", files);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void findViews() {
        super.findViews();
        titleBar = findViewById(IdIds.title_bar);
        viewPager = findViewById(IdIds.gallery01);
        showDelBtn = getIntent().getBooleanExtra("showDelBtn", true);
    }

    @Override
    public void initData() {
        super.initData();

        intent = getIntent();
        // Without a "list" extra the activity closes at once, before any listener or page is set
        // up.
        files = intent.getParcelableArrayListExtra("list");
        if (files == null) {
            finish();
            return;
        }
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                finishWithResult();
            }

            @Override
            public void onRightClick() {
                // Deleting the only remaining image empties files and closes with that empty list
                // instead of showing an empty pager.
                if (views.size() == 1) {
                    files.clear();
                    finishWithResult();
                } else {
                    files.remove(currentPosition);
                    // Once both lists have shrunk, setViews refreshes the adapter's cached count
                    // and notifyDataSetChanged makes the pager drop and rebuild its pages.
                    viewPager.removeAllViews();
                    views.remove(currentPosition);
                    adapter.setViews(views);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        if (!showDelBtn) {
            titleBar.setRightImgVisable(false);
        }
        int id = Integer.parseInt(getIntent().getStringExtra("position"));
        viewPager.addOnPageChangeListener(pageChangeListener);

        views.clear();
        for (int i = 0; i < files.size(); i++) {

            LocalFile filei=files.get(i);
            // Network files go through loadNetImage and all others through loadLocalImage; both
            // fill a full-size PhotoView.
            if(filei.ishttp()){
                ImageView view = new PhotoView(this);
                ImageLoader.loadNetImage(this, filei.getOriginalUri(), view);

                view.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT));
                views.add(view);
            }else{
                ImageView view = new PhotoView(this);
                ImageLoader.loadLocalImage(this, filei.getOriginalUri(), view);
                view.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT));
                views.add(view);
            }



        }

        adapter = new ImagePagerAdapter(views);
        viewPager.setAdapter(adapter);
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(DimenIds.dp_10));
        // The start page comes from the integer extra "ID", defaulting to the first page.
        id = intent.getIntExtra("ID", 0);
        viewPager.setCurrentItem(id);

    }

    /**
     * 图片分页适配器
     */
    public class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        public ArrayList<View> views;

        /**
         * Cached from views.size(), so getCount changes only when setViews is called after the
         * list changes.
         */
        public int count;

        public ImagePagerAdapter(ArrayList<View> views) {
            this.views = views;

            count = views == null ? 0 : views.size();

        }

        public void setViews(ArrayList<View> views) {
            this.views = views;

            count = views == null ? 0 : views.size();
        }


        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so identity comparison
            // is enough here.
            return view == object;
        }

        // 每次刷新都重建所有页面
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            try {
                ((ViewPagerFixed) container).addView(views.get(position % count), 0);
            } catch (Exception e) {

            }

            return views.get(position % count);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {

            ((ViewPagerFixed) container).removeView(views.get(position % count));
        }

        @Override
        public void finishUpdate(View container) {
        }


    }
}
