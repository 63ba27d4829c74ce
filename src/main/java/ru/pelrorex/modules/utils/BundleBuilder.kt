/*
 * A fluent builder fills one private Bundle through chained with calls, each storing a value under
 * its key and returning the same builder. build hands out a clone, so later calls don't change
 * bundles already returned.
 */
package ru.pelrorex.modules.utils

import android.os.Bundle
import android.os.Parcelable

/**
 * Конструктор для [Bundle].
 */
class BundleBuilder {

    /**
     * Putting the same key again replaces its earlier value.
     */
    private val bundle = Bundle()

    /**
     * Создаёт копию [Bundle].
     *
     * @return копия
     */
    fun build(): Bundle {
        return bundle.clone() as Bundle
    }

    fun withInt(key: String, value: Int): BundleBuilder {
        bundle.putInt(key, value)
        return this
    }

    fun withLong(key: String, value: Long): BundleBuilder {
        bundle.putLong(key, value)
        return this
    }

    fun withString(key: String, value: String): BundleBuilder {
        bundle.putString(key, value)
        return this
    }

    fun withBoolean(key: String, value: Boolean): BundleBuilder {
        bundle.putBoolean(key, value)
        return this
    }

    fun withParcelable(key: String, value: Parcelable): BundleBuilder {
        bundle.putParcelable(key, value)
        return this
    }
}
