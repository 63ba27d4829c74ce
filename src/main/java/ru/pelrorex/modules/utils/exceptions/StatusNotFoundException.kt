package ru.pelrorex.modules.utils.exceptions

/**
 * Исключение, которое выбрасывается где необходимо сообщить,
 * что не удалось найти ноту
 * (используется в случае пустого списка, если по его наличию нельзя определить успешное или неуспешное завершение операции)
 */
class StatusNotFoundException : IllegalStateException()
