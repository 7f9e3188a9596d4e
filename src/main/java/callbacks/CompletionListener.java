package callbacks;

import com.cysato.sdk.open.enums.Operation;

import status.SdkError;

/**
 * Result of a start, stop or logout call.
 */
public interface CompletionListener {
    void onSuccess(Operation operation);

    void onError(Operation operation, SdkError error);
}
