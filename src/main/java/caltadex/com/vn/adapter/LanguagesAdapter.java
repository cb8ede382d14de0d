/*
 * Shows a selectable list of languages, each with a flag, a name and a check mark on the chosen
 * row. posSelect holds the chosen index, and each bind marks that model as checked and all others
 * unchecked. A tap moves posSelect, passes the tapped language to the registered
 * ClickChangeLangues listener, and rebinds every row.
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
import caltadex.com.vn.model.LanguagesHardCode;

import java.util.ArrayList;
import java.util.List;

public class LanguagesAdapter extends RecyclerView.Adapter<LanguagesAdapter.ViewHolder> {

    Context context;
    List<LanguagesHardCode> languagesHardCodes = new ArrayList<>();
    /**
     * Index of the checked row. It defaults to 0, so the first language is checked until
     * setLanguagesHardCodes passes another; an out-of-range index checks no row.
     */
    int posSelect = 0;
    LanguagesAdapter.ClickChangeLangues clickChangeLangues;

    public LanguagesAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list and the selection together so the check mark always refers to the new
     * list.
     */
    public void setLanguagesHardCodes(List<LanguagesHardCode> languagesHardCodes, int posSelect) {
        this.languagesHardCodes = languagesHardCodes;
        this.posSelect = posSelect;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_languages, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LanguagesHardCode languagesHardCode = languagesHardCodes.get(position);

        holder.txtName.setText(languagesHardCode.getName());
        holder.ivFlag.setImageResource(languagesHardCode.getImage());
        // Setting the model's check flag here keeps it matching the visible mark, because every
        // bind rewrites it.
        if (posSelect == position) {
            languagesHardCode.setCheck(true);
            holder.ivCheck.setVisibility(View.VISIBLE);
        } else {
            holder.ivCheck.setVisibility(View.GONE);

            languagesHardCode.setCheck(false);
        }

        // The listener captures the position from bind time. notifyDataSetChanged rebinds all rows
        // after each tap, so every listener is refreshed and the old mark is cleared.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                posSelect = position;
                // With no listener registered, a tap still moves the check mark but reports
                // nothing.
                if (clickChangeLangues != null) {
                    clickChangeLangues.ClickChangeLangues(languagesHardCode);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return languagesHardCodes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivFlag, ivCheck;
        TextView txtName;

        public ViewHolder(View itemView) {
            super(itemView);

            ivFlag = itemView.findViewById(R.id.ivFlag);
            ivCheck = itemView.findViewById(R.id.ivCheck);
            txtName = itemView.findViewById(R.id.txtName);
        }
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    public void setClickChangeLangues(LanguagesAdapter.ClickChangeLangues clickChangeLangues) {
        this.clickChangeLangues = clickChangeLangues;
    }

    /**
     * Called with the tapped language's model before the rows are rebound.
     */
    public interface ClickChangeLangues {
        void ClickChangeLangues(LanguagesHardCode languagesHardCode);
    }
}
