/*
 * Copies the stored session id from AuthManager into the shared CookieManager, then fills a
 * missing login from the stored name. The two steps are independent, and a failed cookie write is
 * only logged.
 */
package ru.pelrorex.modules.core.tasks.update;

import java.io.IOException;
import java.net.CookieManager;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.util.cookies.CookieHelper;
import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.modules.utils.text.TextUtils;

import timber.log.Timber;

public class TransferCookies implements UpdateRunnable {

    private AuthManager authManager;

    private ILocaleHolder localeHolder;

    private CookieManager cookieManager;

    @Inject
    public TransferCookies(AuthManager authManager, CookieManager cookieManager, ILocaleHolder localeHolder) {
        this.authManager = authManager;
        this.localeHolder = localeHolder;
        this.cookieManager = cookieManager;
    }

    public void run() {
        String sid = authManager.getSid();
        // Nothing is written to the cookies when the sid is empty or null.
        if (TextUtils.notEmpty(sid)) {
            try {
                CookieHelper.setSid(cookieManager, sid, localeHolder);
            } catch (IOException e) {
                Timber.e("Failed to transfer cookies.");
            }
        }

        String name = authManager.getName();
        // An existing login is never overwritten; only a missing one is filled, and only with a
        // non-empty name.
        if (StringUtils.notEmpty(name) && StringUtils.emptyOrNull(authManager.getLogin())) {
            authManager.setLogin(name);
        }
    }
}
