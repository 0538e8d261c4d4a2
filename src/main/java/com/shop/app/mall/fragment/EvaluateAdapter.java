/*
 * Renders a list of product reviews, with one recycled row per ProductCommandBean. getView
 * inflates a row and binds a ViewHolder through ButterKnife, or reuses the holder stored in the
 * view tag. It then fills the rating, avatar, post time, nickname, text, merchant reply, follow-up
 * section and two image grids. Each grid gets its own ImageClickListener, and every click
 * overwrites the adapter-wide locations list with the on-screen bounds of the grid's cells before
 * opening Photo. setCommands only swaps the backing list, so the caller must call
 * notifyDataSetChanged for the rows to redraw.
 */
package com.shop.app.mall.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.bean.ProductCommandBean;

import common.app.my.Photo;
import common.app.my.beans.LocationBean;
import common.app.my.view.CircularImage;
import common.app.my.view.Stars;
import common.app.ui.view.NoScrollGridView;

import app.resource.AppLayoutIds;
import app.resource.AppResource;
import app.resource.AppViewIds;
import shop.mall.module.ui.adapter.ImageGridAdapter;

import app.common.util.ImageLoader;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *评论列表
 */
public class EvaluateAdapter extends BaseAdapter {
    public Context context;
    /**
     * Replaced by an immutable empty list in the constructor, so getCount() is 0 until setCommands
     * supplies real data.
     */
    public List<ProductCommandBean> commands = new ArrayList<>();
    /**
     * One list shared by every ImageClickListener; each click clears and refills it, so it only
     * describes the most recently tapped grid.
     */
    public List<LocationBean> locations = new ArrayList<>();

    public EvaluateAdapter(Context context) {
        super();
        this.context = context;
        this.commands = java.util.Collections.emptyList();
    }

    @Override
    public int getCount() {
        return commands.size();
    }

    @Override
    public Object getItem(int position) {
        return commands.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is nothing to recycle: inflate a new row and keep its holder in
        // the tag so later calls can skip the view lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(AppLayoutIds.item_evaluate, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ProductCommandBean temp = commands.get(i);
        holder.command = temp;

        holder.stars1.setStarMark(commands.get(i).getMs_lev());
        ImageLoader.loadImage(context, temp.getLogo(), holder.userLogo);
        // Appending "000" turns a seconds value into a millisecond string for formatTime, e.g.
        // 1500000000 becomes 1500000000000.
        holder.commandTime.setText(formatTime(temp.getW_time() + "000"));
        String username = temp.getNickname() == null ? "" : temp.getNickname();//昵称
        String zhuipin = temp.getZhui_content() == null ? "" : temp.getZhui_content();//追评内容
        // The follow-up block shows only when there is follow-up text, and is hidden otherwise so
        // a recycled row does not keep another review's follow-up.
        if (!"".equals(zhuipin)) {
            holder.businessRespodRel.setVisibility(View.VISIBLE);//追评
            holder.tv_zhuitime.setText(formatTime(temp.getZhui_time() + "000"));
            holder.zhuipin.setText(temp.getZhui_content());
        } else {
            holder.businessRespodRel.setVisibility(View.GONE);
        }
        if (temp.getReply() != null && temp.getReply().length() > 0) {//商户回复
            holder.businessRespod.setVisibility(View.VISIBLE);
            // Three tabs, then the localized label, then the reply; the span below colours
            // characters 0 to 8, that is the tabs plus the label's first five characters, so the
            // whole string must be at least 8 characters long.
            String businessRespod = "\t\t\t" + context.getString(AppResource.shang_hui) + temp.getReply();
            SpannableString sp = new SpannableString(businessRespod);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xff4c6786);//商户回复颜色
            sp.setSpan(foregroundColorSpan, 0, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.businessRespod.setText(sp);
        } else {
            holder.businessRespod.setVisibility(View.GONE);
        }
        // A value of 1 marks a private review, and the nickname is replaced by a fixed localized
        // string.
        if (commands.get(i).getIs_private() == 1) {
            username = context.getString(AppResource.mall_166);
        }
        holder.commandUsername.setText(username);
        holder.commandContent.setText(commands.get(i).getComments());
        // Both picture fields hold comma-separated image paths that are split here into grid
        // entries.
        String[] img = commands.get(i).getPic().split(",");//用户上传的图片
        String[] zhuiimg = commands.get(i).getZhui_img().split(",");//用户追评上传的图片

        if (img.length > 0) {
            List<String> images = new ArrayList<>();
            for (int k = 0; k < img.length; k++) {
                // Keeps only entries longer than 4 characters, which drops blanks from empty
                // fields or doubled commas; for "a.jpg,,x" only "a.jpg" survives.
                if (img[k].length() > 4) {//过滤空字符
                    images.add(img[k]);
                }
            }
            // A new grid adapter and click listener are made on every bind, so the listener always
            // holds the same list the grid shows.
            holder.commandImgs.setAdapter(new ImageGridAdapter(context, images));
            holder.commandImgs.setOnItemClickListener(new ImageClickListener(holder.commandImgs, images));
        }
        if (zhuiimg.length > 0) {
            List<String> zhuiimages = new ArrayList<>();
            for (int k = 0; k < zhuiimg.length; k++) {
                if (zhuiimg[k].length() > 4) {//处理追评空字符
                    zhuiimages.add(zhuiimg[k]);
                }
            }
            holder.commandZhuiImgs.setAdapter(new ImageGridAdapter(context, zhuiimages));
            holder.commandZhuiImgs.setOnItemClickListener(new ImageClickListener(holder.commandZhuiImgs, zhuiimages));
        }
        return view;
    }

