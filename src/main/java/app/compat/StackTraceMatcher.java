/*
 * Predicate over one stack frame, given the app context. createDefaultMatchers returns a new
 * mutable list holding the application onCreate matcher first, then the provider onCreate matcher.
 */
package app.compat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public interface StackTraceMatcher {
  boolean matches(Context context, StackTraceElement stackTraceElement);

  static List<StackTraceMatcher> createDefaultMatchers() {
    List<StackTraceMatcher> matchers = new ArrayList<>();
    matchers.add(new ApplicationOnCreateMatcher());
    matchers.add(new ProviderOnCreateMatcher());
    return matchers;
  }
}
