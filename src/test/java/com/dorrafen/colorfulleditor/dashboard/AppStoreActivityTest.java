/*
 * Drives AppStoreActivity against a MockWebServer that the colorfulleditor.appcenter.url property
 * points AppCenterClient at. The dispatcher counts requests per path and answers from the answers
 * map, so each test fills that map before the screen opens. openWhenAnswered then runs the looper
 * until the expected request count is reached and the latest dialog has closed. The tests cover
 * both lists shown and tapped, a failed or empty list fetched again on a connectivity broadcast,
 * no fetch after destroy, and an offline start.
 */
package com.dorrafen.colorfulleditor.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrafen.colorfulleditor.R;
import com.dorrafen.colorfulleditor.TestUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStoreActivityTest {
    /**
     * Full paths with their query, as RecordedRequest.getPath reports them; any request that
     * differs has no answer and gets the 500.
     */
    private static final String POPULAR = "/apps?p=com.dorrafen.colorfulleditor";
    private static final String NEWEST = "/apps?sort_by=2&p=com.dorrafen.colorfulleditor";

    private final MockWebServer server = new MockWebServer();
    /** The answer to each path; a path without one gets a server error. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Written from the server's thread and read from the test thread, hence the concurrent map.
     * merge starts each path at 1.
     */
    private final Map<String, Integer> requests = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.merge(request.getPath(), 1, Integer::sum);
                String body = answers.get(request.getPath());
                return body == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(body);
            }
        });
        server.start();
        // The trailing slash matters, because Retrofit refuses a base URL whose path does not end
        // in one.
        System.setProperty("colorfulleditor.appcenter.url", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        // Cleared so that later tests use the default base URL.
        System.clearProperty("colorfulleditor.appcenter.url");
        server.shutdown();
    }

    private static String apps(String name, String url) {
        // Built by concatenation without escaping, so name and url must hold no quotes or
        // backslashes.
        return "{\"data\":[{\"name\":\"" + name + "\",\"image_path\":\"\",\"downloads\":\"5000\",\"rating\":\"4.5\",\"url\":\"" + url + "\"}]}";
    }

    private static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes Util.isConnectingToInternet report offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    private static View row(AppStoreActivity store, int listId) {
        RecyclerView list = store.findViewById(listId);
        // RecyclerView makes rows only when it is measured and laid out. getChildAt(0) is then the
        // first row, or null for an empty list.
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private AppStoreActivity openWhenAnswered(int expectedRequests) throws InterruptedException {
        AppStoreActivity store = Robolectric.buildActivity(AppStoreActivity.class).setup().get();
        // Counts rise when a request arrives, before its answer reaches the app, so the request
        // count alone does not mean the lists are filled.
        TestUtil.idleUntil(() -> requests.values().stream().mapToInt(Integer::intValue).sum() == expectedRequests
                && !ShadowDialog.getLatestDialog().isShowing());
        return store;
    }

    @Test
    public void listsBothAnswersAndATapOpensTheApp() throws Exception {
        answers.put(POPULAR, apps("Photo Frame", "https://apps.example/frame"));
        answers.put(NEWEST, apps("Collage Maker", "https://apps.example/collage"));
        AppStoreActivity store = openWhenAnswered(2);
        TestUtil.idleUntil(() -> store.findViewById(R.id.rv_newest_list).getVisibility() == View.VISIBLE
                && store.findViewById(R.id.rv_popular_list).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, store.findViewById(R.id.tv_popular_title).getVisibility());
        assertEquals(View.VISIBLE, store.findViewById(R.id.tv_newest_title).getVisibility());
        assertEquals(View.GONE, store.findViewById(R.id.tv_no_internet).getVisibility());

        View card = row(store, R.id.rv_popular_list);
        assertEquals("Photo Frame", text(card, R.id.app_name));
        assertEquals(Color.parseColor("#6676CE44"), ((CardView) card.findViewById(R.id.cv_bg)).getCardBackgroundColor().getDefaultColor());
        View newest = row(store, R.id.rv_newest_list);
        // Newest rows show the name upper-cased with labelled counts, while the popular row keeps
        // the name as sent.
        assertEquals("COLLAGE MAKER", text(newest, R.id.app_name));
        assertEquals("DOWNLOADS: 5000+", text(newest, R.id.tv_download));
        assertEquals("RATING: 4.5", text(newest, R.id.app_rate));

        card.performClick();
        Intent open = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://apps.example/frame", open.getDataString());
        // Only the first log entry under that tag is checked, so it must come from this tap.
        assertEquals("Photo Frame", ShadowLog.getLogsForTag("FireBaseEvent-----").get(0).msg);

        goOffline();
        newest.performClick();
        assertEquals(store.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());

        TestUtil.click(store.findViewById(R.id.iv_Back));
        assertTrue(store.isFinishing());
    }

    @Test
    public void failedOrEmptyListStaysHiddenUntilReconnectFetchesItAgain() throws Exception {
        // POPULAR has no answer yet, so its first request gets the 500 and its list stays hidden.
        answers.put(NEWEST, apps("Collage Maker", "https://apps.example/collage"));
        AppStoreActivity store = openWhenAnswered(2);
        assertEquals(View.GONE, store.findViewById(R.id.rv_popular_list).getVisibility());
        assertEquals(View.GONE, store.findViewById(R.id.tv_popular_title).getVisibility());

        // An empty data list also leaves the list hidden.
        answers.put(POPULAR, "{\"data\":[]}");
        // A connectivity broadcast makes the screen fetch the popular list again. The final check
        // shows that the newest list, already loaded, is not asked for again.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Compares an Integer to 2 by unboxing; the key already exists because its first request
        // was counted.
        TestUtil.idleUntil(() -> requests.get(POPULAR) == 2 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, store.findViewById(R.id.rv_popular_list).getVisibility());

        answers.put(POPULAR, apps("Photo Frame", "https://apps.example/frame"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestUtil.idleUntil(() -> store.findViewById(R.id.rv_popular_list).getVisibility() == View.VISIBLE);
        assertEquals("Photo Frame", text(row(store, R.id.rv_popular_list), R.id.app_name));
        assertEquals(1, (int) requests.get(NEWEST));
    }

    @Test
    public void closedScreenNoLongerFetchesOnReconnect() throws Exception {
        ActivityController<AppStoreActivity> store = Robolectric.buildActivity(AppStoreActivity.class).setup();
        TestUtil.idleUntil(() -> server.getRequestCount() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        // Taken through destroy before the broadcast, so any fetch afterwards would come from a
        // receiver still registered.
        store.pause().stop().destroy();

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // There is no event to wait for, so the looper is run ten times with 50 ms pauses, about
        // half a second, to give a stray request time to arrive.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void offlineStartShowsNoInternetAndAsksNothing() {
        // Offline before the activity is created, so the screen asks the server nothing.
        goOffline();
        AppStoreActivity store = Robolectric.buildActivity(AppStoreActivity.class).setup().get();
        assertEquals(View.VISIBLE, store.findViewById(R.id.tv_no_internet).getVisibility());
        assertEquals(store.getString(R.string.toast_no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
        // isShown is false if the list or any ancestor is hidden.
        assertFalse(store.findViewById(R.id.rv_popular_list).isShown());
    }
}
