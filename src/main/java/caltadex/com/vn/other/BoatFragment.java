/*
 * Supplies the boat layout to the shared fragment base; it binds no views, adds nothing to the
 * body and returns null as its tag name.
 */
package caltadex.com.vn.other;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import caltadex.com.vn.R;
import caltadex.com.vn.base.BaseFragment;

public class BoatFragment extends BaseFragment{
    @Override
    protected void onSetBodyView(View view, ViewGroup bodyContainer, Bundle savedInstanceState) {

    }

    @Override
    public String getTagName() {
        return null;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_boat;
    }
}
