/*
 * A sidebar header with a logo, a search button and a login button, all looked up once in init,
 * which every constructor calls. Search and login taps are forwarded to callbacks that can be set
 * at any time; taps made before a callback is set are ignored. update shows the login button only
 * when the user is not authorized. The logo counts its own taps, and on the tenth it fills the
 * header, swaps its image and spins.
 */
package ru.pelrorex.modules.core.ui.sidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.utils.func.Callback;
import ru.pelrorex.modules.utils.ui.ViewUtils;
import ru.pelrorex.modules.utils.ui.Views;

public class FlagmanSidebarHeader extends FrameLayout {

    private ImageView logo;
    private View searchBtn;
    private View loginBtn;
    private View background;

    private Callback onSearchCallback;
    private Callback onLoginCallback;

    public FlagmanSidebarHeader(Context context) {
        super(context);
        init(context);
    }

    public FlagmanSidebarHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FlagmanSidebarHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_flagman_sidebar_header, this);
        loginBtn = Views.find(this, R.id.sidebar_login_btn);
        searchBtn = Views.find(this, R.id.sidebar_search_btn);
        background = Views.find(this, R.id.sidebar_background);
        logo = Views.find(this, R.id.sidebar_logo);
        // Taps on the logo play no click sound.
        logo.setSoundEffectsEnabled(false);
        logo.setOnClickListener(new OnClickListener() {
            // This counter belongs to the listener and is never reset, so only the tenth tap
            // triggers the effect and later taps do nothing.
            int count = 0;
            @Override
            public void onClick(View v) {
                count++;
                if (count == 10) {
                    // hidden easter egg on the tenth tap on the logo
                    logo.setBackgroundResource(0);
                    ViewGroup.LayoutParams params = logo.getLayoutParams();
                    params.width = LayoutParams.MATCH_PARENT;
                    params.height = LayoutParams.MATCH_PARENT;
                    logo.setLayoutParams(params);
                    logo.setScaleType(ImageView.ScaleType.CENTER);
                    logo.setImageResource(R.drawable.ololo);
                    // Three full turns (1080 degrees) over 3000 ms, slowing toward the end with a
                    // decelerate factor of 2.
                    logo.animate().rotation(360 * 3).setDuration(3000).setInterpolator(new DecelerateInterpolator(2)).start();
                }
            }
        });
        // The callback fields are read at tap time, so a callback set after init still takes
        // effect.
        loginBtn.setOnClickListener(v -> {
            if (onLoginCallback != null) {
                onLoginCallback.handle();
            }
        });
        searchBtn.setOnClickListener(v -> {
            if (onSearchCallback != null) {
                onSearchCallback.handle();
            }
        });
    }

    public void update(boolean isAuthorized) {
        if (isAuthorized) {
            ViewUtils.hide(loginBtn);
        } else {
            ViewUtils.show(loginBtn);
        }

    }

    public void setOnLoginCallback(Callback onLoginCallback) {
        this.onLoginCallback = onLoginCallback;
    }

    public void setOnSearchCallback(Callback onSearchCallback) {
        this.onSearchCallback = onSearchCallback;
    }

}
