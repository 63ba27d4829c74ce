package ru.pelrorex.modules.core.push;

/**
 * Language of the push texts the server sends, by its code in the push API.
 */
public enum PushLanguage {
    /**
     * getCode, not name(), gives the value sent to the push API.
     */
    RU("ru"),
    UK("uk"),
    EN("en");

    private final String code;

    PushLanguage(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
