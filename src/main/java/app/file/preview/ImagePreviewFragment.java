package app.file.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import common.app.qq_file.activity.ImagePreviewActivity;

import app.core2.IdIds;
import app.core2.LayoutIds;
import app.common.util.ImageLoader;

import p.a.a.a.d_2;

public class ImagePreviewFragment extends Fragment {

    /**
     * The path is kept in the arguments Bundle under "path", so it is still there when the system
     * recreates the fragment.
     */
    public static ImagePreviewFragment newInstance(String path) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_image_preview, container, false);
        ImageView imageView = (ImageView) view.findViewById(IdIds.preview_image);
        d_2 photoViewAttacher = new d_2(imageView);
        // Requires the fragment to be created through newInstance, otherwise getArguments()
        // returns null here.
        ImageLoader.load(E(),getArguments().getString("path"), imageView, 0, 480, 800);
        photoViewAttacher.S();
        // Taps are passed on through a cast. E() must return an ImagePreviewActivity, or the tap
        // throws ClassCastException.
        photoViewAttacher.setOnViewTapListener(new d_2.h_2() {
            @Override
            public void onViewTap(View view, float x, float y) {
                ((ImagePreviewActivity) E()).onPreviewTap();
            }
        });

        return view;
    }
}
