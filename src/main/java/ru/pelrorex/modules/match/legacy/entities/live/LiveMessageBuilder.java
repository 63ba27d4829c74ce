/*
 * Turns the raw live-feed messages from the match API into LiveMessage objects, in input order.
 * Each message with text gets its kind from LiveMessageType.typeOf, its content from the content
 * builder, and a formatted minute label. URLs of any video content are gathered during the same
 * pass and handed to a single LoadLiveVideosTask through the executor once the loop ends.
 */
package ru.pelrorex.modules.match.legacy.entities.live;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import ru.pelrorex.modules.core.tasks.TaskExecutor;
import ru.pelrorex.modules.match.entities.matchonline.livemessage.LiveMessageContent;
import ru.pelrorex.modules.match.entities.matchonline.livemessage.LiveMessageContentBuilder;
import ru.pelrorex.modules.match.entities.matchonline.livemessage.VideoLiveMessageContent;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnlineDTO;
import ru.pelrorex.modules.match.legacy.api.params.LiveMessageContentType;
import ru.pelrorex.modules.match.legacy.tasks.LoadLiveVideosTask;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.text.StringUtils;

public class LiveMessageBuilder {

    private final TaskExecutor taskExecutor;
    private final LiveMessageContentBuilder contentBuilder;
    /**
     * A provider rather than a task, so each build call that finds videos gets its own task
     * instance.
     */
    private final Provider<LoadLiveVideosTask> liveVideoProvider;

    @Inject
    public LiveMessageBuilder(TaskExecutor taskExecutor,
                              LiveMessageContentBuilder contentBuilder,
                              Provider<LoadLiveVideosTask> liveVideoProvider) {
        this.taskExecutor = taskExecutor;
        this.contentBuilder = contentBuilder;
        this.liveVideoProvider = liveVideoProvider;
    }

    public List<LiveMessage> build(List<MatchOnlineDTO.Message> messages) {
        // Null or empty input yields an immutable empty list, so callers must not add to it.
        if (CollectionUtils.emptyOrNull(messages)) return Collections.emptyList();
        List<LiveMessage> result = new ArrayList<>();
        List<String> videoUrls = new ArrayList<>();

        for (MatchOnlineDTO.Message message : messages) {
            // Messages without content text are dropped entirely, including their minute and type.
            if (StringUtils.emptyOrNull(message.getContent())) continue;
            LiveMessageType type = LiveMessageType.typeOf(message.getType());
            LiveMessageContent content = contentBuilder.build(message);
            // The cast relies on VIDEO content always being built as VideoLiveMessageContent.
            if (content.getType() == LiveMessageContentType.VIDEO) {
                videoUrls.add(((VideoLiveMessageContent) content).url);
            }
            int minute = message.getMinute();
            // Only a positive minute gets a label; e.g. a pre-match note at minute 0 keeps 0 but
            // has a null minutesString.
            String minutes = (minute > 0)
                    ? StringUtils.formatMinutes(minute)
                    : null;
            result.add(new LiveMessage(minute, minutes, type, content));
        }

        // The task is submitted only when at least one video was seen, with every URL from this
        // batch; build returns its list without waiting on that task.
        if (videoUrls.size() != 0) {
            taskExecutor.execute(liveVideoProvider.get().withParams(videoUrls));
        }

        return result;
    }

}
