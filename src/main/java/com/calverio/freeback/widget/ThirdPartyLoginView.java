/*
 * A row of three login icons. The constructor inflates the layout, binds the icons and uses white
 * as the background when none is set. bindActions must then be called with the login activity to
 * attach the clicks. The Facebook and Google icons log an analytics event before calling the
 * matching login method. The third icon calls onLoginFinished without logging.
 */
package com.calverio.freeback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverio.freeback.R;
import com.calverio.freeback.ui.ThirdPartyLoginActivity;
import com.calverio.lib.analytics.AnalyticsTracker;

public class ThirdPartyLoginView extends LinearLayout {
    private ImageView facebookView;
    private ImageView googleView;
    private ImageView thirdPartyView;

    protected int getLayoutRes() {
        return R.layout.view_third_party_login;
    }

    protected void bindViews() {
        this.facebookView = this.findViewById(R.id.iv_facebook);
        this.googleView = this.findViewById(R.id.iv_google);
        this.thirdPartyView = this.findViewById(R.id.iv_third_party);
        if (getBackground() == null) {
            setBackgroundResource(R.color.white);
        }
    }

    /**
     * The listeners hold on to the given activity. Calling this again replaces all three
     * listeners.
     */
    public void bindActions(@NonNull ThirdPartyLoginActivity thirdPartyLoginActivity) {
        this.facebookView.setOnClickListener(v -> {
            AnalyticsTracker.getInstance().logUnlogin("unlogin_facebook");
            thirdPartyLoginActivity.loginWithFacebook();
        });
        this.googleView.setOnClickListener(v -> {
            AnalyticsTracker.getInstance().logUnlogin("unlogin_google");
            thirdPartyLoginActivity.loginWithGoogle();
        });
        this.thirdPartyView.setOnClickListener(v -> {
            thirdPartyLoginActivity.onLoginFinished();
        });
    }

    public ThirdPartyLoginView(Context context) {
        this(context, null);
    }

    public ThirdPartyLoginView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, getLayoutRes(), this);

        bindViews();
    }
}
