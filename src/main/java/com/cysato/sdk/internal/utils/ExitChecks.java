/*
 * On API 30 and above, reads this app's process exit history through SystemCompat and takes entry
 * 0 as the most recent exit. It classifies that entry, and for a user force-stop or an OS-side
 * kill it sends a MessageHandler message carrying the exit timestamp. OS-side kills are also
 * reported to SdkError.genericDebug with a readable reason name and a detail string. The exit
 * timestamp is written to default SharedPreferences only after a message is sent, so ignored exits
 * are re-read and re-ignored on later calls.
 */
package com.cysato.sdk.internal.utils;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.preference.PreferenceManager;

import com.cysato.sdk.internal.MessageHandler;
import com.cysato.sdk.internal.protobuf.CysatoSDK;
import status.SdkError;

import java.util.List;

/**
 * Detects and reports the last Android process exit for this app.
 *
 * Behavior:
 *  - App KILLED due to USER:   sends CysatoSDK.SDKMessageType.AppKilledUser(ts)
 *  - App KILLED due to OS:     sends CysatoSDK.SDKMessageType.AppKilledOS(ts) and reports
 *                              the exit details via SdkError.genericDebug
 *  - Ignores other reasons (swipe-away, self-exit, unclassified reasons).
 *
 * De-duplication:
 *  - Persists the timestamp (millis) of the last reported exit in a SharedPreferences key:
 *      PREF_LAST_NOTIFIED_EXIT_TS
 *  - On startup:
 *      • Compare current last-exit timestamp with PREF; if different, send (once).
 *
 * Platform:
 *  - No-op on API < 30.
 *  - Uses {@link ActivityManager#getHistoricalProcessExitReasons(String, int, int)} on API 30+.
 */
public final class ExitChecks {

    /**
     * Stores the timestamp in milliseconds of the last exit a message was sent for; -1 is read
     * back when nothing has been stored.
     */
    private static final String PREF_LAST_NOTIFIED_EXIT_TS = "drv_last_notified_exit_ts";

    private ExitChecks() { /* no instances */ }

    /**
     * Queries the most recent process exit for this app and conditionally emits
     * the corresponding message. De-duplicates by exit timestamp.
     */
    public static void reportLastExit(@Nullable Context ctx) {
        if (ctx == null) return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // No API to query; silently no-op.
            return;
        }

        final ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return;

        final String pkg = ctx.getPackageName();
        // With maxNum 0 the platform returns every retained record, ordered newest first, which is
        // why entry 0 is treated as the last exit.
        final List<ApplicationExitInfo> infos = SystemCompat.getHistoricalExitReasons(am, pkg);
        if (infos == null || infos.isEmpty()) return;

        final ApplicationExitInfo last = infos.get(0);
        final long currentTs = last.getTimestamp();
        // A non-positive timestamp cannot serve as a de-duplication key, so such an entry is
        // skipped.
        if (currentTs <= 0L) return;

        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        final long notified = sp.getLong(PREF_LAST_NOTIFIED_EXIT_TS, -1L);
        // Equality, not ordering, is checked: any exit with a different timestamp counts as new.
        if (currentTs == notified) {
            return; // Already notified about this exact exit.
        }

