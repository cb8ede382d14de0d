/*
 * Shows each DOItem as a card with its number prefixed by AppConfig.getDO(), creation date,
 * rounded order and free-bag quantities, truck id, plant description, material name and a status
 * label. Data arrives through setDoItems, which replaces the list, or addData, which appends to
 * it; both redraw every row. The status text is not stored on the item: getDOStatus reads a JSON
 * object kept in preferences under DO_STATUS and picks its A or B entry. Field labels are
 * translated on each bind.
 */
package caltadex.com.vn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import caltadex.com.vn.R;
import caltadex.com.vn.model.DOItem;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.PrefUtils;
import caltadex.com.vn.utils.WriteLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReciveAdapter extends RecyclerView.Adapter<ReciveAdapter.ViewHolder> {

    Context context;
    List<DOItem> doItems;

    public ReciveAdapter(Context context) {
        this.context = context;
        // A non-null start lets addData and getItemCount work before setDoItems is ever called.
        doItems = new ArrayList<>();
    }

    public void setDoItems(List<DOItem> doItems) {
        // Keeps the caller's list object, so a later addData appends into that same list.
        this.doItems = doItems;
        notifyDataSetChanged();
    }

    public void addData(List<DOItem> doItems) {
        // Appends rather than replaces, so rows already shown keep their positions;
        // notifyDataSetChanged still rebinds the whole list.
        this.doItems.addAll(doItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_code_recived1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DOItem doItem = doItems.get(position);
        holder.txtCode.setText(AppConfig.getDO() + " " + doItem.getDo_number());
        holder.txtDateCreate.setText(doItem.getCreated_date());
        // DataManager.roundingNumber formats both quantity values for display.
        holder.txtDoQuanity.setText(DataManager.roundingNumber(doItem.getDo_quantity()));
        holder.txtTruckID.setText(doItem.getTruck_id());
        holder.txtTotal.setText(DataManager.roundingNumber(doItem.getFree_quantity_bag()));

        // Plant and material may be absent; the text is then cleared so a recycled row does not
        // keep the previous item's value.
        if (doItem.getPlants() != null) {
            holder.txtPlace.setText(doItem.getPlants().getDescription());
        } else {
            holder.txtPlace.setText("");
        }
        if (doItem.getMaterials() != null) {
            holder.txtName.setText(doItem.getMaterials().getName());
        } else {
            holder.txtName.setText("");
        }
        // Labels come from LanguageUtils for the current language on every bind, each followed by
        // a colon.
        holder.lblShipto.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Plant") + ":");
        holder.lblNumberGhe.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Truck/Barge ID") + ":");
        holder.txtFree.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Free bags (BAG)") + ":");
        holder.txtTon.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Order quantity") + ":");

        // The status is compared ignoring case, and anything other than A falls to key B; with a
        // stored {"A":"x","B":"y"}, a status of "a" shows x and "Z" shows y.
        if (doItem.getDo_status().equalsIgnoreCase("A")) {
            holder.lblStatus.setText(getDOStatus("A"));
        } else {
            holder.lblStatus.setText(getDOStatus("B"));
        }

        // llKM is shown only when AppConfig.isBag() is true; both branches set visibility because
        // holders are reused across items.
        if (AppConfig.isBag()) {
            holder.llKM.setVisibility(View.VISIBLE);
        } else {
            holder.llKM.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the stored JSON on every call, so every bind pays for a parse. A malformed string or
     * a missing key makes JSONException fire, which is logged and yields an empty label.
     */
    public String getDOStatus(String key) {
        try {
            JSONObject jsonObject = new JSONObject(PrefUtils.getInstance().getString("DO_STATUS"));
            return jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            WriteLog.e("errorrr parse", e.getMessage());
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return doItems.size();
    }

    /**
     * Views are looked up once per inflated row so later binds only set their contents.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtCode, txtDoQuanity, txtPlace, txtTon, txtDateCreate;
        TextView lblShipto, lblNumberGhe, txtTruckID, txtFree, txtName, txtTotal, lblStatus;
        LinearLayout linearStatus;
        LinearLayout llKM;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llKM = (LinearLayout) itemView.findViewById(R.id.llKM);
            linearStatus = (LinearLayout) itemView.findViewById(R.id.linearStatus);
            txtDoQuanity = (TextView) itemView.findViewById(R.id.txtDoQuanity);
            txtPlace = (TextView) itemView.findViewById(R.id.txtPlace);
            txtTon = (TextView) itemView.findViewById(R.id.txtTon);
            txtDateCreate = (TextView) itemView.findViewById(R.id.txtDateCreate);
            txtCode = (TextView) itemView.findViewById(R.id.txtCode);
            lblShipto = (TextView) itemView.findViewById(R.id.lblShipto);
            lblNumberGhe = (TextView) itemView.findViewById(R.id.lblNumberGhe);
            txtTruckID = (TextView) itemView.findViewById(R.id.txtTruckID);
            txtFree = (TextView) itemView.findViewById(R.id.txtFree);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtTotal = (TextView) itemView.findViewById(R.id.txtTotal);
            lblStatus = (TextView) itemView.findViewById(R.id.lblStatus);
        }
    }
}
