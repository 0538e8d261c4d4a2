/*
 * Persists each account's messages in SQLite as JSON rows, with the conversation id, msg id and
 * time copied into columns for filtering and ordering. A second table records the conversations
 * each owner hid. ChatManager creates one instance, calls load and loadDeleted in open, save for
 * each stored message, and the delete methods on removal. Every data method is synchronized on the
 * instance.
 */
package im.sdk.client.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.tigase.messenger.chat.XsyMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The SDK's local message store (SQLite, "xsy_chat.db"): every message of every account as JSON,
 * keyed by the owner account, plus the conversations the user deleted from the list.
 */
public class MessageStore extends SQLiteOpenHelper {

    public MessageStore(Context context) {
        // Schema version 1. onUpgrade is empty, so raising the version alone would leave existing
        // tables unchanged.
        super(context, "xsy_chat.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE messages (_id INTEGER PRIMARY KEY AUTOINCREMENT, owner TEXT NOT NULL,"
                + " conversation_id TEXT, msg_id TEXT, time INTEGER, json TEXT)");
        // Serves the owner lookup in load and the owner plus conversation delete in
        // deleteConversation.
        db.execSQL("CREATE INDEX messages_owner ON messages (owner, conversation_id)");
        // The composite primary key allows one hide flag per owner and conversation.
        db.execSQL("CREATE TABLE deleted_conversations (owner TEXT NOT NULL, conversation_id TEXT NOT NULL,"
                + " PRIMARY KEY (owner, conversation_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** All messages of the owner, oldest first, with their row ids set. */
    public synchronized List<XsyMessage> load(String owner) {
        List<XsyMessage> messages = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("messages", new String[]{"_id", "json"}, "owner=?",
                new String[]{owner}, null, null, "time ASC, _id ASC")) {
            while (cursor.moveToNext()) {
                XsyMessage message = XsyMessage.GSON.fromJson(cursor.getString(1), XsyMessage.class);
                // The row id is set from _id, so a later save updates this row.
                message.dbId = cursor.getLong(0);
                messages.add(message);
            }
        }
        return messages;
    }

    public synchronized void save(String owner, XsyMessage message) {
        ContentValues values = new ContentValues();
        values.put("owner", owner);
        values.put("conversation_id", message.getConversationId());
        values.put("msg_id", message.msgId);
        values.put("time", message.time);
        values.put("json", XsyMessage.GSON.toJson(message));
        // dbId > 0 updates that row. Otherwise a new row is inserted and its id written back, so
        // the next save of the same object updates it.
        if (message.dbId > 0) {
            getWritableDatabase().update("messages", values, "_id=?", new String[]{String.valueOf(message.dbId)});
        } else {
            message.dbId = getWritableDatabase().insert("messages", null, values);
        }
    }

    public synchronized void delete(long dbId) {
        getWritableDatabase().delete("messages", "_id=?", new String[]{String.valueOf(dbId)});
    }

    public synchronized void deleteConversation(String owner, String conversationId) {
        getWritableDatabase().delete("messages", "owner=? AND conversation_id=?", new String[]{owner, conversationId});
    }

    public synchronized Set<String> loadDeleted(String owner) {
        Set<String> ids = new HashSet<>();
        try (Cursor cursor = getReadableDatabase().query("deleted_conversations", new String[]{"conversation_id"},
                "owner=?", new String[]{owner}, null, null, null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        }
        return ids;
    }

    public synchronized void setDeleted(String owner, String conversationId, boolean deleted) {
        if (deleted) {
            ContentValues values = new ContentValues();
            values.put("owner", owner);
            values.put("conversation_id", conversationId);
            // CONFLICT_IGNORE makes hiding an already hidden conversation do nothing.
            getWritableDatabase().insertWithOnConflict("deleted_conversations", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        } else {
            getWritableDatabase().delete("deleted_conversations", "owner=? AND conversation_id=?",
                    new String[]{owner, conversationId});
        }
    }
}