    /**
     * Holds the bound views of one row; getView stores it in the row's tag for reuse.
     */
    public class ViewHolder {
        @BindView(AppViewIds.user_logo)
        public CircularImage userLogo;
        @BindView(AppViewIds.command_username)
        public TextView commandUsername;
        @BindView(AppViewIds.command_time)
        public TextView commandTime;
        @BindView(AppViewIds.stars1)
        public Stars stars1;
        @BindView(AppViewIds.command_content)
        public TextView commandContent;
        //商户回复
        @BindView(AppViewIds.business_respond)
        public TextView businessRespod;
        //追评内容
        @BindView(AppViewIds.zhuipin)
        public TextView zhuipin;
        //追评区域
        @BindView(AppViewIds.business_respond_rel)
        public RelativeLayout businessRespodRel;
        //追评的评价图
        @BindView(AppViewIds.commandzhui_imgs)
        public NoScrollGridView commandZhuiImgs;
        @BindView(AppViewIds.command_imgs)//评价图片
        public NoScrollGridView commandImgs;
        @BindView(AppViewIds.tv_zhuitime)//追评时间
        public TextView tv_zhuitime;

        public ProductCommandBean command;

        public ViewHolder(View view) {
            // Binding has to come first: stars1 is null until ButterKnife fills it, and the next
            // line dereferences it.
            ButterKnife.bind(this, view);
            stars1.setReadOnly(true);
        }
    }

    public void setCommands(List<ProductCommandBean> commands) {
        this.commands = commands;
    }

    /**
     * Opens the full-screen Photo viewer for one grid, passing the grid's image list, the tapped
     * index and each cell's screen bounds.
     */
    public class ImageClickListener implements AdapterView.OnItemClickListener {
        public NoScrollGridView gridView;
        public List<String> images;

        public ImageClickListener(NoScrollGridView gridView, List<String> images) {
            this.gridView = gridView;
            this.images = images;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Cleared first because the list is shared and still holds the bounds from the
            // previous click.
            locations.clear();
            int count = images.size();
            int[] location = null;
            for (int k = 0; k < count; k++) {
                LocationBean bean = new LocationBean();
                location = new int[2];
                // Child k of the grid is paired with images[k], so each recorded bound matches the
                // image at the same index in the extras.
                View view2 = gridView.getChildAt(k);//图片格子
                view2.getLocationOnScreen(location);//获取格子在屏幕上的坐标
                bean.setLocationX(location[0]);//保存X坐标
                bean.setLocationY(location[1]);//保存Y坐标
                bean.setWidth(view2.getWidth());
                bean.setHeight(view2.getHeight());
                locations.add(bean);
            }
            Intent intent = new Intent(context, Photo.class);
            // The cast holds because getView always builds this list as an ArrayList.
            intent.putExtra("images", (ArrayList<String>) images);
            intent.putExtra("position", position);
            Bundle bundle = new Bundle();
            // ArrayList is Serializable, so the shared list can be put into the bundle directly.
            bundle.putSerializable("locationlist", (Serializable) locations);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Parses a millisecond string and formats it in the device's default time zone; a value that
     * is not numeric throws NumberFormatException.
     */
    public static String formatTime(String value) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long lcc = new Long(value);
        return sdf.format(new Date(lcc));
    }
}
