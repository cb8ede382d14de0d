/*
 * Shows sale orders as read-only report cards. Each row gets a prefixed order number, ship-to
 * name, material, plant, creation date and rounded quantities, with labels translated at bind
 * time. setSaleOrderList swaps in a new list and addData appends to the current one; both redraw
 * all rows. Two status checks add marks: a credit status of "C" or "B" shows a clock icon, and an
 * order whose own status is not "C" but has an internal note gets " - CK" after its number.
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
import caltadex.com.vn.model.SaleOrder;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportOrderAdapter extends RecyclerView.Adapter<ReportOrderAdapter.ViewHolder> {
    /**
     * B and C are the status codes compared against both the credit status and the order status;
     * CK is the suffix added to the order number.
     */
    public static final String B = "B";
    public static final String C = "C";
    public static final String CK = " - CK";
    Context context;
    /**
     * Holds the list passed to setSaleOrderList itself, so addData afterwards appends into the
     * caller's list.
     */
    List<SaleOrder> saleOrderList = new ArrayList<>();

    public ReportOrderAdapter(Context context) {
        this.context = context;
    }

    public void setSaleOrderList(List<SaleOrder> saleOrderList) {
        this.saleOrderList = saleOrderList;
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows, so rows already shown keep their positions.
     */
    public void addData(List<SaleOrder> listAdd) {
        this.saleOrderList.addAll(listAdd);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SaleOrder items = saleOrderList.get(position);

        // This text is replaced at the end of the method by the same number plus the possible
        // suffix.
        holder.txtCode.setText(AppConfig.getSO() + " " + items.getSo_number());
        // String.valueOf turns a null ship-to name into the text "null" instead of clearing the
        // field.
        holder.txtShipto.setText(String.valueOf(items.getShip_to_name()));
        // A missing material clears the field so a recycled row does not keep text from an earlier
        // order; the plant below is handled the same way.
        if (items.getMaterials() != null) {
            String materialType = items.getMaterials().getName();
            holder.txtMaterials.setText(materialType);
        } else {
            holder.txtMaterials.setText("");
        }

        holder.lblNDH.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Ship to") + ":");
        holder.lblPlace.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Plant") + ":");
        holder.lblQuantity.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Remain Qty") + ":");
        holder.lblTon.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Order quantity") + ":");

        if (items.getPlants() != null) {
            holder.txtPlace.setText(items.getPlants().getDescription());
        } else {
            holder.txtPlace.setText("");
        }

        holder.txtDate.setText(items.getCreated_date());
        // txt_quantity gets the remaining quantity and txtFreeQuantity the ordered quantity, both
        // rounded by DataManager.roundingNumber.
        holder.txt_quantity.setText(DataManager.roundingNumber(items.getRemain_qty()));
        holder.txtFreeQuantity.setText(DataManager.roundingNumber(items.getQuantity()));

        String soNumber = AppConfig.getSO() + " " + items.getSo_number();
        // The clock icon depends only on the credit status; any value other than "C" or "B" hides
        // it.
        if (items.getCreadit_status().equals(C) || items.getCreadit_status().equals(B)) {
            holder.ivClock.setVisibility(View.VISIBLE);
        } else {
            holder.ivClock.setVisibility(View.GONE);
        }

        // Example: order status "A" with internal note "x" gives the SO prefix, the number and " -
        // CK". Order status "C" never gets the suffix, whatever its note.
        if (!items.getSo_status().equals(C) && !DataManager.isEmptyText(items.getInternal_note())) {
            soNumber = soNumber + CK;
        }

        holder.txtCode.setText(soNumber + "");
    }

    @Override
    public int getItemCount() {
        return saleOrderList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtShipto;
        TextView lblNDH;
        TextView lblTon;
        TextView txtFreeQuantity;
        TextView lblQuantity;
        TextView txt_quantity;
        TextView txtCode;
        TextView txtMaterials;
        TextView lblPlace;
        TextView txtPlace;
        ImageView ivClock;
        TextView txtDate;

        public ViewHolder(View itemView) {
            super(itemView);
            txtShipto = itemView.findViewById(R.id.txtShipto);
            lblNDH = itemView.findViewById(R.id.lblNDH);
            lblTon = itemView.findViewById(R.id.lblTon);
            txtFreeQuantity = itemView.findViewById(R.id.txtFreeQuantity);
            lblQuantity = itemView.findViewById(R.id.lblQuantity);
            txt_quantity = itemView.findViewById(R.id.txt_quantity);
            txtCode = itemView.findViewById(R.id.txtCode);
            txtMaterials = itemView.findViewById(R.id.txtMaterials);
            lblPlace = itemView.findViewById(R.id.lblPlace);
            txtPlace = itemView.findViewById(R.id.txtPlace);
            ivClock = itemView.findViewById(R.id.ivClock);
            txtDate = itemView.findViewById(R.id.txtDate);
        }
    }
}
