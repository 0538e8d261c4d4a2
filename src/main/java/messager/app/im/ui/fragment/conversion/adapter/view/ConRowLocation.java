/*
 * Shows a location message as a bubble with its address and opens MapFragment at that position on
 * tap. fillContent caches the body that onContentClick reads, so a tap depends on fillContent
 * having run.
 */
package messager.app.im.ui.fragment.conversion.adapter.view;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.model.LatLng;

import common.app.im.pojo.MapInfo;

import messager.app.R;
import app.chat.message.util.MessageHelper;
import app.im.conversation.adapter.ConversationAdapter;
import messager.app.im.ui.fragment.map.MapFragment;

import org.tigase.messenger.chat.MessageBody;
import org.tigase.messenger.chat.XsyMessage;

// 位置ui
public class ConRowLocation extends BaseConRow {

    public ConRowLocation(Fragment activity, XsyMessage message, int position,
                          ConversationAdapter adapter) {
        super(activity, message, position, adapter);
    }

    /**
     * Cached by fillContent; null until then.
     */
    public MessageBody messageBody;

    @Override
    public void onContentClick() {
        LatLng latLng = new LatLng(messageBody.getLatitude(), messageBody.getLongitude());
        MapInfo mapInfo = new MapInfo(latLng, messageBody.getAddress());
        // MapInfo carries coordinates and address to MapFragment, opened by class name through
        // targetFragment4P.
        conversationHost.targetFragment4P(MapFragment.class.getName(), mapInfo);
    }


    public TextView locationText;

    @Override
    public void findViews() {
        locationText = findViewById(R.id.map_location);
        bubbleLayout = findViewById(R.id.location_bubble);
    }

    @Override
    public void inflateLayout() {
        int id = MessageHelper.isIncoming(message) ? R.layout.row_received_location
                : R.layout.row_sent_location;
        inflater.inflate(id, this);
    }

    @Override
    public void fillContent() {
        messageBody = message.getBody();
        locationText.setText(messageBody.getAddress());
    }


    @Override
    public void onSendFinished() {
        adapter.postRefresh();
    }
}
