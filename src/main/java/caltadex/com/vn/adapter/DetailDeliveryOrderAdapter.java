/*
 * Shows one sales order's details followed by its delivery orders in a RecyclerView. The rows come
 * from one list of DetailDO entries, and each entry's getType() picks the layout: 1 gives the
 * sales-order card, and any other value gives the delivery-order card. Callers append the sales
 * order with setSO and delivery items with setResource or addMoreResource. Nothing is ever
 * removed, so the row order is the order of those calls. The create_success flag is read when
 * sales-order holders are built, so it must be set before the list is first shown. Tapping a field
 * on a delivery row copies its text to the clipboard.
 */
package caltadex.com.vn.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import caltadex.com.vn.R;
import caltadex.com.vn.model.DOItem;
import caltadex.com.vn.model.DetailDO;
import caltadex.com.vn.model.SaleOrder;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a sales order (view type 1) together with its delivery order items.
 */

public class DetailDeliveryOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only to inflate row layouts in onCreateViewHolder.
     */
    Context context;
    /**
     * Decides whether the SO number row is visible. It is read only in the SOViewHolder
     * constructor, so changing it after holders exist has no effect on them.
     */
    boolean create_success;
    /**
     * Mixed list of SaleOrder and DOItem entries; an entry's index here is its adapter position.
     */
    List<DetailDO> resource = new ArrayList<>();
    public DetailDeliveryOrderAdapter(Context context) {
        this.context = context;
    }

    public boolean isCreate_success() {
        return create_success;
    }

    public void setCreate_success(boolean create_success) {
        this.create_success = create_success;
    }

    /**
     * Appends rather than replaces, exactly like addMoreResource, so calling it twice with the
     * same list shows those items twice.
     */
    public void setResource(List<DOItem> resource) {
        this.resource.addAll(resource);
        notifyDataSetChanged();
    }

    /**
     * The sales order is appended at the current end, so for its card to come first this must be
     * called before any delivery items are added.
     */
    public void setSO(SaleOrder saleOrder) {
        this.resource.add(saleOrder);
        notifyDataSetChanged();
    }

    public void addMoreResource(List<DOItem> resource) {
        this.resource.addAll(resource);
        notifyDataSetChanged();
    }

    /**
     * viewType comes from getItemViewType: 1 inflates the sales-order card, and every other value
     * inflates the delivery-order card.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.item_detail_so_delivery_order, parent, false);
            return new SOViewHolder(view);
        } else {
            View view = LayoutInflater.from(this.context).inflate(R.layout.item_detail_delivery_order, parent, false);
            return new DOViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder class follows the item's type code, but fields are filled only when the
        // item's class also matches. A DOItem reporting type 1, or a SaleOrder with another type,
        // leaves its row unfilled.
        DetailDO item = resource.get(position);

        if (holder instanceof DOViewHolder) {
            DOViewHolder doViewHolder = (DOViewHolder) holder;

            if (item instanceof DOItem) {
                DOItem doItem = (DOItem) item;

                // A non-empty DO number is shown after the AppConfig.getDO() prefix. Otherwise
                // getIscn_do_ref is shown unprefixed. For example, number "123" displays as the
                // prefix, a space, then "123".
                if (!DataManager.isEmptyText(doItem.getDo_number())) {
                    doViewHolder.tvDoNumber.setText(AppConfig.getDO() + " " + doItem.getDo_number());
                } else {
                    doViewHolder.tvDoNumber.setText(doItem.getIscn_do_ref());
                }
                doViewHolder.tvTruck.setText(doItem.getTruck_id());
                doViewHolder.tvTrailer.setText(doItem.getTrailer_id());
                doViewHolder.tvNote.setText(doItem.getDo_note());

                // Quantities pass through DataManager.roundingNumber before display, while the
                // truck, trailer and note fields above are shown as stored.
                doViewHolder.tvFreeBag.setText(DataManager.roundingNumber(doItem.getFree_quantity_bag()));
                doViewHolder.tvQuantity.setText(DataManager.roundingNumber(doItem.getDo_quantity()));
                doViewHolder.tvTotalQuantity.setText(DataManager.roundingNumber(doItem.getTotal_quantity_ton()));
            }

        } else {
            SOViewHolder soViewHolder = (SOViewHolder) holder;
            if (item instanceof SaleOrder) {
                SaleOrder saleOrder = (SaleOrder) item;
                soViewHolder.initData(saleOrder);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.resource.size();
    }

    /**
     * The model supplies the type code, so a SaleOrder must report 1 to get its card.
     */
    @Override
    public int getItemViewType(int position) {
        return resource.get(position).getType();
    }


    /**
     * Holds one sales-order card. Its labels are localized once when the holder is built, and
     * initData fills in the values.
     */
    public class SOViewHolder extends RecyclerView.ViewHolder {

        TextView tvPlant, tvShipTo, tvShipCondition, tvShipType, tvMaterial, tvQuantity, tvSoNumber, tvRemainQuantity;

        public SOViewHolder(View itemView) {
            super(itemView);

            tvPlant = itemView.findViewById(R.id.txt_plant);
            tvShipTo = itemView.findViewById(R.id.txt_ship_to);
            tvShipCondition = itemView.findViewById(R.id.txt_ship_condition);
            tvShipType = itemView.findViewById(R.id.txt_ship_type);
            tvMaterial = itemView.findViewById(R.id.txt_material);
            tvQuantity = itemView.findViewById(R.id.txt_quantity);
            tvSoNumber = itemView.findViewById(R.id.txt_so_number);
            tvRemainQuantity = itemView.findViewById(R.id.txt_remain_quantity);

            // Label text does not depend on the item, so it is set once per holder using the
            // language current at creation time.
            initLabel();

            // Binding never touches this visibility, so the SO number row stays hidden for the
            // holder's lifetime when create_success was false at creation.
            if (!isCreate_success()) {
                itemView.findViewById(R.id.ll_so_number).setVisibility(View.GONE);
            }
        }

        /**
         * Each caption is fetched from LanguageUtils by its key, using the current language.
         */
        public void initLabel() {
            TextView labelMaterial = itemView.findViewById(R.id.label_material);
            labelMaterial.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Material"));

            TextView labelPlant = itemView.findViewById(R.id.label_plant);
            labelPlant.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Plant"));

            TextView labelShipTo = itemView.findViewById(R.id.label_ship_to);
            labelShipTo.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Ship to"));

            TextView labelShipCondition = itemView.findViewById(R.id.label_ship_condition);
            labelShipCondition.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Shipping condition"));

            TextView labelShipType = itemView.findViewById(R.id.label_ship_type);
            labelShipType.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Shipping type"));

            TextView labelQuantity = itemView.findViewById(R.id.label_quantity);
            labelQuantity.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Order quantity"));

            TextView labelSoNumber = itemView.findViewById(R.id.label_so_number);
            // Only this caption gets a trailing ": " appended in code.
            labelSoNumber.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "SO Number") + ": ");

            TextView labelRemainQuantity = itemView.findViewById(R.id.label_remain_quantity);
            labelRemainQuantity.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Remain quantity"));

            TextView labelInforDO = itemView.findViewById(R.id.label_infor_do);
            labelInforDO.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_do_list_by_so"));
        }

        /**
         * Each field is set only when its source is non-null. A null source leaves the previous
         * text in place, which may be from an earlier bind of this holder.
         */
        public void initData(SaleOrder saleOrder) {
            if (saleOrder != null) {
                if (saleOrder.getSo_number() != null)
                    tvSoNumber.setText(saleOrder.getSo_number());
                if (saleOrder.getPlants() != null)
                    tvPlant.setText(saleOrder.getPlants().getDescription());
                if (saleOrder.getShip_to() != null)
                    tvShipTo.setText(saleOrder.getShip_to_name());
                if (saleOrder.getShipping_conditions() != null)
                    tvShipCondition.setText(saleOrder.getShipping_conditions().getDescription());
                if (saleOrder.getShipping_types() != null)
                    tvShipType.setText(saleOrder.getShipping_types().getDescription());
                if (saleOrder.getMaterials() != null)
                    tvMaterial.setText(saleOrder.getMaterials().getName());
                // The ordered quantity is shown only when both the quantity and materials are
                // present. In bag mode, the tonnage is followed by an estimated bag count.
                if (saleOrder.getQuantity() != null) {
                    if (saleOrder.getMaterials() != null) {
                        if (AppConfig.isBag()) {
                            float bag = 0;
                            // Bags are tons times getNumberBag(material quantity), rounded to two
                            // decimals by multiplying by 100, rounding, then dividing by 100. For
                            // example, "12.5" tons with 20 bags per unit gives 25000 after
                            // rounding, which becomes 250.0. The quantity must be numeric text, or
                            // Double.parseDouble throws NumberFormatException.
                            if (saleOrder.getMaterials() != null)
                                bag = Math.round(Double.parseDouble(saleOrder.getQuantity())
                                        * DataManager.getNumberBag(saleOrder.getMaterials().getQuantity())
                                        * 100.0) / 100.0F;
                            tvQuantity.setText(("" + DataManager.roundingNumber(saleOrder.getQuantity())).concat(" " + LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Ton")).concat(" ~ ").concat(DataManager.formatCurrency(bag) + " " +
                                    LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Bag")));
                        } else {
                            tvQuantity.setText(("" + DataManager.roundingNumber(saleOrder.getQuantity())).concat(" " + LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Ton")));
                        }
                    }
                }
                // Uses the same tons-plus-bags format and rounding as the ordered quantity,
                // applied to the remaining quantity, which must also parse as a number.
                if (saleOrder.getRemain_qty() != null && saleOrder.getMaterials() != null) {

                    if (AppConfig.isBag()) {
                        float bag = 0;
                        if (saleOrder.getMaterials() != null)
                            bag = Math.round(Double.parseDouble(saleOrder.getRemain_qty()) * DataManager.getNumberBag(saleOrder.getMaterials().getQuantity()) * 100.0) / 100.0F;

                        tvRemainQuantity.setText(("" + DataManager.roundingNumber(saleOrder.getRemain_qty())).concat(" " + LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Ton")).concat(" ~ ").concat(DataManager.formatCurrency(bag) + " " +
                                LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Bag")));
                    } else {
                        tvRemainQuantity.setText(("" + DataManager.roundingNumber(saleOrder.getRemain_qty())).concat(" " + LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Ton")));
                    }

                }

            }
        }
    }

    /**
     * Holds one delivery-order row. Labels are localized once, the free-bag row is hidden outside
     * bag mode, and five value fields copy their text on tap.
     */
    public class DOViewHolder extends RecyclerView.ViewHolder {

        TextView tvDoNumber, tvTruck, tvTrailer, tvNote, tvQuantity, tvFreeBag, tvTotalQuantity;

        public DOViewHolder(View itemView) {
            super(itemView);

            tvDoNumber = itemView.findViewById(R.id.txtCode);
            tvTruck = itemView.findViewById(R.id.txt_truck_barge);
            tvTrailer = itemView.findViewById(R.id.txt_trailer);
            tvNote = itemView.findViewById(R.id.txt_do_note);
            tvQuantity = itemView.findViewById(R.id.txt_quantity);
            tvFreeBag = itemView.findViewById(R.id.txt_free_bag);
            tvTotalQuantity = itemView.findViewById(R.id.txt_total_quantity);

            TextView labelTruck = itemView.findViewById(R.id.label_truck_barge);
            labelTruck.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Truck/Barge ID").concat(": "));

            TextView labelTrailer = itemView.findViewById(R.id.label_trailer);
            labelTrailer.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Trailer ID").concat(": "));

            TextView labelNote = itemView.findViewById(R.id.label_note);
            labelNote.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Note").concat(": "));

            TextView labelQuantity = itemView.findViewById(R.id.label_quantity);
            labelQuantity.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Order quantity").concat(": "));

            TextView labelFreeBag = itemView.findViewById(R.id.label_free_bag);
            labelFreeBag.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Free bags (BAG)").concat(": "));

            TextView labelTotalQuantity = itemView.findViewById(R.id.label_total_quantity);
            labelTotalQuantity.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Total Quantity (ton)").concat(": "));
            // AppConfig.isBag() is checked only when the holder is built, so a later mode change
            // affects only newly created holders.
            if (!AppConfig.isBag()) {
                itemView.findViewById(R.id.ll_free_bag).setVisibility(View.GONE);
            }
            // Each listener reads the TextView's text at tap time, so it copies whatever the
            // latest bind wrote, including the DO prefix. The note and total fields have no
            // listener.
            tvDoNumber.setOnClickListener(view -> {
                handleCopyText(tvDoNumber.getText().toString());
            });
            tvTruck.setOnClickListener(view -> {
                handleCopyText(tvTruck.getText().toString());
            });
            tvQuantity.setOnClickListener(view -> {
                handleCopyText(tvQuantity.getText().toString());
            });
            tvTrailer.setOnClickListener(view -> {
                handleCopyText(tvTrailer.getText().toString());
            });
            tvFreeBag.setOnClickListener(view -> {
                handleCopyText(tvFreeBag.getText().toString());
            });
        }

        /**
         * Puts the given text on the system clipboard through ClipboardManager.setText, then shows
         * a short toast of that text followed by "copied".
         */
        private void handleCopyText(String text) {
            ClipboardManager clipboard = (ClipboardManager) itemView.getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
            Toast.makeText(itemView.getContext(), text + " copied", Toast.LENGTH_SHORT).show();
        }
    }

}
