/*
 * Fragment that only inflates fragment_romooc: its body setup does nothing and getTagName returns
 * null.
 */
package caltadex.com.vn.other;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import caltadex.com.vn.R;
import caltadex.com.vn.base.BaseFragment;

public class RomoocFragment extends BaseFragment {
    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_romooc;
    }

    @Override
    public String getTagName() {
        return null;
    }

    @Override
    protected void onSetBodyView(View view, ViewGroup container, Bundle savedInstanceState) {

    }
}
