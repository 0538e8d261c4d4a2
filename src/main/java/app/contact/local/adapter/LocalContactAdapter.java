/*
 * Binds a list of LocalContact entries into RecyclerView rows. Each row gets an optional
 * index-letter header, a name or description, an avatar and an action button. onCreateViewHolder
 * inflates a row, and ContactViewHolder looks up its child views once. onBindViewHolder then fills
 * those views. It shows the header by comparing each contact's firstPinyin with the previous
 * row's, and sets up the button from isRegister and isFocus. Row clicks and add-friend clicks
 * leave through two optional listeners, set with setOnItemClickListener and setAddFriendListener.
 * The contacts list is stored by reference, so changes made by its owner appear only after the
 * adapter is notified and rows rebind.
 */
package app.contact.local.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import common.app.im.model.entity.LocalContact;

import app.common.util.ImageLoader;
import app.common.util.Logger;
import app.messenger.ColorRes;
import app.messenger.DrawableRes;
import app.messenger.IdRes;
import app.messenger.LayoutIds;
import app.messenger.StringIds;

import java.util.ArrayList;

/**
 * 通信录联系人列表adapter
 */
public class LocalContactAdapter extends RecyclerView.Adapter<LocalContactAdapter.ContactViewHolder> {

    public Context context;
    /**
     * Shared with whoever passed it in, not copied; may be null, which getItemCount treats as
     * empty.
     */
    public ArrayList<LocalContact> contacts;


    public LocalContactAdapter(ArrayList<LocalContact> contacts, Context context) {
        this.context = context;
        this.contacts = contacts;
    }

