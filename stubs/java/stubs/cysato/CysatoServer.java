package stubs.cysato;

import com.cysato.sdk.internal.protobuf.CysatoSDK;
import com.cysato.sdk.internal.protobuf.CysatoSDK2Mobile;
import com.cysato.sdk.internal.protobuf.DriverTripState;
import com.cysato.sdk.internal.protobuf.GeofenceMessage;
import com.cysato.sdk.internal.protobuf.SdkMessage;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

/**
 * Stand-in for the Cysato trip-telemetry server (ServerConfig's ws://socket.example:20000/sdkpb-2),
 * started by the tests on 127.0.0.1. It speaks the SDK's protobuf messages over a websocket:
 * every SdkMessage is kept (a resent one, same device and sequence number, only once) and
 * acknowledged with the text "S". A Login is answered from the server's state: a ParamUpdate
 * DriverTripState with the send interval, mode, return-to-store delay and geofences, then GeoModeOn
 * when active geo mode is set, then StartTripCommand when a trip is assigned to that driver.
 */
public final class CysatoServer {
    public static final String PATH = "/sdkpb-2";

    private final MockWebServer server = new MockWebServer();
    private final List<SdkMessage> received = new CopyOnWriteArrayList<>();
    private final Set<String> seen = ConcurrentHashMap.newKeySet();
    private final Map<String, String> trips = new ConcurrentHashMap<>();
    private final List<Integer> closeCodes = new CopyOnWriteArrayList<>();
    private final List<GeofenceMessage> deliveryGeofences = new CopyOnWriteArrayList<>();
    private volatile int sendIntervalSeconds = 5;
    private volatile int returnDelaySeconds = 0;
    private volatile CysatoSDK2Mobile.FunctionalMode funcMode;
    private volatile GeofenceMessage storeGeofence;
    private volatile boolean activeGeo;

    public void start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!PATH.equals(request.getPath())) return new MockResponse().setResponseCode(404);
                return new MockResponse().withWebSocketUpgrade(new Session());
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    public String url() {
        return "ws://127.0.0.1:" + server.getPort() + PATH;
    }

    public void setSendIntervalSeconds(int seconds) {
        sendIntervalSeconds = seconds;
    }

    public void setFunctionalMode(CysatoSDK2Mobile.FunctionalMode mode, boolean activeGeo) {
        this.funcMode = mode;
        this.activeGeo = activeGeo;
    }

    public void setGeofences(GeofenceMessage store, List<GeofenceMessage> deliveries, int returnDelaySeconds) {
        this.storeGeofence = store;
        this.deliveryGeofences.clear();
        this.deliveryGeofences.addAll(deliveries);
        this.returnDelaySeconds = returnDelaySeconds;
    }

    public void assignTrip(String driverId, String tripId) {
        trips.put(driverId, tripId);
    }

    public List<SdkMessage> received() {
        return new ArrayList<>(received);
    }

    public List<SdkMessage> received(CysatoSDK.SDKMessageType type) {
        List<SdkMessage> result = new ArrayList<>();
        for (SdkMessage message : received) {
            if (message.getMessageType() == type) result.add(message);
        }
        return result;
    }

    /** Close codes sent by clients, in order. */
    public List<Integer> closeCodes() {
        return new ArrayList<>(closeCodes);
    }

    private void answerLogin(WebSocket socket, SdkMessage login) {
        DriverTripState.DriverTripStateBuilder params = DriverTripState.newBuilder()
                .setMessageType(CysatoSDK.SDKMessageType.ParamUpdate)
                .setDriverId(login.getDriverId())
                .setStoreId(login.getStoreId())
                .setMessageSize(sendIntervalSeconds)
                .setReturnDelaySeconds(returnDelaySeconds)
                .addAllDeliveryGeofences(deliveryGeofences);
        if (funcMode != null) params.setFuncMode(funcMode);
        if (storeGeofence != null) params.setStoreGeofence(storeGeofence);
        socket.send(ByteString.of(params.build().toByteArray()));
        if (activeGeo) {
            socket.send(ByteString.of(DriverTripState.newBuilder()
                    .setMessageType(CysatoSDK.SDKMessageType.GeoModeOn).build().toByteArray()));
        }
        String tripId = trips.get(login.getDriverId());
        if (tripId != null) {
            socket.send(ByteString.of(DriverTripState.newBuilder()
                    .setMessageType(CysatoSDK.SDKMessageType.StartTripCommand)
                    .setTripId(tripId).build().toByteArray()));
        }
    }

    private final class Session extends WebSocketListener {
        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            SdkMessage message;
            try {
                message = SdkMessage.parseFrom(bytes.toByteArray());
            } catch (IOException e) {
                socket.close(1003, "Not an SdkMessage");
                return;
            }
            boolean fresh = message.getSequenceNumber() == 0
                    || seen.add(message.getDeviceId() + "#" + message.getSequenceNumber());
            if (fresh) received.add(message);
            socket.send("S");
            if (fresh && message.getMessageType() == CysatoSDK.SDKMessageType.Login) {
                answerLogin(socket, message);
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            closeCodes.add(code);
            socket.close(1000, null);
        }
    }
}
