/*
 * Holder for a home section title. It inflates the title layout, shows the string and toasts it
 * when the row is tapped.
 */
package app.mall.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.mall.home.adapter.BaseHolder;

public class TitleViewHolder extends BaseHolder<String> {

  public TextView titleView; //title textview
  public TitleViewHolder(View itemView) {
    super(itemView);
    titleView = itemView.findViewById(com.youlaishop.app.R.id.home_title);
  }

  /**
   * Inflates with attachToRoot false, which leaves the RecyclerView to add the row to parent.
   */
  public static TitleViewHolder create(Context context, ViewGroup parent, int utemViewType) {
    View view = android.view.LayoutInflater.from(context).inflate(com.youlaishop.app.R.layout.home_title_item, parent, false);
    return new TitleViewHolder(view);
  }

  @Override public void bind(final Context context, final String item) {
    titleView.setText(item);
    // The listener is replaced on each bind, so a recycled row toasts its current title rather
    // than an earlier one.
    this.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Toast.makeText(context, item, Toast.LENGTH_SHORT).show();
      }
    });
  }
}
