/*
 * RecyclerView adapter that shows AppCenter entries as rows with an icon, an upper-cased name, a
 * download count and a rating. Each row is inflated once in onCreateViewHolder, and its views are
 * bound by Butter Knife. onBindViewHolder then fills them from the list entry at that position. A
 * tap checks connectivity, reports the app name to the hosting AppStoreActivity through sendEvent,
 * and opens the entry's URL. Because of that cast, the context passed in must be an
 * AppStoreActivity.
 */
package com.dorrafen.colorfulleditor.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrafen.colorfulleditor.R;
import com.dorrafen.colorfulleditor.dashboard.AppStoreActivity;
import com.dorrafen.colorfulleditor.model.AppCenter;
import com.dorrafen.colorfulleditor.utils.Util;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class AppStoreNewestAdapter extends RecyclerView.Adapter<AppStoreNewestAdapter.MyViewHolder> {

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list reference, so later changes
     * to that list show up once the adapter is notified.
     */
    private ArrayList<AppCenter> newestAppsList = new ArrayList<>();

    public AppStoreNewestAdapter(Context context, ArrayList<AppCenter> newestAppsList) {
        this.context = context;
        this.newestAppsList = newestAppsList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.appstore_newest_adapter, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Glide fetches the icon from the entry's image path and loads it into the rounded image
        // view.
        Glide.with(context).load(newestAppsList.get(position).getImage_path()).into(holder.appImageView);
        holder.appNameTextView.setText(newestAppsList.get(position).getName().toUpperCase());
        // The count gets a trailing plus, so a download value of 1000 shows as "DOWNLOADS: 1000+".
        holder.downloadTextView.setText("DOWNLOADS: " + newestAppsList.get(position).getDownloads() + "+");
        holder.rateTextView.setText("RATING: " + newestAppsList.get(position).getRating());

        // Only the last row hides its separator; the else branch matters because a recycled holder
        // that last showed the final row would otherwise stay hidden.
        if (position == newestAppsList.size() - 1) {
            holder.separatorView.setVisibility(View.GONE);
        } else {
            holder.separatorView.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, the tap only shows a toast, and no event is sent.
                if (!Util.isConnectingToInternet(context)) {
                    Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                } else {
                    ((AppStoreActivity) context).sendEvent(newestAppsList.get(position).getName());
                    // The URL is opened with ACTION_VIEW, so the system picks an app that handles
                    // it.
                    String url = newestAppsList.get(position).getUrl();
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return newestAppsList.size();
    }


    /**
     * Its fields are filled by ButterKnife.bind in the constructor through the matching
     * _ViewBinding class.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_app_icon)
        RoundedImageView appImageView;

        @BindView(R.id.app_name)
        TextView appNameTextView;

        @BindView(R.id.tv_download)
        TextView downloadTextView;

        @BindView(R.id.app_rate)
        TextView rateTextView;

        @BindView(R.id.separator)
        View separatorView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
