/*
 * Static DBFlow lookups for locally stored match data: a user's vote, whether a video has a like
 * row, and the MVP vote record.
 */
package ru.pelrorex.modules.match.legacy.db;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import ru.pelrorex.modules.storage.model.match.MvpVotes;
import ru.pelrorex.modules.storage.model.match.MvpVotes_Table;
import ru.pelrorex.modules.storage.model.match.VideoLike;
import ru.pelrorex.modules.storage.model.match.VideoLike_Table;
import ru.pelrorex.modules.storage.model.match.Vote;
import ru.pelrorex.modules.storage.model.match.Vote_Table;

public class DbHelper {
    public static String getVote(long matchId) {
        // Reads at most one Vote row for the match; if no row exists, the string "none" is
        // returned instead of null.
        Vote vote = new Select().from(Vote.class).where(Vote_Table.matchId.eq(matchId)).querySingle();

        return vote != null
                ? vote.getResult()
                : "none";
    }

    public static boolean hasLike(long id) {
        // True when at least one VideoLike row has this id, so duplicate rows still count as
        // liked.
        return SQLite.selectCountOf().from(VideoLike.class).where(VideoLike_Table.id.eq(id)).count() > 0;
    }

    public static MvpVotes getMvpVotes(long matchId) {
        // Has no default: the querySingle result is passed through unchanged.
        return SQLite.select().from(MvpVotes.class).where(MvpVotes_Table.matchId.eq(matchId)).querySingle();
    }
}