        final Category cat = categorize(last);
        switch (cat) {
            case FORCE_STOP:
                MessageHandler.getInstance().sendMessageType(CysatoSDK.SDKMessageType.AppKilledUser, currentTs);
                // The preference is written only after sending; apply() saves asynchronously.
                sp.edit().putLong(PREF_LAST_NOTIFIED_EXIT_TS, currentTs).apply();
                break;

            case OS_KILL:
                MessageHandler.getInstance().sendMessageType(CysatoSDK.SDKMessageType.AppKilledOS, currentTs);
                SdkError.genericDebug(reasonToString(last.getReason()), buildDetails(last));
                sp.edit().putLong(PREF_LAST_NOTIFIED_EXIT_TS, currentTs).apply();
                break;

            // These cases leave the stored timestamp untouched, so the same exit is categorized
            // again and ignored again on the next call.
            case SWIPE_AWAY:
            case SELF_EXIT:
            case OTHER:
            default:
                // Ignore silently.
                break;
        }
    }

    // ---- Internal helpers ----

    @RequiresApi(Build.VERSION_CODES.R)
    @NonNull
    private static String buildDetails(@NonNull ApplicationExitInfo info) {
        // Condensed structured string describing the exit.
        StringBuilder sb = new StringBuilder(192);
        // Produces "ts=..., pid=..., proc=..., reason=..., importance=..., pssKb=..., rssKb=..."
        // with ", desc=..." appended only when a description exists.
        sb.append("ts=").append(info.getTimestamp())
                .append(", pid=").append(info.getPid())
                .append(", proc=").append(info.getProcessName())
                .append(", reason=").append(info.getReason())
                .append(", importance=").append(info.getImportance())
                .append(", pssKb=").append(info.getPss())
                .append(", rssKb=").append(info.getRss());

        String desc = info.getDescription();
        if (desc != null && !desc.isEmpty()) {
            sb.append(", desc=").append(desc);
        }
        return sb.toString();
    }

    /**
     * Buckets used by reportLastExit: only FORCE_STOP and OS_KILL lead to a message.
     */
    private enum Category {
        FORCE_STOP,
        OS_KILL,
        SWIPE_AWAY,
        SELF_EXIT,
        OTHER
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private static Category categorize(@NonNull ApplicationExitInfo info) {
        final int reason = info.getReason();

        // A user-requested exit whose description contains "remove task" in any letter case
        // becomes SWIPE_AWAY; every other user-requested exit becomes FORCE_STOP.
        if (reason == ApplicationExitInfo.REASON_USER_REQUESTED) {
            // Distinguish swipe vs force-stop using the description
            final String desc = info.getDescription();
            if (desc != null && desc.toLowerCase().contains("remove task")) {
                return Category.SWIPE_AWAY;
            }
            return Category.FORCE_STOP;
        }

        if (reason == ApplicationExitInfo.REASON_EXIT_SELF) {
            return Category.SELF_EXIT;
        }

        // The listed reasons, including REASON_UNKNOWN and REASON_OTHER, all count as OS_KILL; any
        // reason code not listed falls to OTHER and is ignored.
        switch (reason) {
            case ApplicationExitInfo.REASON_UNKNOWN:
            case ApplicationExitInfo.REASON_LOW_MEMORY:
            case ApplicationExitInfo.REASON_SIGNALED:
            case ApplicationExitInfo.REASON_CRASH:
            case ApplicationExitInfo.REASON_CRASH_NATIVE:
            case ApplicationExitInfo.REASON_ANR:
            case ApplicationExitInfo.REASON_INITIALIZATION_FAILURE:
            case ApplicationExitInfo.REASON_PERMISSION_CHANGE:
            case ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE:
            case ApplicationExitInfo.REASON_PACKAGE_UPDATED:
            case ApplicationExitInfo.REASON_DEPENDENCY_DIED:
            case ApplicationExitInfo.REASON_OTHER:
                return Category.OS_KILL;

            default:
                return Category.OTHER;
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private static String reasonToString(int reason) {
        switch (reason) {
            case ApplicationExitInfo.REASON_ANR: return "ANR";
            case ApplicationExitInfo.REASON_CRASH: return "CRASH";
            case ApplicationExitInfo.REASON_CRASH_NATIVE: return "CRASH_NATIVE";
            case ApplicationExitInfo.REASON_DEPENDENCY_DIED: return "DEPENDENCY_DIED";
            case ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE: return "EXCESSIVE_RESOURCE";
            case ApplicationExitInfo.REASON_EXIT_SELF: return "EXIT_SELF";
            case ApplicationExitInfo.REASON_INITIALIZATION_FAILURE: return "INIT_FAILURE";
            case ApplicationExitInfo.REASON_LOW_MEMORY: return "LOW_MEMORY";
            case ApplicationExitInfo.REASON_OTHER: return "OTHER";
            case ApplicationExitInfo.REASON_PACKAGE_UPDATED: return "PACKAGE_UPDATED";
            case ApplicationExitInfo.REASON_PERMISSION_CHANGE: return "PERMISSION_CHANGE";
            case ApplicationExitInfo.REASON_SIGNALED: return "SIGNALED";
            case ApplicationExitInfo.REASON_UNKNOWN: return "UNKNOWN";
            case ApplicationExitInfo.REASON_USER_REQUESTED: return "USER_REQUESTED";
            // Codes without a name keep their number, so code 99 becomes "UNCLASSIFIED_99".
            default: return "UNCLASSIFIED_" + reason;
        }
    }
}
