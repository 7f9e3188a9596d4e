/*
 * Builds SDK error values and, for most kinds, reports them at once as debug messages over the
 * websocket. Each static factory fills a new SdkError with a description and a code, then calls
 * sendMessage with a stage label. The factories return the error whether or not sending works.
 * sendMessage reads its identifiers from the SdkDataHolder, MessageHandler and HostAppInfo
 * singletons, and it also records the message in MessageHandler as the last one sent.
 */
package status;

import android.os.Build;

import androidx.annotation.NonNull;

import com.cysato.sdk.internal.MessageHandler;
import com.cysato.sdk.internal.SdkDataHolder;
import com.cysato.sdk.internal.WebsocketManager;
import com.cysato.sdk.internal.protobuf.CysatoSDK;
import com.cysato.sdk.internal.protobuf.SdkMessage;
import com.cysato.sdk.internal.utils.DeviceHelper;
import com.cysato.sdk.internal.utils.HostAppInfo;
import com.cysato.sdk.internal.utils.SdkLog;
import com.cysato.sdk.open.enums.CysatoSdkErrorCode;

import java.util.ArrayList;
import java.util.Date;

public class SdkError {
    private String desc;
    /**
     * The no-argument constructor keeps this default until setErrorCode is called.
     */
    private CysatoSdkErrorCode errorCode = CysatoSdkErrorCode.unknown;

    public SdkError() {
    }

    /**
     * Creating an error through a constructor reports nothing; only the static factories that call
     * sendMessage send a message.
     */
    public SdkError(String str, CysatoSdkErrorCode cysatoSdkErrorCode) {
        CysatoSdkErrorCode cysatoSdkErrorCode2 = CysatoSdkErrorCode.delegateNotImplemented;
        this.desc = str;
        this.errorCode = cysatoSdkErrorCode;
    }

    /**
     * The caller's string becomes the stage label of the debug message, whereas most other
     * factories pass a fixed "start", "login" or "stop".
     */
    public static SdkError contextIsNotValid(String str) {
        SdkError sdkError = new SdkError();
        sdkError.setDesc(" - Context provided from Host app is not valid or has been destroyed and can not read system preferences.");
        sdkError.setErrorCode(CysatoSdkErrorCode.contextIsNotValid);
        sendMessage(sdkError, str);
        return sdkError;
    }

    public static SdkError credentialsMissing() {
        SdkError sdkError = new SdkError();
        sdkError.setDesc(" - Credentials missing");
        sdkError.setErrorCode(CysatoSdkErrorCode.credentialsMissing);
        sendMessage(sdkError, "start");
        return sdkError;
    }

    public static SdkError failedToLoginCredentialsLength() {
        SdkError sdkError = new SdkError();
        // The limit is read from DeviceHelper each time the factory runs, so the text shows
        // whatever value it holds at that moment.
        sdkError.setDesc(" - Sdk failed to login, StoreID or UserID can not contains more than " + DeviceHelper.maximumUserNumber + " characters");
        sdkError.setErrorCode(CysatoSdkErrorCode.failedToLoginCredentialsLength);
        sendMessage(sdkError, "login");
        return sdkError;
    }

    public static SdkError failedToLoginHasSpecialCharacters() {
        SdkError sdkError = new SdkError();
        sdkError.setDesc(" - Sdk failed to login. Special characters are not allowed to use for StoreID and UserID.");
        sdkError.setErrorCode(CysatoSdkErrorCode.failedToLoginHasSpecialCharacters);
        sendMessage(sdkError, "login");
        return sdkError;
    }

    /**
     * Stores the caller's text as given, without the leading " - ", and sends nothing, unlike most
     * factories.
     */
    public static SdkError failedToLoginWSError(String str) {
        SdkError sdkError = new SdkError();
        sdkError.setDesc(str);
        sdkError.setErrorCode(CysatoSdkErrorCode.failedCommunicationWithServer);
        return sdkError;
    }

    public static SdkError failedToStopTripEmptyTripId() {
        SdkError sdkError = new SdkError();
        sdkError.setDesc(" - Received stopTrip without tripId.");
        sdkError.setErrorCode(CysatoSdkErrorCode.failedToStopTripEmptyTripId);
        sendMessage(sdkError, "stop");
        return sdkError;
    }

    /**
     * The error returned carries generic text, but the error sent is a second object whose text
     * names both ids: str is the trip in progress and str2 the one asked to stop.
     */
    public static SdkError failedToStopTripMismatchTripId(String str, String str2) {
        SdkError sdkError = new SdkError();
        sdkError.setDesc(" - Attempted to stop the trip while another trip with different tripID is in progress.");
        CysatoSdkErrorCode cysatoSdkErrorCode = CysatoSdkErrorCode.failedToStopTripMismatchTripId;
        sdkError.setErrorCode(cysatoSdkErrorCode);
        String appendTwoStrings = " - Attempted to stop custtrid: " + str2 + " while custripid: " + str + " in progress.";
        SdkError sdkError2 = new SdkError();
        sdkError2.setDesc(appendTwoStrings);
        sdkError2.setErrorCode(cysatoSdkErrorCode);
        sendMessage(sdkError2, "stop");
        return sdkError;
    }

