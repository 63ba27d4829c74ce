/*
 * Holds the reply to creating a status share: a message, the share details, and an error flag
 * where only 1 counts as an error.
 */
package ru.pelrorex.modules.statuses.api.model;

public class CreatedStatusShareInfo {

    private String message;
    private StatusShareInfo shareInfo;
    private int error;

    public String getMessage() {
        return message;
    }

    public StatusShareInfo getShareInfo() {
        return shareInfo;
    }

    public boolean isError() {
        return error == 1;
    }

}
