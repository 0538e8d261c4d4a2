/*
 * Lets the presenter report whether drawing a red packet succeeded.
 */
package app.im.redpacket;

import app.core2.mvp.base.BaseView;

public interface RedPacketView extends BaseView<RedPacketPresenter>
{
    void onRedPacketResult(boolean success);
}
