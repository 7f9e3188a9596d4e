/*
 * Declares the session contract the app reads and writes: identity and store data, tokens and the
 * login lifecycle, service URLs and environment switches, market and store feature flags, fence
 * callbacks, and the state of one-off prompts. In the shown implementation, onSessionStarted runs
 * after a successful login, onSessionUpdated runs on later token or session changes, and logOut
 * clears the token and session id. The store, driver and dortelor getters are nullable: in
 * SessionRepositoryImpl they hold nothing until a session response has been applied.
 */
package com.bralenor.driver.persistance;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.bralenor.deliveryrun.dto.DeliveryRunStoreInfoDto;
import com.bralenor.deliveryrun.dto.DeviceDto;
import com.bralenor.deliveryrun.dto.DortelorInfo;
import com.bralenor.deliveryrun.dto.DriverInfoDto;
import com.bralenor.deliveryrun.dto.FenceTransitionState;
import com.bralenor.deliveryrun.dto.SessionResponseDto;
import com.bralenor.driver.core.oauth.OAuthToken;
import com.bralenor.driver.protocol.LatLng;
import com.bralenor.driver.protocol.auth.dto.AuthConfigurationDto;
import com.bralenor.driver.util.LogoutReason;
import com.bralenor.mobile.commons.presentation.dialog.theme.ThemeType;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationServiceConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver's session: who is signed in at which store and market, the tokens, the service URLs
 * of the market and the flags read from its config. Written in Java so that Kotlin callers may use
 * each getter both as a property and as a call.
 */
public interface SessionManager {
    // identity
    String getStoreId();
    void setStoreId(String storeId);
    String getDriverId();
    @Nullable String getMarket();
    void setMarket(@Nullable String market);
    String getDeviceId();
    String getSessionId();
    String getPhoneNumber();
    void setPhoneNumber(String phoneNumber);
    /**
     * In SessionRepositoryImpl this is the live Session instance, whose token and session id
     * logOut sets to null.
     */
    Session getMSession();
    @Nullable DeliveryRunStoreInfoDto getStoreInfo();
    /**
     * In SessionRepositoryImpl this is posted from onSessionUpdated, while getStoreInfo returns
     * the same value synchronously.
     */
    LiveData<DeliveryRunStoreInfoDto> getStoreInfoLiveData();
    /**
     * Null when there is no store info or when either coordinate is missing.
     */
    @Nullable LatLng getStoreLatLng();
    @Nullable DriverInfoDto getDriverInfo();
    @Nullable DortelorInfo getDortelorInfo();
    String getDriverNameTitle();
    DeviceDto getDeviceDto();
    String getTransportationMode();

    // tokens and login
    String getAccessToken();
    String getRefreshToken();
    /**
     * Measures the token's own lifetime from the last login time, whereas overTimeLogged prefers
     * the debug refresh time.
     */
    boolean accessTokenIsExpired();
    boolean overTimeLogged();
    /** The debug refresh time, in minutes, after which the token is refreshed. */
    void setRefreshTokenTime(String minutes);
    boolean isUserLoggedIn();
    LiveData<Boolean> getLoginStatusLiveData();
    /**
     * The two login paths can both be false, for example when no token and no refresh token are
     * stored.
     */
    boolean shouldLoginWithAccessToken();
    boolean shouldLoginWithRefreshToken();
    /**
     * When loginWithAccessToken is true, the stored token is being reused, and
     * SessionRepositoryImpl then does not reset the login time.
     */
    void onSessionStarted(String driverId, OAuthToken oAuthToken, SessionResponseDto sessionResponse, boolean loginWithAccessToken);
    void onSessionUpdated(OAuthToken oAuthToken, SessionResponseDto sessionResponse);
    /**
     * In SessionRepositoryImpl the status code is only logged; a null code logs nothing extra.
     */
    void logOut(LogoutReason logoutReason, @Nullable Integer statusCode);
    void logOut(LogoutReason logoutReason);
    void setSplashSetupCompleted();
    ArrayList<String> getOAuthScopes();
    String getOAuthValidator();
    String getOauthAuthorization();
    String getRedirectApplicationId();
    boolean getUseOpenIdConnect();
    void setUseOpenIdConnect(boolean useOpenIdConnect);
    @Nullable AuthConfigurationDto getAuthConfiguration();
    /**
     * The app's auth configuration DTO, kept separate from the AppAuth service configuration
     * below.
     */
    void setAuthConfiguration(@Nullable AuthConfigurationDto authConfiguration);
    AuthorizationServiceConfiguration getAuthConfig();
    void setAuthConfig(AuthorizationServiceConfiguration authConfig);
    @Nullable AuthState getAuthState();
    /**
     * SessionRepositoryImpl persists this as AppAuth's JSON string form.
     */
    void setAuthState(@Nullable AuthState authState);

