/*
 * Lists sale orders as cards showing number, creation date, material, plant, ship-to name and
 * ordered and remaining quantities, with a lock icon for some credit states. setResource supplies
 * the list and redraws all cards. Row taps go to the listener registered through
 * setItemClickListener, if there is one. Field labels are translated once when each holder is
 * built, while values are filled on every bind.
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

public class SoCreateDoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setItemClickListener is called; taps are ignored while it is null.
     */
    ItemClickListener itemClickListener;
    List<SaleOrder> resource = new ArrayList<>();
    Context context;

    public SoCreateDoAdapter(Context context) {
        this.context = context;
    }

    public void setResource(List<SaleOrder> resource) {
        this.resource = resource;
        notifyDataSetChanged();
    }

    /**
     * Status codes compared against the order and credit status: C on the order status suppresses
     * the CK suffix, and C or B on the credit status shows the lock icon.
     */
    public static final String B = "B";
    public static final String C = "C";

    /**
     * Suffix appended to the order number when an order whose status is not C has an internal
     * note.
     */
    public static final String CK = " - CK";

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_so_create_do, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SaleOrder saleOrder = resource.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Precondition: so_status and creadit_status are non-null, since equals is called on them
        // directly. Example: number 1001, status A and a non-empty internal note give the SO
        // prefix, a space, then "1001 - CK"; the same order with status C shows no suffix.
        String soNo = AppConfig.getSO() + " " + saleOrder.getSo_number();
        if (!saleOrder.getSo_status().equals(C)) {
            if (!DataManager.isEmptyText(saleOrder.getInternal_note())) {
                soNo += CK;
            }
        }
        // Both branches set visibility because holders are reused; without the GONE branch a lock
        // from an earlier row would stay on a recycled card.
        if (saleOrder.getCreadit_status().equals(C) || saleOrder.getCreadit_status().equals(B)){
            viewHolder.ivLock.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivLock.setVisibility(View.GONE);
        }
        viewHolder.tvSoNumber.setText(soNo);
        viewHolder.tvCreateDate.setText(saleOrder.getCreated_date());
        // When material, plant, quantity or remaining quantity is missing, that view is cleared.
        if (saleOrder.getMaterials() != null) {
            viewHolder.tvMaterial.setText(saleOrder.getMaterials().getName());
        } else {
            viewHolder.tvMaterial.setText("");
        }
        if (saleOrder.getPlants() != null)
            viewHolder.tvPlant.setText(saleOrder.getPlants().getDescription());
        else
            viewHolder.tvPlant.setText("");
        viewHolder.tvShipTo.setText(saleOrder.getShip_to_name());
        // Formatting goes through DataManager.roundingNumber only for non-empty text. The clearing
        // branches exist because a reused card would otherwise keep the previous order's values.
        if (!DataManager.isEmptyText(saleOrder.getQuantity()))
            viewHolder.tvQuantity.setText(DataManager.roundingNumber(saleOrder.getQuantity()));
        else
            viewHolder.tvQuantity.setText("");
        if (!DataManager.isEmptyText(saleOrder.getRemain_qty()))
            viewHolder.tvRemainQuantity.setText(DataManager.roundingNumber(saleOrder.getRemain_qty()));
        else
            viewHolder.tvRemainQuantity.setText("");

        // A new listener is set on each bind so it holds this row's order. getAdapterPosition is
        // read at tap time, so it gives the row's current position, which can differ from the
        // position passed to this bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(saleOrder, viewHolder.getAdapterPosition());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return resource.size();
    }

    /**
     * Replacing the listener takes effect on the next tap, because each bound listener reads this
     * field when clicked.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvSoNumber;
        TextView tvCreateDate;
        TextView tvMaterial;
        TextView tvPlant;
        TextView tvShipTo;
        TextView tvQuantity;
        TextView tvRemainQuantity;
        ImageView ivLock;
        /**
         * Labels are translated with the language current when the holder is created, so holders
         * built before a language change keep their old label text. Each label gets a trailing
         * colon and space.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ivLock = itemView.findViewById(R.id.ivLock);
            tvSoNumber = itemView.findViewById(R.id.txt_so_number);
            tvMaterial = itemView.findViewById(R.id.txt_material);
            tvPlant = itemView.findViewById(R.id.txt_plant);
            tvShipTo = itemView.findViewById(R.id.txt_ship_to);
            tvCreateDate = itemView.findViewById(R.id.txt_create_date);
            tvQuantity = itemView.findViewById(R.id.txt_quantity);
            tvRemainQuantity = itemView.findViewById(R.id.txt_remain_quantity);

            TextView mLabelPlant = itemView.findViewById(R.id.label_plant);
            TextView mLabelShipTo = itemView.findViewById(R.id.label_ship_to);
            TextView mLabelQuantity = itemView.findViewById(R.id.label_quantity);
            TextView mLabelRemainQuantity = itemView.findViewById(R.id.label_remain_quantity);


            mLabelPlant.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Plant").concat(": "));
            mLabelShipTo.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Ship to").concat(": "));
            mLabelQuantity.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Order quantity").concat(": "));
            mLabelRemainQuantity.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Remained Qty").concat(": "));

        }
    }

    /**
     * Receives the tapped order and its adapter position at the time of the tap.
     */
    public interface ItemClickListener {
        void onItemClick(SaleOrder model, int position);
    }
}
