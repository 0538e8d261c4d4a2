/*
 * Rebuilds a LinearLayout container with one inflated text line for each notice title on every
 * bind; createHolder inflates the row layout that holds the container.
 */
package mall.home.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.app.base.fragment.mall.model.NoticeBean;

import app.R;
import app.mall.home.adapter.BaseHolder;

import java.util.List;

/**
 * Notice row of the mall home: the titles of the mall notices, one line each.
 */
public class NoticeHolder extends BaseHolder<List<NoticeBean.DataBean>> {
    public LinearLayout noticeList;

    public NoticeHolder(View view) {
        super(view);
        noticeList = view.findViewById(R.id.notice_list);
    }

    public static NoticeHolder createHolder(Context context, ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.mall_notice_item, parent, false);
        return new NoticeHolder(itemView);
    }

    @Override
    public void bind(Context context, List<NoticeBean.DataBean> notices) {
        // A null list keeps the old lines, while an empty list clears them and adds none.
        if (notices == null) {
            return;
        }
        // Clearing first keeps lines from piling up when the holder is bound again or recycled.
        noticeList.removeAllViews();
        for (NoticeBean.DataBean notice : notices) {
            // Passing noticeList as parent with attach false gives the line its layout params; the
            // root of mall_notice_line must be a TextView or the cast fails.
            TextView line = (TextView) LayoutInflater.from(context).inflate(R.layout.mall_notice_line, noticeList, false);
            line.setText(notice.getTitle());
            noticeList.addView(line);
        }
    }
}