    // environment
    String getOAuthRootURL();
    String getDriverServiceRootURL();
    String getDapsUrl();
    String getTipServerURL();
    String getCdnURL();
    String getGlobalConfigFileName();
    String getLaunchDarklyEnvironment();
    boolean isCDNMode();
    boolean isMockCDN();
    boolean isOfflineMode();
    boolean hasEnabledChuckerLogs();
    void enableChuckerLogs(boolean enabled);
    boolean getPayLaterDebugEnabled();

    // market and store flags
    boolean isUSMarket();
    /**
     * SessionRepositoryImpl returns its own mutable list, so callers fill it, and isTipsAvailable
     * reads the same list.
     */
    List<String> getMarketsWithTips();
    boolean isTipsAvailable();
    boolean isTipsEnabled();
    boolean isProfileEnabled();
    boolean isMessagingEnabled();
    boolean isSafeModeOn();
    boolean getDefaultCallingToNativeDialer();
    boolean getSurveyEnabled();
    boolean getFeedbackEnabled();
    @Nullable String getEmergencyNumber();
    boolean getShowCustomStoreFence();
    boolean isHeatwaveDispatchStore();
    void setHeatwaveDispatchStore(boolean heatwaveDispatchStore);

    // fences
    void onFenceTripped(String fenceId, FenceTransitionState geofenceTransition);
    boolean shouldAskToEnableLocation();

    // screens and prompts
    @Nullable String getVisiblePage();
    void setVisiblePage(@Nullable String visiblePage);
    /**
     * Each call returns the next number from a persisted counter, so numbers keep rising across
     * launches.
     */
    int generateNewEventId();
    /**
     * Returns the same flag as isExternalNavigationPressed in SessionRepositoryImpl.
     */
    boolean getExternalNavigationPressed();
    boolean isExternalNavigationPressed();
    void setExternalNavigationPressed(boolean pressed);
    boolean isPermissionsAlreadyDone();
    void setPermissionsAlreadyDone(boolean done);
    boolean isNotificationPermissionWarningShown();
    void setNotificationPermissionWarningShown(boolean shown);
    boolean isPhoneNumberDisclaimerShown();
    void setPhoneNumberDisclaimerShown(boolean shown);
    boolean isAndroidNotSupportedShown();
    void setAndroidNotSupportedShown(boolean shown);
    boolean isNewUserTutorialShown();
    void onNewUserTutorialShown();
    void clearTutorialShown();
    @Nullable Object clearSurveyShown();
    boolean isShouldShowSurvey();
    boolean isShouldShowSurveyTips();
    boolean getShouldShowWhatsNewBadge();
    void onWhatsNewDisplayed();
    boolean getShouldShowBicycleWarning();
    void onDoNotShowBicycleWarning();
    /**
     * Read from the persisted store in SessionRepositoryImpl; the terms dialog itself is shown
     * through GoogleSdkManager.
     */
    boolean hasAcceptedGoogleNavSDK();
    boolean wasAwarenessBannerClicked(String driverId);
    void setAwarenessBannerClicked(String driverId);
    boolean isInCoolDownPeriod();
    void startCoolDownPeriod();
    ThemeType getCurrentTheme();
    void setCurrentTheme(ThemeType themeType);
    String getMapAppPackageName();
    void setMapAppPackageName(String packageName);
    int getMapType();
    void setMapType(int mapType);
}
