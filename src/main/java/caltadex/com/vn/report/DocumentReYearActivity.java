/*
 * Shows the months of one year as a four-column grid and opens the document list for the month
 * tapped. The Year and report type arrive in the Intent, and getListYear turns the year into month
 * entries. A click forwards the same report type, plus the tapped Year entry, to
 * DocumentDetailYearActivity.
 */
package caltadex.com.vn.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import caltadex.com.vn.R;
import caltadex.com.vn.adapter.YearGridAdapter;
import caltadex.com.vn.base.BaseHeaderActivity;
import caltadex.com.vn.model.Year;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.GridSpacingItemDecoration;
import caltadex.com.vn.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DocumentReYearActivity extends BaseHeaderActivity {
    RecyclerView rvReport;
    GridLayoutManager gridLayoutManager;
    YearGridAdapter yearGridAdapter;
    GridSpacingItemDecoration gridSpacingItemDecoration;
    Year year;
    String type;
    List<Year> years = new ArrayList<>();

    @Override
    public void loadControl(Bundle bundle, View view) {
        yearGridAdapter = new YearGridAdapter(DocumentReYearActivity.this);
        rvReport = findViewById(R.id.rvReport);
        gridLayoutManager = new GridLayoutManager(DocumentReYearActivity.this, 4, GridLayoutManager.VERTICAL, false);
        rvReport.setLayoutManager(gridLayoutManager);
        // The spacing decoration is given the same span count of 4 as the layout manager.
        gridSpacingItemDecoration = new GridSpacingItemDecoration(4, getResources().getDimensionPixelOffset(R.dimen.space_10), false);
        rvReport.addItemDecoration(gridSpacingItemDecoration);
        rvReport.setAdapter(yearGridAdapter);
        year = (Year) getIntent().getSerializableExtra(AppConfig.YEAR);
        type = getIntent().getStringExtra(AppConfig.TYPE_REPORT);
        // The passed year name must be a numeric string, since it is parsed before the list is
        // built.
        years = getListYear(Integer.parseInt(year.getNameYear()));
        yearGridAdapter.setYears(years);
        yearGridAdapter.setClickItem(new YearGridAdapter.ClickItem() {
            @Override
            public void ClickItem(Year year) {
                Intent intent = new Intent(DocumentReYearActivity.this, DocumentDetailYearActivity.class);
                intent.putExtra(AppConfig.TYPE_REPORT, type);
                intent.putExtra(AppConfig.YEAR, year);
                startActivity(intent);
            }
        });


    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_document_re_year_activity1;
    }

    @Override
    public String setTitle() {
        // The year part is left empty when no Year was passed.
        return LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Document Reference Report") + " - " + (year != null ? year.getNameYear() : "");
    }

    /**
     * Builds one Year entry per month, with 1-based month names. For the current year it stops at
     * the current month: a Calendar.MONTH index of 2 gives month 3, so the entries are 1, 2 and 3.
     * Any other value yields all twelve months, labelled with the year before the current one.
     */
    private List<Year> getListYear(int year) {
        List<Year> yearList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int yearNow = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based; adding 1 gives the month number used as the loop bound.
        int month = calendar.get(Calendar.MONTH) + 1;
        int yearNoww = yearNow - 1;
        if (year == yearNow) {
            for (int i = 1; i <= month; i++) {
                yearList.add(new Year(String.valueOf(yearNow), String.valueOf(i)));
            }
        } else {
            for (int i = 1; i <= 12; i++) {
                yearList.add(new Year(String.valueOf(yearNoww), String.valueOf(i)));
            }
        }
        return yearList;
    }
}
