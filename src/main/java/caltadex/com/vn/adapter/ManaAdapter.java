/*
 * Shows vehicle records as swipeable rows. Each row holds the vehicle id, a type label, an
 * ownership label with an optional license number, the retailer name, the expiry date and the
 * rounded registered capacity, and its fixed captions are translated through LanguageUtils. Type
 * and ownership codes become display text by looking them up in a JSON document kept in
 * preferences under "TYPE_VEHICEL". The selected field links swipe handling to binding: opening a
 * row records its position, and opening a different row rebinds the old one, whose bind then
 * closes it. Taps on the row body, Edit and Delete go to three optional callbacks with the bound
 * position and item.
 */
package caltadex.com.vn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import caltadex.com.vn.R;
import caltadex.com.vn.model.VehicleChildItem;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import mobile.sarproj.com.swipelayout.SwipeLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class ManaAdapter extends RecyclerView.Adapter<ManaAdapter.ViewHolder> {
    Context context;
    /**
     * Holds the list passed to setVehicleChildItems itself, not a copy, so addData appends into
     * the caller's list too.
     */
    List<VehicleChildItem> vehicleChildItems = new ArrayList<>();
    /**
     * Adapter position of the row last swiped open, or -1 when it is unknown: before any row has
     * opened, and after the list is replaced or a row removed (a stale index would crash onOpen).
     */
    int selected = -1;

    public ManaAdapter(Context context) {
        this.context = context;
    }

    public void setVehicleChildItems(List<VehicleChildItem> vehicleChildItems) {
        this.vehicleChildItems = vehicleChildItems;
        selected = -1;
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows, so existing positions, and with them the open-row index,
     * stay valid and selected is kept.
     */
    public void addData(List<VehicleChildItem> vehicleChildItems) {
        this.vehicleChildItems.addAll(vehicleChildItems);
        notifyDataSetChanged();
    }

    /**
     * Removes the row at postion; an index out of range throws IndexOutOfBoundsException. The
     * range-changed notice rebinds the rows that moved up, so their click listeners capture their
     * new positions instead of the old ones.
     */
    public void deleteItemRow(int postion) {
        this.vehicleChildItems.remove(postion);
        selected = -1;
        notifyItemRemoved(postion);
        notifyItemRangeChanged(postion, vehicleChildItems.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mana, parent, false);
        return new ManaAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        VehicleChildItem item = vehicleChildItems.get(position);
        holder.txtValueId.setText(item.getVehicle_id());
        holder.txtType.setText(convertData(item.getType()));
        holder.txtNameRetail.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Retailer Name") + ": ");
        holder.lblTon.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Registered Capacity (ton)") + ": ");
        holder.txtName.setText(item.getRetailer_name());
        holder.txtDate.setText(item.getExpired_date());
        holder.txtDel.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Delete"));
        holder.txtEdit.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Edit"));
        // The license number is appended only when present: ownership text "Owned" with license
        // "123" shows "Owned - 123", and with no license just "Owned".
        if (!TextUtils.isEmpty(item.getRegister_license_number())) {
            holder.txtValueVehicle.setText(convertData2(item.getOwner_ship()) + " - " + item.getRegister_license_number());
        } else {
            holder.txtValueVehicle.setText(convertData2(item.getOwner_ship()));

        }
        holder.txtTotal.setText(DataManager.roundingNumber(item.getRegister_capacity()));
        // Only the row last swiped open may stay open; others, including recycled views, close.
        if (position != selected) {
            holder.swipe_layout.close();
        }
        // Each listener captures position as it was at this bind, so a row shifted by a removal
        // reports its new position only after it is rebound.
        holder.drag_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickToDetail != null) {
                    clickToDetail.ClickToDetail(position, item);
                }
            }
        });
        holder.txtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickEdit != null) {
                    clickEdit.ClickEdit(position, item);
                }
            }
        });
        holder.txtDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickDelete != null) {
                    clickDelete.ClickDelete(position, item);
                }
            }
        });
        holder.swipe_layout.setOnActionsListener(new SwipeLayout.SwipeActionsListener() {
            @Override
            public void onOpen(int direction, boolean isContinuous) {
                // Keep only one row swiped open: close the previously opened one
                if (selected == -1) {
                    selected = holder.getAdapterPosition();
                } else if (selected != holder.getAdapterPosition()) {
                    // The old row is notified before selected is reassigned, so when it is rebound
                    // its position no longer equals selected and the bind closes it. Example: row
                    // 2 is open and row 5 is opened, so item 2 gets setOpen(false) and a rebind,
                    // and selected becomes 5.
                    vehicleChildItems.get(selected).setOpen(false);
                    notifyItemChanged(selected);
                    selected = holder.getAdapterPosition();
                }
            }

            // Closing a row by hand leaves selected unchanged, so that row still counts as the
            // open one until another row opens.
            @Override
            public void onClose() {

            }
        });

    }

    /**
     * Parses the stored JSON on every call and returns data.types[code], or an empty string when
     * any JSONException occurs, such as invalid JSON or a missing key. Example: with
     * {"data":{"types":{"1":"Truck"}}}, code "1" gives "Truck" and code "2" gives "".
     */
    private String convertData(String code) {
        String data = "";
        String dataTypeString = PrefUtils.getInstance().getString("TYPE_VEHICEL");
        try {
            JSONObject jsonObject = new JSONObject(dataTypeString);
            JSONObject data1 = (JSONObject) jsonObject.get("data");
            JSONObject types = (JSONObject) data1.get("types");
            data = types.getString(code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Same lookup as convertData but under data.owner_ships, giving the ownership label, or an
     * empty string on any JSONException.
     */
    private String convertData2(String code) {
        String data = "";
        String dataTypeString = PrefUtils.getInstance().getString("TYPE_VEHICEL");
        try {
            JSONObject jsonObject = new JSONObject(dataTypeString);
            JSONObject data1 = (JSONObject) jsonObject.get("data");
            JSONObject types = (JSONObject) data1.get("owner_ships");
            data = types.getString(code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public int getItemCount() {
        return this.vehicleChildItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        SwipeLayout swipe_layout;
        TextView txtEdit, lblTon, txtDate, txtName, txtType, txtValueVehicle, txtNameRetail, txtTotal, txtValueId, txtDel;
        LinearLayout drag_item;

        public ViewHolder(View itemView) {
            super(itemView);
            swipe_layout = itemView.findViewById(R.id.swipe_layout);
            txtEdit = itemView.findViewById(R.id.txtEdit);
            lblTon = itemView.findViewById(R.id.lblTon);
            txtNameRetail = itemView.findViewById(R.id.txtNameRetail);
            txtTotal = itemView.findViewById(R.id.txtTotal);
            txtValueVehicle = itemView.findViewById(R.id.txtValueVehicle);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtName = itemView.findViewById(R.id.txtName);
            txtType = itemView.findViewById(R.id.txtType);
            drag_item = itemView.findViewById(R.id.drag_item);
            txtValueId = itemView.findViewById(R.id.txtValueId);
            txtDel = itemView.findViewById(R.id.txtDel);
        }
    }

    /**
     * Each callback stays null until it is set, and taps on its views are ignored while it is
     * null.
     */
    ClickDelete clickDelete;
    ClickEdit clickEdit;
    ClickToDetail clickToDetail;

    public void setClickDelete(ClickDelete clickDelete) {
        this.clickDelete = clickDelete;
    }

    public void setClickEdit(ClickEdit clickEdit) {
        this.clickEdit = clickEdit;
    }

    public void setClickToDetail(ClickToDetail clickToDetail) {
        this.clickToDetail = clickToDetail;
    }

    public interface ClickToDetail {
        public void ClickToDetail(int position, VehicleChildItem item);
    }

    public interface ClickDelete {
        public void ClickDelete(int position, VehicleChildItem item);
    }

    public interface ClickEdit {
        public void ClickEdit(int position, VehicleChildItem item);
    }
}
