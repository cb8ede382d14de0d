package caltadex.com.vn.home;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the main screen, one fragment per tab in the order they are added. getItem returns
 * the instance that was added, so callers may cast it back to its class. notifyDataSetChanged
 * (another storefront chosen) builds every page anew.
 */
public class HomeViewPageAdapter extends FragmentPagerAdapter {
    Context context;
    private final FragmentManager fragmentManager;
    private List<Fragment> fragmentList = new ArrayList<>();
    /** Added to each position to make its page id; moves on when the pages are built anew. */
    private long firstId;

    public HomeViewPageAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.fragmentManager = fm;
        this.context = context;
    }

    public void addFragment(Fragment fragment) {
        fragmentList.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    /** Replaces every page by a new fragment of its class, which loads the data afresh. */
    @Override
    public void notifyDataSetChanged() {
        for (int i = 0; i < fragmentList.size(); i++) {
            fragmentList.set(i, Fragment.instantiate(context, fragmentList.get(i).getClass().getName()));
        }
        firstId += fragmentList.size();
        super.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return firstId + position;
    }

    @Override
    public int getItemPosition(Object object) {
        return fragmentList.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    /** A replaced page is removed, not kept detached, so its onDestroy unregisters its receivers. */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (fragmentList.contains(object)) {
            super.destroyItem(container, position, object);
        } else {
            fragmentManager.beginTransaction().remove((Fragment) object).commitNowAllowingStateLoss();
        }
    }
}
