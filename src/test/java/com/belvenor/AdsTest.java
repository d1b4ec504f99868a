/*
 * Robolectric tests of the ad flow on HostTest's host. Switching off while ads are due opens the
 * full-screen ad screen. A placed entry in e_2.placedPurchases hides all ads until it is removed.
 * A native ad click swaps in the Unity banner. A click report reaches a local HTTP server through
 * DeviceUtils.fetchUrl.
 */
package com.belvenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.e_2;
import com.android.billingclient.api.n;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class AdsTest extends HostTest {

    @Test
    public void adScreenOpensOnSwitchOffWhileAdsDueAndClosesByItsButton() {
        // The test relies on a CREATED_DATE two hours back (2 × 3600 × 1000 = 7,200,000 ms) to
        // make ads due, so the switch-off below opens the ad screen.
        MainActivity.putPrefLong(app, "CREATED_DATE", "CREATED_DATE", System.currentTimeMillis() - 2 * 3600 * 1000L);
        grantAndHostDimmer();
        // IS_SWITCHED starts at its default of 1, so this toggle switches the dimmer off and takes
        // the ad branch.
        notificationAction("CLICK_SWITCHER");
        assertTrue(prefBoolean("IS_SWITCHED_OFF"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FullscreenAdsActivity.class.getName(), started.getComponent().getClassName());

        FullscreenAdsActivity ads = Robolectric.buildActivity(FullscreenAdsActivity.class, started).setup().get();
        View close = ads.findViewById(R.id.imageViewCloseFullScreen);
        // The close button is visible right after setup, while the AppBrain banner stays hidden
        // until the five-second post from onCreate runs.
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(View.GONE, ads.findViewById(R.id.appBrainBanner).getVisibility());
        // Advancing the main looper five seconds runs the delayed FullscreenBannerShowRunnable.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, ads.findViewById(R.id.appBrainBanner).getVisibility());
        close.performClick();
        assertTrue(ads.isFinishing());

        // Relaunching the main screen consumes IS_SWITCHED_OFF: it shows the explanatory toast and
        // clears the flag.
        launch();
        assertEquals("This screen won't be shown if you have removed ads or watched rewarded ad :)", ShadowToast.getTextOfLatestToast());
        assertFalse(prefBoolean("IS_SWITCHED_OFF"));
    }

    @Test
    public void placedPurchaseIsAcknowledgedAndHidesAllAds() {
        n purchase = new n(1, "token-1", false);
        e_2.placedPurchases.add(purchase);
        MainActivity paid = launch();
        // After launch, c() must return true for the placed object, and HAS_PAID must be set.
        assertTrue(purchase.c());
        assertTrue(prefBoolean("HAS_PAID"));
        assertEquals(View.GONE, paid.findViewById(R.id.layoutBottomAds).getVisibility());
        // The second launch, with the entry still placed, must create neither a rewarded nor a
        // native ad.
        paid = launch();
        assertEquals(View.GONE, paid.findViewById(R.id.layoutBottomAds).getVisibility());
        assertNull(paid.rewardedVideoAd);
        assertNull(paid.nativeAd);
        assertFalse(MainActivity.shouldShowRewardAds(app));

        // Emptying the list and relaunching clears HAS_PAID, so the paid state follows what is
        // placed at each launch.
        e_2.placedPurchases.clear();
        launch();
        assertFalse(prefBoolean("HAS_PAID"));
    }

    @Test
    public void nativeAdClickHidesSlotAndSwapsInUnityBanner() {
        MainActivity activity = launch();
        new NativeAdListener(activity, activity.findViewById(R.id.mainMain)).onAdClicked();
        assertTrue(MainActivity.getPrefLong(app, "LAST_CLICK_NATIVE_ADS", "LAST_CLICK_NATIVE_ADS", 0) > 0);
        // 700 ms of main-looper time lets the delayed tasks queued by the click run before the
        // visibility checks.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, activity.findViewById(R.id.fl_adplaceholder).getVisibility());
        assertEquals(View.VISIBLE, activity.unityBannerView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.appBrainBanner).getVisibility());

        // For two days after a click the next screen shows the Unity banner instead of a native ad.
        MainActivity next = launch();
        assertEquals(View.GONE, next.findViewById(R.id.fl_adplaceholder).getVisibility());
        assertEquals(View.VISIBLE, next.unityBannerView.getVisibility());
    }

    @Test
    public void clickReportReachesServer() throws Exception {
        AtomicReference<String> query = new AtomicReference<>();
        // Port 0 lets the system pick a free port, which is read back from getAddress. The handler
        // answers 200 with length -1, meaning no body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            query.set(exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            DeviceUtils.fetchUrl("http://127.0.0.1:" + server.getAddress().getPort()
                    + "/trackClick.php?country=DE&adsType=dimmer_native");
            // The handler stores only the query part, so this checks that fetchUrl sent the
            // parameters unchanged.
            assertEquals("country=DE&adsType=dimmer_native", query.get());
        } finally {
            // The server is stopped even when the assertion fails.
            server.stop(0);
        }
    }
}
