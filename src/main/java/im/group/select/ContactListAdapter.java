/*
 * Shows friends as checkable rows grouped by the first pinyin letter, followed by one footer row
 * after the last friend. Rows whose account is in selectedAccounts are locked: tinted, checked,
 * disabled and not clickable. Other rows are checked when the friend is in the shared
 * selectedFriends list, and taps go to the click listener; the adapter never changes that list
 * itself. A section header shows on the first row and wherever the initial differs from the row
 * above, and hasSameInitialAsNext tells the sticky header whether the following row stays in the
 * same section. A null or empty friend list gives no rows, not even the footer.
 */
package im.group.select;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import common.app.im.model.entity.Friends;

import core.lib.ui.base.StickyHeaderAdapter;
import app.media.picker.ImageLoaderUtils;

import im.app.R;

import java.util.List;

public class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter {
    public Context context;
    public List<Friends> friends;
    public List<String> selectedAccounts;
    public List<Friends> selectedFriends;
    public OnContactClickListener itemClickListener;

    public ContactListAdapter(List<Friends> beans, Context context, List<Friends> selectedFriends) {
        this.friends = beans;
        this.context = context;
        this.selectedFriends = selectedFriends;
    }

    @Override
    public boolean hasSameInitialAsNext(int position) {
        // The footer row, at the last position, never shares an initial.
        if (position == getItemCount() - 1) {
            return false;
        }

        final Friends bean = friends.get(position);

        // The bound of count minus 2 also rejects the last friend, whose next position is the
        // footer; e.g. with 3 friends the count is 4, so only positions 0 and 1 compare initials.
        return position < getItemCount() - 2 && TextUtils.equals(bean.getFirstPinyin(), friends.get(position + 1).getFirstPinyin());
    }

    public final boolean hasFriends() {
        return null != friends && !friends.isEmpty();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 only comes from getItemViewType, for the footer.
        if (hasFriends() && 1 == viewType) {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_buttom_count, parent, false));
        }
        return new ContactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_group_item, parent, false));
    }

    public void setSelectedAccounts(List<String> selectedAccounts) {
        this.selectedAccounts = selectedAccounts;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer; e.g. 5 friends give 6 items, and none give 0 rather than a
        // lone footer.
        return null != friends && friends.size() > 0 ? friends.size() + 1 : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (null == friends || friends.size() <= 0) {
            return;
        }

        // The footer carries no data; it is only shrunk to a thin strip.
        if (position == getItemCount() - 1) {
            final FooterViewHolder fivh = (FooterViewHolder) holder;
            fivh.countText.setHeight(5);
            ViewGroup.LayoutParams layoutParams = fivh.countText.getLayoutParams();
            layoutParams.height = 3;
            fivh.countText.setLayoutParams(layoutParams);
            return;
        }

        final Friends bean = friends.get(position);
        final ContactViewHolder cvh = (ContactViewHolder) holder;
        cvh.header.setText(bean.getFirstPinyin());
        // The display name falls back from remark name to nickname to user name, skipping empty
        // values.
        if (!TextUtils.isEmpty(bean.getRemarkName())) {
            cvh.nameText.setText(bean.getRemarkName());
        } else if (!TextUtils.isEmpty(bean.getNickName())) {
            cvh.nameText.setText(bean.getNickName());
        } else {
            cvh.nameText.setText(bean.getUserName());
        }
        ImageLoaderUtils.loadHeadImage(context, bean.getAvatar(), cvh.avatar);
        // setClickable(false) stops taps even if a recycled holder still carries a listener from
        // an earlier bind.
        if (null != selectedAccounts && selectedAccounts.contains(bean.account)) {
            cvh.container.setBackgroundColor(ContextCompat.getColor(context, R.color.del_member_owner));
            cvh.container.setClickable(false);
            cvh.itemLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.del_member_owner));
            cvh.checkBox.setChecked(true);
            cvh.checkBox.setEnabled(false);
        } else {
            // Every property the locked branch changes is reset here, because holders are recycled
            // between locked and unlocked rows.
            cvh.checkBox.setEnabled(true);
            cvh.container.setClickable(true);
            cvh.container.setBackgroundResource(R.drawable.group_name_selector);
            cvh.itemLayout.setBackgroundResource(R.drawable.list_item_bg_selector);
            // Membership uses List.contains, so it depends on how Friends defines equals.
            if (selectedFriends.contains(bean)) {
                cvh.checkBox.setChecked(true);
            } else {
                cvh.checkBox.setChecked(false);
            }
            cvh.container.setOnClickListener(view -> {
                // The listener hears the tap first, then the box flips on screen; the position is
                // read at tap time, so it matches the row's current place.
                itemClickListener.onItemClick(cvh.getLayoutPosition(), bean);
                cvh.checkBox.setChecked(!cvh.checkBox.isChecked());
            });
        }
        // Example: initials A, A, B show headers on rows 0 and 2 and hide the header on row 1.
        if (position == 0) {
            cvh.header.setText(bean.getFirstPinyin());
            cvh.header.setVisibility(View.VISIBLE);
        }else if (!TextUtils.equals(bean.getFirstPinyin(), friends.get(position - 1).getFirstPinyin())) {
            cvh.header.setVisibility(View.VISIBLE);
            cvh.header.setText(bean.getFirstPinyin());
            cvh.itemView.setTag(1);
        } else {
            cvh.header.setVisibility(View.GONE);
            cvh.itemView.setTag(2);
        }
        cvh.itemView.setContentDescription(bean.getFirstPinyin());
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position, when friends exist, is the footer type 1; every friend row is
        // type 0.
        return hasFriends() && position == getItemCount() - 1 ? 1 : 0;
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView countText;

        public FooterViewHolder(View itemView) {
            super(itemView);

            countText = (TextView)itemView.findViewById(R.id.contact_buttom_count);
        }
    }


    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView avatar;
        public TextView nameText;
        public TextView header;
        public CheckBox checkBox;
        public RelativeLayout itemLayout;

        public ContactViewHolder(View itemView) {
            super(itemView);

            header = (TextView) itemView.findViewById(R.id.group_header);
            nameText = (TextView) itemView.findViewById(R.id.tv_friends_name);
            container = (LinearLayout) itemView.findViewById(R.id.create_group_parent);
            avatar = (ImageView) itemView.findViewById(R.id.iv_group_header);
            checkBox = (CheckBox) itemView.findViewById(R.id.group_ck);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.friends_new_parent);
        }
    }

    public void setOnItemClickListener(OnContactClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Receives the current position and the friend of a tapped row that is not locked.
     */
    public interface OnContactClickListener {
        public void onItemClick(int position, Friends contact);
    }

}
