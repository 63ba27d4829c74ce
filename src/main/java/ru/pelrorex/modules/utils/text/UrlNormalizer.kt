package ru.pelrorex.modules.utils.text

import android.net.Uri

object UrlNormalizer {
    /**
     * Нормализует URL к полному виду
     *
     * Исправляет URL вида mc.yandex.ru/metrika.js на http://mc.yandex.ru/metrika.js
     * Исправляет /result на baseUrl + /result
     *
     * @param url ссылка, которая должна быть нормализована
     * @param baseUrl корень, к которому будет цепляться ссылка, если это нужно
     * @return нормализованная ссылка
     */
    fun normalize(url: String, baseUrl: String = ""): String {
        if (StringUtils.emptyOrNull(url)) return ""

        // префикс
        if (url.startsWith("http://") || url.startsWith("https://")) return url

        // к ссылке вида /result приписываем в начале baseUrl
        if (baseUrl.isNotEmpty()) {
            val uri = Uri.parse(url)
            if (uri.host == null) {
                return baseUrl + url
            }
        }

        return "http://" + deleteSlashesAtStart(url)
    }

    private fun deleteSlashesAtStart(url: String): String {
        var index = 0

        // Stops at the first non-slash; an all-slash url yields "".
        while (index < url.length && url[index] == '/') index++

        return if (index == 0) url else url.substring(index)
    }
}
