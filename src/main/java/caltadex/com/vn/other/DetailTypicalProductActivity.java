/*
 * Full-screen detail view for a typical project that is passed as a serialized TypicalProject
 * extra. It loads the project's medium image with Picasso, renders the name and description as
 * HTML in text views, and loads the description again into a WebView. The screen slides up on
 * entry and slides down when finished, whether closed by the close icon or otherwise.
 */
package caltadex.com.vn.other;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import caltadex.com.vn.R;
import caltadex.com.vn.base.BaseActivity;
import caltadex.com.vn.model.TypicalProject;
import caltadex.com.vn.utils.AppConfig;

public class DetailTypicalProductActivity extends BaseActivity {
    ImageView ivClose;
    WebView webView;
    ImageView ivImage;
    TextView txtTitle;
    TextView txtContent;
    TypicalProject typicalProject;

    @Override
    public void loadControl(Bundle savedInstanceState) {
        // Runs as the first step of setup so that the entry animation applies to this activity's
        // appearance.
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
        webView = (WebView) findViewById(R.id.webView);
        ivClose = (ImageView) findViewById(R.id.ivClose);
        ivImage = (ImageView) findViewById(R.id.ivImage);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtContent = (TextView) findViewById(R.id.txtContent);
        typicalProject = (TypicalProject) getIntent().getSerializableExtra(AppConfig.TYPICAL_PROJECT);
        // The extra is dereferenced without a null check, so the activity depends on the caller
        // always supplying TYPICAL_PROJECT.
        Picasso.get().load(typicalProject.getMedia().getImage().getMedium()).into(ivImage);
        txtContent.setText(Html.fromHtml(typicalProject.getDescription()));
        txtTitle.setText(Html.fromHtml(typicalProject.getName()));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A null base URL means relative links in the description are not resolved against any
        // host.
        webView.loadDataWithBaseURL(null, typicalProject.getDescription(), "text/html", "UTF-8", null);
    }


    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the slide-down exit animation replaces the default
        // transition.
        overridePendingTransition(R.anim.slide_down, R.anim.slide_down);
    }

    @Override
    public int getFragmentContainerViewId() {
        return 0;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_detail_typical_product;
    }
}
