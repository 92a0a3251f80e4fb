/*
 * Shows the images stored in the app's external output directory in a two-column grid and lets the
 * adapter delete them. loadImageList reads the directory's file paths into imageList, then builds
 * a fresh MyCreationAdapter over that list and shows the empty message when nothing was found.
 * onResume clears the list before reloading, so each return to the screen rebuilds it from disk
 * instead of appending duplicates. deleteImage removes the file and its entry and passes the
 * shortened list to the adapter.
 */
package com.dorrafen.colorfulleditor.dashboard;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrafen.colorfulleditor.R;
import com.dorrafen.colorfulleditor.adView.Utils.AdmobBannerUtil;
import com.dorrafen.colorfulleditor.adapter.MyCreationAdapter;
import com.dorrafen.colorfulleditor.utils.Util;

import java.io.File;
import java.util.ArrayList;

public class MyCreationActivity extends BaseActivity {

    @BindView(R.id.rv_save_image_list)
    RecyclerView saveImageList;

    @BindView(R.id.tv_no_creation)
    TextView noCreationFound;

    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;

    /**
     * Holds absolute paths in the order File.listFiles returned them, and that method guarantees
     * no particular order.
     */
    ArrayList<String> imageList = new ArrayList<>();
    MyCreationAdapter myCreationAdapter;
    Handler adHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        ButterKnife.bind(this);
        AdmobBannerUtil.loadBanner(MyCreationActivity.this, rlBanner);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        imageList.clear();
        loadImageList();
    }

    void init() {
        loadImageList();
    }

    /**
     * Called on every load, so each reload replaces the grid's adapter.
     */
    void setLayoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MyCreationActivity.this, 2);
        saveImageList.setLayoutManager(gridLayoutManager);
        myCreationAdapter = new MyCreationAdapter(MyCreationActivity.this,imageList);
        saveImageList.setAdapter(myCreationAdapter);
    }

    void loadImageList() {

        File f  = new File(Util.getExternalDirectoryPath(MyCreationActivity.this));
        File[] files = f.listFiles();
        try {
            // exists() guards the loop because listFiles returns null for a missing directory. Any
            // exception here is only logged, and the paths added before it remain.
            if (f.exists()) {
                for (File file : files) {
                    String path = file.getAbsolutePath();
                    // add model in recycler view
                    imageList.add(path);
                }
            }
        } catch (Exception e) {
            Log.e("Error: ", e.toString());
        }

        // set recycler view layout
        setLayoutManager();

        // check list size
        if(imageList.size() == 0) {
            setVisibility();
        }
    }

    public void setVisibility() {
        // set recyclerView visibility
        saveImageList.setVisibility(View.GONE);

        // set show message
        noCreationFound.setVisibility(View.VISIBLE);

    }

    // click for delete image
    public void deleteImage(int position) {
        // position must be a valid index in imageList. The result of delete() is not checked,
        // so the path leaves the list even if the file stays on disk.
        File file = new File(imageList.get(position));
        file.delete();
        // remove image from model list
        imageList.remove(position);
        // reset image list
        myCreationAdapter.updateImageList(imageList);

        if(imageList.size()==0)
            setVisibility();
    }

    @OnClick(R.id.ib_back)
    void onClickBackIcon() {
        finish();
    }

}
