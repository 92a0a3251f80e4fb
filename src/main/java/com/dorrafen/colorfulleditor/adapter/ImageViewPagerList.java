/*
 * Feeds a ViewPager one ImageView per path string, each inflated from adapter_image_pager and
 * filled by Glide. The pager creates and drops pages through instantiateItem and destroyItem, with
 * the ImageView itself as each page's key. updateImageList swaps in a new list, and because
 * getItemPosition answers POSITION_NONE for every page, the pager then rebuilds them all.
 */
package com.dorrafen.colorfulleditor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dorrafen.colorfulleditor.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * One page per saved image path.
 */
public class ImageViewPagerList extends PagerAdapter {

    private Context context;
    /**
     * Kept by reference, so the caller's later edits reach the pager only after updateImageList or
     * notifyDataSetChanged.
     */
    private ArrayList<String> imageList;

    public ImageViewPagerList(Context context, ArrayList<String> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    public void updateImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This holds because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view is not attached here, so the explicit addView below adds it exactly once.
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.adapter_image_pager, container, false);
        Glide.with(context).load(imageList.get(position)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Every page is made again on a refresh, so a deleted image's page goes away.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
