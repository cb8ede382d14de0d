package caltadex.com.vn.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import caltadex.com.vn.R;
import caltadex.com.vn.model.Notification;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification list. An unread item shows a dot, and taps go to the ClickItem listener with the
 * bound position.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    Context context;
    List<Notification> notifications = new ArrayList<>();

    public NotificationAdapter(Context context) {
        this.context = context;
    }

    public void setNotifications(List<Notification> notifications) {
        this.notifications = notifications;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list held by reference, which is the caller's own list when it came from
     * setNotifications.
     */
    public void addData(List<Notification> notifications) {
        this.notifications.addAll(notifications);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. Changes made through it show only after a notify call.
     */
    public List<Notification> getNotifications() {
        return notifications;
    }

    @Override
    public NotificationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_notificaiton, parent, false);
        return new NotificationAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationAdapter.ViewHolder holder, final int position) {
        final Notification notification = notifications.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickItem != null) {
                    clickItem.ClickItem(notification, position);
                }
            }
        });
        if (!TextUtils.isEmpty(notification.getTitle())) {
            // Title, message and sent time are each rendered as HTML.
            holder.txtName.setText(Html.fromHtml(notification.getTitle()));
        }
        if (!TextUtils.isEmpty(notification.getMessage())) {
            // Html.fromHtml treats line breaks as plain whitespace, so each \r\n pair becomes <br>
            // to keep the lines. A lone \n is left as it is.
            holder.txtContent.setText(Html.fromHtml(notification.getMessage().replaceAll("\\r\\n","<br>")));
        }
        if (!TextUtils.isEmpty(notification.getSent_time())) {
            holder.txtSentTime.setText(Html.fromHtml(notification.getSent_time()));
        }
        if (notification.isRead()) {
            // INVISIBLE rather than GONE keeps the dot's space, so text stays aligned between read
            // and unread rows.
            holder.ivDot.setVisibility(View.INVISIBLE);
        } else {
            holder.ivDot.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return this.notifications.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtContent, txtSentTime;
        ImageView ivDot;

        public ViewHolder(View itemView) {
            super(itemView);
            txtSentTime = itemView.findViewById(R.id.txtSentTime);
            txtContent = itemView.findViewById(R.id.txtContent);
            txtName = itemView.findViewById(R.id.txtName);
            ivDot = itemView.findViewById(R.id.ivDot);
        }
    }

    ClickItem clickItem;

    public void setClickItem(ClickItem clickItem) {
        this.clickItem = clickItem;
    }

    public interface ClickItem {
        public void ClickItem(Notification notification, int position);
    }
}
