/*
 * A ViewPager adapter that shows one image page per Media item and passes a tap on an image to an
 * optional listener. setMedia swaps in a new list and tells the pager to rebuild. instantiateItem
 * inflates a page, loads the item's medium image into it with Picasso, adds it to the container
 * and returns the page view itself as the page key. isViewFromObject compares views against that
 * key, and destroyItem removes them again. The adapter saves and restores no state of its own.
 */
package caltadex.com.vn.sliding;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import caltadex.com.vn.R;
import caltadex.com.vn.model.Media;

import java.util.ArrayList;
import java.util.List;

public class SlidingDetailProductAdapter extends PagerAdapter {
    List<Media> medias = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public SlidingDetailProductAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setMedia(List<Media> medias) {
        // The list is kept as passed in, not copied into a new list; getCount reads its size
        // directly, so it must not be null.
        this.medias = medias;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private ClickBannerHome clickBanner;

    public void setClickFullScreen(ClickBannerHome clickBanner) {
        this.clickBanner = clickBanner;
    }

    @Override
    public int getCount() {
        return medias.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This equality check is enough because instantiateItem returns the inflated page view as
        // the page key.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager keeps no adapter state, and restoreState ignores whatever
        // it is given.
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Media media = medias.get(position);
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, container, false);
        final ImageView imageView = imageLayout.findViewById(R.id.image);

        // MemoryPolicy.NO_CACHE skips the memory cache lookup, so each recreated page requests its
        // image again.
        Picasso.get()
                .load(media.getImage().getMedium())
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before a listener is set through setClickFullScreen do nothing.
                if (clickBanner != null) {
                    clickBanner.ClickBannerHome(media);
                }
            }
        });
        // The index 0 only affects child order in the container; the pager positions pages itself.
        container.addView(imageLayout, 0);
        return imageLayout;
    }

    public interface ClickBannerHome {
        public void ClickBannerHome(Media media);
    }
}
