/*
 * Builds Retrofit clients that share one OkHttp interceptor. The interceptor adds JSON and
 * identity headers to every request, then reads each response body in full before passing it on.
 * Depending on substrings of the request URL, that body is copied into static fields or into
 * PrefUtils under fixed keys: language tables, ship-to, sales-order, delivery-order and case
 * statuses, and vehicles. Other code can then read the last reply later. The body is also parsed
 * as InseeBaseResponse, and two result codes raise dialogs on the main thread over
 * BaseActivity.baseActivity. Two Retrofit instances are cached, one sending login-token headers
 * and one sending device-token headers.
 */
package caltadex.com.vn.network;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bluelinelabs.logansquare.LoganSquare;
import com.github.aurae.retrofit2.LoganSquareConverterFactory;

import caltadex.com.vn.InseeApplicaition;
import caltadex.com.vn.base.BaseActivity;
import caltadex.com.vn.model.Response.InseeBaseResponse;
import caltadex.com.vn.model.StoreFronts;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.DialogUtil;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.PrefUtils;
import caltadex.com.vn.utils.WriteLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ServiceFactory {
    /**
     * Created lazily by getInstance; the interceptors of both Retrofit instances call back into
     * this one object.
     */
    private static ServiceFactory serviceFactory;
    /**
     * Cached on first use by createRetrofitService and createRetrofitServiceUnLock respectively;
     * after that the url argument of those methods is not read again.
     */
    private static Retrofit retrofit, retrofitUnLock;
    /**
     * Hold the raw body of the last response whose URL contained "index", "cases?" or
     * "cases/create", "intro", and "vehicles?" respectively, overwritten on every matching reply.
     */
    public static String bodyIndex;
    public static String bodyStatus;
    public static String bodyMenu;
    public static String vehicle;
    public static boolean INTERNET;

    private ServiceFactory() {

    }

    /**
     * Returns the single shared instance, creating it on the first call.
     */
    public static ServiceFactory getInstance() {
        if (serviceFactory == null) {
            serviceFactory = new ServiceFactory();
        }
        return serviceFactory;
    }


    /**
     * @param unLock true to send the device tokens instead of the login token
     * @return interceptor that adds the API headers and logs requests and responses
     */
    private Interceptor getHttpInterceptor(final boolean unLock) {
        // When the device reports no connection, a dialog is queued on the main thread, but the
        // request is not stopped: control still falls through to chainProceed, which makes the
        // network call.
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                if (!DataManager.isNetworkConnected(InseeApplicaition.getContext())) {
                    onInternetUnAvailable(BaseActivity.baseActivity, chain, unLock);
                }
                return chainProceed(chain, unLock);
            }
        };


    }

    /**
     * Runs for every call of both clients and again from onInternetUnAvailable. It picks one
     * header set, logs the URL and header names, sends the request and reads the whole body as a
     * string. It then stores parts of the body by URL, may raise a dialog from the parsed code,
     * and returns a copy of the response carrying the buffered body.
     */
    public Response chainProceed(Interceptor.Chain chain, boolean unLock) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // header() replaces an existing Accept value, while addHeader() for Content-Type appends
        // rather than replaces.
        builder.header("Accept", "application/json");
        builder.addHeader("Content-Type", "application/json");

        // Login headers are sent only on the locked client and only when a non-empty login token
        // is stored; the unLock client, or a missing or empty token, takes the device-token branch
        // below.
        if (!unLock && !DataManager.isEmptyText(PrefUtils.getInstance().getLoginToken())) {
            StoreFronts storeFronts = PrefUtils.getInstance().getStoreFront();
            builder.header("logintoken", PrefUtils.getInstance().getLoginToken());
            builder.header("lang", LanguageUtils.getLanguage());
            builder.header("version", AppConfig.getVersionApp());
            builder.header("devicetype", AppConfig.DEVICE_TYPE);
            // Without a saved storefront the four storefront headers are still sent, as "0" and
            // empty strings, so the header set keeps the same shape; null fields of a saved
            // storefront are likewise sent as empty strings.
            if (storeFronts != null) {
                builder.header("storefrontid", "" + storeFronts.getStorefront_id());
                builder.header("storefrontcode", storeFronts.getStorefront_code() != null ? storeFronts.getStorefront_code() : "");
                builder.header("storefronttype", storeFronts.getStorefront_type() != null ? storeFronts.getStorefront_type() : "");
                builder.header("sapcode", storeFronts.getSap_code() != null ? storeFronts.getSap_code() : "");
            } else {
                builder.header("storefrontid", "0");
                builder.header("storefrontcode", "");
                builder.header("storefronttype", "");
                builder.header("sapcode", "");
            }
        } else {

            builder.header("udidtoken", PrefUtils.getInstance().getDeviceToken());
            builder.header("devicetoken", PrefUtils.getInstance().getTokenFireBase());
            builder.header("devicetype", AppConfig.DEVICE_TYPE);
            builder.header("lang", LanguageUtils.getLanguage());
            builder.header("version", AppConfig.getVersionApp());
        }
        Request request = builder.build();
        // Only header names are logged so tokens stay out of the log
        WriteLog.e("Interceptor request", String.format("%s on %s%n%s",
                request.url(), chain.connection(), request.headers().names()));
        try {
            // Only the body size is logged from a separate buffer, and a null body logs 0 bytes.
            final RequestBody copy = request.body();
            final Buffer buffer = new Buffer();
            if (copy != null)
                copy.writeTo(buffer);
            WriteLog.e("BODY", buffer.size() + " bytes");
        } catch (final java.io.IOException e) {
            WriteLog.e("BODY", e.getMessage().toString());
        }


        Response response = chain.proceed(request);
        // string() reads and closes the body, so it can be read only once; that is why the
        // response is rebuilt at the end with a new body made from this string, otherwise
        // Retrofit's converter would find it already consumed.
        String bodyString = response.body().string();
        // Expects {"data":{"en":{...},"vi":{...}}}, and each language object is saved whole as a
        // string. A missing key throws JSONException, which is printed and leaves both stored
        // tables unchanged, because both puts come after all the lookups.
        if (request.url().toString().contains("custom-langs")) {
            WriteLog.e("body", bodyString);
            JSONObject jsonRootObject = null;
            try {
                jsonRootObject = new JSONObject(bodyString);
                JSONObject data = (JSONObject) jsonRootObject.get("data");
                JSONObject en = (JSONObject) data.get("en");
                JSONObject vi = (JSONObject) data.get("vi");

                PrefUtils.getInstance().putString("LANGUAGE_EN", en.toString());
                PrefUtils.getInstance().putString("LANGUAGE_VI", vi.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        if (request.url().toString().contains("sale-orders/create")) {
            try {
                JSONObject jsonRootObject = new JSONObject(bodyString);
                // A missing "data" or "data_ship_to_arr" key throws JSONException and is caught
                // below; a value of another type is skipped and nothing is stored.
                if (jsonRootObject.get("data") != null && jsonRootObject.get("data") instanceof JSONObject) {
                    JSONObject data = (JSONObject) jsonRootObject.get("data");
                    if (data.get("data_ship_to_arr") instanceof JSONObject) {
                        JSONObject data_ship_to_arr = (JSONObject) data.get("data_ship_to_arr");
                        PrefUtils.getInstance().putString("SHIP_TO_ARR", data_ship_to_arr.toString());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Matches list queries only: ".../sale-orders?page=1" passes, while ".../sale-orders/12"
        // or ".../sale-orders/create" fails on the first test because it contains "sale-orders/";
        // any URL containing "sales-order-lists" passes regardless.
        if ((!request.url().toString().contains("sale-orders/") && request.url().toString().contains("sale-orders?")) || request.url().toString().contains("sales-order-lists")) {
            try {
                JSONObject jsonRootObject = new JSONObject(bodyString);
                if (jsonRootObject.get("data") != null && jsonRootObject.get("data") instanceof JSONObject) {
                    JSONObject data = (JSONObject) jsonRootObject.get("data");
                    // has() is checked first here, so a reply without data_so_status skips storing
                    // instead of throwing.
                    if (data.has("data_so_status") && data.get("data_so_status") instanceof JSONObject) {
                        JSONObject data_so_status = (JSONObject) data.get("data_so_status");
                        PrefUtils.getInstance().putString("SO_STATUS", data_so_status.toString());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Plain substring test on the whole URL string, host and query included, so any URL
        // containing "index" sets bodyIndex.
        if (request.url().toString().contains("index")) {
            bodyIndex = bodyString;
        }

        if (request.url().toString().contains("do-open-report")) {
            try {
                JSONObject jsonRootObject = new JSONObject(bodyString);
                if (jsonRootObject.get("data") != null && jsonRootObject.get("data") instanceof JSONObject) {
                    JSONObject data = (JSONObject) jsonRootObject.get("data");
                    if (data.get("data_do_status") instanceof JSONObject) {
                        JSONObject data_do_status = (JSONObject) data.get("data_do_status");
                        PrefUtils.getInstance().putString("DO_STATUS", data_do_status.toString());
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (request.url().toString().contains("intro")) {
            bodyMenu = bodyString;
        }

        // Kept both in the static field and through PrefUtils under a fixed key.
        if (request.url().toString().contains("vehicles?")) {
            vehicle = bodyString;
            PrefUtils.getInstance().putString("TYPE_VEHICEL", vehicle);
        }

        if (request.url().toString().contains("cases?") || request.url().toString().contains("cases/create")) {
            bodyStatus = bodyString;
            PrefUtils.getInstance().putString("STATUS", bodyStatus);
        }

        WriteLog.e("Interceptor response:", bodyString.length() + " chars");
        // Every body is parsed with the shared base shape; a parse failure leaves this null, and
        // then no dialog is raised.
        InseeBaseResponse inseeBaseResponse = null;
        try {
            inseeBaseResponse = LoganSquare.parse(bodyString, InseeBaseResponse.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Locks on the shared instance so concurrent calls check and queue their dialogs one at a
        // time; the dialogs themselves appear later on the main thread. The permission dialog is
        // skipped for sale-orders/create replies, while the update dialog is raised for any URL.
        synchronized (this) {
            if (inseeBaseResponse != null && inseeBaseResponse.getCode() == AppConfig.REQUIRE_PERMISSION && !request.url().toString().contains("sale-orders/create")) {
                showMessageError(BaseActivity.baseActivity, inseeBaseResponse.getMessage());
            }
            if (inseeBaseResponse != null && inseeBaseResponse.getCode() == AppConfig.REQUIRE_UPDATE_APP) {
                showMessageErrorRequire(BaseActivity.baseActivity, inseeBaseResponse.getMessage());
            }
        }
        // Built from the buffered string with the original content type; newBuilder() keeps the
        // status, headers and request of the original response.
        return response.newBuilder().body(ResponseBody.create(response.body().contentType(), bodyString)).build();
    }


    /**
     * @param unLock true to send the device tokens instead of the login token
     */
    public Retrofit getRetrofit(final String baseUrl, boolean unLock) {
        // Each call builds a new OkHttpClient with one interceptor bound to the unLock choice and
        // 60-second connect, read and write limits; replies are converted with LoganSquare, and
        // calls can be returned as RxJava observables.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.addInterceptor(getHttpInterceptor(unLock));
        // add timeout
        httpClient.connectTimeout(60, TimeUnit.SECONDS);
        httpClient.readTimeout(60, TimeUnit.SECONDS);
        httpClient.writeTimeout(60, TimeUnit.SECONDS);
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient.build())
                .addConverterFactory(LoganSquareConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }


    /**
     * Does nothing without a current activity. The dialog is posted to the main looper because the
     * interceptor runs on a network thread. Pressing OK runs chainProceed again on a new thread
     * with the same chain; its returned response is discarded and any exception is printed.
     */
    public void onInternetUnAvailable(final Activity activity, final Interceptor.Chain chain, boolean unLock) {
        if (activity != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    DialogUtil.showDialog(activity,
                            LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"),
                            LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_no_internet"),
                            LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"),
                            new DialogUtil.CallbackDialog() {
                                @Override
                                public void onAccept() {

                                    new Thread(new Runnable() {
                                        public void run() {
                                            try {
                                                chainProceed(chain, unLock);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                }
                            });
                }
            });
        }
    }

    /**
     * Posts a plain dialog with the server message, a localized OK button and no callback; a null
     * activity or message shows nothing.
     */
    public void showMessageError(final Activity activity, final String message) {
        if (activity != null && message != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    DialogUtil.showDialog(activity,
                            LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"),
                            message,
                            LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"),
                            null);
                }
            });
        }
    }

    /**
     * Uses showDialogRequire with fixed English or Vietnamese labels, chosen by whether the
     * language code equals "vi". Accepting opens the app's store page through an ACTION_VIEW
     * intent started from the given activity.
     */
    public void showMessageErrorRequire(final Activity activity, final String message) {
        if (activity != null && message != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    DialogUtil.showDialogRequire(activity,
                            !LanguageUtils.getLanguage().equals("vi") ? "Alert!" : "Thông báo!",
                            message,
                            !LanguageUtils.getLanguage().equals("vi") ? "OK" : "Đồng ý",
                            new DialogUtil.CallbackDialog() {
                                @Override
                                public void onAccept() {
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=caltadex.com.vn"));
                                    activity.startActivity(i);
                                }
                            });
                }
            });
        }
    }

    /**
     * The first call fixes the base URL; later calls reuse that Retrofit instance and only create
     * the service interface from it.
     */
    public static <T> T createRetrofitService(Class<T> serviceClass, String url) {
        if (retrofit == null)
            retrofit = ServiceFactory.getInstance().getRetrofit(url, false);
        return retrofit.create(serviceClass);
    }

    public static <T> T createRetrofitServiceUnLock(Class<T> serviceClass, String url) {
        if (retrofitUnLock == null)
            retrofitUnLock = ServiceFactory.getInstance().getRetrofit(url, true);
        return retrofitUnLock.create(serviceClass);
    }

}
