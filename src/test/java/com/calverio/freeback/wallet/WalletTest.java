package com.calverio.freeback.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.ui.wallet.MyWalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.serve();
        server.createAccount(Wallets.EMAIL, Wallets.PASSWORD, "Ann", null);
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    @Test
    public void explore() {
        server.credit(Wallets.EMAIL, "MY", "06", 12.5, "Refund: Cup");
        server.credit(Wallets.EMAIL, "MY", "09", 2, "Reward: Cup");
        Activity wallet = Wallets.openWallet(Wallets.signIn());
        assertEquals(MyWalletActivity.class, wallet.getClass());
        AppDriver.pass(2000);
        System.out.println(AppDriver.screen(wallet));
    }
}
