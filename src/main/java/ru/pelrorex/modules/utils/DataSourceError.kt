/*
 * Turns a failure into string resources for an error screen: a fixed title, plus a subtitle and
 * action button text chosen by the exception type.
 */
package ru.pelrorex.modules.utils

import java.io.IOException

import retrofit2.adapter.rxjava.HttpException

import ru.pelrorex.modules.utils.exceptions.NetworkException

class DataSourceError(t: Throwable) {

    val titleResId = R.string.error_something_went_wrong
    var subTitleResId: Int
        private set
    var actionButtonResId: Int
        private set

    init {
        // These types and their subclasses get the no-connection text with a refresh action; any
        // other throwable gets try-later with retry.
        if (t is IOException || t is HttpException || t is NetworkException) {
            subTitleResId = R.string.error_no_connection
            actionButtonResId = R.string.action_refresh
        } else {
            subTitleResId = R.string.error_try_later
            actionButtonResId = R.string.action_retry
        }
    }

}
