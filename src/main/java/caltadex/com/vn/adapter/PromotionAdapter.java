/*
 * Displays promotion banners as image-only rows. setBannerPromoList swaps in the list and redraws,
 * and each bind loads the banner's full-size image URL into the row's ImageView with Picasso. No
 * click handling is attached to these rows.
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
import caltadex.com.vn.model.BannerPromo;

import java.util.ArrayList;
import java.util.List;

public class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.ViewHolder> {

    Context context;
    List<BannerPromo> bannerPromoList;

    public PromotionAdapter(Context context) {
        this.context = context;
        // Starts with an empty list, so the adapter reports zero items until banners arrive.
        this.bannerPromoList = new ArrayList<>();
    }

    public void setBannerPromoList(List<BannerPromo> bannerPromoList) {
        // The caller's list object is kept as is, so changes made to it later appear only after
        // another notify call.
        this.bannerPromoList = bannerPromoList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_promotion, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final BannerPromo bannerPromo = bannerPromoList.get(position);

        // fit() waits until the ImageView has been measured and resizes the image to that size;
        // centerCrop() then scales the image to fill the box and trims whatever overflows.
        Picasso.get().load(bannerPromo.getMedia().getImage().getFull()).centerCrop().fit().into(holder.imgPromo);
    }

    @Override
    public int getItemCount() {
        return bannerPromoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView txtJobName;
        ImageView imgPromo;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Only the image view is looked up, because binding sets nothing else.
            imgPromo = (ImageView) itemView.findViewById(R.id.ivPromo);

        }
    }
}
