/*
 * Shows a team's line-up: executeRequest runs TeamLineUpFragmentTask, and its event, if the token
 * matches, fills the adapter or shows the zero view. Trainers come from another path: as a
 * java.util.Observer, update receives a TeamInfo and puts its trainers into the adapter's header
 * rows. The adapter callback opens a player's screen and loads player photos through the injected
 * ImageLoader.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.team;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;
import javax.inject.Provider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.team.TeamInfo;
import ru.pelrorex.modules.match.legacy.di.components.LegacyMatchComponent;
import ru.pelrorex.modules.match.legacy.tasks.team.TeamLineUpFragmentTask;
import ru.pelrorex.modules.match.legacy.ui.adapters.team.TeamLineUpAdapter;
import ru.pelrorex.modules.match.legacy.ui.items.team.TeamLineUpTrainerItem;
import ru.pelrorex.modules.match.legacy.util.FlagExtensions;
import ru.pelrorex.modules.match.ui.activities.PlayerActivity;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.utils.CollectionUtils;

@Deprecated
public class TeamLineUpFragment extends TeamFragmentBase implements Observer {

    @Inject Provider<TeamLineUpFragmentTask> tasks;
    @Inject ImageLoader imageLoader;

    /**
     * Player clicks open PlayerActivity with this fragment's sportId; photo requests go straight
     * to the image loader.
     */
    private TeamLineUpAdapter.Callback adapterCallback = new TeamLineUpAdapter.Callback() {
        @Override
        public void onPlayerClick(long playerId) {
            // Clicks can arrive after the fragment is detached, when there is no activity to start
            // from.
            if (getActivity() != null) {
                PlayerActivity.start(getActivity(), playerId, sportId);
            }
        }

        @Override
        public void loadPlayerLogo(String url, ImageView destination) {
            imageLoader.loadSmallPlayerLogo(url, destination);
        }
    };

    private TeamInfo teamInfo;
    private TeamLineUpAdapter adapter;

    /**
     * Token of the latest line-up request; events with any other token are ignored.
     */
    private int taskToken;

    /**
     * sportId and tagId are never assigned in this class, so the request uses zero ids.
     */
    private long sportId;
    private long tagId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new TeamLineUpAdapter(getActivity(), adapterCallback);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public int getTitleResId() {
        return R.string.tab_lineup;
    }

    @Override
    protected void executeRequest(boolean force) {
        taskToken = executor.execute(tasks.get().withParams(sportId, tagId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TeamLineUpFragmentTask.Event event) {
        if (taskToken != event.getToken()) {
            return;
        }

        if (handleEvent(event)) return;

        List<Item> items = event.getValue();
        // An empty item list shows the zero view and leaves the adapter's current rows untouched.
        boolean hasData = items.size() > 0;

        updateZeroView(hasData);
        if (hasData) {
            adapter.setItems(items);
        }
    }

    /**
     * Each trainer becomes one header row; a null or empty trainer array leaves the existing
     * header rows as they are.
     */
    private void addTrainers(TeamInfo teamInfo) {
        TeamInfo.Trainer[] trainers = teamInfo.getTrainers();
        if (!CollectionUtils.emptyOrNull(trainers)) {
            TeamLineUpTrainerItem[] trainerItems = new TeamLineUpTrainerItem[trainers.length];
            for (int i = 0; i < trainers.length; i ++) {
                trainerItems[i] = buildItem(trainers[i], false);
            }
            adapter.setHeaderItems(trainerItems);
        }
    }

    /**
     * With latinName set and a latin name that is non-empty after trimming, the name is the
     * trimmed latin name parsed as HTML; otherwise, including a blank latin name, the plain
     * getName value is used.
     */
    private static TeamLineUpTrainerItem buildItem(TeamInfo.Trainer trainer, boolean latinName) {
        TeamLineUpTrainerItem item = new TeamLineUpTrainerItem();
        CharSequence name = null;
        if (latinName) {
            String latinOrDefaultName = trainer.getLatinName();
            if (latinOrDefaultName != null && TextUtils.getTrimmedLength(latinOrDefaultName) > 0) {
                name = ru.pelrorex.modules.utils.text.TextUtils.fromHtml(latinOrDefaultName.trim());
            }
        }
        item.setName(name != null ? name : trainer.getName());
        item.setLogoUrl(trainer.getPhoto());
        item.setFlagIds(FlagExtensions.toFlagIds(trainer.getFlags()));
        return item;
    }

    @Override
    public void update(Observable observable, Object data) {
        // The observed data must be a TeamInfo, or the cast throws ClassCastException.
        teamInfo = (TeamInfo) data;
        addTrainers(teamInfo);
    }

    @Override
    protected void inject(Injector injector) {
        injector.<LegacyMatchComponent>component().inject(this);
    }
}
