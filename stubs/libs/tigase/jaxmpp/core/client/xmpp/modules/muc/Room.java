package tigase.jaxmpp.core.client.xmpp.modules.muc;

import tigase.jaxmpp.core.client.BareJID;

/**
 * Stand-in for Tigase jaxmpp's MUC Room (not served): a room, the user's nickname in it and
 * whether the user is in.
 */
public class Room {

    public enum State {not_joined, requested, joined, destroyed}

    private final BareJID roomJid;
    private final String nickname;
    private State state = State.not_joined;

    public Room(BareJID roomJid, String nickname) {
        this.roomJid = roomJid;
        this.nickname = nickname;
    }

    public BareJID getRoomJid() {
        return roomJid;
    }

    public String getNickname() {
        return nickname;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }
}
