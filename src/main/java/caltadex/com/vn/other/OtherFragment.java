/*
 * Builds the menu views, wires each row to its own screen, and runs three server round trips
 * behind one shared loading indicator. countNotification() sets the bell icon. changeLanguage()
 * saves a choice and restarts the app through the splash screen. logout() sends the saved token
 * and returns to the login screen. The language rows come from getDataLanguages(), and pos marks
 * the row whose key matches LanguageUtils.getLanguage(). The single ReciverNoti instance is
 * registered at the end of onSetBodyView() and unregistered in onDestroy(). Each network call is
 * built through ServiceFactory, runs on the io scheduler and delivers its result on the main
 * thread.
 */
package caltadex.com.vn.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import caltadex.com.vn.R;
import caltadex.com.vn.activity.LoginActivity;
import caltadex.com.vn.activity.SplashScreenActivity;
import caltadex.com.vn.adapter.LanguagesAdapter;
import caltadex.com.vn.base.BaseFragment;
import caltadex.com.vn.model.LanguagesHardCode;
import caltadex.com.vn.model.Request.LogoutRequestPost;
import caltadex.com.vn.model.Response.CountNotificaitonResponse;
import caltadex.com.vn.model.Response.InseeBaseResponse;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The "others" menu screen: language picker, links to the account screens, an unread-notification
 * bell and logout. The bell is refreshed when the view is built and again on every
 * AppConfig.NOTIFICATION or push (AppConfig.FROM_NOTIFICATION_DONT_REFRSH) broadcast while the
 * receiver is registered.
 */
