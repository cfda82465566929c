package com.calverio.freeback.orders;

import android.app.Activity;

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.R;
import com.calverio.freeback.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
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
    public void explore() {
        server.createAccount(Orders.EMAIL, Orders.PASSWORD, "Olive", null);
        MainActivity main = Orders.signIn();
        AppDriver.pass(100);
        System.out.println(AppDriver.screen(main));
        AppDriver.waitUntil(() -> AppDriver.screen(main).contains("Stainless"));
        AppDriver.click(main.getWindow().getDecorView(), "Stainless Water Bottle");
        Activity goods = AppDriver.next();
        AppDriver.waitUntil(() -> AppDriver.screen(goods).contains("FBMY"));
        System.out.println(AppDriver.screen(goods));
        goods.findViewById(R.id.submit_tv).performClick();
        AppDriver.pass(10);
        System.out.println(AppDriver.screen(goods));
        AppDriver.waitUntil(() -> goods.isFinishing());
        Activity detail = AppDriver.next();
        AppDriver.pass(100);
        System.out.println(AppDriver.screen(detail));
    }
}
