/*
 * Binds a list of LocalContact entries into RecyclerView rows. onBindViewHolder fills a row's
 * name, nickname and letter header, decides from the previous entry whether that row starts a new
 * letter section, and sets the action button from isRegister. setFocusState then switches the row
 * between its full form and its name-only form. Row taps and button taps go to the two listener
 * interfaces, which callers install through the setters. The adapter keeps the caller's list
 * itself rather than a copy.
 */
package app.im.invitation.adapter;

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

import app.common.util.Logger;

import app.R;

import java.util.ArrayList;

public class LocalContactAdapter extends RecyclerView.Adapter<LocalContactAdapter.ContactViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list, which may be null;
     * onBindViewHolder and getItemCount both check for that.
     */
    public ArrayList<LocalContact> contacts = new ArrayList();
    public Context context;
    public OnItemClickListener itemClickListener;
    public OnFocusClickListener focusClickListener;

    public LocalContactAdapter(ArrayList<LocalContact> localContacts, Context context) {
        this.context = context;
        this.contacts = localContacts;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_lcoal_contact_item, parent, false);
        return new ContactViewHolder(itemView);

    }

    /**
     * Passing true hides the avatar, name and nickname and shows descText with the name copied
     * into it; false restores the full row. descText always takes nameText's current text, so this
     * must run after nameText is set, as onBindViewHolder does.
     */
    public void setFocusState(final ContactViewHolder holder, boolean focus) {

        if (focus) {
            holder.headerImage.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.GONE);
            holder.descText.setVisibility(View.VISIBLE);
            holder.descText.setText(holder.nameText.getText());
            holder.nickNameText.setVisibility(View.GONE);
        } else {
            holder.headerImage.setVisibility(View.VISIBLE);
            holder.nameText.setVisibility(View.VISIBLE);
            holder.descText.setVisibility(View.GONE);
            holder.descText.setText(holder.nameText.getText());
            holder.nickNameText.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBindViewHolder(final ContactViewHolder holder, int position) {
        // A null or empty list binds nothing; getItemCount reports 0 in that case, so this path is
        // not reached in normal use.
        if (contacts != null && contacts.size() > 0) {
            final LocalContact contact = contacts.get(position);

            holder.letterHeader.setText(contact.firstPinyin);

            holder.nameText.setText(contact.name);
            holder.nickNameText.setText(contact.nickName);

            // The contact is captured at bind time, but the position is read with
            // getLayoutPosition when the tap happens, so it reflects where the row is then.
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getLayoutPosition(), contact);
                    }
                }
            });

            // The first row always starts a section, though updateLetterHeader may hide its header
            // again.
            if (position == 0) {
                holder.letterHeader.setText(contact.firstPinyin);
                holder.letterHeader.setVisibility(View.VISIBLE);
                updateLetterHeader(holder, contact);
            } else {

                // A header shows only where firstPinyin differs from the previous row's value: for
                // "A", "A", "B" the headers appear on rows 0 and 2. TextUtils.equals counts two
                // nulls as equal.
                if (!TextUtils.equals(contact.firstPinyin,
                        contacts.get(position - 1).firstPinyin)) {

                    holder.letterHeader.setVisibility(View.VISIBLE);
                    holder.letterHeader.setText(contact.firstPinyin);
                    // Tag 1 marks a row that starts a section and tag 2 marks a continuation; row
                    // 0 is given no tag here.
                    holder.itemView.setTag(1);

                } else {

                    holder.letterHeader.setVisibility(View.GONE);
                    holder.itemView.setTag(2);
                }
            }

            // isRegister 1 gives a clickable follow button that passes the contact to
            // focusClickListener. Any other value gives a non-clickable invite label on a
            // transparent background.
            if (1 == contact.isRegister) {

                holder.focusButton.setClickable(true);
                holder.focusButton.setText(R.string.focus);
                holder.focusButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.focusButton.setBackgroundResource(R.drawable.retrieve_bt_bg_selector);
                holder.focusButton.setOnClickListener(
                        view -> {
                            if (null != focusClickListener) {
                                focusClickListener.onFocusClick(view, contact);
                            }
                        });

            } else {

                holder.focusButton.setClickable(false);
                holder.focusButton.setTextColor(
                        ContextCompat.getColor(context, R.color.default_text_two_color));
                holder.focusButton.setBackgroundResource(R.color.transparent);
                holder.focusButton.setText(R.string.invitation_sms);
            }

            // Only isRegister 0 collapses the row, so a value other than 0 or 1 shows the full row
            // with the non-clickable button.
            setFocusState(holder, 0 == contact.isRegister);

            // The row's accessibility text is its section letter, not the contact's name.
            holder.itemView.setContentDescription(contact.firstPinyin);
        }
    }

    public void setOnFocusClickListener(OnFocusClickListener focusClickListener) {
        this.focusClickListener = focusClickListener;
    }

    /**
     * Needs a non-blank firstPinyin and checks its first non-space character. Only 'A' to 'Z' or
     * '#' keep the header visible, so a lowercase letter in row 0 hides it.
     */
    public final void updateLetterHeader(ContactViewHolder holder, LocalContact contact) {
        char ch = contact.firstPinyin.trim().charAt(0);

        if (((ch >= 'A') && (ch <= 'Z')) || (ch == '#')) {
            holder.letterHeader.setVisibility(View.VISIBLE);
            Logger.log("ContactAdapter", "============VISIBLE============");
        } else {
            holder.letterHeader.setVisibility(View.GONE);
            Logger.log("ContactAdapter", "============GONE============");
        }
    }

    @Override
    public int getItemCount() {
        // Reports 0 for a null list, so RecyclerView never asks to bind a row.
        return (contacts != null && contacts.size() > 0) ? contacts.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, LocalContact contact);
    }

    public interface OnFocusClickListener {
        void onFocusClick(View view, LocalContact contact);
    }

    /**
     * Holds the row's views, looked up once when the row layout is inflated.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public ImageView headerImage;
        public RelativeLayout parentLayout;
        public TextView letterHeader;
        public TextView nameText;
        public TextView nickNameText;

        public TextView descText;

        public TextView focusButton;

        public ContactViewHolder(View itemView) {
            super(itemView);
            this.parentLayout = itemView.findViewById(R.id.local_contact_parent);
            this.headerImage = itemView.findViewById(R.id.iv_list_lcoal_contact_header);
            this.letterHeader = itemView.findViewById(R.id.list_lcoal_contact_header);
            this.nameText = itemView.findViewById(R.id.tv_list_lcoal_contact_name);
            this.descText = itemView.findViewById(R.id.tv_lcoal_contact_desc);
            this.focusButton = itemView.findViewById(R.id.lcoal_contact_focus);
            this.nickNameText = itemView.findViewById(R.id.local_contact_offline_name);
        }
    }
}
