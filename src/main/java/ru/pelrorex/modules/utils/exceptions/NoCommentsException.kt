package ru.pelrorex.modules.utils.exceptions

/**
 * Исключение, которое выбрасывается когда необходимо сообщить,
 * что по данному запросу не было найдено комментариев
 * (если в случае пустого списка результатом является ошибка или некоторые другие действия)
 */
class NoCommentsException : IllegalStateException()
