/*
 * Shows Product rows in a RecyclerView, each with one category label shared by every row, the
 * product name in two text views and an image that Picasso loads from the product's full-size
 * media URL. Callers supply data through setProducts, which swaps the whole list and redraws it.
 * They may also register an IFClickDetailProduct to learn which product a row tap picked.
 */
package caltadex.com.vn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import caltadex.com.vn.R;
import caltadex.com.vn.model.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {
    Context context;
    /**
     * Starts empty, so getItemCount returns 0 until setProducts is first called.
     */
    List<Product> products = new ArrayList<>();
    String nameCate;
    IFClickDetailProduct clickDetailProduct;

    public ProductAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list object itself, not a copy, plus one category name used by every row;
     * notifyDataSetChanged then rebinds all visible rows.
     */
    public void setProducts(List<Product> products, String nameCate) {
        this.products = products;
        this.nameCate = nameCate;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Captured as final so the click listener set below reports the product bound at this
        // position.
        final Product product = products.get(position);
        holder.txtNameCategory.setText(nameCate);
        holder.txtName.setText(product.getName());
        // Both name views receive the same product name.
        holder.txtNameShort.setText(product.getName());
        Picasso.get().load(product.getMedia().getImage().getFull()).into(holder.ivImage);

        // A fresh listener is attached on every bind, so a recycled holder reports only the
        // product it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so setClickDetailProduct works whether
                // it is called before or after rows are bound; with none set, taps do nothing.
                if (clickDetailProduct != null){
                    clickDetailProduct.IFToDetailProduct(product);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtNameCategory, txtNameShort, txtName;
        ImageView ivImage;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtNameCategory = (TextView) itemView.findViewById(R.id.txtNameCategory);
            txtNameShort = (TextView) itemView.findViewById(R.id.txtNameShort);
            txtName = (TextView) itemView.findViewById(R.id.txtName);

            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
        }
    }

    public void setClickDetailProduct(IFClickDetailProduct clickDetailProduct) {
        this.clickDetailProduct = clickDetailProduct;
    }

    /**
     * Callback that receives the Product whose row was tapped.
     */
    public interface IFClickDetailProduct{
        void IFToDetailProduct(Product product);
    }
}
