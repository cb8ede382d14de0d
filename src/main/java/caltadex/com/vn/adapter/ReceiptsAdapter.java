/*
 * Lists receipts, one row each, showing the date, the formatted amount, the receipt number and the
 * description. The labels are translated through LanguageUtils for the current language.
 * setReceipts replaces the data and refreshes every row. The receipts field is public, so outside
 * code can read or replace it directly, but such changes need a notify call before they appear.
 */
package caltadex.com.vn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import caltadex.com.vn.R;
import caltadex.com.vn.model.Receipt;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class ReceiptsAdapter extends RecyclerView.Adapter<ReceiptsAdapter.ViewHolder> {

    Context context;
    public List<Receipt> receipts;

    public ReceiptsAdapter(Context context) {
        this.context = context;
        // Starts non-null so getItemCount is 0 before any data is set.
        this.receipts = new ArrayList<>();
    }

    public void setReceipts(List<Receipt> receipts) {
        // Holds the caller's list, not a copy.
        this.receipts = receipts;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_receipts, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Receipt receipt = receipts.get(position);

        holder.txtDate.setText(receipt.getReceipt_Date_Custom());
        // DataManager.convertInput turns the raw amount into its display text.
        holder.txtValueMoney.setText(DataManager.convertInput(receipt.getAmount()));
        // Labels are looked up on every bind, so after a language change rows show the new wording
        // once they are rebound; the translated label is followed by a space and the number.
        holder.txtCode.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Receipt No.") + " " + receipt.getReceipt_Number());
        holder.lblMoney.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Amount") + ":");
        // Appending an empty string makes the description a String, so a null value appears as the
        // text null.
        holder.txtDescription.setText(receipt.getDescription_Custom() + "");
    }

    @Override
    public int getItemCount() {
        return receipts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtDate, txtValueMoney, txtCode, lblMoney, txtDescription;

        /**
         * Views are found once per inflated row and then reused by every later bind of that
         * holder.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtCode = (TextView) itemView.findViewById(R.id.txtCode);
            lblMoney = (TextView) itemView.findViewById(R.id.lblMoney);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
            txtValueMoney = (TextView) itemView.findViewById(R.id.txtValueMoney);
            txtDescription = (TextView) itemView.findViewById(R.id.txtDescription);
        }
    }
}
