/*
 * Screen that fetches two app lists, popular and newest, from a remote service and shows them in a
 * two-row horizontal grid and a vertical list. onCreate starts both fetches when a connection
 * exists; otherwise it shows a no-internet message and a toast. The connectivity listener
 * refetches whichever list is still empty once the network returns. Both fetches share one
 * progress dialog through setProgress, and each non-empty response replaces its list field and
 * builds a fresh adapter. The class also holds storage and camera permission helpers, including
 * the all-files-access settings screen on API 30 and above.
 */
package com.dorrafen.colorfulleditor.dashboard;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrafen.colorfulleditor.R;
import com.dorrafen.colorfulleditor.adapter.AppStoreNewestAdapter;
import com.dorrafen.colorfulleditor.adapter.AppStorePopularAdapter;
import com.dorrafen.colorfulleditor.model.AppCenter;
import com.dorrafen.colorfulleditor.service.AppCenterClient;
import com.dorrafen.colorfulleditor.service.ResponseData;
import com.dorrafen.colorfulleditor.service.ScrapBookService;
import com.dorrafen.colorfulleditor.utils.Util;
import com.treebo.internetavailabilitychecker.InternetAvailabilityChecker;
import com.treebo.internetavailabilitychecker.InternetConnectivityListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppStoreActivity extends BaseActivity implements InternetConnectivityListener {

    AppStorePopularAdapter appStoreAdapter;
    AppStoreNewestAdapter appStoreNewestAdapter;
    InternetAvailabilityChecker internetAvailabilityChecker;
    ProgressDialog progressDialog;
    @BindView(R.id.rv_popular_list)
    RecyclerView popularListRecyclerView;
    @BindView(R.id.rv_newest_list)
    RecyclerView newestListRecyclerView;
    @BindView(R.id.tv_newest_title)
    TextView newestTitle;
    @BindView(R.id.tv_popular_title)
    TextView popularTitle;
    @BindView(R.id.tv_no_internet)
    TextView noInternetText;

    /**
     * Both lists start empty so the connectivity callback treats them as not yet loaded; each
     * successful response replaces the whole list rather than appending to it.
     */
    ArrayList<AppCenter> popularAppsList = new ArrayList<>();
    ArrayList<AppCenter> newestAppsList = new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_stores);

        ButterKnife.bind(this);

        // The listener is added here and removed in onDestroy, so the shared checker stops calling
        // back into this activity once it is destroyed.
        internetAvailabilityChecker = InternetAvailabilityChecker.getInstance();
        internetAvailabilityChecker.addInternetConnectivityListener(this);

        // When offline, nothing is fetched here; loading waits for onInternetConnectivityChanged
        // to report a connection.
        if (Util.isConnectingToInternet(AppStoreActivity.this)) {

            getPopularAppsList();
            getNewestAppsList();
        } else {
            noInternetText.setVisibility(View.VISIBLE);

            Toast.makeText(AppStoreActivity.this, getString(R.string.toast_no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        internetAvailabilityChecker.removeInternetConnectivityChangeListener(this);
    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        if (isConnected) {
            // A list also stays empty when the server returns no items or the call fails, so every
            // reconnect retries that list.
            if (popularAppsList == null || popularAppsList.size() == 0)
                getPopularAppsList();

            if (newestAppsList == null || newestAppsList.size() == 0)
                getNewestAppsList();
        }
    }

    /**
     * Any showing dialog is dismissed before a new one is created, so at most one is visible. With
     * both fetches started together, the second call replaces the first dialog, and the dialog
     * closes as soon as the first of the two responses arrives.
     */
    private void setProgress(boolean is_progress) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (is_progress) {
            // The dialog is not cancelable, so it stays up until a response or failure calls
            // setProgress(false).
            progressDialog = ProgressDialog.show(AppStoreActivity.this, null, getString(R.string.msg_please_wait));
            progressDialog.setCancelable(false);
        }
    }

    void setPopularListRecyclerView() {

        // A new adapter is built on every call, taking the list object that was just assigned to
        // popularAppsList.
        appStoreAdapter = new AppStorePopularAdapter(AppStoreActivity.this, popularAppsList);
        // Two rows laid out horizontally fill each column top then bottom and scroll sideways; for
        // example, 5 items fill three columns: 0 and 1, then 2 and 3, then 4 alone on top.
        popularListRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false));
        popularListRecyclerView.setAdapter(appStoreAdapter);
    }

    void setNewestListRecyclerView() {

        appStoreNewestAdapter = new AppStoreNewestAdapter(AppStoreActivity.this, newestAppsList);
        newestListRecyclerView.setLayoutManager(new
                LinearLayoutManager(AppStoreActivity.this, RecyclerView.VERTICAL, false));
        newestListRecyclerView.setAdapter(appStoreNewestAdapter);
    }

    void getPopularAppsList() {

        setProgress(true);
        // A service instance is created from the shared client on each call, and the hard-coded
        // package name is its only argument.
        final ScrapBookService apiService = AppCenterClient.getClient().create(ScrapBookService.class);
        apiService.getPopularAppsList("com.dorrafen.colorfulleditor").enqueue(new Callback<ResponseData<ArrayList<AppCenter>>>() {
            @Override
            public void onResponse(Call<ResponseData<ArrayList<AppCenter>>> call, Response<ResponseData<ArrayList<AppCenter>>> response) {

                // Retrofit delivers this callback on the main thread on Android, so views can be
                // changed here directly. It also runs for HTTP error codes, where body() is null,
                // so in that case only the dialog is closed.
                setProgress(false);

                // A missing body, missing data or an empty list leaves the section hidden and
                // popularAppsList empty, which makes the next reconnect request it again.
                if (response.body() != null && response.body().getData() != null && response.body().getData().size() != 0) {

                    popularListRecyclerView.setVisibility(View.VISIBLE);
                    // Whichever list arrives first with items hides the no-internet text that
                    // onCreate showed while offline.
                    noInternetText.setVisibility(View.GONE);
                    popularTitle.setVisibility(View.VISIBLE);
                    popularAppsList = response.body().getData();
                    setPopularListRecyclerView();
                }
            }

            @Override
            public void onFailure(Call<ResponseData<ArrayList<AppCenter>>> call, Throwable t) {
                setProgress(false);
                // A failure is only logged; the list stays empty so a later connectivity change
                // retries it.
                Log.d("TAG", "ResponseData = " + t.toString());
            }
        });
    }

    /**
     * Follows the same steps as getPopularAppsList but fills the vertical newest list, and it
     * shares the same progress dialog.
     */
    void getNewestAppsList() {

        setProgress(true);
        final ScrapBookService apiService = AppCenterClient.getClient().create(ScrapBookService.class);
        apiService.getNewestAppsList("com.dorrafen.colorfulleditor").enqueue(new Callback<ResponseData<ArrayList<AppCenter>>>() {
            @Override
            public void onResponse(Call<ResponseData<ArrayList<AppCenter>>> call, Response<ResponseData<ArrayList<AppCenter>>> response) {

                setProgress(false);

                if (response.body() != null && response.body().getData() != null && response.body().getData().size() != 0) {

                    noInternetText.setVisibility(View.GONE);
                    newestListRecyclerView.setVisibility(View.VISIBLE);
                    newestTitle.setVisibility(View.VISIBLE);
                    newestAppsList = response.body().getData();
                    setNewestListRecyclerView();
                }
            }

            @Override
            public void onFailure(Call<ResponseData<ArrayList<AppCenter>>> call, Throwable t) {
                setProgress(false);
                Log.d("TAG", "ResponseData = " + t.toString());
            }
        });
    }

    /**
     * Public wrapper that logs a Firebase event named after the given app through BaseActivity.
     */
    public void sendEvent(String appName) {
        super.sendClickEvent(appName);
    }

    @OnClick(R.id.iv_Back)
    void onClickBack() {
        finish();
    }

    /**
     * On API 30 and above, opens the system screen for this app's all-files access. If that intent
     * cannot be started, it falls back to the general all-files-access screen. Both paths return
     * through onActivityResult with request code 2296, and older versions do nothing.
     */
    public void android11Permission() {
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(String.format("package:%s",
                        getApplicationContext().getPackageName())));
                startActivityForResult(intent, 2296);
            } catch (Exception e) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent, 2296);
            }
        }
    }

    /**
     * Returns true only when all-files access still has to be granted, meaning API 30 or higher
     * and not yet a storage manager; it always returns false below API 30.
     */
    public boolean isAllowAndroid11Permission() {
        return Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the request code used by android11Permission; the version check guards
        // isExternalStorageManager, which exists only from API 30.
        if (requestCode == 2296 && Build.VERSION.SDK_INT >= 30) {
            if (!Environment.isExternalStorageManager()) {
                Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Unlike the base version, this also asks for CAMERA. It returns false when a request has just
     * been started; the user's answer arrives later in the permission result callback with code
     * 200.
     */
    @Override
    public boolean allowStoragePermission() {
        if (!checkPermission()) {
            ActivityCompat.requestPermissions(AppStoreActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 200);
            return false;
        }
        return true;
    }

    /**
     * All three permissions must be granted; a single denial makes the result false and leads
     * allowStoragePermission to request the full set again.
     */
    @Override
    public boolean checkPermission() {
        int state1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int state2 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int state3 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        return state1 == PackageManager.PERMISSION_GRANTED
                && state2 == PackageManager.PERMISSION_GRANTED
                && state3 == PackageManager.PERMISSION_GRANTED;
    }
}
