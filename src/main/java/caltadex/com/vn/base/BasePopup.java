/*
 * Base for centred popup dialogs. onCreateView drops the title bar, inflates the subclass layout
 * and hands it to onSetBodyView. onStart then sizes the window as fractions of the screen from
 * getWidth and getHeightPopup. Subclasses reuse the spinner and warning helpers, and a popup can
 * be shown from a fragment's child fragment manager or used to show another dialog on the host
 * activity.
 */
package caltadex.com.vn.base;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.kaopiz.kprogresshud.KProgressHUD;

import caltadex.com.vn.utils.WarningDialog;

public abstract class BasePopup extends AppCompatDialogFragment {
    private View mBaseView;
    private ViewGroup mContainer;

    public KProgressHUD progressDialog;

    protected abstract double getWidth();

    protected abstract int getLayoutResourceId();

    protected abstract void onSetBodyView(View view, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, so this comes
        // first.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mBaseView = inflater.inflate(getLayoutResourceId(), container, false);
        mContainer = container;
        progressDialog = new KProgressHUD(getActivity());
        // Only the spinner style is set here, unlike the activity and fragment bases, which also
        // set dim and cancel behaviour.
        progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        onSetBodyView(mBaseView, mContainer, savedInstanceState);
        return mBaseView;
    }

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

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        // Width fractions at or below 0.5 are raised to 0.5: on a 1080 px wide screen a getWidth
        // of 0.9 gives 972 px, while 0.3 gives 540 px.
        double width = getWidth() > 0.5 ? getWidth() : (double) 0.5;
        int windowWidth = (int) (size.x * width);
        // A height fraction of 0 means wrap content; otherwise 0.6 on a 2000 px tall screen gives
        // 1200 px.
        int windowHeight = getHeightPopup() == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : (int) (size.y * getHeightPopup());
        window.setLayout(windowWidth, windowHeight);
        window.setGravity(Gravity.CENTER);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A transparent window background lets the inflated layout's own shape and colour show at
        // the edges.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showOnFragment(Fragment fragment) {
        FragmentManager fm = fragment.getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.addToBackStack(null);
        try {
            // Any exception from show is caught and dropped, so the caller gets no signal when the
            // popup is not shown.
            show(transaction, "");
        }catch (Exception e){

        }
    }

    public void showOnActivity(DialogFragment dialogFragment) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        dialogFragment.show(fragmentTransaction, "");
    }

    public double getHeightPopup() {
        return 0;
    }
}
