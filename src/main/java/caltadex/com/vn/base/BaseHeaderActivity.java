/*
 * Puts a shared header above each subclass screen. It supplies activity_base_header as the layout,
 * wires the back, call and email icons, inflates the subclass layout from getLayoutRes into the
 * rootViewActivity frame, and then calls the two-argument loadControl with that view. The title
 * from setTitle is applied afterwards, and a long press on it copies the text to the clipboard.
 * The email icon first fetches a support contact through getCaseSupport and only then opens
 * CreateSupportActivity.
 */
package caltadex.com.vn.base;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import caltadex.com.vn.R;
import caltadex.com.vn.model.Contact;
import caltadex.com.vn.other.CreateSupportActivity;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DataManager;

public abstract class BaseHeaderActivity extends BaseActivity implements View.OnClickListener {
    protected ImageView ivBack, ivCall, ivEmail;
    protected TextView titleHeader;
    protected TextView actionRightHeader;
    protected TextView subTitleHeader;
    FrameLayout frameLayout;
    public abstract String setTitle();
    public abstract int getLayoutRes();
    public abstract void loadControl(Bundle savedInstanceState, View view);

    @Override
    public int getLayoutResource() {
        return R.layout.activity_base_header;
    }

    @Override
    public int getFragmentContainerViewId() {
        return 0;
    }

    @Override
    public void loadControl(Bundle savedInstanceState) {
        frameLayout = findViewById(R.id.rootViewActivity);
        ivBack = findViewById(R.id.ivBack);
        ivCall = findViewById(R.id.ivCall);
        ivEmail = findViewById(R.id.ivEmail);
        actionRightHeader = findViewById(R.id.txtCheckOut);
        subTitleHeader = findViewById(R.id.txtTitleSub);

        ivBack.setOnClickListener(this);
        ivCall.setOnClickListener(this);
        ivEmail.setOnClickListener(this);
        titleHeader = findViewById(R.id.txtTitle);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with the frame as parent for its layout params but attached explicitly with
        // addView, so the subclass receives its content view rather than the frame.
        View view = inflater.inflate(getLayoutRes(), frameLayout, false);
        frameLayout.addView(view);
        loadControl(savedInstanceState, view);
        // Set after the subclass's loadControl, so setTitle can rely on state built there;
        // setTitleHeader reapplies it later when that state changes.
        titleHeader.setText(setTitle());

        titleHeader.setOnLongClickListener(v -> {
            handleCopyText(titleHeader.getText().toString());
            // Returning false leaves the long press unconsumed after the copy.
            return false;
        });

    }

    private void handleCopyText(String titleText) {
        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);

        clipboard.setText(titleText);
        Toast.makeText(this, titleText + " copied", Toast.LENGTH_SHORT).show();
    }

    protected void setTitleHeader() {
        titleHeader.setText(setTitle());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // finish also plays the slide-out transition defined in BaseActivity.
                finish();
                break;
            case R.id.ivCall:
                DataManager.callInsee();
                break;
            case R.id.ivEmail:
                getCaseSupport(new SupportCallBack() {
                    @Override
                    public void onCallBack(Contact contact) {
                        Intent intent = new Intent(BaseHeaderActivity.this, CreateSupportActivity.class);
                        intent.putExtra(AppConfig.CONTACT, contact);
                        startActivity(intent);
                    }
                });
                break;
        }
    }
}
