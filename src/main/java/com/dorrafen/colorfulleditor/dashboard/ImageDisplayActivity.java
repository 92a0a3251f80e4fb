/*
 * Shows a list of saved image files in a swipeable pager. The list and the starting index arrive
 * as Intent extras. imagePosition and imagePath follow the current page and are shared by the page
 * listener, the delete handler and the share handler. Two arrow images step the pager, and an
 * arrow is drawn at alpha 0.5 on the edge page it cannot move past. Delete removes the file and
 * its list entry, rebinds the pager and redoes the counter and arrows, and it closes the screen
 * when the last image goes. Share sends the current file through a FileProvider URI.
 */
package com.dorrafen.colorfulleditor.dashboard;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrafen.colorfulleditor.R;
import com.dorrafen.colorfulleditor.adView.Utils.AdmobBannerUtil;
import com.dorrafen.colorfulleditor.adapter.ImageViewPagerList;
import com.dorrafen.colorfulleditor.utils.StringUtil;
import com.dorrafen.colorfulleditor.utils.Util;

import java.io.File;
import java.util.ArrayList;

import org.parceler.Parcels;

public class ImageDisplayActivity extends BaseActivity {

    /**
     * Paths of the images shown; the delete handler removes entries from it, so its size always
     * equals the page count.
     */
    ArrayList<String> imageList;
    /**
     * Zero-based index of the page on screen, kept in step by onPageSelected and by the delete
     * handler.
     */
    int imagePosition;
    String imagePath;

    ImageViewPagerList imageViewPagerList;
    int orientation;

    @BindView(R.id.viewPager_imageList)
    ViewPager viewPager;


    @BindView(R.id.img_insta)
    ImageView deleteButton;

    @BindView(R.id.img_more)
    ImageView shareMore;

    @BindView(R.id.countNumber)
    TextView countNumber;

    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;
    @BindView(R.id.main_layout)
    RelativeLayout linearLayoutMain;

    @BindView(R.id.left_side)
    ImageView leftSide;

    @BindView(R.id.right_side)
    ImageView rightSide;

