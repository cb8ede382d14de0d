/*
 * Lists sale orders as swipeable rows with two modes. In normal mode a row can be swiped to reveal
 * reject and create-DO actions, and a tap passes the order to ItemClickListener.onItemClick. In
 * selection mode, turned on by setSelecting(true), dragging is locked and a check mark shows
 * chosen orders. A tap toggles an eligible order in listSelected, matched by id, and sends the
 * whole list to onItemSelect. ViewBinderHelper keys each swipe layout by SO number and keeps at
 * most one row open. clearListSelected empties listSelected but does not touch the selected flags
 * on the orders.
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
import caltadex.com.vn.model.SaleOrder;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class SaleOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Same codes as the report adapter: B and C are compared with credit and order status, and CK
     * marks the order number.
     */
    public static final String B = "B";
    public static final String C = "C";
    public static final String CK = " - CK";
    public int selected = -1;
    /**
     * Public, and also set through setSelecting; assigning it directly skips the redraw that
     * setSelecting performs.
     */
    public boolean isSelecting;
    ItemClickListener itemClickListener;
    Context context;
    /**
     * getResource returns this same list object, so changes a caller makes to it appear on the
     * next bind.
     */
    List<SaleOrder> resource = new ArrayList<>();
    /**
     * Orders picked in selection mode, in tap order; the same list object is passed to
     * onItemSelect on every toggle.
     */
    List<SaleOrder> listSelected = new ArrayList<>();

    private ViewBinderHelper viewBinderHelper;

    public SaleOrderAdapter(Context context) {
        this.context = context;
        // With open-only-one set, opening one row's swipe closes any other open row.
        viewBinderHelper = new ViewBinderHelper();
        viewBinderHelper.setOpenOnlyOne(true);
    }

    public boolean isSelecting() {
        return isSelecting;
    }

    public void setSelecting(boolean selecting) {
        isSelecting = selecting;
        notifyDataSetChanged();
    }

    public List<SaleOrder> getResource() {
        return resource;
    }

    public void setResource(List<SaleOrder> resource) {
        this.resource = resource;
        notifyDataSetChanged();
    }

    public void clearListSelected() {
        selected = -1;
        listSelected.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sale_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final SaleOrder saleOrder = resource.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Binding by SO number lets the helper track open or closed state per order rather than
        // per recycled view.
        viewBinderHelper.bind(viewHolder.swipeLayout, saleOrder.getSo_number());

        // Closes any open swipe without animation, so a reused view never starts in the open
        // state.
        if (viewHolder.swipeLayout.isOpened()) {
            viewHolder.swipeLayout.close(false);
        }

        // Selection mode locks swiping and removes padding. Normal mode hides the check entirely
        // with GONE and adds space_15 as right padding.
        if (isSelecting()) {
            viewHolder.ivCheck.setVisibility(View.INVISIBLE);
            viewHolder.swipeLayout.setLockDrag(true);
            if (saleOrder.isSelected()) {
                viewHolder.ivCheck.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivCheck.setVisibility(View.INVISIBLE);
            }
            viewHolder.rootView.setPadding(0, 0, 0, 0);

        } else {
            viewHolder.ivCheck.setVisibility(View.GONE);
            viewHolder.swipeLayout.setLockDrag(false);
            viewHolder.rootView.setPadding(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.space_15), 0);
        }

        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSelecting()) {
                    // && binds tighter than ||, so an order is selectable when its status is not
                    // "C" and it has an internal note, or when its credit status is "C" or "B".
                    // Example: status "A", empty note, credit "B" is selectable; status "C" with
                    // credit "A" ignores the tap.
                    if (!saleOrder.getSo_status().equals(C) && !DataManager.isEmptyText(saleOrder.getInternal_note())
                            || saleOrder.getCreadit_status().equals(C) || saleOrder.getCreadit_status().equals(B)) {
                        if (listSelected.size() == 0) {
                            listSelected.add(saleOrder);
                            saleOrder.setSelected(true);
                        } else {
                            // Matches by id, so a different SaleOrder instance with the same id
                            // counts as already picked and is removed instead of added.
                            int c = containsItem(listSelected, saleOrder);
                            if (c == -1) {
                                listSelected.add(saleOrder);
                                saleOrder.setSelected(true);
                            } else {
                                listSelected.remove(c);
                                saleOrder.setSelected(false);
                            }
                        }

                        if (itemClickListener != null) {
                            itemClickListener.onItemSelect(listSelected);
                        }

                        // Redraws so every check mark matches the toggled selected flags.
                        notifyDataSetChanged();
                    }
                } else {
                    if (itemClickListener != null) {
                        // Closes the swipe first, then hands over the order with its adapter
                        // position at tap time.
                        viewHolder.swipeLayout.close(false);
                        itemClickListener.onItemClick(saleOrder, viewHolder.getAdapterPosition());
                    }
                }
            }
        });

        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // getAdapterPosition is read when tapped and can be RecyclerView.NO_POSITION
                    // (-1) if the row is no longer in the adapter.
                    itemClickListener.onCancelOrder(saleOrder, viewHolder.getAdapterPosition());
                }
            }
        });


        viewHolder.ll_create_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The swipe closes on tap even when no listener is set.
                viewHolder.swipeLayout.close(false);
                if (itemClickListener != null) {
                    itemClickListener.onCreateDO(saleOrder);
                }
            }
        });

        String code = AppConfig.getSO() + " " + saleOrder.getSo_number();
        // The reject action shows exactly when the " - CK" suffix is not added, because the two
        // branches test opposite conditions. Example: status "A" with a note hides reject and
        // appends " - CK".
        if (saleOrder.getSo_status().equals(C) || DataManager.isEmptyText(saleOrder.getInternal_note())) {
            viewHolder.tvCancel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvCancel.setVisibility(View.GONE);
            code = code + CK;
        }

        // The lock icon depends only on the credit status "C" or "B", the same test that makes an
        // order selectable.
        if (saleOrder.getCreadit_status().equals(C) || saleOrder.getCreadit_status().equals(B)) {
            viewHolder.ivLock.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivLock.setVisibility(View.GONE);
        }

        viewHolder.tvSoNumber.setText(code);
        viewHolder.tvCreateDate.setText(saleOrder.getCreated_date());

        if (saleOrder.getMaterials() != null) {
            String materialType = saleOrder.getMaterials().getName();
            viewHolder.tvMaterial.setText(materialType);
        } else {
            viewHolder.tvMaterial.setText("");
        }

        if (saleOrder.getPlants() != null) {
            viewHolder.tvPlant.setText(saleOrder.getPlants().getDescription());
        } else {
            viewHolder.tvPlant.setText("");
        }

        viewHolder.tvShipTo.setText(saleOrder.getShip_to_name());

        // Empty quantities clear the field.
        if (!DataManager.isEmptyText(saleOrder.getQuantity())) {
            viewHolder.tvQuantity.setText(DataManager.roundingNumber(saleOrder.getQuantity()));
        } else {
            viewHolder.tvQuantity.setText("");
        }

        // An empty remaining quantity clears the field, as the ordered quantity does above.
        if (!DataManager.isEmptyText(saleOrder.getRemain_qty())) {
            viewHolder.tvRemainQuantity.setText(DataManager.roundingNumber(saleOrder.getRemain_qty()));
        } else {
            viewHolder.tvRemainQuantity.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return resource.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Scans from index 0 and returns the first index whose id compares equal to the order's id
     * with ==. Returns -1 when nothing matches or the list is empty.
     */
    public int containsItem(List<SaleOrder> listSelected, SaleOrder saleOrder) {
        for (int i = 0; i < listSelected.size(); i++) {
            if (listSelected.get(i).getId() == saleOrder.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Callbacks for a normal-mode tap, a change in the selected list, the reject action and the
     * create-DO action.
     */
    public interface ItemClickListener {
        void onItemClick(SaleOrder saleOrder, int position);

        void onItemSelect(List<SaleOrder> orders);

        void onCancelOrder(SaleOrder saleOrder, int position);

        void onCreateDO(SaleOrder saleOrder);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        SwipeRevealLayout swipeLayout;
        View right_view;
        View ll_create_code;
        View rootView;
        ImageView ivCheck;
        ImageView ivLock;
        TextView tvSoNumber;
        TextView tvMaterial;
        TextView tvPlant;
        TextView tvShipTo;
        TextView tvCreateDate;
        TextView tvQuantity;
        TextView tvRemainQuantity;
        TextView tvCancel;
        TextView tvCreateCode;

        public ViewHolder(View itemView) {
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.swipe_layout);
            right_view = itemView.findViewById(R.id.right_view);
            ll_create_code = itemView.findViewById(R.id.ll_create_code);
            rootView = itemView.findViewById(R.id.drag_item);
            ivCheck = itemView.findViewById(R.id.iv_check);
            ivLock = itemView.findViewById(R.id.ivLock);
            tvSoNumber = itemView.findViewById(R.id.txt_so_number);
            tvMaterial = itemView.findViewById(R.id.txt_material);
            tvPlant = itemView.findViewById(R.id.txt_plant);
            tvShipTo = itemView.findViewById(R.id.txt_ship_to);
            tvCreateDate = itemView.findViewById(R.id.txt_create_date);
            tvQuantity = itemView.findViewById(R.id.txt_quantity);
            tvRemainQuantity = itemView.findViewById(R.id.txt_remain_quantity);
            tvCancel = itemView.findViewById(R.id.txtCancelOrder);
            tvCreateCode = itemView.findViewById(R.id.txt_create_code);


            // Action and field labels are translated once, when the holder is created, so holders
            // made before a language change keep the old text.
            tvCancel.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Reject Order"));
            tvCreateCode.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Create DO"));

            // Update additional labels
            TextView labelPlant = itemView.findViewById(R.id.label_plant);
            labelPlant.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Plant").concat(": "));

            TextView labelShipTo = itemView.findViewById(R.id.label_ship_to);
            labelShipTo.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Ship to").concat(": "));

            TextView labelQuantity = itemView.findViewById(R.id.label_quantity);
            labelQuantity.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Order quantity").concat(": "));

            TextView labelRemainQuantity = itemView.findViewById(R.id.label_remain_quantity);
            labelRemainQuantity.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Remain Qty").concat(": "));
        }
    }

}
