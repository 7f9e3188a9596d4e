/*
 * Times labelled intervals per Resource and appends one tab-separated line per finished interval
 * to a USAGE daily file. Callers supply the uptime values, and startTimer and stopTimer match
 * intervals by resource and label under one lock. A line holds the wall-clock time, the padded
 * resource name, the label's elapsed time, the span charged to the oldest running label, and the
 * label.
 */
package com.dortelor.sdk.logging;

import android.content.Context;

import com.dortelor.sdk.util.Clock;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class TimingLogger {

    private final static String usageFileName = LogFilePurpose.USAGE.getFileName();

    private final RotatingFileLogger logger;
    private final Object lock = new Object();
    private final SimpleDateFormat timeFormat;
    /**
     * One TimingEntry per resource, created lazily on the first start and never removed.
     */
    private Map<Resource, TimingEntry> counters = new EnumMap<>(Resource.class);

    public TimingLogger(Context context, RotationListener rotationListener, Clock clock) {
        this.logger = new RotatingFileLogger(context,
                usageFileName,
                rotationListener,
                clock);
        // SimpleDateFormat is not thread-safe. It is used only in writeEntry, which runs inside
        // stopTimer's lock.
        this.timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH);
    }

    public void startTimer(long uptime, String label, Resource resource) {
        synchronized (lock) {
            TimingEntry timer = counters.get(resource);
            if (timer == null) {
                timer = new TimingEntry();
                counters.put(resource, timer);
            }
            timer.start(uptime, label);
        }
    }

    public long[] stopTimer(long uptime, String label, Resource resource) {
        synchronized (lock) {
            TimingEntry timer = counters.get(resource);
            if (timer == null) {
                // {-1, -1} means nothing was started for this resource or label, and no line is
                // written.
                return new long[]{-1, -1};
            }

            long[] res = timer.stop(uptime, label);

            if (res[0] == -1) {
                return new long[]{-1, -1};
            }

            writeEntry(resource.name(), res, label);

            return res;
        }
    }

    private void writeEntry(String resourceName, long[] res, String label) {
        try {
            // Stamped with the device's wall-clock time, not the injected clock or the uptime
            // values.
            String timeString = timeFormat.format(Calendar.getInstance().getTime());
            String msg = String.format(Locale.ENGLISH, "%s\t%-30s\t%-7d\t%-7d\t%s",
                    timeString,
                    resourceName,
                    res[0],
                    res[1],
                    label);

            logger.write(msg);

        } catch (Exception ignored) {
        }
    }

    private class TimingEntry {
        long startTime;
        /**
         * Insertion order makes the first key the oldest label that is still running.
         */
        Map<String, Long> starts = new LinkedHashMap<>();

        public void start(long uptime, String label) {
            // Starting a label that is already running keeps its original start. The shared
            // startTime resets only when nothing else is running.
            if (starts.get(label) == null) {
                if (starts.size() == 0) {
                    startTime = uptime;
                }
                starts.put(label, uptime);
            }
        }

        /**
         * Returns {elapsed, sum}. Start A at 100 and B at 150. Stopping A at 300 gives {200, 200}
         * and moves startTime to 300. Stopping B at 400 then gives {250, 100}, since B is now
         * first. Stopped before A, B would give a sum of 0.
         */
        public long[] stop(long uptime, String label) {
            Long begin = starts.get(label);
            if (begin == null) {
                return new long[]{-1, -1};
            }

            long sum = 0;
            Iterator<String> it = starts.keySet().iterator();
            // Only the first started label measures time since the previous first label
            for (int i = 0; it.hasNext() && i < 1; i++) {
                if (it.next().equals(label)) {
                    sum = uptime - startTime;
                    startTime = uptime;
                }
            }

            starts.remove(label);

            return new long[]{uptime - begin, sum};
        }
    }
}
