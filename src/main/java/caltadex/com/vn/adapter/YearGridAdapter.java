/*
 * Lists Year entries as single text rows and reports taps through ClickItem. Each row reads
 * month/year when a month name is present, otherwise the year alone, and setYears replaces the
 * list and redraws. The binding matches YearAdapter's; only the inflated layout, item_year1,
 * differs.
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
import caltadex.com.vn.model.Year;

import java.util.ArrayList;
import java.util.List;

public class YearGridAdapter extends RecyclerView.Adapter<YearGridAdapter.ViewHolder> {

    ClickItem clickItem;
    List<Year> years = new ArrayList<>();
    Context context;


    public YearGridAdapter(Context context) {
        this.context = context;
    }

    public void setYears(List<Year> years) {
        this.years = years;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_year1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Year year = years.get(position);
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the year alone;
        // month A and year B show as "A/B".
        if (!TextUtils.isEmpty(year.getNameMonth())) {
            holder.txtYear.setText(year.getNameMonth() + "/" + year.getNameYear());
        } else
            holder.txtYear.setText(year.getNameYear());


        // The Year is captured on each bind; with no listener set, taps are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickItem != null){
                    clickItem.ClickItem(year);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return years.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtYear;

        public ViewHolder(View itemView) {
            super(itemView);

            txtYear = itemView.findViewById(R.id.txtYear);

        }
    }

    public void setClickItem(ClickItem clickItem) {
        this.clickItem = clickItem;
    }

    /**
     * Callback receiving the tapped Year entry.
     */
    public interface ClickItem {
        void ClickItem(Year year);
    }

}
