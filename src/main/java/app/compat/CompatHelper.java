/*
 * Static wrappers that keep direct calls to newer Android APIs in one class: typed
 * credential-response extras, component-info flags, line-break config, boring text layouts, editor
 * bounds and back-invoked callbacks. ProviderOnCreateMatcher calls defaultComponentFlags only when
 * SDK_INT is 33 or higher.
 */
package app.compat;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class CompatHelper {
  /**
   * Uses the typed getParcelableExtra(String, Class) overload, which exists only from API 33; it
   * returns null when the extra is absent.
   */
  public static Object getGetCredentialResponse(Intent intent, Class cls) {
    return intent.getParcelableExtra(
        "android.service.credentials.extra.GET_CREDENTIAL_RESPONSE",
        cls);
  }

  /**
   * Wraps GET_META_DATA in the long-based ComponentInfoFlags type that the API 33 PackageManager
   * overloads take.
   */
  public static PackageManager.ComponentInfoFlags defaultComponentFlags() {
    return PackageManager.ComponentInfoFlags.of(PackageManager.GET_META_DATA);
  }

  public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
    return new LineBreakConfig.Builder();
  }

  public static BoringLayout.Metrics createBoringMetrics(
      CharSequence charSequence,
      TextPaint textPaint,
      TextDirectionHeuristic textDirectionHeuristic) {
    // true turns on fallback line spacing, and the null Metrics makes isBoring allocate a new one.
    // It returns null when the text can't be laid out as a single boring line.
    return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
  }

  public static BoringLayout newBoringLayout(
      CharSequence charSequence,
      TextPaint textPaint,
      int i,
      Layout.Alignment alignment,
      float f,
      float f2,
      BoringLayout.Metrics metrics,
      boolean z,
      boolean z2,
      TextUtils.TruncateAt truncateAt,
      int i2) {
    // z2 goes last: includePad (z) comes before the ellipsize mode and ellipsized width (i2), and
    // useFallbackLineSpacing closes the constructor's argument list.
    return new BoringLayout(
        charSequence,
        textPaint,
        i,
        alignment,
        f,
        f2,
        metrics,
        z,
        truncateAt,
        i2,
        z2);
  }

  /**
   * An unchecked cast, so an object of another type fails with ClassCastException at this call.
   */
  public static AccessibilityManager.AccessibilityServicesStateChangeListener
  toAccessibilityListener(Object obj) {
    return (AccessibilityManager.AccessibilityServicesStateChangeListener) obj;
  }

  public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
    return new EditorBoundsInfo.Builder();
  }

  public static OnBackInvokedCallback toOnBackInvokedCallback(Object obj) {
    return (OnBackInvokedCallback) obj;
  }

  public static Object getCreateCredentialResponse(Intent intent, Class cls) {
    return intent.getParcelableExtra(
        "android.service.credentials.extra.CREATE_CREDENTIAL_RESPONSE",
        cls);
  }

  public static void setLineBreakConfig(
      StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
    // setLineBreakConfig exists only from API 33, so callers on older devices must not reach this
    // method.
    builder.setLineBreakConfig(lineBreakConfig);
  }

  public static void registerBackCallback(
      OnBackInvokedDispatcher onBackInvokedDispatcher,
      android.window.OnBackInvokedCallback onBackPressedCallback) {
    // Higher priorities are invoked first, so this callback receives back events ahead of any
    // registered at the default priority of 0.
    onBackInvokedDispatcher.registerOnBackInvokedCallback(
        1000000,
        onBackPressedCallback);
  }
}
