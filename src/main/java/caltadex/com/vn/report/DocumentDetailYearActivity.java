/*
 * Lists reference documents for one month of one report type and opens a chosen document's link in
 * an external viewer. loadControl reads the Year and report type passed in the Intent, builds the
 * request and calls reportDOC. That call's single response either fills the adapter or shows the
 * no-data view. Clicking a row hands the document link to an ACTION_VIEW intent. Static helpers
 * resolve a MIME type from a URL and build a local path under an external-storage folder, named
 * with this instance's random UUID.
 */
package caltadex.com.vn.report;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;

import caltadex.com.vn.R;
import caltadex.com.vn.adapter.ReportDocumentAdapter;
import caltadex.com.vn.base.BaseHeaderActivity;
import caltadex.com.vn.model.ReportDoc;
import caltadex.com.vn.model.Request.ReportDocRequestPost;
import caltadex.com.vn.model.Response.ReportDocResponse;
import caltadex.com.vn.model.Year;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.LanguageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DocumentDetailYearActivity extends BaseHeaderActivity {
    ReportDocumentAdapter reportDocumentAdapter;
    RecyclerView rvReport;
    LinearLayoutManager linearLayoutManager;
    List<ReportDoc> reportDocList = new ArrayList<>();
    TextView txtNodata, txtChoose;
    Year year;
    String typeReport;
    /**
     * Last document whose link was opened.
     */
    ReportDoc mReportDoc;
    /**
     * Random file name generated once per activity instance and used by fileLocal.
     */
    String name = UUID.randomUUID().toString();

    @Override
    public void loadControl(Bundle bundle, View view) {
        reportDocumentAdapter = new ReportDocumentAdapter(DocumentDetailYearActivity.this);
        txtNodata = findViewById(R.id.txtNodata);
        rvReport = findViewById(R.id.rvReport);
        txtChoose = findViewById(R.id.txtChoose);
        linearLayoutManager = new LinearLayoutManager(DocumentDetailYearActivity.this);
        rvReport.setLayoutManager(linearLayoutManager);
        rvReport.setAdapter(reportDocumentAdapter);
        txtNodata.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "There is no data"));
        year = (Year) getIntent().getSerializableExtra(AppConfig.YEAR);
        typeReport = getIntent().getStringExtra(AppConfig.TYPE_REPORT);
        ReportDocRequestPost reportDocRequestPost = new ReportDocRequestPost();
        reportDocRequestPost.setType(typeReport);
        // Only credit and invoice requests carry a time; other types send only the type. The time
        // is the year name followed by the month padded to two digits, read as one number. Month
        // "3" becomes "03", so a four-digit year yields a six-digit yyyyMM value.
        if (typeReport.equalsIgnoreCase("credit") || typeReport.equalsIgnoreCase("invoice")) {
            String month = String.format("%02d", Integer.parseInt(year.getNameMonth()));
            reportDocRequestPost.setTime(Long.parseLong(year.getNameYear() + month));
        }
        // Timeouts are in milliseconds, so 30_000 means 30 seconds for both reads and connects.
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .setReadTimeout(30_000)
                .setConnectTimeout(30_000)
                .build();
        PRDownloader.initialize(getApplicationContext(), config);
        reportDocumentAdapter.setClickOpenLink(new ReportDocumentAdapter.ClickOpenLink() {
            @Override
            public void OpenLink(ReportDoc reportDoc) {

                // The clicked document is stored, then its link is opened by whatever app handles
                // ACTION_VIEW for that URI.
                mReportDoc = reportDoc;
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(reportDoc.getDocumentLink()));
                startActivity(i);
            }
        });
        reportDOC(reportDocRequestPost);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_document_re_yearctivity;
    }

    /**
     * Uses the month and year of the passed Year without padding, so month "3" shows as "3/"
     * followed by the year. With no Year it falls back to the "Others" title.
     */
    @Override
    public String setTitle() {
        if (year != null) {
            return LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Document Reference Report") + " - " + year.getNameMonth() + "/" + year.getNameYear();
        } else {
            return LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Others");
        }
    }

    /**
     * Sends one request and maps its outcome to the screen. A SUCCESS code with non-null data
     * shows the list, or the no-data view if the list is empty. Null data, any other code or an
     * error all show the no-data view. The subscription is not stored.
     */
    public void reportDOC(ReportDocRequestPost reportDocRequestPost) {
        setLoading(true);
        InseeServices service = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        service.reportDOC(reportDocRequestPost)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReportDocResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    // On failure the loader is hidden and the no-data view is shown in place of
                    // the list.
                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                        txtNodata.setVisibility(View.VISIBLE);
                        rvReport.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(ReportDocResponse reportDocResponse) {
                        setLoading(false);
                        if (reportDocResponse.getCode() == AppConfig.SUCCESS) {
                            if (reportDocResponse.getData() != null) {
                                reportDocList = reportDocResponse.getData();
                                // The adapter is given the list even when it is empty, before
                                // visibility is chosen by the list's size.
                                reportDocumentAdapter.setReportDocList(reportDocList);
                                if (reportDocList.size() == 0) {
                                    txtNodata.setVisibility(View.VISIBLE);
                                    rvReport.setVisibility(View.GONE);
                                } else {
                                    txtNodata.setVisibility(View.GONE);
                                    rvReport.setVisibility(View.VISIBLE);
                                }
                            } else {

                                txtNodata.setVisibility(View.VISIBLE);
                                rvReport.setVisibility(View.GONE);
                            }

                        } else {
                            txtNodata.setVisibility(View.VISIBLE);
                            rvReport.setVisibility(View.GONE);

                        }
                    }
                });
    }

    /**
     * The extension is taken from the URL text and mapped through the platform MIME table; the
     * result is null when no mapping is known.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Folder "CaltaDex" at the external storage root is created on first use. The path is
     * returned whether or not mkdirs succeeded.
     */
    public static String getRootDirPath(Context context) {
        File file = new File(Environment.getExternalStorageDirectory(), "CaltaDex");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Path of a PDF in the CaltaDex folder, named after this instance's UUID, so repeated calls on
     * the same activity return the same path.
     */
    public String fileLocal() {
        return getRootDirPath(DocumentDetailYearActivity.this) + "/" + name + ".pdf";
    }

}
