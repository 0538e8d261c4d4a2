/*
 * A page that shows one image, with pinch zoom and pan from PhotoViewAttacher, loaded from a path
 * passed in through the fragment arguments. A tap on the image is sent to the hosting activity.
 */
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

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePreviewFragment extends Fragment {

    /**
     * The path is stored in the arguments Bundle rather than a field, so the framework gives it
     * back when it re-creates the fragment.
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
        PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(imageView);
        // getArguments() is only set by newInstance. A fragment built any other way throws
        // NullPointerException here.
        ImageLoader.load(getActivity(),getArguments().getString("path"), imageView, 0, 480, 800);
        // Called after the image load is started, so the attacher recomputes its zoom and scale
        // for the drawable now in the view.
        photoViewAttacher.update();
        // Taps are passed on through a cast. getActivity() must return an ImagePreviewActivity, or the tap
        // throws ClassCastException.
        photoViewAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                ((ImagePreviewActivity) getActivity()).onPreviewTap();
            }
        });

        return view;
    }
}
