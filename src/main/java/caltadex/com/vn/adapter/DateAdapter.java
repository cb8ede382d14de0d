/*
 * Shows a list of DateItem rows, each with a date and a formatted price, which the user can swipe
 * open to reveal a delete action. A ViewBinderHelper shared by all rows remembers each row's swipe
 * state by item id and lets only one row be open at a time. Clicking the revealed right view
 * reports the item and its current position to the registered ItemClickListener.
 */
package caltadex.com.vn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;

import caltadex.com.vn.R;
import caltadex.com.vn.model.DateItem;
import caltadex.com.vn.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class DateAdapter extends RecyclerView.Adapter<DateAdapter.ViewHolder> {
    private ViewBinderHelper viewBinderHelper;
    ItemClickListener itemClickListener;
    List<DateItem> dateItems = new ArrayList<>();

    Context context;
    int selected;

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    /**
     * Replaces the list reference and redraws all rows; the list must not be null, because
     * getItemCount calls size() on it.
     */
    public void setDateItems(List<DateItem> dateItems) {
        this.dateItems = dateItems;
        notifyDataSetChanged();
    }

    @Override
    public DateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_date, parent, false);

        DateAdapter.ViewHolder holder = new DateAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final DateAdapter.ViewHolder viewHolder, int position) {
        final DateItem dateItem = dateItems.get(position);

        // Binding happens before the close below, so the helper ties this recycled layout to the
        // new item's id; items need distinct ids to keep separate swipe states.
        viewBinderHelper.bind(viewHolder.swipeLayout, dateItem.getId());

    // Every bind shows the row closed, and close(false) does this without animation.
    if (viewHolder.swipeLayout.isOpened())
        viewHolder.swipeLayout.close(false);

        viewHolder.txtPrice.setText(dateItem.getPriceFormat());
        viewHolder.txtDate.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Date") + " " + dateItem.getDate());


        viewHolder.rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // getAdapterPosition is read at click time, so it reflects any moves since
                    // binding; it can be RecyclerView.NO_POSITION (-1) while the row is being
                    // removed.
                    itemClickListener.onDeleteItem(dateItem, viewHolder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return dateItems.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        SwipeRevealLayout swipeLayout;
        TextView txtDate;
        TextView txtPrice;
        TextView txtDeletePlan;
        View rightView;

        public ViewHolder(View itemView) {
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.swipe_layout);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtPrice = itemView.findViewById(R.id.txtPrice);
            txtDeletePlan = itemView.findViewById(R.id.txt_delete_plan);
            rightView = itemView.findViewById(R.id.right_view);
            // The delete caption is set once per holder, when it is created, in the language
            // current at that moment.
            txtDeletePlan.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Delete"));
        }
    }

    public DateAdapter(Context context) {
        this.context = context;
        viewBinderHelper = new ViewBinderHelper();
        viewBinderHelper.setOpenOnlyOne(true);
    }

    public interface ItemClickListener {
        void onDeleteItem(DateItem dateItem, int position);
    }
}