    /**
     * Reports only and returns nothing; the caller's first string is the stage label and the
     * second is the text, always sent with code unknown.
     */
    public static void genericDebug(String str, String str2) {
        SdkError sdkError = new SdkError();
        sdkError.setDesc(str2);
        sdkError.setErrorCode(CysatoSdkErrorCode.unknown);
        sendMessage(sdkError, str);
    }

    @NonNull
    private static String getDeviceVersion() {
        String str = "A;" + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ");(" + Build.MANUFACTURER + ") ";
        return str + Build.MODEL + ";4.6.16";
    }

    public static SdkError preciseLocationDisabled() {
        SdkError sdkError = new SdkError();
        sdkError.setDesc(" - Precise location is disabled. For CysatoSdk to work properly Precise location needs to be enabled.");
        sdkError.setErrorCode(CysatoSdkErrorCode.preciseLocationDisabled);
        sendMessage(sdkError, "start");
        return sdkError;
    }

    private static void sendMessage(SdkError sdkError, String str) {
        try {
            // The debug list always holds three entries in this order: "storeId/userId", the stage
            // label, and the code's string form joined to the description; a description of null
            // is joined as "null".
            ArrayList arrayList = new ArrayList();
            arrayList.add(SdkDataHolder.getInstance().getStoreId() + "/" + SdkDataHolder.getInstance().getUserId());
            arrayList.add(str);
            arrayList.add(sdkError.errorCode + sdkError.getDesc());
            SdkMessage.SdkMessageBuilder newBuilder = SdkMessage.newBuilder();
            newBuilder.setMessageType(CysatoSDK.SDKMessageType.Debug);
            // The time and the sequence number are each read once, so both builds below carry the
            // same values.
            newBuilder.setMessageTime(new Date().getTime());
            newBuilder.setDeviceVersion(getDeviceVersion());
            newBuilder.addAllDebug(arrayList);
            newBuilder.setDriverId(SdkDataHolder.getInstance().getUserId());
            newBuilder.setStoreId(SdkDataHolder.getInstance().getStoreId());
            newBuilder.setSequenceNumber(MessageHandler.getSequence());
            newBuilder.setSDKClientVersion("4.6.16");
            newBuilder.setDeviceId(SdkDataHolder.getInstance().getDeviceUniqueIdentifier());
            newBuilder.setHostAppName(HostAppInfo.getInstance().getHostAppName());
            newBuilder.setHostAppVersion(HostAppInfo.getInstance().getHostAppVersion());
            // build is called twice, so the message stored as the last one sent and the bytes
            // passed to send come from two separate builds of the same builder.
            MessageHandler.getInstance().setLastSentMessage(newBuilder.build());
            WebsocketManager.getInstance().send(newBuilder.build().toByteArray());
        } catch (Exception e) {
            SdkLog.logDebug("sendMessage", e.getMessage());
        }
    }

    public static SdkError serviceNotImplemented() {
        SdkError sdkError = new SdkError();
        sdkError.setDesc(" - Sdk failed to start, please check if service is implemented");
        sdkError.setErrorCode(CysatoSdkErrorCode.serviceNotImplemented);
        sendMessage(sdkError, "start");
        return sdkError;
    }

    public static SdkError serviceStartFailure(String str) {
        SdkError sdkError = new SdkError();
        sdkError.setDesc(" - Failed to start Cysato SDK foreground service.");
        sdkError.setErrorCode(CysatoSdkErrorCode.serviceStartFailed);
        sendMessage(sdkError, str);
        return sdkError;
    }

    public static SdkError storeIdIsBlank() {
        SdkError sdkError = new SdkError();
        sdkError.setDesc(" - StoreID can not be blank");
        sdkError.setErrorCode(CysatoSdkErrorCode.storeIdIsBlank);
        sendMessage(sdkError, "login");
        return sdkError;
    }

    public static SdkError userIdIsBlank() {
        SdkError sdkError = new SdkError();
        sdkError.setDesc(" - UserID can not be blank");
        sdkError.setErrorCode(CysatoSdkErrorCode.userIdIsBlank);
        sendMessage(sdkError, "login");
        return sdkError;
    }

    public String getDesc() {
        return this.desc;
    }

    public CysatoSdkErrorCode getErrorCode() {
        return this.errorCode;
    }

    public void setDesc(String str) {
        this.desc = str;
    }

    public void setErrorCode(CysatoSdkErrorCode cysatoSdkErrorCode) {
        this.errorCode = cysatoSdkErrorCode;
    }
}
