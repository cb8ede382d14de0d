/*
 * Displays delivery orders (DOItem) in a RecyclerView whose rows can be swiped to reveal edit and
 * delete actions. setResource supplies the items, and onBindViewHolder fills each row's text from
 * its item. Taps on the row body, the edit action and the delete action go to the single
 * ItemClickListener, together with the item and its position at tap time. A ViewBinderHelper keyed
 * by DO number keeps swipe state across recycling and allows only one open row at a time.
 * Selection state is kept in the selected, isSelecting and listSelected fields.
 */
package caltadex.com.vn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;

import caltadex.com.vn.R;
import caltadex.com.vn.model.DOItem;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class DeliveryOrderAdapter extends RecyclerView.Adapter<DeliveryOrderAdapter.ViewHolder> {


    List<DOItem> doItemList = new ArrayList<>();
    /**
     * containsItem looks up entries by id and works on any DOItem list, including this one.
     */
    List<DOItem> listSelected = new ArrayList<>();
    ItemClickListener itemClickListener;
    /**
     * -1 stands for no selected position, since valid adapter positions start at 0.
     */
    int selected = -1;

    Context context;
    boolean isSelecting;
    private ViewBinderHelper viewBinderHelper;

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    /**
     * Replaces the list reference without copying it and redraws every row; a null list would make
     * getItemCount throw.
     */
    public void setResource(List<DOItem> doItemList) {
        this.doItemList = doItemList;
        notifyDataSetChanged();
    }

    public boolean isSelecting() {
        return isSelecting;
    }

    /**
     * Changing the selection mode redraws all rows, so each row is bound again.
     */
    public void setSelecting(boolean selecting) {
        isSelecting = selecting;
        notifyDataSetChanged();
    }

    @Override
    public DeliveryOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_delivery_order, parent, false);

        DeliveryOrderAdapter.ViewHolder holder = new DeliveryOrderAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final DeliveryOrderAdapter.ViewHolder viewHolder, int position) {
        final DOItem doItem = doItemList.get(position);

        // The DO number is the swipe-state key, so two items with the same number would share one
        // open/closed state.
        viewBinderHelper.bind(viewHolder.swipe_layout, doItem.getDo_number());

        // A freshly bound row always starts closed, without animation.
        if (viewHolder.swipe_layout.isOpened())
            viewHolder.swipe_layout.close(false);

        viewHolder.drag_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the row before the callback leaves it in its resting state, whatever the
                // listener does next.
                viewHolder.swipe_layout.close(false);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(doItem, viewHolder.getAdapterPosition());
                }
            }
        });

        viewHolder.tvEditDO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.swipe_layout.close(false);
                if (itemClickListener != null) {
                    itemClickListener.onEditDO(doItem, viewHolder.getAdapterPosition());
                }
            }
        });

        viewHolder.tvDeleteDO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the body tap and edit, delete does not close the row, so it stays open
                // until the data changes or another row is opened.
                if (itemClickListener != null) {
                    itemClickListener.onDeleteDO(doItem, viewHolder.getAdapterPosition());
                }
            }
        });

        // The DO caption is AppConfig.getDO(), then a space, then the item's DO number.
        viewHolder.tvDONumber.setText(AppConfig.getDO() + " " + doItem.getDo_number());
        viewHolder.tvCreateDate.setText(doItem.getCreated_date());
        // A null materials or plants value clears that text view, so a recycled row shows nothing
        // from its previous item.
        if (doItem.getMaterials() != null) {
            viewHolder.tvMaterial.setText(doItem.getMaterials().getName());
        } else {
            viewHolder.tvMaterial.setText("");
        }
        if (doItem.getPlants() != null) {
            viewHolder.tvPlant.setText(doItem.getPlants().getDescription());
        } else {
            viewHolder.tvPlant.setText("");
        }


        viewHolder.tvTruckBarge.setText(doItem.getTruck_id());
        // Free-bag and order quantities pass through DataManager.roundingNumber before display;
        // the truck id and ship-to name are shown as stored.
        viewHolder.tvFreeBag.setText(DataManager.roundingNumber(doItem.getFree_quantity_bag()));
        viewHolder.tvQuantity.setText(DataManager.roundingNumber(doItem.getDo_quantity()));
        viewHolder.tvShipTo.setText(doItem.getShip_to_name());

    }

    @Override
    public int getItemCount() {
        return doItemList.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(DOItem doItem, int position);
        void onEditDO(DOItem doItem, int position);

        void onDeleteDO(DOItem doItem, int position);
        void onItemSelect(DOItem doItem);
    }

    /**
     * Linear search by id that returns the index of the first match, or -1 if there is none. For
     * ids [5, 8, 8] and an item with id 8 it returns 1, and for an empty list it returns -1. It
     * searches the list passed in, not the adapter's own list.
     */
    public int containsItem(List<DOItem> doItemList, DOItem doItem) {
        for (int i = 0; i < doItemList.size(); i++)
            if (doItemList.get(i).getId() == doItem.getId())
                return i;

        return -1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View right_view;
        View drag_item;
        SwipeRevealLayout swipe_layout;
        TextView tvDONumber;
        TextView tvCreateDate;
        TextView tvMaterial;
        TextView tvPlant;
        TextView tvTruckBarge;
        TextView tvFreeBag;
        TextView tvQuantity;
        TextView tvShipTo;
        TextView tvEditDO;
        TextView tvDeleteDO;
        ImageView ivCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            right_view = itemView.findViewById(R.id.right_view);
            drag_item = itemView.findViewById(R.id.drag_item);
            swipe_layout = itemView.findViewById(R.id.swipe_layout);
            tvDONumber = itemView.findViewById(R.id.txtCode);
            tvMaterial = itemView.findViewById(R.id.txt_material);
            tvCreateDate = itemView.findViewById(R.id.txt_create_date);
            tvPlant = itemView.findViewById(R.id.txt_plant);
            tvQuantity = itemView.findViewById(R.id.txt_quantity);
            tvTruckBarge = itemView.findViewById(R.id.txt_truck_barge);
            tvFreeBag = itemView.findViewById(R.id.txt_free_bag);
            tvEditDO = itemView.findViewById(R.id.txt_edit_do);
            ivCheck = itemView.findViewById(R.id.iv_check);
            tvShipTo = itemView.findViewById(R.id.txt_ship_to);
            tvDeleteDO = itemView.findViewById(R.id.txt_delete_do);
            // Captions are set once per holder at creation, each as the translated text followed
            // by ": ", so a later language change reaches only newly created holders.
            TextView tvLabelPlant = itemView.findViewById(R.id.label_plant);
            tvLabelPlant.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Plant").concat(": "));
            TextView tvLabelTruckBarge = itemView.findViewById(R.id.label_truck_barge);
            tvLabelTruckBarge.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Truck/Barge ID").concat(": "));
            TextView tvLabelQuantity = itemView.findViewById(R.id.label_quantity);
            tvLabelQuantity.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Order quantity").concat(": "));
            TextView tvLabelFreeBag = itemView.findViewById(R.id.label_free_bag);
            tvLabelFreeBag.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Free bags (BAG)").concat(": "));
            TextView tvLabelShipTo = itemView.findViewById(R.id.label_ship_to);
            tvLabelShipTo.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Ship to").concat(": "));
            tvEditDO.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Edit"));
            tvDeleteDO.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_delete_do"));
            // The free-bag block is hidden only at creation and binding never shows it again, so
            // the AppConfig.isBag() value at that moment decides it for the holder's lifetime.
            if (!AppConfig.isBag()){
                itemView.findViewById(R.id.ll_free_bag).setVisibility(View.GONE);
            }
        }
    }

    public DeliveryOrderAdapter(Context context) {
        this.context = context;
        viewBinderHelper = new ViewBinderHelper();
        viewBinderHelper.setOpenOnlyOne(true);
    }


}
