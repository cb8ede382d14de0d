/*
 * Builds the report menu. Tapping an entry starts the activity for that report. One header expands
 * and collapses a sub-list, and its arrow icon shows the state. Every visible label is set through
 * LanguageUtils, so the menu follows the language currently selected.
 */
package caltadex.com.vn.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import caltadex.com.vn.R;
import caltadex.com.vn.base.BaseFragment;
import caltadex.com.vn.utils.LanguageUtils;

public class ReportFragment extends BaseFragment {
    LinearLayout report1,report2,report3,reportSub31,llSub;
    ImageView icArrown;
    TextView lblDO,txtCN,lblOther,txtCredit,txtStament,lblReceipts,lblDocument,lblReport,lblReportSaleOder;

    @Override
    protected void onSetBodyView(View rootView, ViewGroup container, Bundle savedInstanceState) {
        reportSub31 = (LinearLayout) rootView.findViewById(R.id.reportSub31);
        lblOther = (TextView) rootView.findViewById(R.id.lblOther);
        icArrown = (ImageView) rootView.findViewById(R.id.icArrown);
        txtCredit = (TextView) rootView.findViewById(R.id.txtCredit);
        txtCN = (TextView) rootView.findViewById(R.id.txtCN);
        txtStament = (TextView) rootView.findViewById(R.id.txtStament);
        lblReceipts=(TextView) rootView.findViewById(R.id.lblReceipts);
        llSub = (LinearLayout) rootView.findViewById(R.id.llSub);
        lblDO= (TextView) rootView.findViewById(R.id.lblDO);

        lblReportSaleOder= (TextView) rootView.findViewById(R.id.lblReportSaleOder);
        report1 = (LinearLayout) rootView.findViewById(R.id.report1);
        report2 = (LinearLayout) rootView.findViewById(R.id.report2);
        report3 = (LinearLayout) rootView.findViewById(R.id.report3);
        lblReport= (TextView) rootView.findViewById(R.id.lblReport);

        // The first two entries open the sales order report and the DO report.
        report1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), ReportSOActivity.class);
                startActivity(intent);
            }
        });
        report2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ReportDOActivity.class);
                startActivity(intent);
            }
        });

        // lblDocument is the only view looked up late, and it must be found before its text and
        // click listener are set below.
        lblDocument = (TextView) rootView.findViewById(R.id.lblDocument);
        lblDocument.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_menu_report_document_reference"));
        txtCN.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Open items report"));
        txtCredit.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_menu_report_credit"));
        lblReceipts.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "List of receipt Report"));

        txtCN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), reportStatActivity.class));
            }
        });

        reportSub31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), CustomerStatementActivity.class));
            }
        });
        txtCredit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), CreditInformationActivity.class));
            }
        });
        lblReceipts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ListReceiptsActivity.class));
            }
        });

        lblDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), DocumentReferenceReportActivity.class));
            }
        });

        // The sub-list starts hidden, so the first tap on report3 opens it.
        llSub.setVisibility(View.GONE);
        report3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visibility decides the next state: a visible list is hidden with the
                // right-pointing arrow, and a hidden one is shown with the other arrow.
                if (llSub.getVisibility() == View.VISIBLE) {
                    llSub.setVisibility(View.GONE);
                    icArrown.setImageResource(R.mipmap.ic_arrow_right);
                } else {
                    llSub.setVisibility(View.VISIBLE);
                    icArrown.setImageResource(R.mipmap.ic_arr);
                }
            }
        });

        lblReportSaleOder.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Report Sales Order"));
        lblDO.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_menu_report_do"));
        lblReport.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_menu_report"));
        lblOther.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_menu_report_other"));
        txtStament.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Customer statement Report"));
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_report;
    }

    @Override
    public String getTagName() {
        return null;
    }
}
