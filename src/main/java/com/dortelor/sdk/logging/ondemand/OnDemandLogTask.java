/*
 * Periodically answers the server's log requests. run fetches the ids of unfulfilled requests, and
 * fulfillNext handles them one at a time: it asks for a signed URL, then upload zips the log
 * directory into the cache, uploads the zip, reports the number of files and deletes the zip. run
 * returns as soon as the first call is queued. The callbacks report the outcome through finish,
 * with true only after every request succeeds and false at the first failure.
 */
package com.dortelor.sdk.logging.ondemand;

import android.app.job.JobInfo;
import android.content.Context;

import com.dortelor.okhttp3.Call;
import com.dortelor.okhttp3.Callback;
import com.dortelor.okhttp3.Response;
import com.dortelor.okhttp3.ResponseBody;
import com.dortelor.sdk.api.FileUploadApi;
import com.dortelor.sdk.api.OnDemandLogsApi;
import com.dortelor.sdk.api.SignedLogsApi;
import com.dortelor.sdk.logging.RotatingFileLogger;
import com.dortelor.sdk.task.Task;
import com.dortelor.sdk.task.TaskConfig;
import com.dortelor.sdk.task.TaskManager;
import com.dortelor.sdk.util.IoUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import payloads.LogRequestFulfillment;

/**
 * Answers the server's on-demand log requests: for each unfulfilled request, the SDK's log files
 * are zipped and uploaded to a signed URL the server hands out, and the request is then marked
 * fulfilled.
 */
public class OnDemandLogTask extends Task {

    public static final String TASK_NAME = "OnDemandLogTask";

    private final Context context;
    private final OnDemandLogsApi onDemandLogsApi;
    private final SignedLogsApi signedLogsApi;
    private final FileUploadApi fileUploadApi;

    public OnDemandLogTask(Context context, OnDemandLogsApi onDemandLogsApi,
                           SignedLogsApi signedLogsApi, FileUploadApi fileUploadApi) {
        this.context = context;
        this.onDemandLogsApi = onDemandLogsApi;
        this.signedLogsApi = signedLogsApi;
        this.fileUploadApi = fileUploadApi;
    }

    @Override
    public TaskConfig getTaskConfig() {
        // Runs every 12 hours, with one hour of flex, on any kind of network.
        return new TaskConfig.TaskConfigBuilder()
                .setName(TASK_NAME)
                .setInterval(TimeUnit.HOURS.toMillis(12))
                .setFlex(TimeUnit.HOURS.toMillis(1))
                .setNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();
    }

    @Override
    public boolean run(Context context, TaskManager taskManager) {
        // Because this call is asynchronous, the value returned below is not the outcome of the
        // run.
        onDemandLogsApi.getUnfulfilledRequests().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the body on every path, including the early return
                // after an unsuccessful answer.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        finish(false);
                        return;
                    }
                    // The body must look like {"requests":[{"id":...},...]}. A missing key or a
                    // non-object element throws JSONException, and the run ends as failed. An
                    // empty array reaches fulfillNext, which finishes with true straight away.
                    JSONArray requests = new JSONObject(body.string()).getJSONArray("requests");
                    // A mutable list is needed because fulfillNext consumes it with remove(0).
                    List<String> ids = new ArrayList<>();
                    for (int i = 0; i < requests.length(); i++) {
                        ids.add(requests.getJSONObject(i).getString("id"));
                    }
                    fulfillNext(ids);
                } catch (JSONException | IOException e) {
                    finish(false);
                }
            }
        });
        return true;
    }

    /**
     * Fulfills the requests one after the other; the run ends after the last or at the first
     * failure.
     */
    private void fulfillNext(List<String> requestIds) {
        if (requestIds.isEmpty()) {
            finish(true);
            return;
        }
        // Taking the head out shrinks the same list that the next step gets, so the chain always
        // ends. For example, [a, b] handles a, then [b], then [] and finish(true).
        String requestId = requestIds.remove(0);
        signedLogsApi.requestSignedLogsUrl(requestId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean done;
                try (ResponseBody body = response.body()) {
                    // Short-circuit: upload runs only for a successful answer whose body is
                    // {"url":...}. A parse or I/O failure counts as not done.
                    done = response.isSuccessful()
                            && upload(requestId, new JSONObject(body.string()).getString("url"));
                } catch (JSONException | IOException e) {
                    done = false;
                }
                // Only a full success moves on. At the first failure the remaining ids are left
                // for a later run.
                if (done) {
                    fulfillNext(requestIds);
                } else {
                    finish(false);
                }
            }
        });
    }

    /**
     * Works synchronously with execute() on the callback's thread. It returns true only if both
     * the upload and the fulfillment report succeed. An IOException reaches the caller, which
     * treats it as failure.
     */
    private boolean upload(String requestId, String url) throws IOException {
        File[] logs = RotatingFileLogger.getLogDir(context).listFiles();
        // The file name comes from the request id's hashCode. FileOutputStream truncates any
        // earlier file of that name.
        File zip = new File(context.getCacheDir(), "dortelor-logs-" + requestId.hashCode() + ".zip");
        int count = 0;
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // listFiles returns null when the directory is missing or unreadable. In that case an
            // empty zip with a count of 0 is still uploaded.
            for (File log : logs == null ? new File[0] : logs) {
                // Subdirectories are skipped, and entries are flat, named only by the file name.
                if (!log.isFile()) {
                    continue;
                }
                out.putNextEntry(new ZipEntry(log.getName()));
                try (InputStream in = new FileInputStream(log)) {
                    IoUtils.copy(in, out);
                }
                out.closeEntry();
                count++;
            }
        }
        try {
            try (Response uploaded = fileUploadApi.upload(url, zip).execute()) {
                if (!uploaded.isSuccessful()) {
                    return false;
                }
            }
            // Fulfillment is reported only after a successful upload, with the number of files
            // that were zipped.
            try (Response fulfilled = onDemandLogsApi.fulfillRequest(
                    new LogRequestFulfillment(requestId, count)).execute()) {
                return fulfilled.isSuccessful();
            }
        } finally {
            // Deletes the zip whether the upload and the fulfillment succeed, fail or throw.
            zip.delete();
        }
    }
}
