/*
 * Shows store fronts as rows with a name and a Picasso-loaded image. Only rows whose code is a key
 * in the JSON object st are enabled; the rest are faded to 20% opacity. Selection lives in each
 * StoreFronts' selected flag. Binding a flagged row records its position in selected, and a click
 * moves the flag from that position to the clicked item, rebinds everything and then reports the
 * item to the listener.
 */
package caltadex.com.vn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import caltadex.com.vn.R;
import caltadex.com.vn.model.StoreFronts;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {
    Context context;
    List<StoreFronts> storeFrontsList = new ArrayList<>();

    public MenuAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keys are store-front codes; while st is null, isContainSt is false for every code, so all
     * rows are faded and disabled.
     */
    JSONObject st;

    public JSONObject getSt() {
        return st;
    }

    public void setSt(JSONObject st) {
        this.st = st;
    }

    /**
     * A missing key makes getString throw JSONException, which is caught and turned into false.
     */
    public boolean isContainSt(String key) {
        if (getSt() == null) {
            return false;
        }
        try {
            return getSt().getString(key) != null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Resets selected because the old position may not exist in the new list; the next bind of a
     * flagged row sets it again.
     */
    public void setDataSource(List<StoreFronts> storeFrontsList) {
        this.storeFrontsList = storeFrontsList;
        selected = -1;
        notifyDataSetChanged();
    }

    @Override
    public MenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false);
        return new MenuAdapter.ViewHolder(view);
    }

    /**
     * Position of the flagged row, known only once that row has been bound, and -1 until then.
     */
    int selected = -1;

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final StoreFronts storeFronts = storeFrontsList.get(position);
        viewHolder.tvName.setText(storeFronts.getName());
        Picasso.get().load(storeFronts.getImage_custom_st()).fit().centerCrop().into(viewHolder.imgStore);
        // Store fronts missing from st are shown faded and not clickable
        if (isContainSt(storeFronts.getCode())) {
            viewHolder.itemView.setEnabled(true);
            viewHolder.ll_view_menu.setAlpha(1f);
        } else {
            viewHolder.itemView.setEnabled(false);
            viewHolder.ll_view_menu.setAlpha(0.2f);
        }
        // Clearing the background with 0 matters for recycled views that last showed the selected
        // row.
        if (storeFronts.isSelected()) {
            viewHolder.itemView.setBackgroundResource(R.drawable.bg_border_red);
            selected = viewHolder.getAdapterPosition();
        } else {
            viewHolder.itemView.setBackgroundResource(0);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the row already at selected changes no flags. Otherwise the previous
                // row, if known, is unflagged and this one is flagged. Example: selected is 2 and
                // row 5 is tapped, so item 2 loses the flag, item 5 gains it, and the full rebind
                // sets selected to 5.
                if (selected == -1) {
                    storeFronts.setSelected(true);
                    notifyDataSetChanged();
                } else if (selected != viewHolder.getAdapterPosition()) {
                    storeFrontsList.get(selected).setSelected(false);
                    storeFronts.setSelected(true);
                    notifyDataSetChanged();
                }
                // The listener is told on every tap, including a repeat tap on the selected row.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(storeFronts);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return storeFrontsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView imgStore;
        FrameLayout ll_view_menu;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.txtName);
            imgStore = itemView.findViewById(R.id.imgStoreFront);
            ll_view_menu = itemView.findViewById(R.id.ll_view_menu);
        }
    }

    ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        public void onItemClick(StoreFronts storeFront);
    }
}
