/*
 * A dropdown menu window with four tappable rows, built in the constructor from a layout, that
 * reports the tapped row as an index through ActionListener. The caller sets the listener with
 * setItemListener and calls toggle with an anchor view to open the menu below it, or to close it
 * if it is open.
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

public class CommodityDetailsPopup extends PopupWindow {
    private Context context;

    private View contentView;

    private LinearLayout goHomeLayout,cartLayout,qrCodeLayout,shareLayout;

    private  ActionListener listener;
    public CommodityDetailsPopup(Context context) {
        super();

        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(AppLayoutIds.commditydetails_top_pop, null);

        setContentView(contentView);

        // Width comes from WindowUtils.dip2px(context, 120); height wraps the content.
        setWidth(WindowUtils.dip2px(context,120));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);

        setOutsideTouchable(true);

        update();

        // Color 0 is fully transparent, so the window gets a background drawable that paints
        // nothing.
        setBackgroundDrawable(new ColorDrawable(0));

        setAnimationStyle(AppStyleIds.AnimationPreview);

        goHomeLayout = (LinearLayout)contentView.findViewById(AppViewIds.product_gohome);
        cartLayout = (LinearLayout)contentView.findViewById(AppViewIds.gouwuche);
        qrCodeLayout = (LinearLayout)contentView.findViewById(AppViewIds.product_qr_code);
        shareLayout = (LinearLayout)contentView.findViewById(AppViewIds.product_share);

        // Rows map to indices 0 to 3 in the order goHomeLayout, cartLayout, qrCodeLayout,
        // shareLayout; a click while no listener is set is ignored.
        goHomeLayout.setOnClickListener(view -> {
            if (null != listener) {
                listener.onItemSelected(0);
            }
        });
        cartLayout.setOnClickListener(view -> {
            if (null != listener) {
                listener.onItemSelected(1);
            }
        });
        qrCodeLayout.setOnClickListener(view -> {
            if (null != listener) {
                listener.onItemSelected(2);
            }
        });
        shareLayout.setOnClickListener(view -> {
            if (null != listener) {
                listener.onItemSelected(3);
            }
        });

    }

 
    
    public void toggle(View v){
        if (!this.isShowing()) {
            // Offsets are -dip2px(80) horizontally and -20 vertically from the anchor's lower
            // edge; calling toggle while the menu is showing dismisses it.
            showAsDropDown(v, -WindowUtils.dip2px(context,80), -20);
        } else {
            dismiss();
        }
    }
    
    public void setItemListener (ActionListener listener){
    	this.listener = listener;
    }
    
    public interface ActionListener {
    	void onItemSelected(int position);
        
    }

   
}
