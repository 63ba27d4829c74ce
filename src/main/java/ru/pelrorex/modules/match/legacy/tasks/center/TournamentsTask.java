/*
 * Fetches the tournaments of a category for one day over a Retrofit call and turns each returned
 * record into a TournamentItem with the injected builder. withParams sets the category and date
 * before run. run blocks on the call, throws NetworkException on a non-successful status and
 * returns an empty list when no records come back. Its event type carries the requested date.
 */
package ru.pelrorex.modules.match.legacy.tasks.center;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.model.TournamentData;
import ru.pelrorex.modules.match.legacy.api.model.Tournaments;
import ru.pelrorex.modules.match.legacy.api.services.LegacyTournamentApi;
import ru.pelrorex.modules.match.legacy.ui.builders.TournamentItemBuilder;
import ru.pelrorex.modules.match.legacy.ui.items.center.TournamentItem;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.exceptions.NetworkException;

public class TournamentsTask extends TaskBase<List<TournamentItem>> {

    /**
     * Dates are sent to the api as day, month and four-digit year separated by dots, with the day
     * and month padded to two digits.
     */
    private static final DateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");

    private final LegacyTournamentApi api;
    private final TournamentItemBuilder builder;

    private long categoryId;
    private Date date;

    @Inject
    public TournamentsTask(LegacyTournamentApi api, TournamentItemBuilder builder) {
        this.api = api;
        this.builder = builder;
    }

    public TournamentsTask withParams(long categoryId, Date date) {
        this.categoryId = categoryId;
        this.date = date;
        return this;
    }

    @Override
    protected Event buildEvent() {
        return new Event(date);
    }

    @Override
    public List<TournamentItem> run(TaskContext context) throws Exception {
        // execute runs the request synchronously on the calling thread. The date must already be
        // set by withParams, because formatting reads it.
        Call<Tournaments> call = api.get(categoryId, formatter.format(date));
        Response<Tournaments> response = call.execute();

        if (!response.isSuccessful()) {
            // Any status outside the successful range ends the task with this exception, and the
            // message includes the code.
            throw new NetworkException("Failed to load tournaments, server code: " + response.code());
        }

        TournamentData[] fromNet = response.body().get();

        // A null array and a zero-length array both give an immutable empty list without calling
        // the builder.
        return CollectionUtils.emptyOrNull(fromNet) ? Collections.<TournamentItem>emptyList() : toItems(fromNet);
    }

    private List<TournamentItem> toItems(TournamentData[] dtos) {
        List<TournamentItem> result = new ArrayList<>();

        for (TournamentData data : dtos) {
            result.add(builder.build(data));
        }

        return result;
    }

    public static class Event extends BaseEvent<List<TournamentItem>> {
        public final Date date;

        public Event(Date date) {
            this.date = date;
        }
    }

}
