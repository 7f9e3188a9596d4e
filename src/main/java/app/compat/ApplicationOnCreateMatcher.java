/*
 * Matches a stack frame whose method is exactly onCreate and whose class is the application class
 * named in the app's ApplicationInfo.
 */
package app.compat;

import android.content.Context;

public class ApplicationOnCreateMatcher implements StackTraceMatcher {
  @Override
  public boolean matches(Context context, StackTraceElement stackTraceElement) {
    boolean isOnCreate = stackTraceElement.getMethodName().contentEquals("onCreate");
    // The class match ignores case; a null manifest class name makes equalsIgnoreCase return
    // false.
    boolean isApplication =
        stackTraceElement
            .getClassName()
            .equalsIgnoreCase(context.getApplicationContext().getApplicationInfo().className);
    return isOnCreate && isApplication;
  }
}
