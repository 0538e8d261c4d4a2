/*
 * Builds a full-screen black ViewPager in code, with an adapter that creates one
 * ImagePreviewFragment per path, then jumps to the start position. onPreviewTap only finishes the
 * activity.
 */
package common.app.qq_file.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.file.preview.ImagePreviewFragment;

/**
 * 图片预览：左右滑动查看 extra "paths" 中的图片（从 "position" 开始），点一下图片关闭预览。
 */
public class ImagePreviewActivity extends AppCompatActivity {

    public static final String EXTRA_PATHS = "paths";
    public static final String EXTRA_POSITION = "position";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra becomes an empty list, so the pager shows no pages instead of failing.
        final ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS) == null
                ? new ArrayList<String>() : getIntent().getStringArrayListExtra(EXTRA_PATHS);
        ViewPager pager = new ViewPager(this);
        // A FragmentStatePagerAdapter needs its container to have a view id, so the pager built in
        // code is given one.
        pager.setId(android.R.id.list);
        pager.setBackgroundColor(0xFF000000);
        setContentView(pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return ImagePreviewFragment.newInstance(paths.get(position));
            }

            @Override
            public int getCount() {
                return paths.size();
            }
        });
        // ViewPager clamps an out-of-range position to the first or last page.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
    }

    /**
     * 点击图片：关闭预览
     */
    public void onPreviewTap() {
        finish();
    }
}
