/*
 * RecyclerView adapter that shows popular AppCenter entries as cards tinted from a fixed palette,
 * each with an icon and a name. The constructor stores the list and builds the palette before any
 * row can bind. A tap behaves as in the newest-apps list: it checks connectivity, calls sendEvent
 * on the AppStoreActivity context, then opens the entry's URL.
 */
package com.dorrafen.colorfulleditor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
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

public class AppStorePopularAdapter extends RecyclerView.Adapter<AppStorePopularAdapter.MyViewHolder> {

    private Context context;
    /**
     * The palette holds 30 strings: the same five colors repeated six times in a fixed order.
     */
    private ArrayList<String> adapterColorList = new ArrayList<>();
    private ArrayList<AppCenter> popularAppsList = new ArrayList<>();

    public AppStorePopularAdapter(Context context, ArrayList<AppCenter> popularAppsList) {
        this.context = context;
        this.popularAppsList = popularAppsList;

        // This must run before binding, because onBindViewHolder takes the position modulo the
        // palette size, and an empty palette would divide by zero.
        adapterBorderColor();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.appstore_popular_adapter, parent, false);

        return new MyViewHolder(view);
    }

    /**
     * Position p gets palette entry p % 30. Since the palette repeats every five entries, that
     * equals color p % 5; position 7 gets index 7, which is "#6628B0F2".
     */
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Colors repeat for lists longer than the palette
        holder.backgroundView.setCardBackgroundColor(Color.parseColor(adapterColorList.get(position % adapterColorList.size())));
        Glide.with(context).load(popularAppsList.get(position).getImage_path()).into(holder.appImageView);
        holder.appNameTextView.setText(popularAppsList.get(position).getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps show a toast and skip both the event and the URL launch.
                if (!Util.isConnectingToInternet(context)) {
                    Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                } else {
                    ((AppStoreActivity) context).sendEvent(popularAppsList.get(position).getName());
                    // The entry's URL is launched through ACTION_VIEW for whichever app handles
                    // it.
                    String url = popularAppsList.get(position).getUrl();
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(i);
                }
            }
        });
    }

    /**
     * The loop runs for i = 0 through 5, six passes of five adds. In each #AARRGGBB string the
     * leading 66 is the alpha byte, so every card tint is partly transparent.
     */
    private void adapterBorderColor() {

        for (int i = 0; i <= 5; i++) {
            adapterColorList.add("#6676CE44");
            adapterColorList.add("#66FA5D92");
            adapterColorList.add("#6628B0F2");
            adapterColorList.add("#66F98D5E");
            adapterColorList.add("#669488E9");
        }
    }

    @Override
    public int getItemCount() {
        return popularAppsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_bg)
        CardView backgroundView;

        @BindView(R.id.iv_app_icon)
        RoundedImageView appImageView;

        @BindView(R.id.app_name)
        TextView appNameTextView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
