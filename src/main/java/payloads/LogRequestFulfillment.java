package payloads;

import com.dortelor.sdk.util.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the SDK's server that the logs of one on-demand log request are uploaded.
 */
public class LogRequestFulfillment implements JsonSerializable {

    private final String requestId;
    private final int fileCount;

    public LogRequestFulfillment(String requestId, int fileCount) {
        this.requestId = requestId;
        this.fileCount = fileCount;
    }

    @Override
    public String toJson() throws JSONException {
        return new JSONObject().put("requestId", requestId).put("fileCount", fileCount).toString();
    }
}
