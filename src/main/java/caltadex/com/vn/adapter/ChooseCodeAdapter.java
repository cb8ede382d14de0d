/*
 * Shows twelve rows inflated from item_choose_code in a RecyclerView; no per-position data is
 * bound, so all rows look alike.
 */
package caltadex.com.vn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import caltadex.com.vn.R;

public class ChooseCodeAdapter extends RecyclerView.Adapter<ChooseCodeAdapter.ViewHolder> {

    Context context;

    @Override
    public ChooseCodeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context and attachToRoot false, because RecyclerView
        // attaches the row view itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_choose_code, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChooseCodeAdapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Fixed at twelve rows whatever is displayed.
        return 12;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtJobName;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public ChooseCodeAdapter(Context context) {
        this.context = context;
    }
}