public class OtherFragment extends BaseFragment {
    TextView labelNotification;
    ImageView ivNotification;
    LinearLayout llNotification;
    TextView lblLogout;
    TextView lblOther;
    TextView lblChoose;
    TextView lblAccount;
    TextView lblSupport;
    TextView labelListVehicleManagement;
    TextView lblProductCategory;
    TextView labelInformation;
    TextView labelChangePass;
    LanguagesAdapter languagesAdapter;
    LinearLayoutManager linearLayoutManager;
    RecyclerView recyclerView;
    LinearLayout llProfile;
    LinearLayout llManaVi;
    LinearLayout llSupport;
    LinearLayout llChangePassword;
    LinearLayout llProduct;
    /**
     * Index of the row whose key equals the current language. It stays 0 when no row matches,
     * which points at the English row.
     */
    int pos = 0;
    /**
     * A single instance created with the fragment, so onDestroy() unregisters the same object that
     * onSetBodyView() registered.
     */
    ReciverNoti reciverNoti = new ReciverNoti();
    /**
     * Last unread count from the server; only whether it is 0 or not changes the icon.
     */
    int countNotification = 0;
    @Override
    protected void onSetBodyView(View view, ViewGroup container, Bundle savedInstanceState) {
        labelNotification = view.findViewById(R.id.labelNotification);
        ivNotification = view.findViewById(R.id.ivNotification);
        llNotification = view.findViewById(R.id.llNotification);
        lblLogout = view.findViewById(R.id.lblLogout);
        lblOther = view.findViewById(R.id.lblOther);
        lblChoose = view.findViewById(R.id.lblChoose);
        lblAccount = view.findViewById(R.id.lblAccount);
        linearLayoutManager = new LinearLayoutManager(getContext());
        labelListVehicleManagement = view.findViewById(R.id.labelListVehicleManagement);
        lblProductCategory = view.findViewById(R.id.lblProductCategory);
        recyclerView = view.findViewById(R.id.rvLangages);
        languagesAdapter = new LanguagesAdapter(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(languagesAdapter);
        // getDataLanguages() always puts en at index 0 and vi at index 1. With language vi the
        // loop stops at i = 1 and pos becomes 1; with en it stops at i = 0; with any other code it
        // never matches and pos keeps 0.
        for (int i = 0; i < getDataLanguages().size(); i++) {
            if (getDataLanguages().get(i).getKey().equals(LanguageUtils.getLanguage())) {
                getDataLanguages().get(i).setCheck(true);
                pos = i;
                break;
            }
        }

        // The adapter gets a newly built list together with pos.
        languagesAdapter.setLanguagesHardCodes(getDataLanguages(), pos);
        languagesAdapter.setClickChangeLangues(new LanguagesAdapter.ClickChangeLangues() {
            @Override
            public void ClickChangeLangues(LanguagesHardCode languagesHardCode) {
                // Only the key vi is kept as is; any other key is stored and sent as en. The
                // preference is written before the server call, so it already holds the new choice
                // even if that call fails.
                if (languagesHardCode.getKey().equals("vi")) {
                    PrefUtils.getInstance().putString(AppConfig.CHOOSE_LANGUAGE, "vi");
                    changeLanguage("vi");
                } else {
                    PrefUtils.getInstance().putString(AppConfig.CHOOSE_LANGUAGE, "en");
                    changeLanguage("en");
                }
            }
        });
        lblOther.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_menu_others"));
        lblAccount.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_menu_account"));
        lblChoose.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_menu_language"));
        labelNotification.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_menu_notification"));
        lblSupport = view.findViewById(R.id.lblSupport);
        llProfile = view.findViewById(R.id.llProfile);
        llManaVi = view.findViewById(R.id.llManaVi);
        llSupport = view.findViewById(R.id.llSupport);
        labelInformation = view.findViewById(R.id.labelInformation);
        labelChangePass = view.findViewById(R.id.labelChangePass);
        llChangePassword = view.findViewById(R.id.llChangePassword);
        llProduct = view.findViewById(R.id.llProduct);
        // Each navigation row starts its screen with a plain intent and no extras. The host
        // activity is not finished, so back returns here.
        llProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ProfileActivity.class);
                startActivity(intent);
            }
        });
        llChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ChangePasswordActivity.class);
                startActivity(intent);
            }
        });
        llManaVi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), VehicleManagementActivity.class);
                startActivity(intent);
            }
        });
        llSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SupportActivity.class);
                startActivity(intent);
            }
        });
        llProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ProductActivity.class);
                startActivity(intent);
            }
        });
        llNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NotificaitonActivity.class);
                startActivity(intent);
            }
        });
        // Some lookup keys below are plain English phrases rather than messages_ ids; they are
        // passed to getTextLanguage unchanged.
        labelInformation.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_account_information"));
        labelListVehicleManagement.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "List Vehicle Management"));
        labelChangePass.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Change Password"));
        lblProductCategory.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Product Category"));
        lblSupport.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_menu_support"));
        lblLogout.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_logout"));
        lblLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login token is copied to TOKEN_LOGOUT before clearCache() runs, and logout()
                // builds its request from that key. The value sent is therefore the token as it
                // was before the cache was cleared, so this order must be kept.
                PrefUtils.getInstance().putString(AppConfig.TOKEN_LOGOUT, PrefUtils.getInstance().getLoginToken());
                PrefUtils.getInstance().clearCache();
                logout();
            }
        });
        // Runs once when the view is built; later refreshes come only through the receiver.
        countNotification();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConfig.NOTIFICATION);
        intentFilter.addAction(AppConfig.FROM_NOTIFICATION_DONT_REFRSH);
        // From API 33 (TIRAMISU) the receiver is registered with RECEIVER_NOT_EXPORTED, so
        // broadcasts from other apps are not delivered. Older versions use the two-argument call,
        // since that flag is not available there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(reciverNoti, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(reciverNoti, intentFilter);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onSetBodyView(). It is tied to the fragment's onDestroy,
        // not to the destruction of its view.
        getActivity().unregisterReceiver(reciverNoti);
    }
    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_other;
    }

    @Override
    public String getTagName() {
        return null;
    }
    /**
     * Builds a new two-entry list on each call, always English first and Vietnamese second. Only
     * the display names follow the current language, so keys en and vi sit at the same indexes
     * either way. Any language other than vi (case-insensitive) takes the English-named branch.
     */
    public List<LanguagesHardCode> getDataLanguages() {
        List<LanguagesHardCode> languagesHardCodes = new ArrayList<>();
        if (LanguageUtils.getLanguage().equalsIgnoreCase("vi")) {
            languagesHardCodes.add(new LanguagesHardCode(2, R.mipmap.ic_english, "Tiếng Anh", "en", false));
            languagesHardCodes.add(new LanguagesHardCode(1, R.mipmap.ic_vietnam, "Tiếng Việt", "vi", true));
        } else {
            languagesHardCodes.add(new LanguagesHardCode(2, R.mipmap.ic_english, "English", "en", false));
            languagesHardCodes.add(new LanguagesHardCode(1, R.mipmap.ic_vietnam, "Vietnamese", "vi", true));
        }
        return languagesHardCodes;
    }

    public void countNotification() {
        // The loader shown here is hidden in both onError and onNext; onCompleted does nothing.
        setLoading(true);
        InseeServices retrofit = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        retrofit.countNotification("countNotReadNotificationsByBanner").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CountNotificaitonResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                setLoading(false);
            }

            @Override
            public void onNext(CountNotificaitonResponse response) {
                setLoading(false);
                // A non-SUCCESS code or a null data payload leaves the icon as it was; errors only
                // hide the loader.
                if (response.getCode() == AppConfig.SUCCESS) {
                    if (response.getData() == null) {
                        return;
                    }
                    countNotification = response.getData().getCount();
                    // For example, a count of 3 picks ic_notificaiton and 0 picks
                    // ic_notification_non; any non-zero value, negative included, takes the first
                    // branch.
                    if (countNotification == 0) {
                        ivNotification.setImageResource(R.mipmap.ic_notification_non);
                    } else {
                        ivNotification.setImageResource(R.mipmap.ic_notificaiton);
                    }
                }
            }
        });
    }
    /**
     * Sends the token stored under TOKEN_LOGOUT, not the current login token, so the lblLogout
     * handler must store it before this runs.
     */
    public void logout() {
        setLoading(true);
        LogoutRequestPost logoutRequestPost = new LogoutRequestPost();
        logoutRequestPost.setLogin_token(PrefUtils.getInstance().getString(AppConfig.TOKEN_LOGOUT));
        InseeServices retrofit = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        retrofit.logout(logoutRequestPost).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<InseeBaseResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                setLoading(false);
                // A network or parse failure shows the exception message in a warning dialog, and
                // the user stays on this screen.
                warning(
                        LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"),
                        e.getMessage(),
                        LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"),
                        LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel"),
                        false, false, null
                );
            }

            @Override
            public void onNext(InseeBaseResponse response) {
                setLoading(false);
                // On SUCCESS the push token is dropped in the background and the saved login token
                // is blanked. LoginActivity then starts before the host activity finishes. Any
                // other code shows the server's message instead and leaves the session screen
                // open.
                if (response.getCode() == AppConfig.SUCCESS) {
                    clearToken();
                    PrefUtils.getInstance().saveLoginToken("");
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    warning(
                            LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"),
                            response.getMessage(),
                            LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"),
                            LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel"),
                            false, false, null
                    );
                }
            }
        });
    }
    /**
     * On SUCCESS the app restarts at SplashScreenActivity and the host activity finishes. On an
     * error or a non-SUCCESS code only the loader is hidden and the screen stays as it is,
     * although the preference was already written by the click handler.
     */
    public void changeLanguage(String key) {
        setLoading(true);
        InseeServices retrofit = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        retrofit.changeLanguage("changeLanguage", key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<InseeBaseResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                setLoading(false);
            }

            @Override
            public void onNext(InseeBaseResponse response) {
                setLoading(false);
                if (response.getCode() == AppConfig.SUCCESS) {
                    startActivity(new Intent(getContext(), SplashScreenActivity.class));
                    getActivity().finish();
                }
            }
        });
    }
    public void clearToken() {
        // The delete starts on a new thread and logout() does not wait for it. The completion
        // listener only logs the outcome under the tag TAG, and any exception thrown while
        // starting it is printed and otherwise ignored.
        new Thread(new Runnable() {
            public void run() {
                try {
                    FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()) {
                                Log.d("TAG", "Token deleted successfully");
                            } else {
                                Log.e("TAG", "Failed to delete token", task.getException());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * The filter holds only AppConfig.NOTIFICATION and the push's FROM_NOTIFICATION_DONT_REFRSH, so
     * deliveries through this registration always reach countNotification().
     */
    public class ReciverNoti extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(AppConfig.NOTIFICATION) || intent.getAction().equals(AppConfig.FROM_NOTIFICATION_DONT_REFRSH)) {
                countNotification();
            }
        }
    }
}
