/*
 * Shows a menu of actions for one message as an activity and reports the chosen action back to the
 * caller through its result. Callers build the intent extras with one of the three static
 * builders. onCreate reads them, inflates the menu and hides entries depending on whether the
 * message was received, on its type and on whether collect mode is on. Each action method taking a
 * View sets its own result code, puts the message position under keyMsgPosition and finishes. A
 * tap on the background layout finishes without setting a result.
 */
package messager.app.im.ui.dialog.conmenu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.app.base.base.BaseActivity;

import im.app.R;

import org.tigase.messenger.chat.XsyMessage.Type;

public class ContextMenu extends BaseActivity{

    /**
     * Keys for the intent extras that the builders write and readIntentExtras reads;
     * keyMsgPosition is used only in the result intents.
     */
    public static String keyPosition = "PARAM_POSTION";
    public static String keyType = "PARAM_TYPE";
    public static String keyMsgPosition = "MSG_POSITION";
    public static String keyIsReceive = "PARAM_ISRECEIVE";
    public static String keyIsEmoji = "PARAM_ISIMOJI";
    public static String keyCollectType = "PARAM_COLLECT_TYPE";
    public static String keyCanCopy = "PARAM_CAN_COPY";
    public static String keyIsCollect = "PARAM_IS_COLLECT";

    public boolean isCollect = false;
    public int position = -1;
    /**
     * Holds an ordinal of XsyMessage.Type, as compared in onCreate.
     */
    public int type = 5;
    public boolean isReceive;
    public boolean isEmoji = false;
    // view
    public TextView revokeMenu;
    public TextView copyMenu;
    public TextView collectMenu;
    public TextView forwardMenu;
    public TextView deleteMenu;
    public TextView saveVideoMenu;
    public LinearLayout rootLayout;
    public View contentView;


    public static Bundle buildBundle(int position, int type, boolean isReceive, boolean isEmoji) {
        Bundle bundle = new Bundle();
        bundle.putInt(keyPosition, position);
        bundle.putInt(keyType, type);
        bundle.putBoolean(keyIsReceive, isReceive);
        bundle.putBoolean(keyIsEmoji,isEmoji);
        return bundle;
    }

    /**
     * The emoji flag is left out, so isEmoji reads as false and text messages keep the copy entry.
     */
    public static Bundle buildSimpleBundle(int position, int type, boolean isReceive) {
        Bundle bundle = new Bundle();
        bundle.putInt(keyPosition, position);
        bundle.putInt(keyType, type);
        bundle.putBoolean(keyIsReceive, isReceive);
        return bundle;
    }

    /**
     * The collect type is also stored under keyType, so the type-based hiding in onCreate applies
     * to it, and keyIsCollect is always set to true.
     */
    public static Bundle buildCollectBundle(int position, int collectType, boolean isReceive,
    boolean canCopy) {
        Bundle bundle = new Bundle();
        bundle.putInt(keyPosition, position);
        bundle.putInt(keyType, collectType);
        bundle.putInt(keyCollectType, collectType);
        bundle.putBoolean(keyIsReceive, isReceive);
        bundle.putBoolean(keyCanCopy, canCopy);
        bundle.putBoolean(keyIsCollect, true);
        return bundle;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Extras are read first because the visibility rules below depend on them.
        readIntentExtras();

        setContentView(R.layout.context_menu_for_chat);

        revokeMenu = (TextView)findViewById(R.id.menu_revoke);
        copyMenu = (TextView) findViewById(R.id.menu_copy);
        collectMenu = (TextView) findViewById(R.id.menu_collect);
        forwardMenu = (TextView) findViewById(R.id.menu_forward);
        deleteMenu = (TextView) findViewById(R.id.menu_delete);
        saveVideoMenu = (TextView) findViewById(R.id.menu_savevideo);
        rootLayout = (LinearLayout) findViewById(R.id.lBg);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContextMenu.this.finish();
            }
        });

        // Only messages the user sent show the revoke entry.
        if (isReceive) {
            revokeMenu.setVisibility(View.GONE);
        } else {
            revokeMenu.setVisibility(View.VISIBLE);
        }

        // Text keeps copy unless it is an emoji. Location, video and file lose copy and forward,
        // image and voice lose only copy, and any other type keeps both.
        if (type == Type.TXT.ordinal()) {
            if (isEmoji)
                copyMenu.setVisibility(View.GONE);
        } else if (type == Type.LOCATION.ordinal()) {
            copyMenu.setVisibility(View.GONE);
            forwardMenu.setVisibility(View.GONE);
        } else if (type == Type.IMAGE.ordinal()) {
            copyMenu.setVisibility(View.GONE);
        } else if (type == Type.VOICE.ordinal()) {
            copyMenu.setVisibility(View.GONE);
        } else if (type == Type.VIDEO.ordinal()) {
            copyMenu.setVisibility(View.GONE);
            forwardMenu.setVisibility(View.GONE);
        } else if (type == Type.FILE.ordinal()) {
            copyMenu.setVisibility(View.GONE);
            forwardMenu.setVisibility(View.GONE);
        }

        // Collect mode hides four entries after the checks above, so it overrides the revoke entry
        // shown for sent messages.
        if (isCollect) {
            saveVideoMenu.setVisibility(View.GONE);
            collectMenu.setVisibility(View.GONE);
            deleteMenu.setVisibility(View.GONE);
            revokeMenu.setVisibility(View.GONE);
        }
        // The base onCreate runs only after the content view is set and the entries are
        // configured.
        super.onCreate(savedInstanceState);
        contentView = findViewById(R.id.content);
    }

    public void revoke(View v) {
        // The caller tells actions apart only by these result codes. Each result carries the
        // position read from the extras, or -1 if none was given.
        setResult(8, new Intent().putExtra(keyMsgPosition, position));
        finish();
    }

    public void edit(View v) {
        setResult(10, new Intent().putExtra(keyMsgPosition, position));
        finish();
    }

    public void copy(View view) {
        setResult(1, new Intent().putExtra(keyMsgPosition, position));
        finish();
    }

    public void delete(View v) {
        setResult(2, new Intent().putExtra(keyMsgPosition, position));
        finish();
    }

    public void forward(View v) {
        setResult(3, new Intent().putExtra(keyMsgPosition, position));
        finish();
    }

    public void download(View v) {
        setResult(5, new Intent().putExtra(keyMsgPosition, position));
        finish();
    }

    public void collect(View v) {
        setResult(26, new Intent().putExtra(keyMsgPosition, position));
        finish();
    }

    public void toCloud(View v) {
        setResult(6, new Intent().putExtra(keyMsgPosition, position));
        finish();
    }

    public void selectAll(View v) {
        setResult(30, new Intent().putExtra(keyMsgPosition, position));
        finish();
    }

    public final void readIntentExtras() {
        Intent i = getIntent();
        // Missing extras fall back to position -1, type 5 and false for every flag.
        position = i.getIntExtra(ContextMenu.keyPosition, -1);
        type = i.getIntExtra(ContextMenu.keyType, 5);
        isReceive = i.getBooleanExtra(ContextMenu.keyIsReceive, false);
        isEmoji = i.getBooleanExtra(ContextMenu.keyIsEmoji, false);
        i.getBooleanExtra(ContextMenu.keyCanCopy, false);
        isCollect = i.getBooleanExtra(ContextMenu.keyIsCollect, false);
    }
}
