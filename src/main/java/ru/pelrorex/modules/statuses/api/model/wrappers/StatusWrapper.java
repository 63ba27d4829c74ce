/*
 * Holds one status response: an error code, a message, and a status object that the server may
 * send under either of two fields.
 */
package ru.pelrorex.modules.statuses.api.model.wrappers;

import ru.pelrorex.modules.statuses.api.model.Status;

public class StatusWrapper {

    private int error;
    private String message;
    private Status status; // может прийти в этом поле или в statusInfo
    private Status statusInfo;

    public String getMessage() {
        return message;
    }

    /**
     * Only a code of exactly 1 counts as an error; 0 or any other value does not.
     */
    public boolean isError() {
        return error == 1;
    }

    /**
     * Prefers status over statusInfo and returns null when neither field was filled.
     */
    public Status getStatus() {
        if(status != null) {
            return status;
        } else if(statusInfo != null) {
            return statusInfo;
        } else {
            return null;
        }
    }

}
