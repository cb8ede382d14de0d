/*
 * Shows the account's profile (user contact, company, credit limit and ship-to list) loaded from
 * the remote service, and lets the user replace the avatar. loadControl binds the views, fills the
 * labels with localized text, starts getProfile, opens an image picker when the avatar is tapped,
 * and refetches on pull-to-refresh. getProfile runs the request on the io scheduler and writes the
 * result into the views on the main thread. onSingleImageSelected resizes the picked image on a
 * worker thread, overwrites the file, shows it, then hands it to updateAvatar for a multipart
 * upload. Both network methods turn setLoading on before the request and off in their callbacks.
 */
package caltadex.com.vn.other;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.asksira.bsimagepicker.BSImagePicker;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import caltadex.com.vn.R;
import caltadex.com.vn.adapter.ShipToCodeAdapter;
import caltadex.com.vn.base.BaseHeaderActivity;
import caltadex.com.vn.model.Customer;
import caltadex.com.vn.model.Profile;
import caltadex.com.vn.model.Response.ProfileResponse;
import caltadex.com.vn.model.Response.UpdateAvatarResponse;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.ImageUtils;
import caltadex.com.vn.utils.LanguageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URISyntaxException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProfileActivity extends BaseHeaderActivity implements BSImagePicker.OnSingleImageSelectedListener {

    /**
     * File of the picked image after re-encoding; written on the worker thread and read by the
     * UI-thread runnable that displays and uploads it.
     */
    File imageFile;
    SwipeRefreshLayout swipeRefreshLayout;
    CircleImageView circleimageview;
    TextView txtName, txtCredit, lablePosition, lableName, txtName1, lableEmail, lablePos, labelPhone, lableNameCompany,
            labelAddress,lableTaxNumber, lableSaletoCode,labelSegment,txtLabelUserInfo,lableInfoCompany,lableShip,labelBussinessPhone;
    /**
     * Local path resolved from the picked Uri; null when resolution fails, which ends the
     * selection before anything is uploaded.
     */
    String imgPath;
    Profile profile;
    RecyclerView rvShiptoCode;
    LinearLayoutManager linearLayoutManager;
    /**
     * Receives the ship-to list each time getProfile succeeds.
     */
    ShipToCodeAdapter shipToCodeAdapter;
    @Override
    public int getLayoutRes() {
        return R.layout.activity_profile;
    }
    TextView txtPaymentValue, txtPaymentTerm, txtLableCreditLimit,txtEmail,txtValueSegment,
            txtValuePhone,txtValueTaxNumber,txtValueAddress,txtValueSaleToCode,txtValueNameCompany,
            txtValueBusiness_phone,txtValueRole,txtValueTitle,txtValueCreditLimit;
    @Override
    public void loadControl(Bundle savedInstanceState, View body) {
        // The adapter is attached here, before getProfile runs, so setShiptoCodes in onNext feeds
        // a list that is already on screen.
        rvShiptoCode = findViewById(R.id.rvShiptoCode);
        linearLayoutManager = new LinearLayoutManager(this);
        shipToCodeAdapter = new ShipToCodeAdapter(this);
        rvShiptoCode.setLayoutManager(linearLayoutManager);
        rvShiptoCode.setAdapter(shipToCodeAdapter);
        lableInfoCompany = findViewById(R.id.lableInfoCompany);
        txtLabelUserInfo = findViewById(R.id.txtLabelUserInfo);
        txtValueSegment = findViewById(R.id.txtValueSegment);
        labelSegment = findViewById(R.id.labelSegment);
        txtValueTaxNumber = findViewById(R.id.txtValueTaxNumber);
        lableTaxNumber = findViewById(R.id.lableTaxNumber);
        labelAddress = findViewById(R.id.labelAddress);
        txtValueAddress = findViewById(R.id.txtValueAddress);
        txtValueSaleToCode = findViewById(R.id.txtValueSaleToCode);
        lableShip = findViewById(R.id.lableShip);
        txtValueNameCompany = findViewById(R.id.txtValueNameCompany);
        lableNameCompany = findViewById(R.id.lableNameCompany);
        txtValuePhone = findViewById(R.id.txtValuePhone);
        labelPhone = findViewById(R.id.labelPhone);
        txtEmail = findViewById(R.id.txtEmail);
        lablePos = findViewById(R.id.lablePos);
        lableSaletoCode = findViewById(R.id.lableSaletoCode);
        labelBussinessPhone = findViewById(R.id.labelBussinessPhone);
        txtValueBusiness_phone = findViewById(R.id.txtValueBusiness_phone);
        txtValueRole = findViewById(R.id.txtValueRole);
        txtValueCreditLimit = findViewById(R.id.txtValueCreditLimit);
        txtPaymentValue = findViewById(R.id.txtPaymentValue);
        txtPaymentTerm = findViewById(R.id.txtPaymentTerm);
        txtLableCreditLimit = findViewById(R.id.txtLableCreditLimit);
        txtValueTitle = findViewById(R.id.txtValueTitle);
        lableName = findViewById(R.id.lableName);
        txtName1 = findViewById(R.id.txtName1);
        lableEmail = findViewById(R.id.lableEmail);
        lablePosition = findViewById(R.id.lablePosition);
        // Each label text is looked up by key for the current language, so the screen follows the
        // language chosen in the app rather than only the string resources.
        lableName.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Name"));
        txtLableCreditLimit.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Credit Limit"));
        txtPaymentTerm.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Payment Term"));
        txtName = findViewById(R.id.txtName);
        txtCredit = findViewById(R.id.txtCredit);
        circleimageview = findViewById(R.id.circleimageview);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        txtCredit.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Credit Information"));
        lablePosition.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Role Name"));
        lablePos.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Title"));
        lableEmail.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Register Email"));
        labelPhone.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Company Phone"));
        labelBussinessPhone.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Business Phone"));
        lableNameCompany.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Company Name"));
        labelAddress.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Address"));
        lableTaxNumber.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Tax Number"));
        lableSaletoCode.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Sold-to code"));
        labelSegment.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Segment"));
        txtLabelUserInfo.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"User Information"));
        lableInfoCompany.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Company Information"));
        lableShip.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Ship-to list"));
        // Called only after every view is bound, because onNext writes straight into these fields.
        getProfile();
        circleimageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string is passed as the file provider authority the picker uses; the chosen
                // image comes back through onSingleImageSelected, since this activity implements
                // the picker's listener.
                BSImagePicker pickerDialog = new BSImagePicker.Builder("caltadex.com.vn.fileprovider")
                    .build();
                pickerDialog.show(getSupportFragmentManager(), "picker");
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is hidden at once; progress is shown by the setLoading(true)
                // that getProfile calls next.
                swipeRefreshLayout.setRefreshing(false);
                getProfile();
            }
        });
    }

    @Override
    public String setTitle() {
        return LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_account_information");
    }

    /**
     * Uploads the avatar part and shows a warning only for a response code other than SUCCESS,
     * REQUIRE_PERMISSION or REQUIRE_UPDATE_APP; the avatar view is not changed here in any case.
     */
    public void updateAvatar(MultipartBody.Part file) {
        setLoading(true);
        // A new service instance is built on every call from the configured endpoint.
        InseeServices inseeServices = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        inseeServices.updateAvatar(file).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UpdateAvatarResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                setLoading(false);
                // Transport errors show the exception message with localized button texts, while
                // error codes in a response use string resources instead.
                warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), e.getMessage(),
                        LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"),
                        LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel"),
                        false, false, null);
            }

            @Override
            public void onNext(UpdateAvatarResponse updateAvatarResponse) {
                setLoading(false);
                if (updateAvatarResponse.getCode() == AppConfig.SUCCESS
                        || updateAvatarResponse.getCode() == AppConfig.REQUIRE_PERMISSION || updateAvatarResponse.getCode() == AppConfig.REQUIRE_UPDATE_APP) {
                } else {
                    warning(getResources().getString(R.string.alert), updateAvatarResponse.getMessage(), getResources().getString(R.string.ok), getResources().getString(R.string.no), false, false, null);
                }
            }
        });
    }

    /**
     * Fetches the profile and copies each present section into its views; a section that is null
     * leaves its views with the values from an earlier load.
     */
    public void getProfile() {
        setLoading(true);
        InseeServices inseeServices = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        inseeServices.getProfile().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ProfileResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only the loading state is cleared; no message is shown and the views keep what
                // they had.
                setLoading(false);
            }

            @Override
            public void onNext(ProfileResponse profileResponse) {
                setLoading(false);
                // Any code other than SUCCESS is dropped without a message.
                if (profileResponse.getCode() == AppConfig.SUCCESS) {
                    if (profileResponse.getData() == null) {
                        return;
                    }
                    Profile profile = profileResponse.getData();
                    if (profile != null) {
                        Customer customer = profile.getCustomer();
                        if (customer != null){
                            // Header joins sold-to code and user name, e.g. code "1000123" and
                            // name "user01" give "1000123 - user01".
                            txtName.setText(customer.getSold_to_code() +" - "+ profile.getUser_name());
                            txtPaymentValue.setText(customer.getPayment_term());
                            txtValueNameCompany.setText(customer.getShort_name());
                            // Five address parts are joined with single spaces, so an empty part
                            // leaves a double space: "12 A", "", "Ward 3", "District 1", "HCM"
                            // gives "12 A  Ward 3 District 1 HCM".
                            txtValueAddress.setText(customer.getStreet() + " " + customer.getStreet_2() + " " + customer.getStreet_4() + " " + customer.getStreet_5() + " " + customer.getCity());
                            txtValueTaxNumber.setText(customer.getTax_number());
                            txtValueSaleToCode.setText(customer.getSold_to_code());
                            txtValueSegment.setText(customer.getCustomer_group());
                        }

                        // Both the credit info and its items are checked, since either can be
                        // absent.
                        if (profile.getCredit_info() != null && profile.getCredit_info().getItems() != null){
                            txtValueCreditLimit.setText(profile.getCredit_info().getItems().getCredit_Limit());
                        }
                        if (profile.getShipto() != null){
                            // The adapter's list is replaced with each refresh's ship-to entries.
                            shipToCodeAdapter.setShiptoCodes(profile.getShipto());
                        }
                        if (profile.getContact() != null){
                            txtName1.setText(profile.getContact().getFull_name());
                            txtValueTitle.setText(profile.getContact().getTitle());
                            txtEmail.setText(profile.getContact().getEmail());
                            txtValuePhone.setText(profile.getContact().getCompany_phone());
                            txtValueBusiness_phone.setText(profile.getContact().getBusiness_phone());
                        }


                        // If the avatar address fails to load, Picasso shows the round launcher
                        // icon instead.
                        Picasso.get().load(profile.getAvatar())
                                .error(R.mipmap.ic_launcher_round).into(circleimageview);
                        txtValueRole.setText(profile.getRole_name());
                    }

                }
            }
        });
    }

    /**
     * Called by the picker with the chosen image; the path is resolved, the image is shrunk and
     * saved over the same file, then shown and uploaded.
     */
    @Override
    public void onSingleImageSelected(Uri uri, String tag) {
        try {
            // A URISyntaxException and a null result both end here, before loading is switched on.
            imgPath = ImageUtils.getPathImage(this, uri);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            imgPath = null;
        }
        if (imgPath == null) {
            return;
        }
        setLoading(true);
        // Resizing and writing the file run off the main thread so the UI does not block on disk
        // work.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp = ImageUtils.resizeBitmap(imgPath);
                FileOutputStream out = null;
                try {
                    // The stream opens the picked path itself, so the original file is replaced by
                    // the resized PNG; PNG is lossless, so the quality value of 100 has no effect
                    // on it.
                    out = new FileOutputStream(imgPath);
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closes the stream when compress or flush threw before the close in the try
                    // block; closing a FileOutputStream that is already closed has no effect.
                    if (out != null) {
                        try {
                            out.close();
                        } catch (Exception ignored) {
                        }
                    }
                }

                // Reached even if the write failed, in which case the file still holds the
                // original image.
                imageFile = new File(imgPath);
                // Picasso's into and the Retrofit subscription are started on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The local file is shown at once; Picasso's callback and updateAvatar's
                        // observer each call setLoading(false) when they finish, so whichever
                        // finishes first turns loading off.
                        Picasso.get().load(imageFile).into(circleimageview, new Callback() {
                            @Override
                            public void onSuccess() {
                                setLoading(false);
                            }

                            @Override
                            public void onError(Exception e) {
                                setLoading(false);
                            }
                        });
                        // Sent as form field "file" under the file's own name, declared as
                        // image/png to match the compress format above.
                        MultipartBody.Part requestBodyFile = MultipartBody.Part.createFormData("file", imageFile.getName(), RequestBody.create(MediaType.parse("image/png"), imageFile));
                        updateAvatar(requestBodyFile);
                    }
                });

            }
        }).start();

    }
}
