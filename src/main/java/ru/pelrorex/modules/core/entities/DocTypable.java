package ru.pelrorex.modules.core.entities;

import ru.pelrorex.modules.core.api.params.DocType;

/**
 * An object of one of the site's document types (news, match, status...).
 */
public interface DocTypable {
    /**
     * Lets shared code branch on the document type without knowing the concrete class.
     */
    DocType getDocType();
}
