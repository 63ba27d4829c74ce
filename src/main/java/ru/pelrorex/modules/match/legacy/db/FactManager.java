/*
 * Keeps a list of facts loaded from the database and hands out a random fact's content. save
 * replaces the stored facts inside one transaction but does not reset the list already held in
 * memory.
 */
package ru.pelrorex.modules.match.legacy.db;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import ru.pelrorex.modules.storage.SportsDatabase;
import ru.pelrorex.modules.storage.model.match.Fact;
import ru.pelrorex.modules.utils.CollectionUtils;

public class FactManager {
    private List<Fact> facts;
    private final Random random = new Random();

    @Inject
    public FactManager() {
    }

    public String getRandom() {
        // Loads only on the first call; an empty result is kept too, so later calls do not query
        // again.
        if (facts == null)
            facts = new Select().from(Fact.class).queryList();

        if (!CollectionUtils.emptyOrNull(facts))
            return facts.get(random.nextInt(facts.size())).getContent();

        return null;
    }

    public void save(Fact[] facts) {
        FlowManager.getDatabase(SportsDatabase.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                // Clearing the table first inside the same transaction makes the new array replace
                // the old set instead of adding to it.
                new Delete().from(Fact.class).execute();
                for (Fact fact : facts)
                    fact.save();
            }
        });
    }
}
