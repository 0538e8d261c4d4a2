/*
 * Loads the device's contact data rows that hold an email address or a phone number, sorted by
 * display name. It hands them to a callback as simple name/value pairs. LoaderManager calls
 * onCreateLoader to build the query and then onLoadFinished with the resulting cursor. A contact
 * with several emails or numbers produces one entry per row.
 */
package app.media.picker;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import app.core2.AppContext;

import java.util.ArrayList;
import java.util.List;

public class ContactLoader implements LoaderManager.LoaderCallbacks<Cursor> {
    public ContactCallback callback;

    // Contact query columns
    public static final String[] CONTACT_PROJECTION = {ContactsContract.Data._ID, ContactsContract.CommonDataKinds.Contactables.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Contactables.DATA,
            ContactsContract.CommonDataKinds.Contactables.MIMETYPE,
            ContactsContract.CommonDataKinds.Contactables.PHOTO_URI};

    // Contact query MIME_TYPE
    public static final String[] MIME_TYPES = new String[]{
            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE};

    public ContactLoader(ContactCallback callback){
        this.callback = callback;
    }
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The selection has two placeholders, and they are filled in order by the two MIME_TYPES
        // entries. As a result, only email and phone rows match.
        return new CursorLoader(AppContext.get(), ContactsContract.Data.CONTENT_URI, CONTACT_PROJECTION,
                "(" + ContactsContract.CommonDataKinds.Contactables.MIMETYPE + "=? OR " + ContactsContract.CommonDataKinds.Contactables.MIMETYPE + "=?)",
                MIME_TYPES, ContactsContract.CommonDataKinds.Contactables.DISPLAY_NAME + " ASC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        List<Contact> arr = new ArrayList<>();
        // A null or empty cursor skips the loop, and an empty list is still delivered to the
        // callback.
        if (data != null && data.moveToFirst()) {
            do {
                String name = data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.DISPLAY_NAME));
                // "data1" is the literal name of the Contactables.DATA column. It holds the
                // address or the number, depending on the row's MIME type.
                String email = data.getString(data.getColumnIndex("data1"));
                Contact contact = new Contact(name, email);
                arr.add(contact);
            } while (data.moveToNext());
        }
        if(callback != null) callback.onContactsLoaded(arr);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * This is a non-static inner class, so each Contact is tied to a ContactLoader instance. The
     * phone field gets the row's DATA value, whatever its kind.
     */
    public class Contact {
        public String name;
        public String phone;

        public Contact(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }
    }

    public interface ContactCallback {
        void onContactsLoaded(List<Contact> contacts);
    }
}
