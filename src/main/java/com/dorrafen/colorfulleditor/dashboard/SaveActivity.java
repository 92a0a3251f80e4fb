/*
 * Shows the image saved at the path passed in the "saved_path" extra and offers ways to share it
 * or leave the screen. initUI unwraps that path into imagePath, loads it with Glide and shows a
 * saved toast; every share action later reads imagePath. Each share click runs only if
 * checkClickValidation() returns true. The app-specific buttons go through shareImageWithPackage
 * with a fixed package name, while "more" opens the general chooser. Home restarts HomeActivity in
 * a new task.
 */
package com.dorrafen.colorfulleditor.dashboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrafen.colorfulleditor.R;
import com.dorrafen.colorfulleditor.adView.Utils.AdmobBannerUtil;
import com.dorrafen.colorfulleditor.utils.StringUtil;
import com.bumptech.glide.Glide;

import java.io.File;

import org.parceler.Parcels;

public class SaveActivity extends BaseActivity {

    private static final String TAG = "SaveActivity";

    @BindView(R.id.iv_image_view)
    ImageView imageView;

    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;

    public boolean processExecuting = false;
    public boolean isInterstitialLoaded1 = false;
    /**
     * Set once in initUI from the intent; the share methods build their File and content Uri from
     * it.
     */
    String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        ButterKnife.bind(this);
        initUI();
        AdmobBannerUtil.loadBanner(SaveActivity.this, rlBanner);
    }

    void initUI() {
        // The sender must put a Parcels.wrap-ped String under "saved_path" for this unwrap to
        // return the path.
        imagePath = Parcels.unwrap(getIntent().getParcelableExtra("saved_path"));
        Glide.with(SaveActivity.this).load(imagePath).into(imageView);

        Toast.makeText(this, getResources().getString(R.string.image_saved), Toast.LENGTH_LONG).show();
    }

    /**
     * shareName is a package name and toastForPackageName is the label shown in the install
     * prompt. FileProvider turns the file into a content Uri under the authority packageName +
     * ".provider", which must match a provider declared for the app.
     */
    public void shareImageWithPackage(String shareName, String toastForPackageName) {
        File imageFileToShare = new File(imagePath);
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", imageFileToShare);

        // A launch intent exists only when a package with that name is installed and launchable,
        // so this serves as the install check.
        if (getPackageManager().getLaunchIntentForPackage(shareName) != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // setPackage limits the chooser to that one app; any exception from building or
                // starting it is only logged.
                intent.setPackage(shareName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.putExtra(Intent.EXTRA_TEXT, StringUtil.SHARE_TEXT + " " + StringUtil.PLAY_STORE_BASE_URL + "com.dorrafen.colorfulleditor");
                intent.setType("image/*");
                startActivity(Intent.createChooser(intent, "Share File Using!"));
            } catch (Exception exception) {
                Log.e("Exception +++++++", "" + exception);
            }

        } else {
            Toast.makeText(this, "Please Install " + toastForPackageName,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.rv_whatsapp)
    void onClickWhatsapp() {
        if(checkClickValidation()) {
            shareImageWithPackage("com.whatsapp","WhatsApp");
        }
    }

    @OnClick(R.id.rv_fb)
    void onClickFB() {
        if(checkClickValidation()) {
            shareImageWithPackage("com.facebook.katana","Facebook");
        }
    }

    @OnClick(R.id.rv_instagram)
    void onClickInstagram() {
        if(checkClickValidation()) {
            shareImageWithPackage("com.instagram.android","Instagram");
        }
    }

    @OnClick(R.id.rv_more)
    void onClickMore() {
        if(checkClickValidation()) {
            try {
                Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(imagePath));
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, StringUtil.SHARE_TEXT + " " + StringUtil.PLAY_STORE_BASE_URL + "com.dorrafen.colorfulleditor");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Share with.."));
            } catch (Exception ee) {
                Log.e("shareMore", "" + ee);
            }
        }
    }

    @OnClick(R.id.ib_back)
    void onClickBack() {
        // close the activity
        finish();
    }

    @OnClick(R.id.ib_home)
    void onClickHome() {
        // to go on home screen
        openHomeActivity();
    }

    void openHomeActivity() {
        Intent in = new Intent(SaveActivity.this, HomeActivity.class);
        // CLEAR_TASK, which needs NEW_TASK, finishes the activities of the task, so HomeActivity
        // starts alone instead of stacking another one.
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(in);
    }
}
