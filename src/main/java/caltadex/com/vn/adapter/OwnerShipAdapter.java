/*
 * Shows ownership choices as a plain list of their display values. Tapping one passes that
 * TempTypeVehicle to the ClickChoose callback, and the adapter itself keeps no selection state.
 */
package caltadex.com.vn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import caltadex.com.vn.R;
import caltadex.com.vn.model.TempTypeVehicle;

import java.util.ArrayList;
import java.util.List;

public class OwnerShipAdapter extends RecyclerView.Adapter<OwnerShipAdapter.ViewHolder> {
    Context context;
    List<TempTypeVehicle> tempTypeVehicles = new ArrayList<>();

    public OwnerShipAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole list and redraws every row; the given list is held, not copied.
     */
    public void setTempTypeVehicles(List<TempTypeVehicle> tempTypeVehicles) {
        this.tempTypeVehicles = tempTypeVehicles;
        notifyDataSetChanged();
    }

    @Override
    public OwnerShipAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ownership, parent, false);
        return new OwnerShipAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OwnerShipAdapter.ViewHolder holder, int position) {
        final TempTypeVehicle tempTypeVehicle = tempTypeVehicles.get(position);
        // Only the value text is shown, and the row's listener captures the item bound here.
        holder.txtName.setText(tempTypeVehicle.getValue());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickChoose != null) {
                    clickChoose.Choose(tempTypeVehicle);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.tempTypeVehicles.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;

        /**
         * Looks up the single text view once per created row so that every later bind can reuse
         * it.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
        }
    }

    /**
     * Stays null until setClickChoose is called, and taps on rows are ignored until then.
     */
    ClickChoose clickChoose;

    public void setClickChoose(ClickChoose clickChoose) {
        this.clickChoose = clickChoose;
    }

    public interface ClickChoose {
        public void Choose(TempTypeVehicle tempTypeVehicle);
    }
}
