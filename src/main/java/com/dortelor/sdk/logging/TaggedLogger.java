/*
 * Writes log lines to a daily file, each prefixed with a timestamp and this logger's tag, through
 * a RotatingFileLogger named by LogFilePurpose.LOGCAT. Each level method formats its printf-style
 * arguments in Locale.ENGLISH and ends in writeLine. Debug, info, warn and error output therefore
 * look the same, with no level marker. Variants that take a Throwable add its message and stack
 * trace. The enabled flag gates all file output, while logExceptionDetailed with sendToUser also
 * reaches LogInstrumentation regardless of it.
 */
package com.dortelor.sdk.logging;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.dortelor.sdk.util.Clock;
import com.dortelor.sdk.util.Dates;

import java.util.Locale;

/**
 * Used for writing to application log file.
 */
@Instrumented
public class TaggedLogger {

    private final String tag;
    private final RotatingFileLogger fileLogger;
    /**
     * Starts true. writeLine reads it for each line, so disabling drops messages rather than
     * queuing them.
     */
    private boolean enabled = true;
    private final Clock clock;


    public TaggedLogger(Context ctx, String tag, Clock clock, RotationListener rotationListener) {
        this.fileLogger = new RotatingFileLogger(ctx,
                LogFilePurpose.LOGCAT.getFileName(),
                rotationListener,
                clock);
        this.tag = tag;
        this.clock = clock;
    }

    /**
     * If String.format throws, the message comes out unformatted with its arguments in
     * parentheses. For example, format("x=%d", "a", 2) throws on the %d conversion and yields
     * "x=%d (a, 2)". With no arguments the raw string comes back unchanged.
     */
    private String format(String s, @Nullable Object... args) {
        String formatted;

        try {
            formatted = String.format(Locale.ENGLISH, s, args);

        } catch (Exception e) {
            // Fall back to the raw message followed by the arguments in parentheses
            StringBuilder builder = new StringBuilder().append(s);
            // Declared outside the loop so that afterwards it holds the number of arguments
            // appended. A count of zero means no closing parenthesis is needed.
            int i;
            for (i = 0; args != null && i < args.length; ++i) {
                if (i == 0) {
                    builder.append(" (");
                }
                builder.append(String.valueOf(args[i]));

                if (i < (args.length -1)) {
                    builder.append(", ");
                }
            }

            if (i > 0) {
                builder.append(")");
            }

            formatted = builder.toString();

        }

        return formatted;
    }

    public void disable() {
        enabled = false;
    }

    public void enable() {
        enabled = true;
    }

    /**
     * The level is not recorded. debug, info, warn and the message-only error all produce the same
     * line.
     */
    public void debug(String msg, Object... args) {
        String s = format(msg, args);
        writeLine(s);
    }

    public void error(String msg, Object... args) {
        String s = format(msg, args);
        writeLine(s);
    }

    public void error(Throwable e, String msg, Object... args) {
        writeWithStackTrace(format(msg, args), e);
    }

    public void info(String msg, Object... args) {
        String s = format(msg, args);
        writeLine(s);
    }

    public void warnWithThrowable(Throwable t, String msg, Object... args) {
        String s = format(msg, args);
        writeWithStackTrace(s, t);
    }

    public void logException(Throwable e, String msg, Object... args) {
        logExceptionDetailed(false, e, msg, args);
    }

    public void warn(String msg, Object... args) {
        String s = format(msg, args);
        writeLine(s);
    }

    /**
     * The stack trace goes to the file only while enabled. When sendToUser is set, the message is
     * also sent to LogInstrumentation.e under the fixed tag "Dortelor", whether or not the logger
     * is enabled.
     */
    public void logExceptionDetailed(boolean sendToUser, Throwable e, String msg, Object... args) {
        String s = format(msg, args);
        writeWithStackTrace(s, e);
        if (sendToUser) {
            LogInstrumentation.e("Dortelor", s == null ? format(msg, args) : s, e);
        }
    }

    private void writeWithStackTrace(String msg, Throwable e) {
        // Yields the message, the throwable's message (appended as "null" when it has none), then
        // the full stack trace, each on its own line. Only the first line gets the timestamp and
        // tag.
        msg = new StringBuilder().append(msg).append("\n").append(e.getMessage()).toString();
        msg = new StringBuilder().append(msg).append("\n").append(Log.getStackTraceString(e)).toString();
        writeLine(msg);
    }

    public void writeLine(String msg) {
        if (enabled) {
            StringBuilder builder = new StringBuilder();
            // Uses the same clock that names the file, so the timestamp's date matches the day
            // file it lands in.
            builder.append(Dates.formatDateTime(clock.now()));
            builder.append(" ");
            builder.append(this.tag).append(": ").append(msg);
            this.fileLogger.write(builder.toString());
        }
    }
}
