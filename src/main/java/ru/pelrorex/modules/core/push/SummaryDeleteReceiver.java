/*
 * Handles the broadcast sent when a notification is deleted by removing the matching stored
 * PushMessage row. makeIntent builds that broadcast with the configured action and the
 * notification id as an extra.
 */
package ru.pelrorex.modules.core.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.storage.model.PushMessage;
import ru.pelrorex.modules.storage.model.PushMessage_Table;

import timber.log.Timber;

public class SummaryDeleteReceiver extends BroadcastReceiver {

    public static Intent makeIntent(int id, ApplicationConfig config) {
        Intent intent = new Intent(config.notificationDeleteAction);
        intent.putExtra("extra_notification_id", id);

        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int id = intent.getIntExtra("extra_notification_id", -1);
        // -1 is the default for a missing extra, so an intent without an id deletes nothing, and a
        // notification whose id really is -1 is skipped too.
        if (id != -1) {
            Timber.d("Removing notification with id %d", id);
            // Deletes every PushMessage whose id column equals the extra, synchronously inside
            // onReceive.
            SQLite.delete()
                    .from(PushMessage.class)
                    .where(PushMessage_Table.id.eq(id))
                    .execute();
        }
    }

}
