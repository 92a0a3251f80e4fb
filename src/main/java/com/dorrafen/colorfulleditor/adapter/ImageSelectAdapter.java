/*
 * RecyclerView adapter for a grid of album images, each loaded center-cropped by Glide from its
 * path. setImages swaps in a new list and redraws every cell. A tap passes that image's path to
 * startCrop, but only when the context is an ImageSelectionActivity. checkClickValidation
 * debounces taps across the whole grid with an 800 ms lock.
 */
package com.dorrafen.colorfulleditor.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrafen.colorfulleditor.R;
import com.dorrafen.colorfulleditor.dashboard.ImageSelectionActivity;
import com.dorrafen.colorfulleditor.model.AlbumFile;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<AlbumFile> imageArray = new ArrayList<>();
    /**
     * One flag is shared by all cells, so an accepted tap on any image blocks taps on every image
     * until it resets.
     */
    private boolean processExecuting = false;

    public ImageSelectAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference; null is tolerated, because getItemCount then reports
     * zero.
     */
    public void setImages(ArrayList<AlbumFile> images) {
        this.imageArray = images;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_image_select, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        Glide.with(context).load(imageArray.get(position).getPath()).apply(RequestOptions.centerCropTransform()).into(holder.selectedImageView);
        holder.selectedImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkClickValidation()) {
                    // With any other context the tap is accepted and the lock is set, yet nothing
                    // else happens.
                    if (context instanceof ImageSelectionActivity) {
                        ((ImageSelectionActivity) context).startCrop(imageArray.get(position).getPath());
                    }

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing.
        if (null != imageArray) {
            return imageArray.size();
        } else
            return 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_selected_image)
        ImageView selectedImageView;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The first tap sets the lock, posts its reset 800 ms later and returns true. A second tap 300
     * ms later toasts and returns false, and a tap at 900 ms is accepted again. The Handler is
     * created on the clicking thread, so the reset runs on that same thread.
     */
    private boolean checkClickValidation() {
        if (processExecuting) {
            Toast.makeText(context, "Please wait...", Toast.LENGTH_SHORT).show();
            return false;
        }
        processExecuting = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                processExecuting = false;
            }
        }, 800);
        return true;
    }
}
