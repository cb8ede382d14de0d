/*
 * Lists report documents by name and passes the tapped one to a ClickOpenLink listener.
 * setReportDocList swaps in new data and redraws. The listener can be set or read at any time
 * through its accessors, because it is checked only when a row is tapped.
 */
package caltadex.com.vn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import caltadex.com.vn.R;
import caltadex.com.vn.model.ReportDoc;

import java.util.ArrayList;
import java.util.List;

public class ReportDocumentAdapter extends RecyclerView.Adapter<ReportDocumentAdapter.ViewHolder> {

    Context context;
    List<ReportDoc> reportDocList;
    ClickOpenLink clickOpenLink;

    public ReportDocumentAdapter(Context context) {
        this.context = context;
        // Starts non-null so the list shows zero rows before data is set.
        this.reportDocList = new ArrayList<>();
    }

    public void setReportDocList(List<ReportDoc> reportDocList) {
        // Keeps the caller's list object rather than a copy.
        this.reportDocList = reportDocList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_doc, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ReportDoc reportDoc = reportDocList.get(position);

        // TextUtils.isEmpty treats null and an empty string alike, so a document without a file
        // name is shown by its creation date instead.
        if (!TextUtils.isEmpty(reportDoc.getFileName())) {
            holder.txtName.setText(reportDoc.getFileName());
        } else {
            holder.txtName.setText(reportDoc.getCreatedDate());
        }

        // A new listener on each bind captures this row's document, so recycled views report the
        // right one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (clickOpenLink != null) {
                    clickOpenLink.OpenLink(reportDoc);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return reportDocList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtName = (TextView) itemView.findViewById(R.id.txtName);
        }
    }

    public ClickOpenLink getClickOpenLink() {
        return clickOpenLink;
    }

    public void setClickOpenLink(ClickOpenLink clickOpenLink) {
        this.clickOpenLink = clickOpenLink;
    }

    /**
     * Callback given the ReportDoc whose row was tapped.
     */
    public interface ClickOpenLink {
        void OpenLink(ReportDoc r);
    }
}
