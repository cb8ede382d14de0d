/*
 * Builds a report menu with two horizontal rows of year items and two plain entries, all labelled
 * through LanguageUtils in the current language. Picking a year in the first row opens
 * DocumentReYearActivity with report type "credit", and in the second row with "invoice"; in both
 * cases the chosen Year goes along under AppConfig.YEAR. The two plain entries open
 * DocumentDetailYearActivity with type "od" or "payment" and no year. Both rows show the same year
 * list, built once in loadControl from the device clock.
 */
package caltadex.com.vn.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import caltadex.com.vn.R;
import caltadex.com.vn.adapter.YearAdapter;
import caltadex.com.vn.base.BaseHeaderActivity;
import caltadex.com.vn.model.Year;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DocumentReferenceReportActivity extends BaseHeaderActivity {
    @Override
    public String setTitle() {
        return LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Document Reference Report");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_document_reference_report;
    }

    RecyclerView rvFolder1;
    RecyclerView rvFolder2;
    LinearLayoutManager linearLayoutManager1;
    LinearLayoutManager linearLayoutManager2;
    /**
     * Each row has its own adapter so that each can carry its own click handler and report type,
     * even though both show the same data.
     */
    YearAdapter yearAdapter1,yearAdapter2;
    TextView txtYear,txtYear1;
    TextView txtChoose,lblTitle,lblTitle2,lblTitle3;
    LinearLayout llOther1,llOther2;
    /**
     * Filled by getListYear in loadControl. The same list instance is handed to both adapters.
     */
    List<Year> years = new ArrayList<>();
    @Override
    public void loadControl(Bundle bundle, View view) {
        // Each RecyclerView needs its own LayoutManager, because one manager cannot be attached to
        // two RecyclerViews at once.
        linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        llOther1 = findViewById(R.id.llOther1);
        llOther2 = findViewById(R.id.llOther2);

        rvFolder2 = findViewById(R.id.rvFolder2);
        rvFolder1 = findViewById(R.id.rvFolder1);

        yearAdapter1  = new YearAdapter(this);
        yearAdapter2  = new YearAdapter(this);

        rvFolder1.setLayoutManager(linearLayoutManager1);
        rvFolder1.setAdapter(yearAdapter1);

        rvFolder2.setLayoutManager(linearLayoutManager2);
        rvFolder2.setAdapter(yearAdapter2);


        lblTitle = (TextView)findViewById(R.id.lblTitle);
        txtChoose = (TextView)findViewById(R.id.txtChoose);
        txtYear1 = (TextView)findViewById(R.id.txtYear1);
        txtYear = (TextView)findViewById(R.id.txtYear);
        lblTitle3 = (TextView)findViewById(R.id.lblTitle3);
        lblTitle2 = (TextView)findViewById(R.id.lblTitle2);

        lblTitle.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Credit Note"));
        lblTitle2.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Invoice Price Adj"));
        lblTitle3.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Others"));
        txtYear.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"OD Letter"));
        txtYear1.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Customer & Payment Letter"));


        // Set before the click handlers are attached; a tap can only reach an item that is in this
        // list.
        years =getListYear();
        yearAdapter1.setYears(years);
        yearAdapter2.setYears(years);

        // The report type string is the only difference between this handler and the second row's
        // handler; DocumentReYearActivity receives it together with the tapped Year.
        yearAdapter1.setClickItem(new YearAdapter.ClickItem() {
            @Override
            public void ClickItem(Year year) {
                Intent intent = new Intent(DocumentReferenceReportActivity.this, DocumentReYearActivity.class);
                intent.putExtra(AppConfig.TYPE_REPORT, "credit");
                intent.putExtra(AppConfig.YEAR, year);
                startActivity(intent);
            }
        });
        yearAdapter2.setClickItem(new YearAdapter.ClickItem() {
            @Override
            public void ClickItem(Year year) {
                Intent intent = new Intent(DocumentReferenceReportActivity.this, DocumentReYearActivity.class);
                intent.putExtra(AppConfig.TYPE_REPORT, "invoice");
                intent.putExtra(AppConfig.YEAR, year);
                startActivity(intent);
            }
        });
        // These entries carry no year, so DocumentDetailYearActivity gets only the report type.
        llOther1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DocumentReferenceReportActivity.this, DocumentDetailYearActivity.class);
                intent.putExtra(AppConfig.TYPE_REPORT,"od");
                startActivity(intent);
            }
        });
        llOther2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DocumentReferenceReportActivity.this, DocumentDetailYearActivity.class);
                intent.putExtra(AppConfig.TYPE_REPORT,"payment");
                startActivity(intent);
            }
        });
    }

    /**
     * Returns exactly two entries, last year then the current year, as strings. For example, if
     * the clock reads year Y, year2 is Y-1 and the list is ["Y-1", "Y"]. The list changes only
     * when the activity is created again after the year rolls over.
     */
    private List<Year> getListYear(){
        List<Year> years = new ArrayList<Year>();
        int year2 = Calendar.getInstance().get(Calendar.YEAR)-1;
        String year3 = String.valueOf(year2);
        Year year4 = new Year(year3);
        years.add(year4);
        year3 = String.valueOf(year2+1);

        Year year5 = new Year(year3);
        years.add(year5);
        return years;
    }

}
