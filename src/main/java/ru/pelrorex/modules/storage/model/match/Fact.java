package ru.pelrorex.modules.storage.model.match;

import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A random fact as the server sends it and as the facts table keeps it, keyed by the server's id.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class Fact extends BaseModel {

    /**
     * Comes from the server, not assigned locally.
     */
    long id;

    String content;
}
