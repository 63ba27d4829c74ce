package ru.pelrorex.modules.utils.exceptions

/**
 * Исключение, которое выбрасывается где необходимо сообщить,
 * что пользователь не подписан ни на одного автора
 * (если в случае пустого списка результатом является ошибка или некоторые другие действия)
 */
class NoPersonalFeedException : IllegalStateException()
