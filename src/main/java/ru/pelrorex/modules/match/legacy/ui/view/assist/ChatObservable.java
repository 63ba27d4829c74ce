package ru.pelrorex.modules.match.legacy.ui.view.assist;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import ru.pelrorex.modules.match.legacy.api.model.chat.ChatPacket;

/**
 * Passes new chat messages to the chat screen; while nobody observes, they are kept in a buffer
 * and hasChanged() stays true until the buffer is cleared.
 */
public class ChatObservable extends Observable {

    private final List<ChatPacket.Message> buffer = new ArrayList<>();

    public void add(ChatPacket.Message message) {
        // Comes first, because notifyObservers delivers nothing unless the changed flag is set.
        setChanged();
        if (countObservers() > 0) {
            notifyObservers(message);
        } else {
            // The changed flag stays set along with the buffered message; clearBuffer resets both
            // once the screen has taken the messages.
            buffer.add(message);
        }
    }

    public List<ChatPacket.Message> getBuffer() {
        return buffer;
    }

    public void clearBuffer() {
        buffer.clear();
        clearChanged();
    }
}