    @Override
    public LocalContactAdapter.ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.list_lcoal_contact_item, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LocalContactAdapter.ContactViewHolder holder, int position) {

        // With a null or empty list, getItemCount returns 0 and no bind is expected; the guard
        // just leaves the holder untouched.
        if (this.contacts != null && this.contacts.size() > 0) {
            final LocalContact lc = this.contacts.get(position);

            holder.headerText.setText(lc.firstPinyin);
            holder.nameText.setText(lc.name);
            // The nickname goes into offlineNameText; applyItemVisibility hides that view again
            // for unregistered contacts.
            holder.offlineNameText.setText(lc.nickName);
            // An empty or null avatar URL falls back to the default head drawable, so a recycled
            // row never keeps an earlier contact's picture.
            if (!TextUtils.isEmpty(lc.avater)) {
                ImageLoader.loadUrl(context, lc.avater, holder.headerImage);
            } else {
                ImageLoader.loadResource(context, DrawableRes.ic_head, holder.headerImage);
            }
            // The position is read from the holder when the click happens, not captured at bind
            // time, because the row may have moved since binding; the contact passed on is the one
            // captured at bind.
            holder.parentLayout.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getLayoutPosition(), lc);
                }
            });
            // For the first row, the header starts visible and is hidden for registered contacts.
            // updateLetterHeader then re-decides it from the first character.
            if (position == 0) {
                holder.headerText.setText(lc.firstPinyin);
                holder.headerText.setVisibility(View.VISIBLE);

                if (1 == lc.isRegister) {
                    holder.headerText.setVisibility(View.GONE);
                }else{
                     holder.headerText.setVisibility(View.VISIBLE);
                }
                updateLetterHeader(holder,lc);
            } else {
                // A header is shown only where the letter changes. For firstPinyin values
                // "A","A","B", rows 0 and 2 show headers and row 1 hides its own. The tag records
                // the choice for rows after the first only.
                if (!TextUtils.equals(lc.firstPinyin, contacts.get(position - 1).firstPinyin)) {
                    holder.headerText.setVisibility(View.VISIBLE);
                    holder.headerText.setText(lc.firstPinyin);
                    holder.itemView.setTag(TYPE_SHOW);
                } else {
                    holder.headerText.setVisibility(View.GONE);
                    holder.itemView.setTag(TYPE_GONE);
                }

            }

            // 已经注册的用户,在线跟离线取不一样的名字
            if (1 == lc.isRegister) {//显示关注按钮
                //是否已关注
                if (lc.isFocus == 1) {
                    // An already-followed contact gets grey text on a transparent background, and
                    // the click handler is removed so nothing fires.
                    holder.focusButton.setClickable(true);
                    holder.focusButton.setTextColor(ContextCompat.getColor(context, ColorRes.default_text_two_color));
                    holder.focusButton.setBackgroundResource(ColorRes.transparent);
                    holder.focusButton.setText(StringIds.add_friends_already);
                    holder.focusButton.setOnClickListener(null);
                } else {
                    holder.focusButton.setClickable(true);
                    holder.focusButton.setText(StringIds.add_friends2);
                    holder.focusButton.setTextColor(ContextCompat.getColor(context, ColorRes.white));
                    holder.focusButton.setBackgroundResource(DrawableRes.retrieve_bt_bg_selector);
                    // Not yet followed: the button shows the add text on the selector background,
                    // and a tap hands the view and bound contact to addFriendListener if one is
                    // set.
                    holder.focusButton.setOnClickListener(v -> {
                        if (addFriendListener != null) {
                            addFriendListener.onAddFriendClick(v,lc);
                        }
                    });
                }
                Logger.debug("ContactAdapter", lc.toString());
            } else {//显示邀请按钮
                // Unregistered contacts get the grey invite-by-SMS label and the button is made
                // non-clickable.
                holder.focusButton.setClickable(false);
                holder.focusButton.setTextColor(ContextCompat.getColor(context, ColorRes.default_text_two_color));
                holder.focusButton.setBackgroundResource
                        (ColorRes.transparent);
                holder.focusButton.setText(StringIds.invitation_sms);
                Logger.debug("ContactAdapter", lc.toString());

            }
            // Only isRegister == 0 counts as offline. Any other value, not just 1, gets the
            // registered layout here, although the button above treats every value other than 1 as
            // invite.
            applyItemVisibility(holder, lc.isRegister == 0);
            // Joins the letter and register flag, e.g. "B=0" for an unregistered contact under B.
            holder.itemView.setContentDescription(lc.firstPinyin+"="+lc.isRegister);
        }
    }


    /**
     * Offline rows hide nameText and show descText holding a copy of nameText's text, so nameText
     * must already be set; onBindViewHolder sets it before calling this. The registered branch
     * re-shows every view the other branch may have hidden on a recycled holder, plus headerImage.
     */
    public void applyItemVisibility(ContactViewHolder holder, boolean isOffline) {
        if (isOffline) {
            holder.nameText.setVisibility(View.GONE);
            holder.descText.setVisibility(View.VISIBLE);
            holder.offlineNameText.setVisibility(View.GONE);
            holder.descText.setText(holder.nameText.getText());
        } else {
            holder.nameText.setVisibility(View.VISIBLE);
            holder.headerImage.setVisibility(View.VISIBLE);
            holder.descText.setVisibility(View.GONE);
            holder.offlineNameText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields a count of 0 instead of throwing.
        if (this.contacts != null && this.contacts.size() > 0) {
            return this.contacts.size();
        }
        return 0;
    }

    /**
     * 联系人列表点击监听
     */
    public ContactItemClickListener itemClickListener;

    /**
     * Receives the clicked row's layout position and the contact bound to it.
     */
    public interface ContactItemClickListener {

        public void onItemClick(int position, LocalContact contact);

    }

    /**
     * Tags stored on item views by onBindViewHolder; nothing in this class reads them back.
     */
    private static final int TYPE_SHOW = 1;
    private static final int TYPE_GONE = 2;
    // 第一项时按首字母决定是否显示索引
    public final void updateLetterHeader(ContactViewHolder holder, LocalContact contact) {
        // Requires firstPinyin to be non-null with at least one non-space character; an empty or
        // blank value makes charAt(0) throw.
        char firstChar = contact.firstPinyin.trim().charAt(0);
        // Only uppercase A–Z or '#' keep the header, and registered contacts are hidden again. So
        // "*" hides it, "B" shows it for an unregistered contact, and lowercase "b" hides it.
        if ((firstChar >= 'A' && firstChar <= 'Z')||firstChar == '#') {
            holder.headerText.setVisibility(View.VISIBLE);
            Logger.debug("ContactAdapter", "============VISIBLE============");
            if (1 == contact.isRegister) {
               holder.headerText.setVisibility(View.GONE);
            }
        } else {
            holder.headerText.setVisibility(View.GONE);
            Logger.debug("ContactAdapter", "============GONE============");
        }
    }

    public void setOnItemClickListener(ContactItemClickListener listener) {
        // 点击事件给成员变量赋值
        this.itemClickListener = listener;
    }

    /**
     * Holds the row's child views so binding does not repeat findViewById for every row.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout parentLayout;
        //头像
        public ImageView headerImage;
        //联系人索引标识
        public TextView headerText;
        //联系人名称
        public TextView nameText;
        public TextView offlineNameText;
        public TextView descText;
        //是否关注
        public TextView focusButton;

        public ContactViewHolder(View view) {
            super(view);

            // Each cast assumes the inflated layout holds a view of that type under that id; a
            // mismatch fails here at creation.
            parentLayout = (RelativeLayout) view.findViewById(IdRes.local_contact_parent);
            headerImage = (ImageView) view.findViewById(IdRes.iv_list_lcoal_contact_header);
            headerText = (TextView) view.findViewById(IdRes.list_lcoal_contact_header);
            nameText = (TextView) view.findViewById(IdRes.tv_list_lcoal_contact_name);
            descText = (TextView) view.findViewById(IdRes.tv_lcoal_contact_desc);
            focusButton = (TextView) view.findViewById(IdRes.lcoal_contact_focus);
            offlineNameText = (TextView) view.findViewById(IdRes.local_contact_offline_name);

        }
    }


    /**
     * Fired only from the button of a registered contact who is not yet followed.
     */
    public interface ContactAddFriendListener {
        void onAddFriendClick(View view, LocalContact localContact);
    }

    public ContactAddFriendListener addFriendListener;

    public void setAddFriendListener(ContactAddFriendListener addFriendListener) {
        this.addFriendListener = addFriendListener;
    }



}
