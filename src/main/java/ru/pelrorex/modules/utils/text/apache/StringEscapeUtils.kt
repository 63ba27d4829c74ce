package ru.pelrorex.modules.utils.text.apache

import org.jsoup.parser.Parser

/**
 * Unescapes the HTML 4 entities (named, decimal and hex) in text that comes from the API.
 */
class StringEscapeUtils {

    companion object {
        /**
         * Null stays null. false parses the input as body text, not as an attribute value.
         */
        fun unescapeHtml4(input: String?): String? = input?.let { Parser.unescapeEntities(it, false) }
    }
}
