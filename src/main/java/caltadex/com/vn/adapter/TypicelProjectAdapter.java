/*
 * Shows a list of TypicalProject items, each with its name and an image loaded through Picasso,
 * and reports taps through IClickDetail. setProducts replaces the list and redraws every row. With
 * no listener set, taps do nothing.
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
import caltadex.com.vn.model.TypicalProject;

import java.util.ArrayList;
import java.util.List;

public class TypicelProjectAdapter extends RecyclerView.Adapter<TypicelProjectAdapter.ViewHolder> {

    IClickDetail iClickDetail;
    List<TypicalProject> products = new ArrayList<>();
    Context context;

    public TypicelProjectAdapter(Context context) {
        this.context = context;
    }

    public void setProducts(List<TypicalProject> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_typical_project, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TypicalProject product = products.get(position);
        holder.txtName.setText(product.getName());
        // Picasso loads the medium-size image URL asynchronously into ivImage; the chain requires
        // each project to have media with an image. Calling into on a reused ImageView replaces
        // any earlier request for it, so a late image from an old row does not land here.
        Picasso.get().load(product.getMedia().getImage().getMedium()).into(holder.ivImage);

        // The product is captured at bind time, so a tap reports the project this holder last
        // showed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickDetail != null){
                    iClickDetail.IClickDetail(product);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtName;
        ImageView ivImage;

        public ViewHolder(View itemView) {
            super(itemView);

            txtName = itemView.findViewById(R.id.txtName);
            ivImage = itemView.findViewById(R.id.ivImage);

        }
    }

    public void setiClickDetail(IClickDetail iClickDetail) {
        this.iClickDetail = iClickDetail;
    }

    /**
     * Callback receiving the tapped project.
     */
    public interface IClickDetail {
        void IClickDetail(TypicalProject product);
    }

}
