package ru.pelrorex.modules.utils.exceptions

/**
 * Исключение, которое выбрасывается где необходимо сообщить,
 * что для этого пользователя не написано ни одной ноты
 * (если в случае пустого списка результатом является ошибка или некоторые другие действия)
 */
class NoPersonalStatusesException : IllegalStateException()
