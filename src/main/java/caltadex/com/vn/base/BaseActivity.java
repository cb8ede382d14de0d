/*
 * Base for the app's screens. onCreate sets window and transition behaviour, builds a
 * non-cancellable spinner, inflates the layout from getLayoutResource and then hands control to
 * loadControl. A static baseActivity reference follows the instance most recently created or
 * resumed, and only that same instance clears it on destroy. Subclasses also call shared helpers
 * for warning dialogs, the spinner, margins and the navigation-bar height. Two Retrofit calls run
 * on the io scheduler and deliver results on the main thread, and the Firebase messaging token is
 * saved to PrefUtils.
 */
package caltadex.com.vn.base;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.kaopiz.kprogresshud.KProgressHUD;

import caltadex.com.vn.R;
import caltadex.com.vn.model.Contact;
import caltadex.com.vn.model.Response.CreateResponse;
import caltadex.com.vn.model.Response.SupportResponse;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.PrefUtils;
import caltadex.com.vn.utils.WarningDialog;

import java.io.IOException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseActivity extends AppCompatActivity {
    public FragmentManager fragmentManager;
    private NotificationManager notificationManager;
    String channelId;
    PendingIntent pIntent;
    private NotificationCompat.Builder mBuilder;

    public KProgressHUD progressDialog;

    /**
     * Reassigned in both onCreate and onResume, so it holds whichever instance last reached either
     * callback; it is cleared when that instance is destroyed.
     */
    public static BaseActivity baseActivity;

    public abstract int getLayoutResource();

    public abstract int getFragmentContainerViewId();

    /**
     * Called by onCreate after setContentView, so views from getLayoutResource can already be
     * looked up here; savedInstanceState is passed through as received.
     */
    public abstract void loadControl(Bundle savedInstanceState);

    /**
     * Builds a new WarningDialog hosted by this activity on every call and shows it at once;
     * nothing is kept here to dismiss it later.
     */
    public void warning(String title, String message, String leftButtonTitle, String rightButtonTitle, boolean rightButtonType, boolean touchOutsideCancelable, WarningDialog.WarningHandler warningHandler) {
        WarningDialog warningDialog = new WarningDialog(this, title, message, leftButtonTitle, rightButtonTitle, rightButtonType, touchOutsideCancelable, warningHandler);
        warningDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reassigned here as well as in onCreate, so returning to an earlier activity in the back
        // stack makes it the static reference again.
        baseActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so destroying an older
        // instance after a newer one has resumed does not wipe the newer one.
        if (baseActivity == this) {
            baseActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView and loadControl, so code running in the subclass's loadControl
        // already sees this instance through the static field.
        baseActivity = this;
        AppConfig.isOpenedApp = true;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        overridePendingTransition(R.anim.slide_in_left, R.anim.non_animation);
        // The spinner is built before loadControl so subclasses can call setLoading during setup;
        // a dim amount of 0.5 darkens the background, and setCancellable(false) keeps back from
        // dismissing it.
        progressDialog = new KProgressHUD(this);
        progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f)
                .setCancellable(false);
        setContentView(getLayoutResource());
        loadControl(savedInstanceState);

        // Hides the soft keyboard if a view already holds focus once the subclass has built its
        // views.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void setLoading(boolean isLoading) {
        if (progressDialog == null)
            return;

        if (isLoading) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.non_animation, R.anim.slide_out_right);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.non_animation, R.anim.slide_out_right);
    }

    /**
     * Returns false only for null or for an activity that is both destroyed and finishing; a
     * destroyed activity that is not finishing still yields true because the second check passes.
     */
    public static boolean isAvailableActivity (Activity activity) {
        if (activity != null) {
            if (!activity.isDestroyed()) {
                return true;
            }
            if (!activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Changes only the bottom margin and keeps the other three; nothing happens for a null view or
     * one whose layout params carry no margins, and requestLayout makes the change take effect.
     */
    public void setMargins(View v, int bottomMargin) {
        if (v != null && v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(p.leftMargin, p.topMargin, p.rightMargin, bottomMargin);
            v.requestLayout();
        }
    }

    // Returns the navigation bar height when the usable screen is shorter than the real one, otherwise 0
    public int getNavBarHeight (Context context) {
        // Compares the full display height with the usable height; for example 2340 real against
        // 2208 usable differ, so the platform navigation_bar_height dimension is read, while equal
        // heights give 0.
        Point realSize = new Point();
        Point screenSize = new Point();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

        realSize.x = metrics.widthPixels;
        realSize.y = metrics.heightPixels;

        getWindowManager().getDefaultDisplay().getSize(screenSize);

        int heightNavBar = 0;
        if (realSize.y != screenSize.y) {
            Resources resources = context.getResources();
            // A lookup miss returns 0, which leaves heightNavBar at 0; the resources come from the
            // passed context, while the sizes come from this activity's window manager.
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                heightNavBar = resources.getDimensionPixelSize(resourceId);
            }
        }
        return heightNavBar;
    }

    public void getCreate() {
        // Errors and completion are ignored, and only a response whose code equals
        // AppConfig.SUCCESS with non-null data is stored through PrefUtils.saveCreateSO; a failed
        // save is only printed.
        ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint())
                .getCreate().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CreateResponse>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) { }

                    @Override
                    public void onNext(CreateResponse response) {
                        if (response.getCode() == AppConfig.SUCCESS) {
                            if (response.getData() == null) {
                                return;
                            }
                            try {
                                PrefUtils.getInstance().saveCreateSO(response.getData());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    public void getCaseSupport(final SupportCallBack callback) {
        // The spinner shown here is hidden in onNext or onError, whichever the request reaches,
        // before any callback runs.
        setLoading(true);
        ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint())
                .getCaseCreateSupport().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SupportResponse>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                    }

                    @Override
                    public void onNext(SupportResponse response) {
                        setLoading(false);
                        // The callback runs on the main thread and only for a success code; a null
                        // callback skips delivery, and a failed request gives the caller no call
                        // at all.
                        if (response.getCode() == AppConfig.SUCCESS) {
                            if (callback != null) {
                                callback.onCallBack(response.getData().getContact());
                            }
                        }
                    }
                });

    }

    protected void showOnActivity(DialogFragment dialogFragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        dialogFragment.show(fragmentTransaction, "");
    }

    protected void goToPlayStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=caltadex.com.vn"));
        startActivity(intent);
    }

    protected void saveTokenFireBase() {
        // Token retrieval is asynchronous; on completion the listener logs and returns on failure,
        // and otherwise stores the token through PrefUtils.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w("TAG", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        PrefUtils.getInstance().saveTokenFireBase(token);

                        Log.d("TAG", "FCM Token saved");
                    }
                });

    }

    public interface SupportCallBack {
        void onCallBack(Contact contact);
    }

}
