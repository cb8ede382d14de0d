/*
 * Supplies a RecyclerView with twelve rows inflated from item_choose, using the context passed to
 * the constructor; onBindViewHolder sets no data, so every row shows the layout as inflated.
 */
package caltadex.com.vn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import caltadex.com.vn.R;

public class ChooseAdapter extends RecyclerView.Adapter<ChooseAdapter.ViewHolder> {

    Context context;

    @Override
    public ChooseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_choose, parent, false);

        caltadex.com.vn.adapter.ChooseAdapter.ViewHolder holder = new caltadex.com.vn.adapter.ChooseAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(caltadex.com.vn.adapter.ChooseAdapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is a constant and does not depend on any data, so the list always shows twelve
        // rows.
        return 12;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtJobName;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public ChooseAdapter(Context context) {
        this.context = context;
    }
}
