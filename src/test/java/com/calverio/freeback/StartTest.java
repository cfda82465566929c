/*
 * Runs three start-up scenarios of the real app against StubServer. setUp serves the server and
 * points the app at it, and tearDown stops it and clears the static state, so no test sees another
 * test's singletons. Each test drives launches through AppDriver and checks which activity it
 * reaches.
 */
package com.calverio.freeback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;

import com.calverio.freeback.ui.MainActivity;
import com.calverio.freeback.ui.SplashActivity;
import com.calverio.freeback.ui.WelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The README's start command: starts the app against the stand-in server as a first run does and
 * prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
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
    public void firstRunGoesThroughTheGuideToTheHomeGoodsOfTheChosenCountry() {
        // The first launch of a fresh install must land on WelActivity.
        Activity guide = AppDriver.launch();
        assertEquals(WelActivity.class, guide.getClass());
        guide.findViewById(R.id.enterButton).performClick();
        Activity main = AppDriver.next();
        assertEquals(MainActivity.class, main.getClass());

        // The choice is clicked in the latest dialog MainActivity shows, and the test then waits
        // until some visible view shows the text RM, which only comes with the server's answer.
        AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Malaysia");
        AppDriver.waitUntil(() -> AppDriver.screen(main).contains("RM"));
        System.out.println(AppDriver.screen(main));
    }

    @Test
    public void leavingTheSplashEarlyOpensNothingAndTheGuideStillTurnsAfterAPartCover() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back is pressed and the splash is torn down before its delay elapses; after 1600 ms no
        // activity may have been started.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        AppDriver.pass(1600);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Activity guide = AppDriver.launch();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // The guide is paused and resumed, then jumped to the fifth page without animation, and
        // enterButton must still become visible within waitUntil's limit.
        instrumentation.callActivityOnPause(guide);
        instrumentation.callActivityOnResume(guide);
        ((ViewPager2) guide.findViewById(R.id.pager)).setCurrentItem(4, false);
        AppDriver.waitUntil(() -> guide.findViewById(R.id.enterButton).getVisibility() == View.VISIBLE);
    }

    @Test
    public void secondRunSkipsTheGuide() {
        // The guide is passed once, and the second launch in the same test must then open
        // MainActivity directly.
        AppDriver.launch().findViewById(R.id.enterButton).performClick();
        // MainActivity is finished, so the second launch starts with no screen open.
        AppDriver.next().finish();
        assertEquals(MainActivity.class, AppDriver.launch().getClass());
    }
}
