/*
 * Lists Solution entries, one row each, writing the solution number, note and name into three text
 * views. setSolutionList replaces the list and redraws all rows; rows have no click handling.
 */
package caltadex.com.vn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import caltadex.com.vn.R;
import caltadex.com.vn.model.Solution;

import java.util.ArrayList;
import java.util.List;

public class SupportChidAdapter extends RecyclerView.Adapter<SupportChidAdapter.ViewHolder> {

    List<Solution> solutionList = new ArrayList<>();
    Context context;

    public SupportChidAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list itself; getItemCount reads its size, so the list must be non-null.
     */
    public void setSolutionList(List<Solution> solutionList) {
        this.solutionList = solutionList;
        notifyDataSetChanged();
    }

    @Override
    public SupportChidAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_solution, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SupportChidAdapter.ViewHolder holder, int position) {

        Solution solution = solutionList.get(position);

        // Fields map by these lines, not by view names: the number goes to txtName, the note to
        // txtStatus and the name to txtContent.
        holder.txtName.setText(solution.getSolutionNumber());
        holder.txtStatus.setText(solution.getSolutionNote());
        holder.txtContent.setText(solution.getSolutionName());

    }

    @Override
    public int getItemCount() {
        return solutionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
      TextView txtContent, txtName, txtStatus,txt_quantity;

        public ViewHolder(View itemView) {
            super(itemView);

            txtContent = itemView.findViewById(R.id.txtContent);
            txtName = itemView.findViewById(R.id.txtName);
            txtStatus = itemView.findViewById(R.id.txtStatus);


        }
    }




}
