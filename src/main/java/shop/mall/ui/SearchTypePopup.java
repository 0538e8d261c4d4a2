/*
 * A two-row dropdown window that reports the tapped row as an index through TypeListener; toggle
 * shows it under an anchor view, or closes it if it is showing.
 */
package shop.mall.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.common.util.WindowUtils;
import app.resource.AppLayoutIds;
import shop.mall.app.AppStyleIds;
import app.resource.AppViewIds;

/**
 * 搜索类型弹窗
 *
 */
public class SearchTypePopup extends PopupWindow{
	
	private Context context;
	
	private TypeListener listener;
	
	private View contentView; 
	
	private LinearLayout homeLayout,cartLayout;

    public SearchTypePopup(Context context){
        super();
        this.context = context;
        
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(AppLayoutIds.seach_type_pop, null);
        setContentView(contentView);
        // Width is WindowUtils.dip2px(context, 60); height wraps the content.
        setWidth(WindowUtils.dip2px(context,60));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Color 0 is fully transparent, giving the window a background drawable that paints
        // nothing.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        setAnimationStyle(AppStyleIds.AnimationPreview);

        homeLayout = (LinearLayout)contentView.findViewById(AppViewIds.product_gohome);

        cartLayout = (LinearLayout)contentView.findViewById(AppViewIds.gouwuche);

        homeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Row 0 is homeLayout and row 1 is cartLayout; listener is called without a null
				// check, so setItemListener must be called before the rows can be tapped.
				listener.onTypeSelected(0);
			}
		});
        cartLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				listener.onTypeSelected(1);
			}
		});
    }
    
    
    
    /**
     * 显示或隐藏
     * @param v
     */
    public void toggle(View v){

        if (!this.isShowing()) {
            // Shows under v, shifted left by dip2px(10) with no vertical offset; calling again
            // while it is showing dismisses it.
            showAsDropDown(v, -WindowUtils.dip2px(context,10), 0);
        } else {
            dismiss();
        }

    }
    
    public void setItemListener (TypeListener listener){
    	this.listener = listener;
    }
    
    public interface TypeListener{
    	
    	
    	/**
    	 * 选中回调
    	 * @param type 选中项的下标
    	 */
    	void onTypeSelected(int type);
    }
    

}
