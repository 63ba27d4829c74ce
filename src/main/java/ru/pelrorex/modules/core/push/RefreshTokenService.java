/*
 * On each push token refresh from Play Services' instance-ID service, starts a new registration
 * through PushManager without checking whether one is otherwise needed. The manager is
 * field-injected in onCreate from the application's CoreComponent.
 */
package ru.pelrorex.modules.core.push;

import com.google.android.gms.iid.InstanceIDListenerService;

import javax.inject.Inject;

import ru.pelrorex.modules.core.di.InjectorProvider;
import ru.pelrorex.modules.core.di.components.CoreComponent;

import timber.log.Timber;

public class RefreshTokenService extends InstanceIDListenerService {

    @Inject
    PushManager pushManager;

    @Override
    public void onCreate() {
        super.onCreate();
        ((CoreComponent) ((InjectorProvider) getApplication())
                .getInjector()
                .component())
                .inject(this);
    }

    @Override
    public void onTokenRefresh() {
        Timber.d("Push token updated, will repeat registration.");
        pushManager.registerAndUpdateSettings();
    }

}
