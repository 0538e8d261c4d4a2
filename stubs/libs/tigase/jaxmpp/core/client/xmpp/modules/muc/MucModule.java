package tigase.jaxmpp.core.client.xmpp.modules.muc;

import tigase.jaxmpp.core.client.SessionObject;
import tigase.jaxmpp.core.client.xmpp.stanzas.Presence;

/**
 * Stand-in for Tigase jaxmpp's MucModule (not served): its room-closed event.
 */
public class MucModule {

    public interface RoomClosedHandler {

        void onRoomClosed(SessionObject sessionObject, Presence presence, Room room);

        class RoomClosedEvent {
            public final SessionObject sessionObject;
            public final Presence presence;
            public final Room room;

            public RoomClosedEvent(SessionObject sessionObject, Presence presence, Room room) {
                this.sessionObject = sessionObject;
                this.presence = presence;
                this.room = room;
            }

            public void dispatch(RoomClosedHandler handler) {
                handler.onRoomClosed(sessionObject, presence, room);
            }
        }
    }
}
