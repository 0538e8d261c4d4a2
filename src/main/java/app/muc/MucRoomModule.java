/*
 * Builds and sends multi-user-chat admin and owner requests for a room: destroying it, inviting
 * users, clearing or granting affiliations, kicking occupants and leaving. Each method builds an
 * IQ, message or presence addressed to the room's JID and hands it to write without waiting for a
 * reply. destroyRoom and leave also drop the room from the shared roomsManager and fire a
 * RoomClosedEvent. Incoming stanzas are not handled: getCriteria returns null, no features are
 * advertised and process is empty.
 */
package app.muc;

import android.util.Log;

import java.util.HashMap;
import java.util.List;

import tigase.jaxmpp.core.client.JID;
import tigase.jaxmpp.core.client.criteria.Criteria;
import tigase.jaxmpp.core.client.exceptions.JaxmppException;
import tigase.jaxmpp.core.client.xml.Element;
import tigase.jaxmpp.core.client.xml.ElementFactory;
import tigase.jaxmpp.core.client.xmpp.modules.AbstractStanzaModule;
import tigase.jaxmpp.core.client.xmpp.modules.muc.AbstractRoomsManager;
import tigase.jaxmpp.core.client.xmpp.modules.muc.MucModule;
import tigase.jaxmpp.core.client.xmpp.modules.muc.Room;
import tigase.jaxmpp.core.client.xmpp.stanzas.IQ;
import tigase.jaxmpp.core.client.xmpp.stanzas.Message;
import tigase.jaxmpp.core.client.xmpp.stanzas.Presence;
import tigase.jaxmpp.core.client.xmpp.stanzas.Stanza;
import tigase.jaxmpp.core.client.xmpp.stanzas.StanzaType;

public class MucRoomModule extends AbstractStanzaModule<Stanza>  {
    /**
     * Shared rooms registry; destroyRoom and leave remove rooms from it, and nothing else here
     * changes it.
     */
    public AbstractRoomsManager roomsManager;


    public MucRoomModule( AbstractRoomsManager roomsManager ) {
        new HashMap<>();
        this.roomsManager = roomsManager;
    }


    /**
     * Destroys room.
     *
     *
     * @param room    room
     * @throws JaxmppException
     */
    public void destroyRoom( Room room ) throws JaxmppException {
        // Only a joined room gets the destroy request, but the local removal and closed event
        // below happen in either case.
        if ( room.getState() == Room.State.joined ) {
            IQ iq = IQ.create();
            iq.setType( StanzaType.set );
            iq.setTo( JID.jidInstance( room.getRoomJid() ) );

            // The destroy child is sent empty, with no reason or alternative venue.
            Element query = ElementFactory.create( "query", null, "http://jabber.org/protocol/muc#owner" );
            query.addChild( ElementFactory.create( "destroy" ) );
            iq.addChild( query );

            write( iq );
        }
        // Removal runs right after the write, so the room disappears locally even if the server
        // later rejects the destroy.
        roomsManager.remove( room );
        fireEvent( new MucModule.RoomClosedHandler.RoomClosedEvent( context.getSessionObject(), null, room ) );
    }

    /**
     * Invites users to room, resetting their affiliations first.
     *
     * @param room     room
     * @param jids     users
     * @param body     optional invitation reason
     *
     * @throws JaxmppException
     *
     */
    public void inviteUsers( Room room, List<JID> jids, String body ) throws JaxmppException {
        Message message = Message.create();
        message.setTo( JID.jidInstance( room.getRoomJid() ) );

        // The affiliation reset goes out as its own IQ before the invitation message is written;
        // neither waits for a server result.
        removeAffiliations( room, jids );

        // One x element carries one invite per JID; for two JIDs and a non-null body it holds two
        // invite children, each with its own reason copy. An empty list still sends a message with
        // an empty x.
        Element x = message.addChild( ElementFactory.create( "x", null, "http://jabber.org/protocol/muc#user" ) );
        for ( int i = 0; i < jids.size(); ++i ) {
            JID jid = jids.get( i );

            Element invite = x.addChild( ElementFactory.create( "invite" ) );

            invite.setAttribute( "to", jid.toString() );
            if ( body != null ) {
                invite.addChild( ElementFactory.create( "reason", body, null ) );
            }

        }

        write( message );
    }


