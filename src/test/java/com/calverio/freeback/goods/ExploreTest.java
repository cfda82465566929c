package com.calverio.freeback.goods;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.R;
import com.calverio.freeback.ui.MainActivity;
import com.calverio.freeback.ui.home.ontrial.OnTrialFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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

    static void swipeUp(android.view.View v) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() * 0.8f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            AppDriver.pass(10);
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE, x, y - i * v.getHeight() * 0.08f, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y - 8 * v.getHeight() * 0.08f, 0));
        for (int i = 0; i < 40; i++) { AppDriver.pass(16); }
    }

    @Test
    public void explore() {
        AppDriver.launch().findViewById(R.id.enterButton).performClick();
        MainActivity main = (MainActivity) AppDriver.next();
        AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Malaysia");
        AppDriver.waitUntil(() -> AppDriver.screen(main).contains("RM"));
        AppDriver.pass(500);
        System.out.println(AppDriver.screen(main));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            System.out.println("F " + f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) System.out.println("  C " + c);
        }
        OnTrialFragment current = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof OnTrialFragment && current == null) current = (OnTrialFragment) f;
        RecyclerView rv = current.getView().findViewById(R.id.rv_ontrial);
        System.out.println("items " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
        System.out.println("rv h " + rv.getHeight() + " child h " + rv.getChildAt(0).getHeight() + " vp h " + main.findViewById(R.id.mViewPager).getHeight() + " decor " + main.getWindow().getDecorView().getHeight());
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        AppDriver.pass(500);
        swipeUp((android.view.ViewGroup) current.getView().findViewById(R.id.srl_ontrial));
        AppDriver.pass(50);
        System.out.println("after swipe items " + rv.getAdapter().getItemCount());
        swipeUp((android.view.ViewGroup) current.getView().findViewById(R.id.srl_ontrial));
        AppDriver.pass(50);
        System.out.println("after swipe2 items " + rv.getAdapter().getItemCount());
        AppDriver.pass(1500);
        AppDriver.waitUntil(() -> true);
        AppDriver.pass(1500);
        System.out.println("items " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
    }
}
