/*
 * Models a password restore reply whose nested result string starts empty.
 */
package ru.pelrorex.modules.core.api.model.user

class RestorePasswordResponse {

    val result: Result = Result()

    class Result {
        val result: String = ""
    }
}