    @BindView(R.id.iv_back)
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_display);
        ButterKnife.bind(this);

        AdmobBannerUtil.loadBanner(this, rlBanner);


        try {
            // The list arrives wrapped by Parceler and must be unwrapped; the position defaults to
            // 0 when the extra is absent.
            imageList = Parcels.unwrap(getIntent().getParcelableExtra(StringUtil.SAVED_IMAGES));
            imagePosition = getIntent().getIntExtra(StringUtil.CURRENT_IMAGE_POSITION, 0);
            // Throws when the position lies outside the list; the catch below then ignores it and
            // skips the rest of the pager setup.
            imagePath = imageList.get(imagePosition);

            imageViewPagerList = new ImageViewPagerList(this, imageList);

            orientation = getResources().getConfiguration().orientation;

            viewPager.setBackgroundColor(Color.WHITE);
            viewPager.setAdapter(imageViewPagerList);
            // Selecting the start page here runs before the page listener is added below, so the
            // arrow and counter setup that follows is done by hand.
            viewPager.setCurrentItem(imagePosition);

            // An alpha of 0.5 marks an arrow as dimmed. On the last image the right arrow is
            // dimmed, and the left one too when that image is the only one.
            if (viewPager.getCurrentItem() + 1 == imageList.size()) {
                rightSide.setAlpha(0.5f);
                leftSide.setAlpha(imageList.size() == 1 ? 0.5f : 1f);

            } else if (viewPager.getCurrentItem() == 0) {
                leftSide.setAlpha(0.5f);
                rightSide.setAlpha(1f);
            }

            // The counter is one-based: index 2 of 5 shows "3/5".
            countNumber.setText(imagePosition + 1 + "/" + imageList.size());

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(final int position) {
                    imagePosition = position;
                    imagePath = imageList.get(position);
                    countNumber.setText(position + 1 + "/" + imageList.size());

                    // Index 0 is tested first, so with a single image the left arrow dims and the
                    // right stays bright.
                    if (viewPager.getCurrentItem() == 0) {
                        leftSide.setAlpha(0.5f);
                        rightSide.setAlpha(1f);

                    } else if (imageList.size() == imagePosition + 1) {
                        rightSide.setAlpha(0.5f);
                        leftSide.setAlpha(1f);
                    } else {
                        leftSide.setAlpha(1f);
                        rightSide.setAlpha(1f);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } catch (Exception e) {
        }

        leftSide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewPager keeps the requested item within 0 to count minus 1, so tapping a
                // dimmed arrow at an edge leaves the page unchanged.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
            }
        });

        rightSide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
        });
        onClickHandel();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    void onClickHandel() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back handling runs first, then finish closes this activity.
                onBackPressed();
                finish();
            }
        });
        deleteButton.setOnClickListener(view -> {
            int currentPage = imagePosition;
            // Deleting the only image removes its file and entry, sends the broadcast, then closes
            // the screen without touching the pager.
            if (imageList.size() == 1) {
                File fileDelete = new File(imageList.get(0));
                fileDelete.delete();
                imageList.remove(0);
                Util.broadcastForFileSave(this, fileDelete);
                finish();
            } else {
                File fileDelete = new File(imageList.get(currentPage));
                fileDelete.delete();

                // The entry is removed before the adapter is reset and given the list, so the
                // pager is rebuilt without the deleted page.
                imageList.remove(currentPage);
                viewPager.setAdapter(imageViewPagerList);
                imageViewPagerList.updateImageList(imageList);

                Util.broadcastForFileSave(this, fileDelete);

                // The counter uses the old index: deleting index 3 of 5 leaves 4 images and shows
                // "3/4", while deleting index 0 shows "1/4".
                if (imagePosition == 0) {
                    countNumber.setText(imagePosition + 1 + "/" + imageList.size());
                } else {
                    countNumber.setText(imagePosition + "/" + imageList.size());
                }

                // Deleting page 0 moves the pager one item past its current one; any other delete
                // jumps to the last item. For example, deleting index 2 of 5 selects item 3.
                if (currentPage != imageList.size() && currentPage == 0) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                } else {
                    viewPager.setCurrentItem(imageList.size() - 1, true);
                }
                // When the pager stays on its item, onPageSelected does not run: follow it here.
                imagePosition = viewPager.getCurrentItem();
                imagePath = imageList.get(imagePosition);


                if (viewPager.getCurrentItem() == 0) {
                    leftSide.setAlpha(0.5f);
                    rightSide.setAlpha(1f);

                } else if (imageList.size() == imagePosition + 1) {
                    rightSide.setAlpha(0.5f);
                    leftSide.setAlpha(1f);
                } else {
                    leftSide.setAlpha(1f);
                    rightSide.setAlpha(1f);
                }

                // Overrides the result above when one image remains; for example, deleting one of
                // two images dims both arrows.
                if (imageList.size() == 1) {
                    rightSide.setAlpha(0.5f);
                    leftSide.setAlpha(0.5f);
                }
            }
        });

        shareMore.setOnClickListener(view -> {
            // Sharing needs a network connection; offline, only a toast is shown.
            if (Util.isConnectingToInternet(this)) {
                shareMore(new File(imagePath));
            } else {
                Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }

        });
    }


    void shareMore(File imageSavePath) {
        try {
            Uri imageUri;
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared for the app; when it does not, or the file lies outside its paths, the
            // exception is caught and logged below.
            imageUri = FileProvider.getUriForFile(ImageDisplayActivity.this, getApplicationContext().getPackageName() +
                    ".provider", imageSavePath);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_TEXT, StringUtil.SHARE_TEXT + " " + StringUtil.PLAY_STORE_BASE_URL + "com.dorrafen.colorfulleditor");
            // Lets the app the user chooses read the content URI without holding storage
            // permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Share with.."));
        } catch (Exception e) {
            Log.e("shareMore", "" + e);
        }
    }

    /**
     * Sends the image straight to one package when it is installed; otherwise it opens that
     * package's store listing.
     */
    void shareImagePackage(String packageName, File imagePath) {
        // PackageManager.getLaunchIntentForPackage(packageName) returns null in case the target package is not installed
        boolean isPackageInstall = getPackageManager().getLaunchIntentForPackage(packageName) != null;
        if (isPackageInstall) {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setPackage(packageName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // With a null file only the share text is sent, with no image stream attached.
                if (imagePath != null) {
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ImageDisplayActivity.this, getApplicationContext().getPackageName() +
                            ".provider", imagePath));
                }
                intent.putExtra(Intent.EXTRA_TEXT, StringUtil.SHARE_TEXT + " " + StringUtil.PLAY_STORE_BASE_URL + "com.dorrafen.colorfulleditor");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("image/*");
                startActivity(intent);
            } catch (Exception e) {
                Log.e("Exception +++++++++++++++++++++++", "" + e);
            }

        } else {
            // The market scheme opens the store's listing page for that package id.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            startActivity(intent);
        }
    }

}
