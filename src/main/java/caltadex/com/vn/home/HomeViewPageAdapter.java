package caltadex.com.vn.home;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the main screen, one fragment per tab in the order they are added. getItem returns
 * the instance that was added, so callers may cast it back to its class.
 */
public class HomeViewPageAdapter extends FragmentPagerAdapter {
    Context context;
    private List<Fragment> fragmentList = new ArrayList<>();

    public HomeViewPageAdapter(FragmentManager fm, Context context) {
        super(fm);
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
}
