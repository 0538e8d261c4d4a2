/*
 * Shows a product preview built from the MESSAGE_SHARE_DATA attribute, with a Send button. The
 * attribute JSON becomes GoodsSend and fills the icon, title and price. A tap on Send passes the
 * goods to the adapter's presenter along with the current chat id. Clicking the row itself does
 * nothing.
 */
package messager.app.im.ui.fragment.conversion.adapter.view;

import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import common.app.base.view.RoundImageView;
import common.app.im.pojo.GoodsSend;

import com.google.gson.Gson;

import imkit.app.IdRes;
import imkit.app.LayoutIds;
import app.im.conversation.adapter.ConversationAdapter;

import app.media.picker.ImageLoaderUtils;

import org.tigase.messenger.chat.XsyMessage;

public class ConRowGoodsLocal extends BaseConRow {

    public GoodsSend goods;
    public RoundImageView icoView;
    public TextView titleText;
    public TextView priceText;
    public Gson gson3 = new Gson();
    public Button sendButton;

    public ConRowGoodsLocal(Fragment f, XsyMessage message, int position, ConversationAdapter adapter) {
        super(f, message, position, adapter);
    }

    @Override
    public void onContentClick() {

    }

    @Override
    public void findViews() {
        icoView = (RoundImageView) findViewById(IdRes.goods_lcoal_iv);
        titleText = (TextView) findViewById(IdRes.goods_lcoal_title);
        priceText = (TextView) findViewById(IdRes.goods_lcoal_price);
        sendButton = (Button) findViewById(IdRes.goods_lcoal_send);
    }

    @Override
    public void inflateLayout() {
        inflater.inflate(LayoutIds.row_goods_lcoal_item, this);
    }

    @Override
    public void onSendFinished() {
    }

    @Override
    public void fillContent() {

        String gson = message.getAttribute("MESSAGE_SHARE_DATA", "");
        // An absent attribute gives "", and Gson turns that into null.
        goods = gson3.fromJson(gson, GoodsSend.class);
        if (goods == null) {
            // Clearing the listener stops an earlier fill's listener from sending when no product
            // could be parsed.
            sendButton.setOnClickListener(null);
            return;
        }
        ImageLoaderUtils.loadHeadImage(activity, goods.goodICo, icoView);
        titleText.setText(goods.goodTitle);
        priceText.setText(goods.goodPrice);

        // The lambda reads the goods field when tapped and takes the chat id from the adapter's
        // current chat at that moment.
        sendButton.setOnClickListener(v -> {
            adapter.getPresenter().sendProduct(adapter.getChat().getChatId(), goods, false);
        });
    }

}
