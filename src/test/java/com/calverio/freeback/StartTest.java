package com.calverio.freeback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverio.freeback.ui.MainActivity;
import com.calverio.freeback.ui.WelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        Activity guide = AppDriver.launch();
        assertEquals(WelActivity.class, guide.getClass());
        guide.findViewById(R.id.enterButton).performClick();
        Activity main = AppDriver.next();
        assertEquals(MainActivity.class, main.getClass());

        AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Malaysia");
        AppDriver.waitUntil(() -> AppDriver.screen(main).contains("RM"));
        System.out.println(AppDriver.screen(main));
    }

    @Test
    public void secondRunSkipsTheGuide() {
        AppDriver.launch().findViewById(R.id.enterButton).performClick();
        AppDriver.next().finish();
        assertEquals(MainActivity.class, AppDriver.launch().getClass());
    }
}
