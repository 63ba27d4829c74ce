/*
 * Pairs a match id with a result string as a DBFlow model; the empty constructor serves the
 * adapter's newInstance.
 */
package ru.pelrorex.modules.storage.model.match;

import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.Getter;
import lombok.NoArgsConstructor;

@NoArgsConstructor
public class Vote extends BaseModel {

    long matchId;

    @Getter
    String result;

    public Vote(long matchId, String result) {
        this.matchId = matchId;
        this.result = result;
    }
}
