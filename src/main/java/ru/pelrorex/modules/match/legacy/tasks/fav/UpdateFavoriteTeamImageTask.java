/*
 * Looks up a team's info by tag id, writes its logo value into the stored favorite rows for that
 * team and returns the logo. withParams sets the tag id before run. The event type carries the
 * same id, so results can be matched to the team.
 */
package ru.pelrorex.modules.match.legacy.tasks.fav;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.ApiHelper;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.model.team.TeamInfo;
import ru.pelrorex.modules.match.legacy.api.services.OldTeamApi;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.storage.model.match.Favorite_Table;

public class UpdateFavoriteTeamImageTask extends TaskBase<String> {

    private final OldTeamApi api;

    private long tagId;

    @Inject
    public UpdateFavoriteTeamImageTask(OldTeamApi api) {
        this.api = api;
    }

    public UpdateFavoriteTeamImageTask withParams(long tagId) {
        this.tagId = tagId;
        return this;
    }


    @Override
    protected BaseEvent<String> buildEvent() {
        return new Event(tagId);
    }

    @Override
    public String run(TaskContext context) throws Exception {
        TeamInfo info = ApiHelper.execute(api.getInfo(tagId));
        // A missing logo is stored as an empty string, so rows are still updated and the returned
        // value is never null.
        String logo = info.getLogo() != null ? info.getLogo() : "";

        // favorite type 2 is a team
        Where<Favorite> query = SQLite.update(Favorite.class)
                .set(Favorite_Table.imageUrl.eq(logo))
                .where(Favorite_Table.type.eq(2));
        // This adds the tag id condition to the type filter, so the update touches every team
        // favorite with this tag id and no other rows.
        query.and(Favorite_Table.tagId.eq(tagId));
        query.execute();

        return logo;
    }


    public static class Event extends BaseEvent<String> {

        public final long tagId;

        public Event(long tagId) {
            this.tagId = tagId;
        }

    }
}
