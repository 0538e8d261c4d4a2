/*
 * Shows a product card from JSON in the MESSAGE_SHARE_DATA attribute, parsed into GoodsSend, with
 * an icon, title and price. The incoming check picks a received or sent layout. A click launches
 * the activity the router resolves for "com.shop.app.mall.CommodityDetails". fillContent stores
 * the parsed goods, and the click handler reads it to add the productId extra.
 */
package messager.app.im.ui.fragment.conversion.adapter.view;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import common.app.ActivityRouter;
import common.app.im.pojo.GoodsSend;

import com.google.gson.Gson;

import imkit.app.IdRes;
import imkit.app.LayoutIds;
import app.chat.message.util.MessageHelper;
import app.im.conversation.adapter.ConversationAdapter;

import app.media.picker.ImageLoaderUtils;

import messager.app.im.ui.view.bubble.BubbleLayout;

import org.tigase.messenger.chat.XsyMessage;

public class ConRowGoods extends BaseConRow {

    public GoodsSend goods;
    public ImageButton icoButton;
    public TextView titleText;
    public TextView priceText;
    /**
     * This per-row Gson parses the share attribute instead of the inherited gson.
     */
    public Gson gson2 = new Gson();

    public ConRowGoods(Fragment f, XsyMessage message, int position, ConversationAdapter adapter) {
        super(f, message, position, adapter);
    }

    @Override
    public void onContentClick() {
        Intent intent2;
        intent2 = ActivityRouter.getIntent(context, "com.shop.app.mall.CommodityDetails");
        // If goods is null, from an empty attribute or no fill yet, the activity still starts but
        // without a productId extra.
        if(goods!=null) {
            intent2.putExtra("productId", goods.goodId);
        }
        context.startActivity(intent2);
    }

    @Override
    public void findViews() {
        bubbleLayout = (BubbleLayout) findViewById(IdRes.goods_bubble);
        icoButton = (ImageButton) findViewById(IdRes.goods_ico);
        titleText = (TextView) findViewById(IdRes.goods_title);
        priceText = (TextView) findViewById(IdRes.goods_price);
    }

    @Override
    public void inflateLayout() {
        inflater.inflate(MessageHelper.isIncoming(message) ? LayoutIds.row_goods_receive_item
                : LayoutIds.row_goods_send_item, this);
    }

    @Override
    public void onSendFinished() {
    }

    @Override
    public void fillContent() {
        // The "" default makes Gson return null when the attribute is absent, so the method
        // returns and leaves the card views unchanged.
        String gson = message.getAttribute("MESSAGE_SHARE_DATA", "");
        goods = gson2.fromJson(gson, GoodsSend.class);
        if (goods == null) {
            return;
        }
        // The product icon is loaded into an ImageButton through the head-image loader, using the
        // activity as context.
        ImageLoaderUtils.loadHeadImage(activity, goods.goodICo, icoButton);
        titleText.setText(goods.goodTitle);
        priceText.setText(goods.goodPrice);
    }

}
