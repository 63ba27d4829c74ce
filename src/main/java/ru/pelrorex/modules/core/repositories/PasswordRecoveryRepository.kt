/*
 * Sends a password-restore request for an email on the IO scheduler and reduces the outcome to a
 * RestorePasswordResult delivered on the Android main thread. A response counts as OK only when
 * its result text is "ok". Errors from the request or from the mapping are replaced by a result
 * through mapError, so subscribers get a value rather than an error.
 */
package ru.pelrorex.modules.core.repositories

import ru.pelrorex.modules.core.api.model.user.RestorePasswordResponse
import ru.pelrorex.modules.core.api.model.user.RestorePasswordResult
import ru.pelrorex.modules.core.api.services.UserApi
import ru.pelrorex.modules.utils.exceptions.NetworkException
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

class PasswordRecoveryRepository @Inject constructor(
        private val api: UserApi
) {

    fun restorePassword(email: String): Single<RestorePasswordResult> {
        return api.restorePassword(email)
                .subscribeOn(Schedulers.io())
                .map { mapResult(it) }
                .onErrorResumeNext { mapError(it) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun mapError(e: Throwable): Single<RestorePasswordResult> {
        if (e is NetworkException) {
            Timber.w(e)
            return when (e.errorCode) {
                // A NetworkException with code 404 maps to LOGIN_NOT_FOUND, while any other code,
                // for example 500, maps to UNDEFINED_ERROR.
                404 -> Single.just(RestorePasswordResult.LOGIN_NOT_FOUND)
                else -> Single.just(RestorePasswordResult.UNDEFINED_ERROR)
            }
        }

        return Single.just(RestorePasswordResult.UNDEFINED_ERROR)
    }

    private fun mapResult(response: RestorePasswordResponse): RestorePasswordResult {
        val result = response.result.result
        // The comparison ignores case, so "OK" or "Ok" also count as success.
        return if (result.equals("ok", ignoreCase = true)) {
            RestorePasswordResult.OK
        } else {
            RestorePasswordResult.UNDEFINED_ERROR
        }
    }
}
