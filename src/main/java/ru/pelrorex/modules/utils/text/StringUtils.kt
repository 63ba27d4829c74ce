package ru.pelrorex.modules.utils.text

import android.text.TextUtils
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import ru.pelrorex.modules.utils.CollectionUtils
import ru.pelrorex.modules.utils.StringPair

/**
 * Класс, описывающий полезные утилиты для работы со строками
 */
open class StringUtils {
    companion object {
        private val MINUTE_SIGN_ARRAY = charArrayOf('\u2019')

        @JvmStatic
        fun MINUTE_SIGN_ARRAY(): CharArray {
            return MINUTE_SIGN_ARRAY
        }

        /**
         * Функция, проверяющая пустая ли строка или является ли она null
         * @param str проверяемая строка
         * @return true если строка либо null, либо содержит одни пробелы
         */
        @JvmStatic
        fun emptyOrNull(str: CharSequence?): Boolean {
            return str == null || trimmedLength(str) == 0
        }

        @JvmStatic
        fun notEmpty(str: CharSequence?): Boolean {
            return !emptyOrNull(str)
        }

        /**
         * Функция возвращает последний символ строки
         * @param str Строка, у которой нужно узнать последний символ
         * @return последний симвал строки, либо "", если строка пустая или состоит из одних пробелов
         */
        fun lastSymbol(str: CharSequence): String {
            // A string ending in spaces but with other text still returns its raw last char, so
            // endsWithWhitespace sees " " there; an all-space string gives "" and so false.
            return if (notEmpty(str)) str[str.length - 1].toString() else ""
        }

        @JvmStatic
        fun endsWithWhitespace(str: CharSequence): Boolean {
            return lastSymbol(str) == " "
        }

        /**
         * @return reduced length of a string after trimming
         */
        fun trimmedLength(str: CharSequence): Int {
            return TextUtils.getTrimmedLength(str)
        }

        /**
         * Функция делает первую букву строки заглавной
         * @param str Строка, у которой нужно сделать первую букву заглавной
         * @return строка с заглавной первой буквой
         */
        @JvmStatic
        fun capitalize(str: String): String {
            return if (notEmpty(str))
                // Only the first char is uppercased; the rest is kept as is. Whitespace-only input
                // returns "", not the input.
                Character.toUpperCase(str[0]).toString() + str.substring(1)
            else
                ""
        }

        /**
         * Функция, добавляющая к строке обозначение минуты
         * @param i значение, к которому требуется добавить обозначение минут
         * @return строка вида "number'"
         */
        @JvmStatic
        fun formatMinutes(sb: StringBuilder, i: Int): StringBuilder {
            sb.append(i)
            sb.append(MINUTE_SIGN_ARRAY[0])
            return sb
        }

        @JvmStatic
        fun formatMinutes(i: Int): String {
            // Capacity 4 fits a two-digit minute, the sign and one spare; larger values just grow
            // the builder.
            return formatMinutes(StringBuilder(4), i).toString()
        }

        @JvmStatic
        fun formatAutogoal(player: String, autogoal: Boolean): String {
            return if (autogoal) "$player (a)" else player
        }

        /**
         * Метод, помогающий соеднить перечисление строк через разделитель
         * @param divider      - разделитель, которым разделяются строки
         * *
         * @param objects - массив строк
         * *
         * @return строка, которая получилась после соединения
         */
        @JvmStatic
        fun concatThroughDivider(divider: String, vararg objects: Any): String {
            if (CollectionUtils.emptyOrNull(objects)) {
                return ""
            }

            val resultBuilder = StringBuilder()
            for (i in objects.indices) {
                // Non-String elements become null through the safe cast and are appended as
                // "null", unlike the List overload which calls toString().
                val str = objects[i] as? String
                resultBuilder.append(str)
                if (i != objects.size - 1) {
                    resultBuilder.append(divider)
                }
            }
            return resultBuilder.toString()
        }

        /**
         * Метод, помогающий соеднить перечисление объектов через разделитель
         * @param divider      - разделитель, которым разделяются строки
         * *
         * @param objects - список объектов
         * *
         * @return строка, которая получилась после соединения
         */
        @JvmStatic
        fun <T> concatThroughDivider(divider: String, objects: List<T>): String {
            if (objects.isEmpty()) {
                return ""
            }

            val resultBuilder = StringBuilder()
            for (i in objects.indices) {
                val obj = objects[i]
                val str = if (obj is String) obj else obj.toString()
                resultBuilder.append(str)
                if (i != objects.size - 1) {
                    resultBuilder.append(divider)
                }
            }
            return resultBuilder.toString()
        }

        /**
         * Помогает найти в строке повторяющийся разделитель и по нему разбить строку на подстроки
         * @param divider    Разделитель, который повторяется в строке
         * *
         * @param originText строка, которая разбивается
         * *
         * @return список строк, которые разбиваются
         */
        @JvmStatic
        fun separateWithDivider(divider: String, originText: String?): List<String> {
            // A whitespace-only divider also counts as empty here.
            if (StringUtils.emptyOrNull(originText) || StringUtils.emptyOrNull(divider)) {
                return CollectionUtils.emptyList()
            }

            // если строка заканчивается divider'ом, то
            // возникают пустые строки, поэтому их надо удалить
            val texts: Array<String> = originText!!.split(divider.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            return CollectionUtils.toList(texts)
        }

        @JvmStatic
        fun md5(s: String): String {
            try {
                val digester = MessageDigest.getInstance("MD5")
                digester.update(s.toByteArray())

                val digest = digester.digest()

                val sb = StringBuilder()

                for (aDigest in digest) {
                    // Masking with 0xFF turns negative bytes into 0..255; toHexString does not
                    // pad, so 0x0A becomes "a" and the result can be shorter than 32 characters.
                    val hex = Integer.toHexString(aDigest.toInt() and 0xFF)
                    sb.append(hex)
                }
                return sb.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }

            // If MD5 is unavailable the input comes back unhashed.
            return s
        }

        /**
         * Функция, помогающая добавить набор пар строк &lt;ключ: значение&gt;
         * в StringBuilder
         * @param builder - StringBuilder, куда должен добавиться набор пар строк
         * @return StringBuilder с добавленным набором строк
         */
        @JvmStatic
        fun append(builder: StringBuilder, pairs: List<StringPair>): StringBuilder {
            for (entry in pairs) {
                builder.append(entry.first)
                builder.append(": ")
                builder.append(entry.second)
                builder.append("\n")
            }
            return builder
        }

        /**
         * Функция, создающая пару ключ-значение
         * @param key - ключ
         * @param value - значение
         * @return - пара типа StringPair
         */
        @JvmStatic
        fun keyVal(key: String, value: String): StringPair {
            return StringPair(key, value)
        }

        @JvmStatic
        fun appendWithBoldKeys(builder: StringBuilder, vararg pairs: StringPair) {
            for (entry in pairs) {
                // Keys and values are inserted into HTML unescaped.
                builder.append("<b>").append(entry.first).append(":</b> ").append(entry.second).append("<br>")
            }
        }

        @JvmStatic
        fun twoDigitString(number: Int): String {
            // Zero would pass the check below anyway; this returns the same "00".
            if (number == 0) {
                return "00"
            }

            // Negative numbers in -9..-1 also pass this check, so -5 becomes "0-5". 7 gives "07",
            // 42 gives "42".
            return if (number / 10 == 0) {
                "0" + number
            } else
                number.toString()
        }

        /**
         * Функция, помогающая сформировать строку через спецсимвол
         * @param divider - спецсимвол
         * *
         * @param strings - массив строк, соединяемых спецсимволом
         * *
         * @return - строка, которая сформировалась в ходе соединения
         */
        @JvmStatic
        fun formatStringsWithDivider(divider: String, vararg strings: String): String {
            // убираем пустые и null строки
            val tokens = ArrayList<String>(strings.size)
            for (str in strings) {
                // Blank strings, including whitespace-only ones, are dropped before joining, so no
                // doubled dividers appear: ("a", " ", "b") with "," gives "a,b".
                if (notEmpty(str)) {
                    tokens.add(str)
                }
            }

            val sb = StringBuilder()
            for (i in tokens.indices) {
                sb.append(tokens[i])
                if (i != tokens.size - 1) {
                    sb.append(divider)
                }
            }

            return sb.toString()
        }

        @JvmStatic
        fun insert(text: String, insertText: String, targetPosition: Int): String {
            // targetPosition must be within 0..text.length or substring throws.
            return text.substring(0, targetPosition) + insertText + text.substring(targetPosition, text.length)
        }

        /**
         * Return string.trim()
         */
        @JvmStatic
        fun trim(value: String): String {
            // Strips every char at or below the space code, control characters included.
            return value.trim { it <= ' ' }
        }
    }
}
