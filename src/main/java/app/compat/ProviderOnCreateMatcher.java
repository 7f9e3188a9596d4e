/*
 * Matches a stack frame whose method is onCreate and whose class is a content provider registered
 * in this app. It builds a ComponentName from the app's package and the frame's class name, then
 * asks PackageManager for its ProviderInfo.
 */
package app.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Build;

public class ProviderOnCreateMatcher implements StackTraceMatcher {
  @Override
  public boolean matches(Context context, StackTraceElement stackTraceElement) {
    boolean isOnCreate = stackTraceElement.getMethodName().contentEquals("onCreate");
    boolean isRegisteredProvider = false;
    if (isOnCreate) {
      // A class that isn't a registered provider throws NameNotFoundException. The catch swallows
      // it and UnsupportedOperationException, so the result stays false.
      try {
        ComponentName componentName =
            new ComponentName(context.getPackageName(), stackTraceElement.getClassName());
        ProviderInfo providerInfo;
        // The ComponentInfoFlags overload exists only from API 33; older devices take the int-flag
        // overload with the same GET_META_DATA flag.
        if (Build.VERSION.SDK_INT
            >= 33) {
          providerInfo =
              context
                  .getPackageManager()
                  .getProviderInfo(componentName, CompatHelper
                      .defaultComponentFlags());
        } else {
          providerInfo =
              context
                  .getPackageManager()
                  .getProviderInfo(componentName, PackageManager.GET_META_DATA);
        }
        isRegisteredProvider = providerInfo != null;
      } catch (PackageManager.NameNotFoundException
               | UnsupportedOperationException ignored) {
      }
    }
    return isOnCreate && isRegisteredProvider;
  }
}
