/*
 * RecyclerView adapter for saved image paths, each shown center-cropped. A tap first asks
 * AdmobInterstitialAdUtil to show an interstitial. Only in its OnClose callback does it open
 * ImageDisplayActivity with the tapped index and the whole path list. The delete icon hands the
 * position to the MyCreationActivity context. updateImageList swaps the list and redraws every
 * cell.
 */
package com.dorrafen.colorfulleditor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrafen.colorfulleditor.R;
import com.dorrafen.colorfulleditor.adView.Utils.AdmobInterstitialAdUtil;
import com.dorrafen.colorfulleditor.dashboard.ImageDisplayActivity;
import com.dorrafen.colorfulleditor.dashboard.MyCreationActivity;
import com.dorrafen.colorfulleditor.utils.StringUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.parceler.Parcels;

public class MyCreationAdapter extends RecyclerView.Adapter<MyCreationAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<String> imageList;
    /**
     * One ad helper is built per adapter from the same context and is reused for every tap.
     */
    private AdmobInterstitialAdUtil admobInterstitialAdUtil;

    public MyCreationAdapter(Context context, ArrayList<String> imageList) {
        this.context = context;
        this.imageList = imageList;

        admobInterstitialAdUtil = new AdmobInterstitialAdUtil(context);
    }

    /**
     * The full refresh rebinds every cell, so click listeners capture positions that match the new
     * list.
     */
    public void updateImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mycreation, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        Glide.with(context)
                .load(imageList.get(position))
                .centerCrop()
                .into(holder.imageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opening the image waits for OnClose, and the boolean it receives is not used.
                admobInterstitialAdUtil.showInterstitial(new AdmobInterstitialAdUtil.Callback() {
                    @Override
                    public void OnClose(boolean b) {
                        // The list is wrapped with Parceler so it can travel as an intent extra,
                        // next to the tapped index under the StringUtil keys.
                        context.startActivity(new Intent(context, ImageDisplayActivity.class).putExtra(StringUtil.CURRENT_IMAGE_POSITION, position).putExtra(StringUtil.SAVED_IMAGES, Parcels.wrap(imageList)));
                    }
                });
            }
        });

        // Deletion is left to the activity by position, which requires the context to be a
        // MyCreationActivity.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyCreationActivity) context).deleteImage(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_video_image)
        ImageView imageView;

        @BindView(R.id.iv_delete_icon)
        ImageView deleteButton;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
