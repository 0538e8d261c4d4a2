package app.mall.home.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 首页列表各行 holder 的基类：bind 把该行的数据显示出来（数据可能还是 null）。
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    public Context context;

    public BaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Context context, T data);
}
