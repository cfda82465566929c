/*
 * Checks two things the app wires up. After launch, the CustomActivityOnCrash configuration must
 * be enabled, run silently in the background, and restart at SplashActivity through the app's own
 * CustomEventListener. WXEntryActivity must handle each WeChat SDK response by showing a toast
 * where one is due and then finishing.
 */
package com.calverio.freeback.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.settings.Flows;
import com.calverio.freeback.ui.SplashActivity;
import com.calverio.freeback.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The crash screen AppApplication configures, and the WeChat SDK's callback activity. */
@RunWith(RobolectricTestRunner.class)
public class CrashAndWeChatTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.serve();
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    @Test
    public void crashScreenRestartsAtTheSplashThroughTheAppsListener() {
        // The app must be launched first so that its crash configuration is in place.
        AppDriver.launch();
        CaocConfig config = CustomActivityOnCrash.getConfig();
        assertTrue(config.isEnabled());
        assertEquals(CaocConfig.BACKGROUND_MODE_SILENT, config.getBackgroundMode());
        assertEquals(SplashActivity.class, config.getRestartActivityClass());
        assertEquals(DefaultErrorActivity.class, config.getErrorActivityClass());
        assertTrue(config.getEventListener() instanceof CustomEventListener);
        assertTrue(config.isShowRestartButton());
    }

    private static WXEntryActivity answer(BaseResp resp, int errCode) {
        // Clearing earlier toasts means an answer that shows no toast reads as null.
        ShadowToast.reset();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // The error code is set on the response before onResp is called directly, without the SDK.
        resp.errCode = errCode;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        return entry;
    }

    @Test
    public void weChatResponseToastsItsResultAndFinishes() {
        answer(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK);
        assertEquals("Payment succeeded", Flows.toast());
        answer(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL);
        // A failed message response shows its error code in parentheses.
        assertEquals("Payment failed (-2)", Flows.toast());
        answer(new SendAuth.Resp(), BaseResp.ErrCode.ERR_OK);
        // An auth response finishes without showing a toast.
        assertNull(Flows.toast());
    }
}
