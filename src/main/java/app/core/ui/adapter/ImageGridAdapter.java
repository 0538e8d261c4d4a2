/*
 * Every getView builds its cell in code. An image cell loads through ImageLoader.loadLocal and
 * carries a delete button. One trailing add cell exists while the list holds fewer than max files.
 * The adapter only reads files; the page that owns the list changes it and then refreshes the
 * adapter.
 */
package app.core.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.util.ImageLoader;
import common.app.my.localalbum.bean.LocalFile;

import java.util.List;

/**
 * 选图宫格：每张已选图片一格（右上角“×”删除，交给 OnDeleteListener），未满 max 张时最后一格是“+”，
 * 点击交给 onAdd。图片列表由页面持有，改动后 notifyDataSetChanged。
 */
public class ImageGridAdapter extends BaseAdapter {

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public Context context;
    public OnDeleteListener onDelete;
    public View.OnClickListener onAdd;
    public int max;
    public List<LocalFile> files;

    public ImageGridAdapter(Context context, OnDeleteListener onDelete, View.OnClickListener onAdd, int max, List<LocalFile> files) {
        this.context = context;
        this.onDelete = onDelete;
        this.onAdd = onAdd;
        this.max = max;
        this.files = files;
    }

    @Override
    public int getCount() {
        // With max 9, three files give four cells, the last being "+"; nine files give nine cells
        // and no add cell.
        return files.size() < max ? files.size() + 1 : files.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no LocalFile, so it returns null.
        return position < files.size() ? files.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 80dp in pixels: at density 2.0 this is 160, and the delete button takes a third of that,
        // 53.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        // convertView is not reused, so each cell starts without an old image or listener.
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(size, size));
        if (position < files.size()) {
            LocalFile file = files.get(position);
            // The thumbnail comes first; the original is used only when the thumbnail is null or
            // empty.
            String path = TextUtils.isEmpty(file.getThumbnailUri()) ? file.getOriginalUri() : file.getThumbnailUri();
            ImageLoader.loadLocal(context, path, image);
            TextView delete = new TextView(context);
            delete.setText("×");
            delete.setTextSize(18);
            delete.setTextColor(0xffffffff);
            delete.setBackgroundColor(0x99000000);
            delete.setGravity(Gravity.CENTER);
            // The position is captured at bind time, so the page must refresh after removing an
            // item before the next delete tap.
            delete.setOnClickListener(v -> onDelete.onDelete(position));
            cell.addView(delete, new FrameLayout.LayoutParams(size / 3, size / 3, Gravity.TOP | Gravity.END));
        } else {
            TextView add = new TextView(context);
            add.setText("+");
            add.setTextSize(32);
            add.setTextColor(0xff8e8f92);
            add.setBackgroundColor(0xffeeeeee);
            add.setGravity(Gravity.CENTER);
            add.setOnClickListener(onAdd);
            cell.addView(add, new FrameLayout.LayoutParams(size, size));
        }
        return cell;
    }
}
