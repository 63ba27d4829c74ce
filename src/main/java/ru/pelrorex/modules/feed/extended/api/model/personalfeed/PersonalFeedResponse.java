/*
 * Read-only result of a personal feed request: a state string, the documents, and information
 * about the last object.
 */
package ru.pelrorex.modules.feed.extended.api.model.personalfeed;

import java.util.List;

import ru.pelrorex.modules.core.entities.DocTypable;

public class PersonalFeedResponse {
    private String state;
    private List<DocTypable> docs;
    private PersonalFeedLastObjectInfo last;

    public PersonalFeedResponse() {
    }

    /**
     * Keeps the given list itself, so later changes to the caller's list show through getDocs.
     */
    public PersonalFeedResponse(String state, List<DocTypable> docs, PersonalFeedLastObjectInfo last) {
        this.state = state;
        this.docs = docs;
        this.last = last;
    }

    public String getState() {
        return state;
    }

    public List<DocTypable> getDocs() {
        return docs;
    }

    public PersonalFeedLastObjectInfo getLast() {
        return last;
    }
}
