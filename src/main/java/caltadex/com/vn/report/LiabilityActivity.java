/*
 * Sets up a header screen from activity_liability: the back icon closes the activity, the call
 * icon and subtitle are hidden, and a checkout label is shown. The title and checkout label get
 * fixed text rather than text looked up through LanguageUtils.
 */
package caltadex.com.vn.report;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import caltadex.com.vn.R;
import caltadex.com.vn.base.BaseActivity;

public class LiabilityActivity extends BaseActivity {
    @Override
    public int getLayoutResource() {
        return R.layout.activity_liability;
    }

    ImageView ivBack, ivCall;
    TextView txtCheckout, txtTitle, txtTitleSub,
            txtChoose;
    @Override
    public void loadControl(Bundle bundle) {
        ivCall = findViewById(R.id.ivCall);
        txtChoose= findViewById(R.id.txtChoose);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivBack = findViewById(R.id.ivBack);
        txtCheckout = findViewById(R.id.txtCheckOut);
        txtTitleSub= findViewById(R.id.txtTitleSub);
        txtTitle = findViewById(R.id.txtTitle);
        // The header views are shared with other screens, so visibility is set here: the checkout
        // label is shown, and the call icon and subtitle are hidden.
        txtCheckout.setVisibility(View.VISIBLE);
        ivCall.setVisibility(View.GONE);
        txtTitleSub.setVisibility(View.GONE);
        txtTitle.setText("Tạo đơn hàng");
        txtCheckout.setText("Đặt hàng");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txtChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * Returns 0, meaning this screen supplies no fragment container id to BaseActivity.
     */
    @Override
    public int getFragmentContainerViewId() {
        return 0;
    }
}
