/*
 * Lists support requests, one card per Support showing subject, created and solved dates, a status
 * text and a contact's full name. setSupports supplies both the list and the single Contact whose
 * name fills every card, then redraws. Status codes are turned into display text on each bind, by
 * reading a JSON document cached under STATUS in PrefUtils. Taps on a card's drag_item area go to
 * the ClickToDetailSupport listener when one is set.
 */
package caltadex.com.vn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import caltadex.com.vn.R;
import caltadex.com.vn.model.Contact;
import caltadex.com.vn.model.Support;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SupportAdapter extends RecyclerView.Adapter<SupportAdapter.ViewHolder> {

    ClickToDetailSupport clickToDetail;
    DetailSupport detailSupport;
    List<Support> supports = new ArrayList<>();
    Context context;
    Contact contact;

    public SupportAdapter(Context context) {
        this.context = context;
    }


    /**
     * The contact must be non-null before rows bind, because every bind reads its full name.
     */
    public void setSupports(List<Support> supports, Contact contact) {
        this.supports = supports;
        this.contact = contact;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_support, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Support support = supports.get(position);
        holder.txtSubjectCustom.setText(support.getSubject_Custom());
        holder.txtDateCreate.setText(support.getCreated_Date_Custom());
        holder.txtDateEnd.setText(support.getSolved_Date_Custom());
        holder.txtLevel.setText(convertData(support.getStatus()));
        // Labels are re-translated on every bind, so they follow the language current at bind
        // time.
        holder.lblCreateDate.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Creation Date")+": ");
        holder.lblComplete.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Solve date")+": ");
        holder.txtName.setText(contact.getFull_name());

        // Only taps on drag_item reach the listener; the row's Support is captured at bind time.
        holder.drag_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickToDetail != null) {
                    clickToDetail.ClickToDetail(support);
                }
            }
        });

    }

    // Looks up the display text for a status code in the cached status JSON
    private String convertData(String status){

        // Expects the cached string shaped as {"data":{"status":{code:text}}}; status "2" with
        // {"data":{"status":{"2":"Solved"}}} returns "Solved". Malformed JSON or a code missing
        // from the map throws JSONException, which is caught, so the row shows an empty status.
        String s = PrefUtils.getInstance().getString("STATUS");
        String s1 = "";

        try {
            JSONObject jsonObject = (JSONObject) ((JSONObject) new JSONObject(s).get("data")).get("status");
            // String.valueOf turns non-string values such as numbers into text as well.
            s1 = String.valueOf(jsonObject.get(status));



        } catch (JSONException e) {
            e.printStackTrace();
        }

        return s1;
    }

    @Override
    public int getItemCount() {
        return supports.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtSubjectCustom, txtDateCreate, txtName, txtDateEnd, txtLevel,lblCreateDate,lblComplete;
        LinearLayout drag_item;

        public ViewHolder(View itemView) {
            super(itemView);


            drag_item = itemView.findViewById(R.id.drag_item);
            txtSubjectCustom = itemView.findViewById(R.id.txtSubjectCustom);
            txtName = itemView.findViewById(R.id.txtName);
            txtDateCreate = itemView.findViewById(R.id.txtDateCreate);
            txtDateEnd = itemView.findViewById(R.id.txtDateEnd);
            txtLevel = itemView.findViewById(R.id.txtLevel);
            lblComplete = itemView.findViewById(R.id.lblComplete);
            lblCreateDate = itemView.findViewById(R.id.lblCreateDate);


        }
    }

    public void setDetailSupport(DetailSupport detailSupport) {
        this.detailSupport = detailSupport;
    }

    public void setClickToDetail(ClickToDetailSupport clickToDetail) {
        this.clickToDetail = clickToDetail;
    }

    public interface DetailSupport {
        void DetailSupport(Support support);
    }

    public interface ClickToDetailSupport {
        void ClickToDetail(Support support);
    }
}
