package callbacks;

import com.cysato.sdk.open.enums.Operation;

import status.SdkError;

/**
 * Result of a login call; success carries the ESN ("store/user").
 */
public interface LoginCallback {
    void onSuccess(String esn);

    void onError(Operation operation, SdkError error);
}
