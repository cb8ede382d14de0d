/*
 * Lets the user pick a vehicle ownership type from a list passed in by the caller and hands the
 * choice back as the activity result. The list arrives as a Serializable extra under "LIST" and
 * goes straight to the adapter. Tapping an item sets RESULT_OK with that item under
 * AppConfig.TYPE_VEHINCLE and closes. The close icon finishes without setting a result, so the
 * caller gets RESULT_CANCELED. Slide animations run on opening and on every close, because finish
 * is overridden.
 */
package caltadex.com.vn.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import caltadex.com.vn.R;
import caltadex.com.vn.adapter.OwnerShipAdapter;
import caltadex.com.vn.model.Response.VehicleResponse;
import caltadex.com.vn.model.TempTypeVehicle;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DialogOwnerShip extends FragmentActivity {
    RecyclerView recyclerView;
    TextView lblOwnership;
    ImageView ivClose;
    LinearLayoutManager linearLayoutManager;
    List<TempTypeVehicle> tempTypeVehicles;
    OwnerShipAdapter ownerShipAdapter;
    String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ownership);
        // Slides this screen up on entry.
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
        ownerShipAdapter = new OwnerShipAdapter(this);
        lblOwnership = findViewById(R.id.lblOwnership);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(ownerShipAdapter);
        ivClose = findViewById(R.id.ivClose);
        lblOwnership.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Ownership"));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No result is set here, so the caller receives RESULT_CANCELED with no data.
                finish();
            }
        });
        // This is an unchecked cast: the caller must put a serializable list of TempTypeVehicle
        // under exactly this key.
        tempTypeVehicles = (List<TempTypeVehicle>) getIntent().getSerializableExtra("LIST");
        ownerShipAdapter.setTempTypeVehicles(tempTypeVehicles);
        ownerShipAdapter.setClickChoose(new OwnerShipAdapter.ClickChoose() {
            @Override
            public void Choose(TempTypeVehicle tempTypeVehicle) {
                Intent intent = new Intent();
                // The chosen item goes back under AppConfig.TYPE_VEHINCLE, the key the caller must
                // read.
                intent.putExtra(AppConfig.TYPE_VEHINCLE, tempTypeVehicle);
                setResult(RESULT_OK, intent);
                DialogOwnerShip.this.finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_down, R.anim.slide_down);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void getvehiclesType(String plate) {
        ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint())
                .getvehiclesType(plate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VehicleResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("DialogOwnerShip", "getvehiclesType failed", e);
                    }

                    @Override
                    public void onNext(VehicleResponse response) {
                        if (response.getCode() == AppConfig.SUCCESS) {
                            if (response.getData() == null) {
                                return;
                            }
                            List<TempTypeVehicle> list = new ArrayList<>();
                            list.add(new TempTypeVehicle("Own", response.getData().getOwner_ships().getOwn()));
                            list.add(new TempTypeVehicle("Rental", response.getData().getOwner_ships().getRental()));
                            list.add(new TempTypeVehicle("Others", response.getData().getOwner_ships().getOthers()));
                        }
                    }
                });
    }
}
