package tigase.jaxmpp.core.client.xmpp.modules.muc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tigase.jaxmpp.core.client.BareJID;

/**
 * Stand-in for Tigase jaxmpp's AbstractRoomsManager (not served): the rooms of a session.
 */
public abstract class AbstractRoomsManager {

    protected final Map<String, Room> rooms = new ConcurrentHashMap<>();

    public void register(Room room) {
        rooms.put(room.getRoomJid().toString(), room);
    }

    public Room get(BareJID roomJid) {
        return rooms.get(roomJid.toString());
    }

    public boolean remove(Room room) {
        return rooms.remove(room.getRoomJid().toString()) != null;
    }
}
