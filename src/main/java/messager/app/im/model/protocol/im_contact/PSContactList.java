/*
 * Turns a list of loaded phone contacts into PSContact entries, copying each contact's name and
 * phone in order.
 */
package messager.app.im.model.protocol.im_contact;

import app.media.picker.ContactLoader;

import java.util.ArrayList;
import java.util.List;

public class PSContactList {
    /**
     * Set when the object is built, so it is never null, even for an empty input list.
     */
    public List<PSContact> contacts = new ArrayList<>();

    public PSContactList(List<ContactLoader.Contact> contact) {
            // An empty list leaves contacts empty; a null list throws NullPointerException at
            // size().
            for (int i = 0; i < contact.size(); i++) {
                ContactLoader.Contact con = contact.get(i);
                PSContact contact1 = new PSContact(con.name ,con.phone );
                contacts.add(contact1);
            }

    }
}
