/*
 * Runs the home dashboard. onCreate binds the views, then calls init, which asks for storage
 * permission and builds the exit dialog. After that it creates the interstitial helper and loads
 * the native and banner ads. Each tile handler shows an interstitial and starts its next screen
 * from the ad's OnClose callback. The gallery and creation tiles first need allowStoragePermission
 * to return true, and the more tile needs a network connection. Pressing Back opens the exit
 * dialog instead of leaving at once.
 */
package com.dorrafen.colorfulleditor.dashboard;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrafen.colorfulleditor.R;
import com.dorrafen.colorfulleditor.adView.Utils.AdmobBannerUtil;
import com.dorrafen.colorfulleditor.adView.Utils.AdmobInterstitialAdUtil;
import com.dorrafen.colorfulleditor.adView.Utils.AdmobNativeUtil_300;
import com.dorrafen.colorfulleditor.utils.StringUtil;
import com.dorrafen.colorfulleditor.utils.Util;

public class HomeActivity extends BaseActivity {

    private static final String TAG = "HomeActivity";

    @BindView(R.id.iv_space)
    ImageView imageSpace;

    @BindView(R.id.rl_native)
    RelativeLayout rlNative;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;

    /**
     * Built once, in init during onCreate, and reused on every Back press, so onBackPressed relies
     * on onCreate having run first.
     */
    Dialog exitDialog;
    AdmobInterstitialAdUtil admobInterstitialAdUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        init();
        // init already assigned an instance inside loadExitDialog; this one replaces it, so every
        // tile handler below uses the instance created here.
        admobInterstitialAdUtil = new AdmobInterstitialAdUtil(this);
        AdmobNativeUtil_300.loadNative(this,rlNative,imageSpace);
        AdmobBannerUtil.loadBanner(this, rlBanner);

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back alone never closes this screen; only the
        // dialog's exit button calls finish.
        exitDialog.show();
    }

    /**
     * Permission is requested before the dialog is built, and both happen before the ads in
     * onCreate start loading.
     */
    void init() {
        allowStoragePermission();
        loadExitDialog();
    }


    /**
     * Builds a titleless dialog with its own native ad slot and loads that ad now, so the ad can
     * be ready by the first Back press.
     */
    void loadExitDialog() {
        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.dialog_exit_confirmation);
        ImageView space_exit = exitDialog.findViewById(R.id.space_exit);
        RelativeLayout native_exit = exitDialog.findViewById(R.id.native_exit);


        admobInterstitialAdUtil = new AdmobInterstitialAdUtil(this);
        AdmobNativeUtil_300.loadNative(this,native_exit, space_exit);


        Button btn_no = exitDialog.findViewById(R.id.btn_no);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        });
        Button btn_exit = exitDialog.findViewById(R.id.btn_exit);
        btn_exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                exitDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.rl_gallery)
    void onClickGallery() {
        // When allowStoragePermission returns false the click ends here, so neither the ad nor the
        // next screen is shown.
        if (!allowStoragePermission()){
            return;
        }
        admobInterstitialAdUtil.showInterstitial(new AdmobInterstitialAdUtil.Callback() {
            @Override
            public void OnClose(boolean isFail) {
                Intent intent = new Intent(HomeActivity.this, ImageSelectionActivity.class);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.rl_creation)
    void onClickCreation() {
        if (!allowStoragePermission()){
            return;
        }
        admobInterstitialAdUtil.showInterstitial(new AdmobInterstitialAdUtil.Callback() {
            @Override
            public void OnClose(boolean isFail) {
                Intent intent = new Intent(HomeActivity.this, MyCreationActivity.class);
                startActivity(intent);
            }
        });

    }

    @OnClick(R.id.rl_rate)
    void onClickRate() {
        admobInterstitialAdUtil.showInterstitial(new AdmobInterstitialAdUtil.Callback() {
            @Override
            public void OnClose(boolean isFail) {
                // The store page opens only when checkClickValidation returns true; its address is
                // PLAY_STORE_BASE_URL followed by the app's package id.
                if (checkClickValidation()) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(StringUtil.PLAY_STORE_BASE_URL + "com.dorrafen.colorfulleditor")));
                }
            }
        });

    }

    @OnClick(R.id.rl_more)
    void onClickMore() {
        // Connectivity is checked before the ad, so an offline tap shows only the toast and
        // neither an ad nor AppStoreActivity.
        if (Util.isConnectingToInternet(HomeActivity.this)){
            admobInterstitialAdUtil.showInterstitial(new AdmobInterstitialAdUtil.Callback() {
                @Override
                public void OnClose(boolean isFail) {
                    Intent intent = new Intent(HomeActivity.this, AppStoreActivity.class);
                    startActivity(intent);
                }
            });
        }else {
            Toast.makeText(HomeActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

    }

}
