/*
 * Lists customer statement entries in a RecyclerView, one row per ListStatement. Callers hand over
 * a list through setStatementList, which refreshes every row. onBindViewHolder then copies the
 * entry's document type, description, amounts and dates into the nine text views that each
 * ViewHolder looks up once. It builds the captions from LanguageUtils lookups in the current
 * language.
 */
package caltadex.com.vn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import caltadex.com.vn.R;
import caltadex.com.vn.model.ListStatement;
import caltadex.com.vn.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerStatAdapter extends RecyclerView.Adapter<CustomerStatAdapter.ViewHolder> {


    /**
     * Starts empty, so the list shows no rows before data arrives; setStatementList replaces this
     * reference rather than copying it.
     */
    List<ListStatement> statementList = new ArrayList<>();
    Context context;


    /**
     * Pass a non-null list, since getItemCount and onBindViewHolder call it directly;
     * notifyDataSetChanged redraws all rows with no per-item animation.
     */
    public void setStatementList(List<ListStatement> statementList) {
        this.statementList = statementList;
        notifyDataSetChanged();
    }

    public CustomerStatAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_cuatomer_stat, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ListStatement statement = statementList.get(position);
        holder.lblPay.setText(statement.getDocument_Type_Custom());
        holder.lblName.setText(statement.getDescription_Custom());
        // TextUtils.isEmpty is true for both null and "", so a missing debit amount shows "0"
        // instead of leaving a recycled view's previous value.
        if(!TextUtils.isEmpty(statement.getDebit_Amount_Custom())){
            holder.lblDebit.setText(statement.getDebit_Amount_Custom());
        } else {
            holder.lblDebit.setText("0");
        }

        // The credit amount follows the same rule: null or empty becomes "0".
        if(!TextUtils.isEmpty(statement.getCredit_Amount_Custom())){
            holder.txtCredit.setText(statement.getCredit_Amount_Custom());
        } else {
            holder.txtCredit.setText("0");
        }

        holder.txtDateo.setText(statement.getDate_Custom());
        // Captions are looked up on every bind; for example, a due date D shows as the translated
        // Open-Item-Due-Date text, then ": ", then D.
        holder.txtDate.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Open-Item-Due-Date") + ": " + statement.getDue_Date_Custom());
        holder.txtCode.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "SO Number") + " " + statement.getDocument_Number_Custom());
        holder.lblGN.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Customer-Statement-Debit-Amount") + ":");
        holder.lblGC.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Customer-Statement-Credit-Amount") + ":");
    }

    @Override
    public int getItemCount() {
        return statementList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtDateo;
        TextView txtCredit;
        TextView lblDebit;
        TextView lblPay;
        TextView txtCode;
        TextView lblGN;
        TextView lblName;
        TextView txtDate;
        TextView lblGC;

        public ViewHolder(View itemView) {
            super(itemView);
            txtDateo = (TextView) itemView.findViewById(R.id.txtDateo);
            txtCredit = (TextView) itemView.findViewById(R.id.txtCredit);
            lblDebit = (TextView) itemView.findViewById(R.id.lblDebit);
            lblPay = (TextView) itemView.findViewById(R.id.lblPay);
            txtCode = (TextView) itemView.findViewById(R.id.txtCode);
            lblGN = (TextView) itemView.findViewById(R.id.lblGN);
            lblName = (TextView) itemView.findViewById(R.id.lblName);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
            lblGC = (TextView) itemView.findViewById(R.id.lblGC);
        }
    }
}
