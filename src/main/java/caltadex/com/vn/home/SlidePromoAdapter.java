/*
 * Supplies one page per promotion banner to a ViewPager, each an inflated image layout that
 * Picasso fills. instantiateItem adds the page to the container and returns the page view itself
 * as its key, which isViewFromObject compares and destroyItem removes. saveState and restoreState
 * keep nothing across a save and restore.
 */
package caltadex.com.vn.home;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import caltadex.com.vn.R;
import caltadex.com.vn.model.BannerPromo;

import java.util.List;

public class SlidePromoAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<BannerPromo> bannerPromoList;

    public SlidePromoAdapter(Context context, List<BannerPromo> bannerPromoList) {
        this.context = context;
        this.bannerPromoList = bannerPromoList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return bannerPromoList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the page view made by instantiateItem, so equals here only matches that same
        // view object.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Inflated with attachToRoot false and added to the container by hand below, as
        // PagerAdapter expects of instantiateItem.
        View myImageLayout = inflater.inflate(R.layout.item_promotion, container, false);
        ImageView myImage = myImageLayout.findViewById(R.id.ivPromo);
        // The mobile image is preferred and the general media image is the fallback; with neither,
        // the page stays blank. Only the medium size is loaded.
        if (bannerPromoList.get(position).getMedia_mobile() != null && bannerPromoList.get(position).getMedia_mobile().getImage() != null) {
            Picasso.get().load(bannerPromoList.get(position).getMedia_mobile().getImage().getMedium()).into(myImage);
        } else {
            if (bannerPromoList.get(position).getMedia() != null && bannerPromoList.get(position).getMedia().getImage() != null) {
                Picasso.get().load(bannerPromoList.get(position).getMedia().getImage().getMedium()).into(myImage);
            }
        }
        container.addView(myImageLayout);
        return myImageLayout;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null here and ignoring restoreState means no pager state survives a save and
        // restore.
        return null;
    }

}
