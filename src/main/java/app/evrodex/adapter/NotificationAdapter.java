/*
 * Shows notifications in a RecyclerView, one row per NotificationResponse in the list given to the
 * constructor. onBindViewHolder picks a read or unread icon and formats the item's date. A tap on
 * the row, routed through the binding class, opens NotificationDetail for that item with
 * startActivityForResult, so the context must be an AppCompatActivity.
 */
package app.evrodex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.evrodex.NotificationDetail;
import app.evrodex.R;
import app.evrodex.entities.NotificationResponse;
import app.evrodex.util.Common;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    /**
     * Holds the caller's own list, not a copy, so edits to it appear once the adapter is notified.
     */
    ArrayList<NotificationResponse> moNotificationList;
    Context moContext;

    public NotificationAdapter(Context context, ArrayList<NotificationResponse> notificationList) {
        this.moContext = context;
        this.moNotificationList = notificationList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivNotificationIcon)
        ImageView loIvNotificationIcon;

        @BindView(R.id.tvNotificationType)
        TextView loTvTitle;

        @BindView(R.id.tvDateTime)
        TextView loTvDateTime;

        public ViewHolder(View loView) {
            super(loView);
            ButterKnife.bind(this, loView);
        }

        @OnClick
        public void onClick(View loView) {
            // A click can arrive while the row is being removed or before layout, when the
            // position is NO_POSITION; indexing the list with it would throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The notification at the tapped position travels to the detail screen as the
            // "Notification" extra, and request code 0 marks the result when that screen returns.
            Intent loIntent = new Intent(moContext, NotificationDetail.class);
            loIntent.putExtra("Notification", moNotificationList.get(getAdapterPosition()));
            ((AppCompatActivity)moContext).startActivityForResult(loIntent, 0);
        }
    }

    @Override
    public NotificationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View loView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_list, parent, false);
        ViewHolder vh = new ViewHolder(loView);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NotificationResponse loResponse = moNotificationList.get(position);

        // Both branches set the icon because recycled holders keep the image of the row they
        // showed before.
        if (loResponse.isRead())
            holder.loIvNotificationIcon.setImageResource(R.drawable.ic_mail_read);
        else
            holder.loIvNotificationIcon.setImageResource(R.drawable.ic_mail_unread);

        holder.loTvTitle.setText(loResponse.getTitle());
        // The date arrives as text wrapped in "/Date(" and ")/", and stripping both leaves the
        // number, e.g. "/Date(1500000000000)/" becomes 1500000000000. parseLong throws if what
        // remains isn't a plain integer.
        String lsDate = loResponse.getDateTime().replace("/Date(", "").replace(")/", "");
        holder.loTvDateTime.setText(Common.getDisplayDateTimeFormat(Long.parseLong(lsDate)));
    }

    @Override
    public int getItemCount() {
        return moNotificationList.size();
    }

}