    /**
     * Sets affiliation none for each non-null JID; null entries are skipped, and an empty or
     * all-null list still sends a query with no items. The room state is not checked.
     */
    public void removeAffiliations( Room room, List<JID> jids ) throws JaxmppException {
        IQ iq = IQ.create();
        iq.setType( StanzaType.set );
        iq.setTo( JID.jidInstance( room.getRoomJid() ) );

        Element query = ElementFactory.create( "query", null, "http://jabber.org/protocol/muc#admin" );
        for ( int i = 0; i < jids.size(); ++i ) {
            JID jid = jids.get( i );
            if ( jid != null ) {
                Element item = ElementFactory.create( "item" );
                item.setAttribute( "affiliation", "none" );
                item.setAttribute( "jid", jid.toString() );
                query.addChild( item );
            }
        }
        iq.addChild( query );
        write( iq );
    }

    /**
     * Only a joined room gets the request; otherwise nothing is sent and no warning is logged.
     */
    public void kickOccupants( Room room, List<JID> jids ) throws JaxmppException {
        if ( room.getState() == Room.State.joined ) {
            IQ iq = IQ.create();
            iq.setType( StanzaType.set );
            iq.setTo( JID.jidInstance( room.getRoomJid() ) );

            Element query = ElementFactory.create( "query", null, "http://jabber.org/protocol/muc#admin" );
            for ( int i = 0; i < jids.size(); ++i ) {
                JID jid = jids.get( i );
                if ( jid != null ) {
                    Element item = ElementFactory.create( "item" );
                    // The nick is taken from the JID's local part, so user@host/res kicks the
                    // occupant named user; this only works where nicknames match local parts.
                    item.setAttribute( "nick", jid.getLocalpart() );
                    item.setAttribute( "role", "none" );
                    query.addChild( item );
                }
            }
            iq.addChild( query );

            write( iq );
        }
    }

    /**
     * Sent regardless of room state; a null jid would fail at toString.
     */
    public void grantMembership( Room room, JID jid ) throws JaxmppException {
        IQ iq = IQ.create();
        iq.setType( StanzaType.set );
        iq.setTo( JID.jidInstance( room.getRoomJid() ) );

        Element query = ElementFactory.create( "query", null, "http://jabber.org/protocol/muc#admin" );
        Element item = ElementFactory.create( "item" );
        item.setAttribute( "affiliation", "member" );
        item.setAttribute( "jid", jid.toString() );
        query.addChild( item );
        iq.addChild( query );

        write( iq );
    }
    /**
     * Same shape as grantMembership with affiliation owner.
     */
    public void grantOwnership( Room room, JID jid ) throws JaxmppException {
        IQ iq = IQ.create();
        iq.setType( StanzaType.set );
        iq.setTo( JID.jidInstance( room.getRoomJid() ) );

        Element query = ElementFactory.create( "query", null, "http://jabber.org/protocol/muc#admin" );
        Element item = ElementFactory.create( "item" );
        item.setAttribute( "affiliation", "owner" );
        item.setAttribute( "jid", jid.toString() );
        query.addChild( item );
        iq.addChild( query );

        write( iq );
    }


    /**
     * Leaves room.
     * @param room
     * @throws JaxmppException
     */
    public void leave( Room room ) throws JaxmppException {
        // A null or unjoined room only logs a warning; the manager and listeners are left
        // untouched.
        if ( room != null && room.getState() == Room.State.joined ) {
            Presence x = Presence.create();
            x.setType( StanzaType.unavailable );
            x.setAttribute( "flag", "out");
            // Addressed to room/nickname, the user's own occupant JID, which is where an
            // unavailable presence must go to leave.
            x.setTo( JID.jidInstance( room.getRoomJid(), room.getNickname() ) );
            write( x );

            roomsManager.remove( room );
            fireEvent( new MucModule.RoomClosedHandler.RoomClosedEvent( context.getSessionObject(), null, room ) );
        } else {
            Log.w("logXSMucModule", "room is null or not joined");
        }

    }

    @Override
    public Criteria getCriteria() {
        return null;
    }

    @Override
    public String[] getFeatures() {
        return new String[0];
    }

    @Override
    public void process(Stanza element) throws JaxmppException {

    }
}
