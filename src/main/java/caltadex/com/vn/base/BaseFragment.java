/*
 * Base for the app's fragments. onCreateView builds a non-cancellable spinner, inflates the layout
 * named by getLayoutResourceId without attaching it, and passes that view to onSetBodyView before
 * returning it. setLoading and warning give subclasses the same spinner and dialog helpers as the
 * activity base, tied to the host activity.
 */
package caltadex.com.vn.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.kaopiz.kprogresshud.KProgressHUD;

import caltadex.com.vn.utils.WarningDialog;

public abstract class BaseFragment extends Fragment {
    private View mBaseView;
    private ViewGroup mContainer;

    public KProgressHUD progressDialog;

    protected abstract int getLayoutResourceId();

    public abstract String getTagName();

    /**
     * Skips showing or hiding when the fragment has no host, the host is finishing, or the
     * fragment is not added; progressDialog is first assigned in onCreateView.
     */
    public void setLoading(boolean isLoading) {
        if (getActivity() == null) {
            return;
        }

        if (getActivity().isFinishing()) {
            return;
        }

        if (!isAdded()) {
            return;
        }

        if (isLoading) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    public void warning(String title, String message, String leftButtonTitle, String rightButtonTitle, boolean rightButtonType, boolean touchOutsideCancelable, WarningDialog.WarningHandler warningHandler) {
        WarningDialog warningDialog = new WarningDialog(getActivity(), title, message, leftButtonTitle, rightButtonTitle, rightButtonType, touchOutsideCancelable, warningHandler);
        warningDialog.show();
    }

    protected abstract void onSetBodyView(View view, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        progressDialog = new KProgressHUD(getActivity());
        progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f)
                .setCancellable(false);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mBaseView = inflater.inflate(getLayoutResourceId(), container, false);
        mContainer = container;

        onSetBodyView(mBaseView, mContainer, savedInstanceState);
        return mBaseView;
    }
}
