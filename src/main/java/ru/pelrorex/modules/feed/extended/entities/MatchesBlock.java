package ru.pelrorex.modules.feed.extended.entities;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.entities.DocTypable;
import ru.pelrorex.modules.match.legacy.api.model.MatchDTO;
import ru.pelrorex.modules.utils.CollectionUtils;

/**
 * The matches section of the index page: groups of matches paged together, with the title of the
 * button that opens the match centre.
 */
@Getter
@ToString
@EqualsAndHashCode
public class MatchesBlock implements DocTypable {

    private final List<List<MatchDTO>> groupsOfMatches;
    private final String buttonTitle;

    public MatchesBlock(List<List<MatchDTO>> groupsOfMatches, String buttonTitle) {
        // A null list becomes an empty one, but a group inside it may still be null or empty.
        this.groupsOfMatches = groupsOfMatches != null ? groupsOfMatches : new ArrayList<>();
        this.buttonTitle = buttonTitle;
    }

    /**
     * Empty when no group holds a match.
     */
    public boolean isEmpty() {
        // A block whose groups are all empty counts as empty. For example [[], []] is empty, while
        // [[], [m]] is not.
        for (List<MatchDTO> group : groupsOfMatches) {
            if (CollectionUtils.notEmpty(group)) return false;
        }
        return true;
    }

    @Override
    public DocType getDocType() {
        return DocType.MATCH;
    }
}
