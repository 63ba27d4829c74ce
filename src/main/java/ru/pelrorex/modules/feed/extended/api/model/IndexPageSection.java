/*
 * Holds one section of an index page and flattens it into a list of displayable documents. The
 * numeric doc type decides which of the content lists unwrap reads, and the other lists are
 * ignored. Feed, poll and trend sections become a SectionHeader followed by their items. Video and
 * match sections are wrapped into a single block object with no header. The content lists are set
 * from outside and unwrap only reads them, so they must be filled before it is called.
 */
package ru.pelrorex.modules.feed.extended.api.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.entities.DocTypable;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.feed.entities.SectionHeader;
import ru.pelrorex.modules.feed.extended.api.model.polls.Poll;
import ru.pelrorex.modules.feed.extended.entities.IndexVideoGallery;
import ru.pelrorex.modules.feed.extended.entities.MatchesBlock;
import ru.pelrorex.modules.match.legacy.api.model.MatchDTO;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.text.StringUtils;

public class IndexPageSection {
    @Getter
    private String title;
    @Getter
    private int docTypeId;
    @Getter
    private String buttonTitle;

    /**
     * The content lists are transient, so Java serialization and Gson with default settings
     * neither write nor read them; they are filled through their setters.
     */
    @Getter
    @Setter
    transient private List<Feed> feed;
    @Getter
    @Setter
    transient private List<Poll> polls;
    @Getter
    @Setter
    transient private List<Trend> trends;
    @Getter
    @Setter
    transient private List<IndexVideo> videos;
    /**
     * Has no getter, so unwrap reads the field directly and passes the nested lists unchanged to
     * MatchesBlock.
     */
    @Setter
    transient private List<List<MatchDTO>> matches;

    /**
     * Each has* check delegates to CollectionUtils.notEmpty on its own list. Its result decides
     * both whether items are added and whether the header gets any text.
     */
    public boolean hasFeed() {
        return CollectionUtils.notEmpty(feed);
    }

    public boolean hasPolls() {
        return CollectionUtils.notEmpty(polls);
    }

    public boolean hasTrends() {
        return CollectionUtils.notEmpty(trends);
    }

    public boolean hasVideos() {
        return CollectionUtils.notEmpty(videos);
    }

    public boolean hasMatches() {
        return CollectionUtils.notEmpty(matches);
    }

    /**
     * Builds a new list on each call. Example: a POLL section with three polls, title "Top" and no
     * button title gives [header with title Top, poll1, poll2, poll3]. A VIDEO section with no
     * videos gives an empty list.
     */
    public List<? extends DocTypable> unwrap() {
        List<DocTypable> docs = new ArrayList<>();
        DocType docType = DocType.byId(getDocTypeId());
        boolean hasContent = false;
        // Starts true, so every type gets a header, including types the switch does not list; only
        // the video and match cases turn it off.
        boolean hasSectionHeader = true;
        switch (docType) {
            case NEWS:
            case MATERIAL:
            case BLOG_POST:
                hasContent = hasFeed();
                if (hasContent) {
                    docs.addAll(getFeed());
                }
                break;
            case POLL:
                hasContent = hasPolls();
                if (hasContent) {
                    docs.addAll(getPolls());
                }
                break;
            case TREND:
                hasContent = hasTrends();
                if (hasContent) {
                    docs.addAll(getTrends());
                }
                break;
            case VIDEOGALLERY:
            case VIDEO:
                hasContent = hasVideos();
                hasSectionHeader = false;
                if (hasContent) {
                    docs.add(new IndexVideoGallery(getVideos()));
                }
                break;
            case MATCH:
                hasContent = hasMatches();
                hasSectionHeader = false;
                if (hasContent) {
                    docs.add(new MatchesBlock(matches, buttonTitle));
                }
                break;
            default:
                break;
        }

        // The header is still added when the section has no content, but then neither title nor
        // button is set, because both are guarded by hasContent.
        if (hasSectionHeader) {
            // add section header
            SectionHeader sectionHeader = new SectionHeader();

            String title = getTitle();
            if (hasContent && StringUtils.notEmpty(title)) {
                sectionHeader.setTitle(title);
            }

            String buttonTitle = getButtonTitle();
            if (hasContent && StringUtils.notEmpty(buttonTitle)) {
                // The button gets the section's own doc type along with its title.
                sectionHeader
                        .setButtonTitle(buttonTitle)
                        .setButtonDocType(docType);
            }

            // Inserted at index 0 so that it comes before the items the switch added.
            docs.add(0, sectionHeader);
        }

        return docs;
    }
}
