package com.bralenor.driver.domain.cysato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.cysato.sdk.internal.MessageHandler;
import com.cysato.sdk.internal.SdkController;
import com.cysato.sdk.internal.SdkDataHolder;
import com.cysato.sdk.internal.SdkMain;
import com.cysato.sdk.internal.WebsocketManager;
import com.cysato.sdk.internal.protobuf.CysatoSDK;
import com.cysato.sdk.internal.utils.SdkCallbacks;
import com.cysato.sdk.internal.protobuf.CysatoSDK2Mobile;
import com.cysato.sdk.internal.protobuf.GeofenceMessage;
import com.cysato.sdk.internal.protobuf.GeofencePoint;
import com.cysato.sdk.internal.protobuf.PositionSample;
import com.cysato.sdk.internal.protobuf.SdkMessage;
import com.cysato.sdk.open.enums.CysatoSdkState;
import com.cysato.sdk.open.enums.CysatoSdkStateEventCode;
import com.cysato.sdk.open.service.CysatoSdkService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import status.SdkStateEvent;
import stubs.cysato.CysatoServer;

/** The four jobs of the Cysato SDK, started through CysatoAPI against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CysatoAPITest.App.class)
public class CysatoAPITest {
    /** Plays the driver application's part: the listener CysatoAPI reports to. */
    public static class App extends Application implements CysatoAPI.Listener {
        /**
         * Entries look like "running/" followed by the event code. The test thread reads the list
         * through await while the callback adds to it, so it is synchronized.
         */
        final List<String> states = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void didChangeState(CysatoSdkState sdkState, SdkStateEvent event) {
            states.add(sdkState + "/" + event.getCysatoSdkStateCode());
        }
    }

    private final CysatoServer server = new CysatoServer();
    /**
     * WorkManager's work and task executors share this one thread, which tearDown shuts down.
     */
    private final ExecutorService work = Executors.newSingleThreadExecutor();
    private App app;
    private CysatoAPI api;
    private ServiceController<CysatoSdkService> service;

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("cysato.server.url", server.url());
        app = (App) RuntimeEnvironment.getApplication();
        // The driver app's launcher activity, which the SDK's notification opens.
        ComponentName launcher = new ComponentName(app, Activity.class);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN/LAUNCHER filter is what lets the SDK's notification find this activity.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, main);
        // play-services-basement's manifest entry (library manifests are not merged).
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        // The package's metaData can be null, so a bundle is created before the key is put.
        if (info.metaData == null) info.metaData = new Bundle();
        info.metaData.putInt("com.google.android.gms.version", 12451000);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // WorkManager.initialize throws if an instance already exists, so the earlier test's
        // instance is cleared first.
        resetWorkManager();
        WorkManager.initialize(app, new Configuration.Builder().setExecutor(work).setTaskExecutor(work).build());
        api = new CysatoAPI(app);
    }

    @After
    public void tearDown() throws Exception {
        // The controller exists only if the test ran runStartedService.
        if (service != null) service.destroy();
        // The listener, the message sending and the socket are stopped before the server shuts
        // down.
        SdkCallbacks.sdkStatusListener = null;
        MessageHandler.getInstance().stopSendingMessages();
        WebsocketManager.getInstance().disconnect();
        server.shutdown();
        // The SDK's singletons hold the previous test's application.
        for (String name : new String[]{"SdkMain", "SdkDataHolder", "SdkController", "MessageHandler", "MessageDatabaseHelper"}) {
            // Each named SDK class keeps its singleton in a static field called instance.
            java.lang.reflect.Field instance = Class.forName("com.cysato.sdk.internal." + name).getDeclaredField("instance");
            instance.setAccessible(true);
            // A singleton that is an SQLiteOpenHelper has its database closed before the reference
            // is dropped.
            if (instance.get(null) instanceof android.database.sqlite.SQLiteOpenHelper) ((android.database.sqlite.SQLiteOpenHelper) instance.get(null)).close();
            instance.set(null, null);
        }
        resetWorkManager();
        work.shutdownNow();
    }

    /** WorkManager keeps its instance, and so the previous test's application, in statics. */
    private static void resetWorkManager() throws Exception {
        java.lang.reflect.Field workManager = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        workManager.setAccessible(true);
        workManager.set(null, null);
        // The delegate is cleared as well as the default instance, so initialize starts from
        // nothing.
        WorkManagerImpl.setDelegate(null);
    }

    private static void await(BooleanSupplier condition) throws Exception {
        await(condition, () -> "");
    }

    private static void await(BooleanSupplier condition, java.util.function.Supplier<String> state) throws Exception {
        // Each pass moves the looper clock 20 ms and sleeps 20 ms of real time, for up to 60 s in
        // total.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
        }
        // The state text is built only on timeout, so it shows the values at the moment of
        // failure.
        throw new AssertionError("timed out " + state.get());
    }

    /** Does Android's part: runs the service command that the SDK's worker asked for. */
    private String runStartedService() throws Exception {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] started = new Intent[1];
        await(() -> {
            // WorkManager's own foreground service is started too; only the SDK's is run.
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                // The assignment's result is never null, so finding the SDK's intent ends the
                // wait. Intents drained before it are consumed and lost.
                if (i.getComponent().getClassName().equals(CysatoSdkService.class.getName())) return (started[0] = i) != null;
            }
            return false;
        });
        Intent intent = started[0];
        // One controller per test. Later commands go to the same service instance, which the
        // logout test reads through service.get().
        if (service == null) {
            service = Robolectric.buildService(CysatoSdkService.class, intent).create();
        }
        // withIntent hands each new command its own intent before startCommand runs it.
        service.withIntent(intent).startCommand(0, 1);
        return intent.getAction();
    }

    private void login() throws Exception {
        // Driver "7" at store "12". The first command the worker asks for has to be the login.
        api.start("7", "12");
        assertEquals("com.cysato.sdk.internal.ACTION_LOGIN", runStartedService());
        await(() -> !server.received(CysatoSDK.SDKMessageType.Login).isEmpty());
    }

    /**
     * All fixes of one call are at the same place, with no clock movement between them.
     */
    private void drive(double lat, double lng, float speed, int fixes) {
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        for (int i = 0; i < fixes; i++) {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(lat);
            location.setLongitude(lng);
            location.setSpeed(speed);
            location.setAccuracy(5);
            location.setTime(System.currentTimeMillis());
            shadowOf(locationManager).simulateLocation(location);
        }
    }

    /**
     * Batches are flattened in the order they arrived, so index i is the i-th position sent.
     */
    private List<PositionSample> positionsSent() {
        List<PositionSample> positions = new ArrayList<>();
        for (SdkMessage batch : server.received(CysatoSDK.SDKMessageType.LocAcc)) positions.addAll(batch.getPositionsList());
        return positions;
    }

    /**
     * One centre point plus a radius. The geofence tests pass the store first, then the
     * deliveries.
     */
    private static GeofenceMessage circle(double lat, double lng, int radius) {
        return GeofenceMessage.newBuilder().setGeofenceType(CysatoSDK.SDKGeofenceType.Circle).setRadius(radius)
                .addPoints(GeofencePoint.newBuilder().setLat(lat).setLong(lng)).build();
    }

    @Test
    public void startConnectsLogsInAndReportsTheConnection() throws Exception {
        login();

        SdkMessage loginMessage = server.received(CysatoSDK.SDKMessageType.Login).get(0);
        assertEquals("7", loginMessage.getDriverId());
        assertEquals("12", loginMessage.getStoreId());
        await(() -> app.states.contains("running/" + CysatoSdkStateEventCode.connetedToServer));
        assertTrue(WebsocketManager.getInstance().isConnected());
    }

    @Test
    public void positionsGoToTheServerInBatchesAtItsInterval() throws Exception {
        // With a 1 s interval, MessageHandler's delay is 1000.
        server.setSendIntervalSeconds(1);
        // A trip assigned before login, so the server tells the SDK to start collecting.
        server.assignTrip("7", "T1");
        login();
        // The server's StartTripCommand has the SDK start collecting.
        assertEquals("com.cysato.sdk.internal.ACTION_START", runStartedService());
        assertEquals(1000, MessageHandler.getInstance().getDelay());

        drive(40.0, -75.0, 10f, 12);
        // 12 fixes give at least two batches of five, and the test waits for two.
        await(() -> server.received(CysatoSDK.SDKMessageType.LocAcc).size() >= 2);

        SdkMessage batch = server.received(CysatoSDK.SDKMessageType.LocAcc).get(0);
        // The first batch holds five positions, carries the trip id and starts at the driven
        // point.
        assertEquals(5, batch.getPositionsCount());
        assertEquals("T1", batch.getTripId());
        assertEquals(40.0, batch.getPositions(0).getLat(), 1e-9);
    }

    @Test
    public void geofencesFromTheServerMarkThePositions() throws Exception {
        server.setSendIntervalSeconds(1);
        server.setFunctionalMode(CysatoSDK2Mobile.FunctionalMode.GeoMode, true);
        // The store circle comes first, then two delivery circles.
        server.setGeofences(circle(40.0, -75.0, 100), List.of(circle(40.01, -75.0, 100), circle(40.02, -75.0, 100)), 60);
        login();
        // GeoMode starts collecting; GeoModeOn turns active geo mode on, which the SDK confirms.
        assertEquals("com.cysato.sdk.internal.ACTION_START", runStartedService());
        // Fixes driven before the SDK confirms geo mode would not carry geofence marks.
        await(() -> !server.received(CysatoSDK.SDKMessageType.GeoModeOnOnCommand).isEmpty());

        drive(40.02, -75.0, 10f, 5);    // inside the second delivery geofence
        drive(40.0105, -75.0, 10f, 5);  // past the first one's edge: closest to it
        drive(40.0, -75.0, 10f, 5);     // inside the store, moving
        // 15 fixes, five per drive call, in order. The text describes the state if the wait fails.
        await(() -> positionsSent().size() >= 15, () -> "positions: " + positionsSent().size() + ", mode " + SdkDataHolder.getInstance().getSdkMode());

        List<PositionSample> positions = positionsSent();
        // Positions 0, 5 and 10 are the first of each group. Index 2 is the second delivery
        // circle, 1 is the first, and 0 is the store.
        assertEquals(2, positions.get(0).getGeofenceIndex());
        assertEquals(1, positions.get(5).getGeofenceIndex());
        assertEquals(0, positions.get(10).getGeofenceIndex());
    }

    @Test
    public void positionsResumeWhenTheDriverLeavesAfterParkingInTheStore() throws Exception {
        server.setSendIntervalSeconds(1);
        server.setFunctionalMode(CysatoSDK2Mobile.FunctionalMode.GeoMode, true);
        server.setGeofences(circle(40.0, -75.0, 100), List.of(circle(40.02, -75.0, 100)), 0);
        login();
        assertEquals("com.cysato.sdk.internal.ACTION_START", runStartedService());
        await(() -> !server.received(CysatoSDK.SDKMessageType.GeoModeOnOnCommand).isEmpty());

        drive(40.0, -75.0, 0f, 3);      // parked inside the store: sending stops
        drive(40.02, -75.0, 10f, 10);   // driving to the delivery: sending resumes
        // Once sending resumes, a position marked with the delivery circle's index 1 reaches the
        // server.
        await(() -> positionsSent().stream().anyMatch(p -> p.getGeofenceIndex() == 1));
    }

    @Test
    public void logoutStopsTheServiceAndClosesTheConnection() throws Exception {
        login();
        // Logout is meaningful only once the socket is connected.
        await(WebsocketManager.getInstance()::isConnected);

        api.logout();
        assertEquals("com.cysato.sdk.internal.ACTION_LOGOUT", runStartedService());

        // The service stopped itself after handling the logout.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals(WebsocketManager.State.DISCONNECTED, WebsocketManager.getInstance().getCurrentState());
        // 1000 is the WebSocket normal closure code, recorded by the server.
        await(() -> server.closeCodes().contains(1000));
        // After the logout the listener reports the SDK as paused with a lost connection.
        await(() -> app.states.contains("paused/" + CysatoSdkStateEventCode.connectionLost));
    }
}
