/*
 * Shows one title per option in a popup list, where each option is a BaseCreateSO of one of
 * several concrete kinds. onBindViewHolder chooses the text with instanceof checks: Materials
 * shows its name, and Plants, ShipTo, ShippingConditionsType, TempTypeVehicle, TypeSupport and
 * StatusSupport show their description. A tap passes the option and its bound position to the
 * OnItemClick listener. setDataSource replaces the list and redraws all rows.
 */
package caltadex.com.vn.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import caltadex.com.vn.R;
import caltadex.com.vn.model.BaseCreateSO;
import caltadex.com.vn.model.Materials;
import caltadex.com.vn.model.Plants;
import caltadex.com.vn.model.ShipTo;
import caltadex.com.vn.model.ShippingConditionsType;
import caltadex.com.vn.model.StatusSupport;
import caltadex.com.vn.model.TempTypeVehicle;
import caltadex.com.vn.model.TypeSupport;

import java.util.ArrayList;
import java.util.List;

public class SelectOptionPopupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty and is replaced by the caller's own list in setDataSource, not a copy of it.
     */
    List<BaseCreateSO> mListContent = new ArrayList<>();
    Activity baseActivity;
    OnItemClick itemClick;

    public SelectOptionPopupAdapter(Activity activity) {
        this.baseActivity = activity;
    }

    public void setDataSource(List<BaseCreateSO> mContent) {
        this.mListContent = mContent;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(baseActivity).inflate(R.layout.item_popup_select, parent, false);
        RecyclerView.ViewHolder viewHolder = new PopupViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BaseCreateSO baseCreateSO = mListContent.get(position);
        PopupViewHolder viewHolder = (PopupViewHolder) holder;
        // An option of any BaseCreateSO type not tested here matches no branch and leaves txtTitle
        // with whatever text the view already had.
        if (baseCreateSO instanceof Plants) {
            Plants plants = (Plants) baseCreateSO;
            viewHolder.txtTitle.setText(plants.getDescription());
        } else if (baseCreateSO instanceof ShipTo) {
            ShipTo shipTo = (ShipTo) baseCreateSO;
            viewHolder.txtTitle.setText(shipTo.getDescription());
        } else if (baseCreateSO instanceof ShippingConditionsType) {
            ShippingConditionsType shippingConditionsType = (ShippingConditionsType) baseCreateSO;
            viewHolder.txtTitle.setText(shippingConditionsType.getDescription());
        } else if (baseCreateSO instanceof Materials) {
            Materials materials = (Materials) baseCreateSO;
            viewHolder.txtTitle.setText(materials.getName());
        } else if (baseCreateSO instanceof TempTypeVehicle) {
            TempTypeVehicle tempTypeVehicle = (TempTypeVehicle) baseCreateSO;
            viewHolder.txtTitle.setText(tempTypeVehicle.getDescription());
        } else if (baseCreateSO instanceof TypeSupport) {
            TypeSupport typeSupport = (TypeSupport) baseCreateSO;
            viewHolder.txtTitle.setText(typeSupport.getDescription());
        } else if (baseCreateSO instanceof StatusSupport) {
            StatusSupport statusSupport = (StatusSupport) baseCreateSO;
            viewHolder.txtTitle.setText(statusSupport.getDescription());
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // itemClick is used without a null check, so setOnItemClick has to be called
                // before any row can be tapped.
                itemClick.onItemClick(baseCreateSO, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListContent.size();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.itemClick = onItemClick;
    }

    public class PopupViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        View deliver;

        public PopupViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.titleItem);
            deliver = itemView.findViewById(R.id.diliver_item_popup);
        }
    }

    /**
     * Receives the tapped option and the position it was bound at, so the caller can read the
     * concrete type and store the choice.
     */
    public interface OnItemClick {
        public void onItemClick(BaseCreateSO baseCreateSo, int pos);
    }
}
