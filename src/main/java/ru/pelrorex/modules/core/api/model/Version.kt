/*
 * Gson-mapped version record with a title, block flag, message, version string and minSdk. Two
 * records are compared and hashed by value across all five fields.
 */
package ru.pelrorex.modules.core.api.model

import com.google.gson.annotations.SerializedName

class Version {

    var title: String? = null
        private set
    /**
     * The JSON key is block; the private setter does not stop Gson, which writes fields directly.
     */
    @SerializedName("block")
    var isBlocked: Boolean = false
        private set
    var message: String? = null
        private set
    var version: String? = null
        private set
    var minSdk: Int = 0
        private set
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Version) {
            return false
        }
        return title == other.title && isBlocked == other.isBlocked && message == other.message && version == other.version && minSdk == other.minSdk
    }

    /**
     * Mixes the fields in the same order as equals with multiplier 31, counting nulls and false as
     * 0; for example all strings null, blocked, minSdk 21 gives 1, 31, 961, then 961*31+21 =
     * 29812.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + if (isBlocked) 1 else 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + minSdk

        return result
    }

    override fun toString(): String {
        var sb = StringBuilder()
        sb.append("Version(")
            .append("title=").append(title).append(", ")
            .append("isBlocked=").append(isBlocked).append(", ")
            .append("message=").append(message).append(", ")
            .append("version=").append(version).append(", ")
            .append("minSdk=").append(minSdk).append(')')
        return sb.toString()
    }
}
