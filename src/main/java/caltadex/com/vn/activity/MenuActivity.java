/*
 * Shows the user's storefronts and sends the chosen one to the server. getIntro loads the list and
 * counts active entries by checking each storefront code against the "st" object in the raw body
 * kept in ServiceFactory.bodyMenu. That count is saved through PrefUtils for MainActivity and
 * SplashScreenActivity. chooseStoreFront posts an id and saves the returned header params to
 * PrefUtils and AppConfig.selectedStoreFronts, then finishes with RESULT_OK if MainActivity is
 * open or starts it otherwise. With exactly one active storefront the choice is made without a
 * tap, once per instance of this screen.
 */
package caltadex.com.vn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import caltadex.com.vn.R;
import caltadex.com.vn.adapter.MenuAdapter;
import caltadex.com.vn.base.BaseActivity;
import caltadex.com.vn.model.Response.ChooseStoreFrontResponse;
import caltadex.com.vn.model.Response.IntroResponse;
import caltadex.com.vn.model.StoreFronts;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.other.ChangePasswordActivity;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.PrefUtils;
import caltadex.com.vn.utils.WriteLog;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MenuActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    TextView lblHello, lblChoose;
    ImageView ivMenu, ivCall, ivEmail;
    RecyclerView rvMenu;
    LinearLayoutManager linearLayoutManager;
    MenuAdapter menuAdapter;
    /**
     * The storefront selected before this screen opened, used only to highlight its row.
     */
    StoreFronts storeFronts;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Limits the automatic choice to one per instance. Without it, a pull-to-refresh, or the
     * reload chooseStoreFront does when the server returns no header params, would post the same
     * choice again and could loop.
     */
    private boolean storeFrontAutoChosen;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_menu;
    }

    @Override
    public int getFragmentContainerViewId() {
        return 0;
    }

    @Override
    public void loadControl(Bundle savedInstanceState) {
        lblHello = findViewById(R.id.lblHello);
        lblChoose = findViewById(R.id.lblChoose);
        ivMenu = findViewById(R.id.ivMenu);
        ivCall = findViewById(R.id.ivCall);
        ivEmail = findViewById(R.id.ivEmail);
        rvMenu = findViewById(R.id.rvMenu);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        // INVISIBLE rather than GONE, so the hidden button still takes its layout space.
        ivMenu.setVisibility(View.INVISIBLE);
        linearLayoutManager = new LinearLayoutManager(this);
        menuAdapter = new MenuAdapter(this);
        rvMenu.setLayoutManager(linearLayoutManager);
        rvMenu.setAdapter(menuAdapter);
        menuAdapter.setItemClickListener(new MenuAdapter.ItemClickListener() {
            @Override
            public void onItemClick(StoreFronts item) {
                // Rows pass the whole StoreFronts item, but only its id is sent.
                chooseStoreFront(item.getId());
            }
        });
        lblChoose.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_choose_storefront"));
        lblHello.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_welcome") + " " + PrefUtils.getInstance().getString("USER"));
        getIntro();
        ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataManager.callInsee();
            }
        });
        ivEmail.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(this);
        // getIntro was already started above, but its result is delivered on the main thread after
        // loadControl returns, so onNext sees this value.
        storeFronts = AppConfig.selectedStoreFronts;
    }

    public void getIntro() {
        setLoading(true);
        Observable<IntroResponse> introResponseObservable = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint()).getIntro();

        Observer<IntroResponse> introItemsObserver = new Observer<IntroResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                setLoading(false);
                warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), e.getMessage(),
                        LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"),
                        LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel"),
                        false, false, null);
            }

            @Override
            public void onNext(IntroResponse response) {
                setLoading(false);
                // Codes other than success and REQUIRE_CHANGE_PASS leave the list as it was, with
                // loading cleared.
                if (response.getCode() == AppConfig.SUCCESS) {
                    if (response.getData() == null) {
                        return;
                    }
                    StoreFronts activeItem = null;
                    try {
                        // Without the raw body nothing is counted and the list is not refreshed.
                        if (ServiceFactory.bodyMenu == null) {
                            return;
                        }
                        JSONObject jsonObject = new JSONObject(ServiceFactory.bodyMenu);
                        // JSONObject.get throws JSONException when a key is absent. That exception
                        // is caught below, so a body missing "data" or "st" leaves the saved count
                        // unchanged and activeItem null.
                        if (jsonObject.get("data") != null && jsonObject.get("data") instanceof JSONObject) {
                            JSONObject data = (JSONObject) jsonObject.get("data");
                            if (data.get("st") instanceof JSONObject) {
                                menuAdapter.setSt((JSONObject) data.get("st"));
                                int count = 0;
                                // activeItem ends as the last active entry. For example, three
                                // storefronts where only the second code is in "st" give a count
                                // of 1 and that second item.
                                for (StoreFronts item : response.getData().getStoreFrontsList() ) {
                                    boolean isActive = menuAdapter.isContainSt(item.getCode());
                                    if (isActive) {
                                        count++;
                                        activeItem = item;
                                    }
                                }
                                // Saved even when it is 0, replacing any earlier count.
                                PrefUtils.getInstance().saveNumberStActive(count);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The single active entry of this response is chosen once without waiting
                    // for a tap.
                    if (PrefUtils.getInstance().getNumberStActive() == 1 && activeItem != null) {
                        activeItem.setSelected(true);
                        if (!storeFrontAutoChosen) {
                            storeFrontAutoChosen = true;
                            chooseStoreFront(activeItem.getId());
                        }
                    } else if (storeFronts != null) {
                        // Highlights the first entry whose id equals the earlier storefront_id.
                        // With no match, nothing is marked.
                        for (int i = 0; i < response.getData().getStoreFrontsList().size(); i++) {
                            if (storeFronts.getStorefront_id() == response.getData().getStoreFrontsList().get(i).getId()) {
                                response.getData().getStoreFrontsList().get(i).setSelected(true);
                                break;
                            }
                        }
                    }
                    menuAdapter.setDataSource(response.getData().getStoreFrontsList());
                } else if (response.getCode() == AppConfig.REQUIRE_CHANGE_PASS) {
                    Intent intent = new Intent(MenuActivity.this, ChangePasswordActivity.class);
                    intent.putExtra(AppConfig.CODE, response.getCode());
                    startActivity(intent);
                    finish();
                }
            }
        };

        introResponseObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(introItemsObserver);
    }

    /**
     * Loading stays on until the response arrives and is cleared on each path of the observer
     * below.
     */
    public void chooseStoreFront(int storefront_id) {
        setLoading(true);
        Observable<ChooseStoreFrontResponse> chooseStoreFrontResponseObservable = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint()).chooseStoreFront(storefront_id);

        Observer<ChooseStoreFrontResponse> chooseStoreFrontResponseObserver = new Observer<ChooseStoreFrontResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                setLoading(false);
                WriteLog.e("chooseStoreFront", e.toString());
                warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), e.getMessage(),
                        LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"),
                        LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel"),
                        false, false, null);

            }

            @Override
            public void onNext(ChooseStoreFrontResponse response) {
                if (response.getCode() == AppConfig.SUCCESS) {
                    // Without header params there is nothing to save, so the list is reloaded
                    // instead. storeFrontAutoChosen keeps that reload from choosing again
                    // automatically.
                    if (response.getData().getHeader_params() == null) {
                        setLoading(false);
                        getIntro();
                        return;
                    }
                    try {
                        // If saving throws IOException, AppConfig.selectedStoreFronts is not
                        // updated either, and the screen stays open.
                        PrefUtils.getInstance().saveStoreFront(response.getData().getHeader_params());
                        AppConfig.selectedStoreFronts = response.getData().getHeader_params();
                    } catch (IOException e) {
                        e.printStackTrace();
                        setLoading(false);
                        return;
                    }
                    setLoading(false);
                    // When MainActivity is open, it started this screen for a result, so it gets
                    // RESULT_OK and rebuilds its tabs. Otherwise, as when coming from
                    // SplashScreenActivity, a new MainActivity is started.
                    if (AppConfig.isOpenedMain) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Intent intent = new Intent(MenuActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }

                } else {
                    // A non-success code leaves this screen open with no message.
                    setLoading(false);

                }
            }
        };

        chooseStoreFrontResponseObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(chooseStoreFrontResponseObserver);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once; getIntro shows its own loading state instead.
        swipeRefreshLayout.setRefreshing(false);
        getIntro();
    }
}
