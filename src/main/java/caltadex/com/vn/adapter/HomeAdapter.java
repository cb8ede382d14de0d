/*
 * Shows a list of named labels with month-to-date and year-to-date figures. setDataSource installs
 * the list, updateMtdItem and updateYtdItem change values in place on labels with a matching name,
 * and binding formats each figure with DataManager.formatCurrency.
 */
package caltadex.com.vn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import caltadex.com.vn.R;
import caltadex.com.vn.model.Label;
import caltadex.com.vn.utils.DataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists labels with their month-to-date (mtd) and year-to-date (ytd) values.
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {

    Context context;
    /**
     * Starts empty, so the list shows no rows until setDataSource is called.
     */
    List<Label> labelList = new ArrayList<>();

    public HomeAdapter(Context context) {
        this.context = context;
    }

    public void setDataSource(List<Label> labelList) {
        // Keeps the caller's list itself, so the update methods change the caller's Label objects,
        // and the caller's own later edits show on the next bind.
        this.labelList = labelList;
        notifyDataSetChanged();
    }

    /**
     * Sets ytd on every label whose name equals the argument, and does nothing when none match. It
     * does not notify the adapter, so the new value appears only once the row is rebound.
     */
    public void updateYtdItem(String label, float ytd) {
        for (int i = 0; i < labelList.size(); i++) {
            if (labelList.get(i).getName().equals(label)) {
                labelList.get(i).setYtd(ytd);
            }
        }
    }
    public void updateMtdItem(String label, float mtd) {
        for (int i = 0; i < labelList.size(); i++) {
            if (labelList.get(i).getName().equals(label)) {
                labelList.get(i).setMtd(mtd);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Label label = labelList.get(position);

        holder.tvLabel.setText(label.getName());

        // When formatCurrency yields exactly "0", "0.00" is shown instead; any other result is
        // shown unchanged. The ytd line below gives the same result with the condition reversed.
        holder.tvMtd.setText(DataManager.formatCurrency(label.getMtd()).equals("0") ? "0.00" : DataManager.formatCurrency(label.getMtd()));
        holder.tvYtd.setText(!DataManager.formatCurrency(label.getYtd()).equals("0") ? DataManager.formatCurrency(label.getYtd()) : "0.00");

    }

    @Override
    public int getItemCount() {
        return labelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvLabel, tvMtd, tvYtd;

        public ViewHolder(View itemView) {
            super(itemView);

            tvLabel = itemView.findViewById(R.id.txtDayLabel);
            tvMtd = itemView.findViewById(R.id.txtMtd);
            tvYtd = itemView.findViewById(R.id.txtytd);
        }
    }
}
