/*
 * Lists products as clickable cards showing the product name, its short description, its
 * medium-size image loaded through Picasso, and the same category name on every row. A tap hands
 * the bound product to an optional detail callback.
 */
package caltadex.com.vn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import caltadex.com.vn.R;
import caltadex.com.vn.model.Product;

import java.util.ArrayList;
import java.util.List;

public class OtherProductAdapter extends RecyclerView.Adapter<OtherProductAdapter.ViewHolder> {
    Context context;
    List<Product> products = new ArrayList<>();
    /**
     * Set at construction and shown on every row; there is no setter, so a different category
     * needs a new adapter.
     */
    String nameCate;

    public OtherProductAdapter(Context context, String nameCate) {
        this.context = context;
        this.nameCate = nameCate;
    }

    /**
     * Keeps the given list itself rather than a copy and redraws all rows.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public OtherProductAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_other_product, parent, false);
        return new OtherProductAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OtherProductAdapter.ViewHolder holder, int position) {
        final Product product = products.get(position);
        holder.txtName1.setText(product.getName());
        holder.txtName.setText(nameCate);
        holder.txtNameShort.setText(product.getShort_description());
        // Follows media, then image, then the medium size, and loads that image asynchronously
        // into the row's image view.
        Picasso.get().load(product.getMedia().getImage().getMedium()).into(holder.ivImage);
        // The product is captured at bind time, so the callback gets the item this row was last
        // bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickDetailOtherProduct != null) {
                    clickDetailOtherProduct.IClickDetail(product);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtNameShort, txtName1;
        ImageView ivImage;

        public ViewHolder(View itemView) {
            super(itemView);
            txtName1 = itemView.findViewById(R.id.txtName1);
            txtNameShort = itemView.findViewById(R.id.txtNameShort);
            txtName = itemView.findViewById(R.id.txtName);
            ivImage = itemView.findViewById(R.id.ivImage);
        }
    }

    /**
     * Null until it is set, and while null, taps do nothing.
     */
    IClickDetailOtherProduct clickDetailOtherProduct;

    public void setClickDetailOtherProduct(IClickDetailOtherProduct clickDetailOtherProduct) {
        this.clickDetailOtherProduct = clickDetailOtherProduct;
    }

    public interface IClickDetailOtherProduct {
        public void IClickDetail(Product product);
    }
}
