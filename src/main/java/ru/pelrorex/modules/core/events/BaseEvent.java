package ru.pelrorex.modules.core.events;

/**
 * Result of a task (or any other producer) delivered through EventManager: either a value or a
 * throwable, plus the token of the task execution that produced it.
 */
public class BaseEvent<T> {
    private T value;
    private Throwable throwable;
    /**
     * 0 until a TaskContext stamps it; tokens from TaskExecutor start at 1, so 0 means not from a
     * task.
     */
    private int token;
    private boolean sticky;

    public BaseEvent() {}

    public BaseEvent(T value) { this.value = value; }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    /**
     * Success and error depend on throwable alone; a null value still counts as success.
     */
    public boolean isError() {
        return throwable != null;
    }

    public boolean isSuccess() {
        return throwable == null;
    }

    public int getToken() {
        return token;
    }

    public void setToken(int token) {
        this.token = token;
    }

    public boolean isSticky() {
        return sticky;
    }

    /**
     * A sticky event is kept by the bus after posting and delivered to later sticky subscribers
     * until it is removed.
     */
    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }
}
