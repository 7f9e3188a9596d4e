/*
 * Holds a state-event code and a description. Both are set only by the constructor and have
 * getters but no setters, so an event does not change after it is created.
 */
package status;

import com.cysato.sdk.open.enums.CysatoSdkStateEventCode;

public class SdkStateEvent {
    private String description;
    private CysatoSdkStateEventCode cysatoSdkStateCode;

    public SdkStateEvent(CysatoSdkStateEventCode cysatoSdkStateCode2, String str) {
        this.cysatoSdkStateCode = cysatoSdkStateCode2;
        this.description = str;
    }

    public String getDescription() {
        return this.description;
    }

    public CysatoSdkStateEventCode getCysatoSdkStateCode() {
        return this.cysatoSdkStateCode;
    }
}
