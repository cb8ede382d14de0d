/*
 * Shows menu entries as tab labels with at most one highlighted, the one at posSelect, which gets
 * red text, a bold font and a visible red marker. The other tabs get grey text, a regular font and
 * a hidden marker. Binding also sets each entry's choose flag to match, and a tap moves posSelect,
 * tells the listener and rebinds every row.
 */
package caltadex.com.vn.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import caltadex.com.vn.R;
import caltadex.com.vn.model.MenuDetail;

import java.util.ArrayList;
import java.util.List;

public class MenuProductDetailAdapter extends RecyclerView.Adapter<MenuProductDetailAdapter.ViewHolder> {
    Context context;
    List<MenuDetail> menuDetails = new ArrayList<>();
    /**
     * Index of the highlighted tab, the first one by default. setPosSelect does not notify, so the
     * change appears only on the next bind.
     */
    int posSelect = 0;

    public MenuProductDetailAdapter(Context context) {
        this.context = context;
    }

    public int getPosSelect() {
        return posSelect;
    }

    public void setPosSelect(int posSelect) {
        this.posSelect = posSelect;
    }

    /**
     * posSelect is kept as it is; if the new list has no entry at posSelect, no tab is
     * highlighted.
     */
    public void setMenuDetails(List<MenuDetail> menuDetails) {
        this.menuDetails = menuDetails;
        notifyDataSetChanged();
    }

    @Override
    public MenuProductDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_menu_tab, parent, false);
        return new MenuProductDetailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MenuDetail menuDetail = menuDetails.get(position);
        holder.txtName.setText(menuDetail.getName());
        // The choose flag is written only while binding, so entries whose rows have not been
        // rebound keep their previous value.
        if (posSelect == position) {
            holder.viewRed.setVisibility(View.VISIBLE);
            holder.txtName.setTextColor(context.getResources().getColor(R.color.red));
            menuDetail.setChoose(true);
            // The font is loaded from assets again on every bind of a row.
            Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf");
            holder.txtName.setTypeface(typeFace);

        } else {
            menuDetail.setChoose(false);
            holder.viewRed.setVisibility(View.INVISIBLE);
            holder.txtName.setTextColor(context.getResources().getColor(R.color.grey_text));
            Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
            holder.txtName.setTypeface(typeFace);

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // posSelect is updated before the callback, so a listener calling getPosSelect
                // already sees the new index; the rebind afterwards moves the highlight.
                posSelect = position;
                if (clickItem != null) {
                    clickItem.ClickItem(menuDetail, position);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuDetails.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        View viewRed;

        public ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
            viewRed = itemView.findViewById(R.id.viewRed);
        }
    }

    ClickItem clickItem;

    public void setClickItem(ClickItem clickItem) {
        this.clickItem = clickItem;
    }

    public interface ClickItem {
        public void ClickItem(MenuDetail menuDetail, int position);
    }

}
