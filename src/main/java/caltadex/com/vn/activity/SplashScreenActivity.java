/*
 * Entry screen: empties the FILTER_CACHE entry, calls saveTokenFireBase, then loads the language
 * texts and picks the next screen. With a network connection the load starts after 300 ms; without
 * one, a dialog offers a retry. After a success code, a stored login token leads to
 * ChangePasswordActivity if the stored code demands it. Otherwise it leads to MainActivity when
 * exactly one storefront is active, or to MenuActivity. With no token, LoginActivity opens.
 */
package caltadex.com.vn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import caltadex.com.vn.R;
import caltadex.com.vn.base.BaseActivity;
import caltadex.com.vn.model.Response.LanguesResponse;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.other.ChangePasswordActivity;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.DialogUtil;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.PrefUtils;
import caltadex.com.vn.utils.WarningDialog;
import caltadex.com.vn.utils.WriteLog;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashScreenActivity extends BaseActivity {
    @Override
    public int getLayoutResource() {
        return R.layout.activity_splash_screen;
    }

    @Override
    public int getFragmentContainerViewId() {
        return 0;
    }

    @Override
    public void loadControl(Bundle savedInstanceState) {

        overridePendingTransition(R.anim.non_animation, R.anim.non_animation);
        // Emptied each time this screen loads, before anything else is fetched.
        PrefUtils.getInstance().putString(AppConfig.FILTER_CACHE, "");
        saveTokenFireBase();
        if (DataManager.isNetworkConnected(this)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getLangues();
                }
            }, 300);
        } else {
            // The retry calls getLangues at once, without the delay and without checking the
            // network again. A failure then goes to the onError dialog below.
            DialogUtil.showDialog(SplashScreenActivity.this,
                    LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"),
                    getString(R.string.network_error),
                    getString(R.string.retry), new DialogUtil.CallbackDialog() {
                        @Override
                        public void onAccept() {
                            getLangues();
                        }
                    });
        }
    }

    public void getLangues() {
        Observable<LanguesResponse> languesObservable = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint()).getLangues();

        Observer<LanguesResponse> languesObserver = new Observer<LanguesResponse>() {
            @Override
            public void onCompleted() {

            }

            // On error a retry dialog is shown, so the user can request the texts again. It is a
            // WarningDialog, so the interceptor's no-internet dialog cannot hold it back.
            @Override
            public void onError(Throwable e) {
                warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"),
                        getString(R.string.network_error),
                        getString(R.string.retry), "", false, false, new WarningDialog.WarningHandler() {
                            @Override
                            public void onOK() {
                                getLangues();
                            }

                            @Override
                            public void onNo() {
                            }
                        });
            }

            @Override
            public void onNext(LanguesResponse response) {
                // Only a success code moves on; any other code leaves the splash screen shown.
                if (response.getCode() == AppConfig.SUCCESS) {
                    if (!DataManager.isEmptyText(PrefUtils.getInstance().getLoginToken())) {
                        // The stored code is checked before the storefront count, so a required
                        // password change comes ahead of any other screen.
                        if (PrefUtils.getInstance().getCode() == AppConfig.REQUIRE_CHANGE_PASS) {
                            Intent intent = new Intent(SplashScreenActivity.this, ChangePasswordActivity.class);
                            intent.putExtra(AppConfig.CODE, PrefUtils.getInstance().getCode());
                            startActivity(intent);
                        } else {
                            // For example, a count of 1 opens MainActivity, which then starts on
                            // the sale-order page. A count of 0 or 2 opens MenuActivity to pick a
                            // storefront.
                            Intent intent = new Intent(SplashScreenActivity.this, PrefUtils.getInstance().getNumberStActive() == 1 ? MainActivity.class : MenuActivity.class);
                            startActivity(intent);
                        }
                        // Finishing removes the splash screen from the back stack, so Back from
                        // the next screen does not return here.
                        finish();
                    } else {
                        WriteLog.e("loginToken", PrefUtils.getInstance().getLoginToken());
                        Intent intent = new Intent(SplashScreenActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        };
        languesObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(languesObserver);
    }


}
