package ru.pelrorex.modules.match.sources;

import ru.pelrorex.modules.core.api.sources.params.Params;
import ru.pelrorex.modules.match.entities.HeaderSpinnersData;

import rx.Observable;

/**
 * Source of the two header spinners of a page (e.g. season and tournament): loads their items and
 * remembers the user's choice in each of them.
 */
public abstract class HeaderSpinnersDataSource<P extends Params> {

    public abstract Observable<HeaderSpinnersData> getSpinnersData(P params);

    /**
     * Both save methods take the same params as getSpinnersData, so a choice is stored for the
     * page those params identify.
     */
    public abstract void saveFirstSpinnerSelectedItemId(P params, long id);

    public abstract void saveSecondSpinnerSelectedItemId(P params, long id);
}
