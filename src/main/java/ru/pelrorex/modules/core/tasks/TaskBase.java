/*
 * Default success and failure handling for tasks: each path asks the subclass for a new event,
 * fills it with the result or the throwable and posts it through the TaskContext.
 */
package ru.pelrorex.modules.core.tasks;

import ru.pelrorex.modules.core.events.BaseEvent;

import timber.log.Timber;

/**
 * Стандартное поведение задач
 */
public abstract class TaskBase<T> implements ITask<T> {

    @Override
    public void onSuccess(TaskContext context, T result) {
        final BaseEvent<T> event = buildEvent();
        // A null event means the result is dropped without posting.
        if (event == null) {
            return;
        }
        event.setValue(result);
        context.post(event);
    }

    @Override
    public void onFailure(TaskContext context, Throwable throwable) {
        final BaseEvent<T> event = buildEvent();
        // With no event the throwable reaches no subscriber; only the task's class name is logged.
        if (event == null) {
            Timber.e("task %s fails and returns null event.", getClass().getSimpleName());
        } else {
            event.setThrowable(throwable);
            context.post(event);
        }
    }

    /**
     * Построение события по-умолчанию
     * @return Событие или null для подавления вызова
     */
    protected abstract BaseEvent<T> buildEvent();

}
