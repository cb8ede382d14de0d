/*
 * Shows OpenReport entries as cards in a RecyclerView. Field labels are translated through
 * LanguageUtils at bind time, and values are taken from each entry. setItems replaces the list and
 * decides whether tapping is active. When it is, a tap flips that entry's choose flag, redraws
 * every row and reports the row to the ClickItem listener if one is set. The choose flags live on
 * the OpenReport objects themselves, so they survive rebinding and are seen by whoever holds the
 * same list. setSelect only changes the right padding used on the next bind.
 */
package caltadex.com.vn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import caltadex.com.vn.R;
import caltadex.com.vn.model.OpenReport;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportOpenAdapter extends RecyclerView.Adapter<ReportOpenAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before setItems is called; setItems stores the
     * caller's list reference, not a copy.
     */
    List<OpenReport> items = new ArrayList<>();
    Context context;
    ClickItem clickItem;
    /**
     * When true, rows toggle on tap and unchosen rows keep room for the check mark; it is only
     * changed through setItems.
     */
    boolean isShow = false;

    /**
     * Only read in onBindViewHolder to choose the right padding; setSelect does not call
     * notifyDataSetChanged, so a change shows only when rows are next bound.
     */
    boolean isSelect = false;

    public ReportOpenAdapter(Context context) {
        this.context = context;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setItems(List<OpenReport> items, boolean isShow) {
        this.isShow = isShow;
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_open_report, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This local name shadows the items field, so from here on "items" means the single entry
        // at this position.
        final OpenReport items = this.items.get(position);

        // Update labels dynamically
        holder.txtCode.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Document number") + " " + items.getBilling_Doc_Number());
        holder.lblOverdueAmount.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Overdue Amount") + ":");
        holder.lblOverdueDays.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Open-Item-Overdue-Days") + ":");
        holder.lblAmount.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Amount") + ":");

        // Set existing values
        holder.payment.setText(items.getDocument_Type_Custom());
        holder.txtValueMoney.setText(items.getAmount_Custom());
        holder.txtDes.setText(items.getDescription_Custom());
        holder.txtDate.setText(items.getDocument_Date_Custom());
        holder.txtOverAmount.setText(items.getOverdue_Amount());
        // Overdue days go through DataManager.convertInput before display, while the other values
        // are shown as the entry holds them.
        holder.txtDateOver.setText(DataManager.convertInput(items.getOverdue_Days()));

        // A chosen entry always shows the check. An unchosen one gets INVISIBLE while tapping is
        // active, which keeps the icon's space, and GONE otherwise, which collapses it.
        if (items.isChoose()) {
            holder.ivCheck.setVisibility(View.VISIBLE);
        } else {
            if (isShow) {
                holder.ivCheck.setVisibility(View.INVISIBLE);
            } else {
                holder.ivCheck.setVisibility(View.GONE);
            }
        }

        // Top and bottom padding are the space dimension in both cases; only the right edge
        // differs between the two modes.
        if (isSelect) {
            holder.rootView.setPadding(0, context.getResources().getDimensionPixelOffset(R.dimen.space), -55, context.getResources().getDimensionPixelOffset(R.dimen.space));
        } else {
            holder.rootView.setPadding(0, context.getResources().getDimensionPixelOffset(R.dimen.space), 0, context.getResources().getDimensionPixelOffset(R.dimen.space));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored unless setItems was last called with isShow true.
                if (isShow) {
                    if (items.isChoose()) {
                        items.setChoose(false);
                    } else {
                        items.setChoose(true);
                    }
                    // Redraws every row, not just this one; the listener runs after the flag has
                    // changed, so it sees the new choose state.
                    notifyDataSetChanged();
                    if (clickItem != null) {
                        clickItem.ClickItem(position, items);
                    }
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        View llMargin;
        TextView txtCode;
        TextView txtDes;
        TextView txtDate;
        TextView txtOverAmount;
        TextView txtDateOver;
        TextView payment;
        TextView txtValueMoney;
        ImageView ivCheck;

        TextView lblAmount;
        TextView lblOverdueDays;
        TextView lblOverdueAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            llMargin = itemView.findViewById(R.id.llMargin);
            rootView = itemView.findViewById(R.id.drag_item);
            lblAmount = itemView.findViewById(R.id.lblAmount);
            lblOverdueDays = itemView.findViewById(R.id.lblOverdueDays);
            lblOverdueAmount = itemView.findViewById(R.id.lblOverdueAmount);
            ivCheck = itemView.findViewById(R.id.ivCheck);
            payment = itemView.findViewById(R.id.payment);
            txtCode = itemView.findViewById(R.id.txtCode);
            txtValueMoney = itemView.findViewById(R.id.txtValueMoney);
            txtDes = itemView.findViewById(R.id.txtDes);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtOverAmount = itemView.findViewById(R.id.txtOverAmount);
            txtDateOver = itemView.findViewById(R.id.txtDateOver);
        }
    }

    /**
     * Called after a toggle with the position captured when the row was bound and the entry that
     * was flipped.
     */
    public interface ClickItem {
        void ClickItem(int pos, OpenReport openReport);
    }

    public void setClickItem(ClickItem clickItem) {
        this.clickItem = clickItem;
    }
}
