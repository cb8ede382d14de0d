/*
 * Shows a scrolling list of customer ship-to entries, one row per Customer, each with its code
 * followed by a dash, a city and a short name. The owner hands the list in through setShiptoCodes,
 * which redraws every row; until then the list is empty and no rows appear. On each bind the row
 * picks the Vietnamese or the default city and short name, based on the current language.
 */
package caltadex.com.vn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import caltadex.com.vn.R;
import caltadex.com.vn.model.Customer;
import caltadex.com.vn.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class ShipToCodeAdapter extends RecyclerView.Adapter<ShipToCodeAdapter.ViewHolder> {
    List<Customer> shiptoCodes = new ArrayList<>();
    Context context;


    public ShipToCodeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show only after another call
     * here or a notify on this adapter.
     */
    public void setShiptoCodes(List<Customer> shiptoCodes) {
        this.shiptoCodes = shiptoCodes;

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shiptocode, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final Customer customer = shiptoCodes.get(position);

        // The trailing dash separates the code from the name; code S01 shows as "S01 -".
        holder.txtCode.setText(customer.getShip_to_code() + " -");

        // The match ignores case, so "vi" and "VI" both select the Vietnamese fields; any other
        // language uses the default ones.
        if (LanguageUtils.getLanguage().equalsIgnoreCase("vi")) {
            holder.txCity.setText(customer.getCity_vn());
            holder.txtName.setText(customer.getShort_name_vn());
        } else {
            holder.txCity.setText(customer.getCity());
            holder.txtName.setText(customer.getShort_name());
        }

    }

    @Override
    public int getItemCount() {
        return shiptoCodes.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txCity;
        TextView txtCode, txtName;

        public ViewHolder(View itemView) {
            super(itemView);

            txCity = itemView.findViewById(R.id.txCity);
            txtCode = itemView.findViewById(R.id.txtCode);
            txtName = itemView.findViewById(R.id.txtName);

        }
    }


}
