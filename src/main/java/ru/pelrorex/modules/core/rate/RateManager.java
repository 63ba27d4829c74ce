/*
 * Posts a good or bad rating for an entry to CoreApi and returns the response as an Observable
 * with RxUtils.applySchedulers applied.
 */
package ru.pelrorex.modules.core.rate;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.model.Rate;
import ru.pelrorex.modules.core.api.services.CoreApi;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.utils.exceptions.RateException;

import rx.Observable;

public class RateManager {

    private CoreApi api;

    @Inject
    public RateManager(CoreApi api) {
        this.api = api;
    }

    public Observable<Rate> rate(long entryId, String exContext, int rate) {
        // Only rate 1 calls rateGood; any other value, such as 0 or -1, calls rateBad.
        return (rate == 1 ? api.rateGood("json", exContext, entryId) : api.rateBad("json", exContext, entryId))
            .map(rateObj -> {
                // An error set inside a response that otherwise arrived turns into a
                // RateException, so subscribers get it through onError, not as a value.
                if (rateObj.getError() != null) {
                    throw new RateException(rateObj.getError());
                }
                return rateObj;
            })
            .compose(RxUtils.applySchedulers());
    }

}
