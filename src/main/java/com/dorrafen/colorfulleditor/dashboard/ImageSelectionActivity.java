/*
 * Lets the user pick a photo from an album on the device, crop it with uCrop and pass the cropped
 * file on to ColorEffectActivity. onCreate loads the banner and builds the interstitial helper,
 * then calls initUI, which sets up the three-column grid and its adapter before fetching folders
 * and filling the album spinner. The spinner's selection listener pushes the chosen folder's files
 * into the adapter. startCrop launches uCrop, whose result comes back through onActivityResult to
 * handleCropResult; that method shows an interstitial and starts the next screen only from the ad
 * callback. allFolderList and the spinner share positions, so the two lists must stay in step.
 */
package com.dorrafen.colorfulleditor.dashboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrafen.colorfulleditor.R;
import com.dorrafen.colorfulleditor.adView.Utils.AdmobBannerUtil;
import com.dorrafen.colorfulleditor.adView.Utils.AdmobInterstitialAdUtil;
import com.dorrafen.colorfulleditor.adapter.ImageSelectAdapter;
import com.dorrafen.colorfulleditor.model.AlbumFile;
import com.dorrafen.colorfulleditor.model.AlbumFolder;
import com.dorrafen.colorfulleditor.utils.ImageFetcher;
import com.dorrafen.colorfulleditor.utils.StringUtil;
import com.dorrafen.colorfulleditor.utils.Util;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

import org.parceler.Parcels;

public class ImageSelectionActivity extends BaseActivity {

    private static final String TAG = "SelectImageActivity";

    @BindView(R.id.sp_album_name)
    Spinner spinnerAlbum;

    @BindView(R.id.rv_image_list)
    RecyclerView imageListRecyclerView;

    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;

    /**
     * Folders from ImageFetcher; after setSpinnerData, index i here matches spinner position i.
     */
    ArrayList<AlbumFolder> allFolderList = new ArrayList<>();
    ArrayList<String> spinnerArray = new ArrayList<>();
    /**
     * Files of the folder currently shown, replaced each time a folder with a non-null file list
     * is selected.
     */
    ArrayList<AlbumFile> imagePathList = new ArrayList<>();
    ArrayList<Boolean> selectImageList = new ArrayList<>();
    ImageSelectAdapter imageSelectAdapter;
    Handler adHandler = new Handler();
    AdmobInterstitialAdUtil admobInterstitialAdUtil;
    /**
     * Reset to false whenever the crop screen returns, whether the crop succeeded, was cancelled
     * or failed.
     */
    boolean isImageCropOpened = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selection);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        ButterKnife.bind(this);

        AdmobBannerUtil.loadBanner(ImageSelectionActivity.this, rlBanner);
        admobInterstitialAdUtil = new AdmobInterstitialAdUtil(ImageSelectionActivity.this);
        initUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear all pending task from handler
        adHandler.removeCallbacksAndMessages(null);
    }

    void initUI() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRecyclerViewLayout();
    }

    /**
     * The scan runs on the calling thread, which during onCreate is the main thread, and its
     * folders go straight to setSpinnerData.
     */
    void getAllImages() {
        ImageFetcher imageFetcher = new ImageFetcher();
        allFolderList = imageFetcher.getAllImage(ImageSelectionActivity.this);
        setSpinnerData();
    }

    void setSpinnerData() {
        // Folders with a null name are left out of the spinner and of allFolderList, so spinner
        // position i stays the index of its folder in allFolderList.
        for (int i = 0 ; i<allFolderList.size() ; i++) {
            if (allFolderList.get(i).getName()!=null) {
                spinnerArray.add(allFolderList.get(i).getName());
            } else {
                allFolderList.remove(i--);
            }
        }

        // With no named folder the spinner gets no adapter and no listener, so the grid stays
        // empty.
        if (spinnerArray.size() > 0) {
            spinnerAlbum.setPrompt(spinnerArray.get(0));
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_adapter_layout, spinnerArray);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAlbum.setAdapter(adapter);

            // Index 0 exists here because spinnerArray is non-empty only when at least one folder
            // survived the filter above.
            if (allFolderList.get(0).getAlbumFiles()!=null) {
                imagePathList = allFolderList.get(0).getAlbumFiles();
            }

            // The adapter receives images only through this listener, so the grid fills when the
            // spinner reports a selection.
            spinnerAlbum.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // If the chosen folder has a null file list, imagePathList keeps the previous
                    // folder's files and the grid shows those again.
                    if (allFolderList.get(i).getAlbumFiles()!=null) {
                        imagePathList = allFolderList.get(i).getAlbumFiles();
                    }
                    imageSelectAdapter.setImages(imagePathList);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * imageSelectAdapter must exist before getAllImages runs, because the spinner listener
     * installed there calls setImages on it.
     */
    void setRecyclerViewLayout() {
        // set layout manager to recycler view
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ImageSelectionActivity.this, 3);
        imageListRecyclerView.setLayoutManager(gridLayoutManager);
        imageSelectAdapter = new ImageSelectAdapter(ImageSelectionActivity.this);
        imageListRecyclerView.setAdapter(imageSelectAdapter);
        getAllImages();
        // selectImageList is reset to exactly three false flags on each call.
        if(selectImageList != null) {
            selectImageList.clear();
        }

        for(int i=0;i<3;i++){
            selectImageList.add(i,false);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((resultCode == RESULT_OK) && (requestCode == UCrop.REQUEST_CROP)) {
            handleCropResult(data);
        }
        // if any error occurred on crop image
        if (resultCode == RESULT_CANCELED || resultCode == UCrop.RESULT_ERROR) {
            // when image crop option closed
            isImageCropOpened = false;
        }

    }

    // get crop image path and pass it to next activity
    private void handleCropResult(Intent result) {
        // UCrop.getOutput reads the output Uri from the result intent; the null check in the
        // callback covers a result without one.
        final Uri resultUri = UCrop.getOutput(result);
        // when image cropped we wan't to reset this value
        isImageCropOpened = false;
        // The next screen opens only from OnClose, and isFail is not checked, so it opens the same
        // way for either value.
        admobInterstitialAdUtil.showInterstitial(new AdmobInterstitialAdUtil.Callback() {
            @Override
            public void OnClose(boolean isFail) {
                if (resultUri != null) {
                    // getPath gives the file-system path of the file Uri. The path is wrapped with
                    // Parceler, so ColorEffectActivity must unwrap it with Parcels.unwrap.
                    final String croppedImagePath = resultUri.getPath();
                    Util.broadcastForFileSave(ImageSelectionActivity.this, new File(croppedImagePath));
                    Intent intent = new Intent(ImageSelectionActivity.this, ColorEffectActivity.class);
                    intent.putExtra(StringUtil.CROPPED_IMAGE_PATH, Parcels.wrap(croppedImagePath));
                    // start color effect activity
                    startActivity(intent);
                }
            }
        });
    }

    // open crop imager
    public void startCrop(String selectedImageUri) {
        // initialize ucrop
        UCrop uCrop;
        // The source is the selected file; the destination is a new .jpg in the app cache
        // directory named from Util.getDateString(). uCrop.start opens the crop screen with
        // UCrop.REQUEST_CROP, the code that onActivityResult checks.
        uCrop = UCrop.of(Uri.fromFile(new File(selectedImageUri)),
                Uri.parse(Util.getCacheDirectoryPath(ImageSelectionActivity.this) + Util.getDateString() + ".jpg"));
        uCrop.start(ImageSelectionActivity.this);
    }

    @OnClick(R.id.ib_back)
    void onClickBack() {
        // close the activity
        finish();
    }
}
