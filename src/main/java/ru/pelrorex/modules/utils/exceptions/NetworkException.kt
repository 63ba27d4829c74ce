/*
 * Exception carrying an optional message and an integer error code.
 */
package ru.pelrorex.modules.utils.exceptions

class NetworkException : Exception {
    /**
     * Stays 0 unless the message-and-code constructor is used.
     */
    var errorCode: Int = 0
        private set

    constructor(detailMessage: String) : super(detailMessage)

    constructor() : super()

    constructor(detailMessage: String, errorCode: Int) : super(detailMessage) {
        this.errorCode = errorCode
    }
}
