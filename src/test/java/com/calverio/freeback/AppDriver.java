/*
 * Static test helper that runs the real app under Robolectric against StubServer. serve points
 * EnvConfig at the server before a test, and stop shuts it down and resets static state after the
 * test. In between, launch, next and started open the activities the app asked for, pass and
 * waitUntil move the main looper, and click, button, screen and toast act on or read the view
 * tree. Requests answer on other threads, so checks go through waitUntil, which keeps idling the
 * looper until its condition holds.
 */
package com.calverio.freeback;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverio.freeback.ui.SplashActivity;
import com.calverio.lib.config.EnvConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Drives the app the way Android and a user would: the Application from the manifest, the launcher
 * activity, then each activity the app starts, with time passing on the main looper while the
 * app's network calls run on their own threads.
 */
public final class AppDriver {
    private AppDriver() {
    }

    /**
     * The app's singletons: each test starts with a new Application, so they start anew too. The
     * Application's context goes too: a request of the last test still running reads no settings through it.
     */
    private static final String[] SINGLETONS = {
            "com.calverio.freeback.util.UserSession", "com.calverio.freeback.app.AppApplication", "com.calverio.lib.base.BaseApplication",
            "com.calverio.lib.net.RetrofitClient", "com.calverio.lib.config.EnvConfig",
            "com.calverio.lib.common.MediaPicker", "com.calverio.lib.common.SessionManager",
            "com.calverio.lib.common.AppSettings", "com.calverio.lib.manager.permission.PermissionManager",
            "com.calverio.lib.locale.LanguageSettings", "com.calverio.lib.core.ActivityStack",
            "com.calverio.lib.core.ComponentManager", "com.calverio.lib.analytics.AnalyticsTracker",
            "org.greenrobot.eventbus.EventBus",
    };

    /**
     * Starts the stand-in server on a free port and points the app at it the way its hidden
     * setting does (EnvConfig's test environment on this machine).
     */
    public static StubServer serve() {
        // Port 0 lets the server choose; the port it actually got is the one the app must be told.
        StubServer server = StubServer.start(0);
        // Set before setEnvironment because getBaseUrl reads the property when it builds the test
        // URL.
        System.setProperty("freeback.test.port", String.valueOf(server.port()));
        EnvConfig.getInstance().setEnvironment(EnvConfig.ENV_TEST);
        return server;
    }

    /** Stops the server and drops the app's singletons, so the next test's Application builds its own. */
    public static void stop(StubServer server) {
        server.stop();
        // The local Facebook and Google account holders keep static state as well, so they are
        // reset along with the rest.
        com.facebook.LocalFacebookAccount.reset();
        com.google.android.gms.auth.api.signin.LocalGoogleAccount.reset();
        dropSingletons();
        try {
            // ButterKnife's click guard opens again through the main looper, which the next test starts empty.
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // PictureSelector's double-tap guard (800 ms of the wall clock) starts open in a new process.
            Field lastClick = Class.forName("com.luck.picture.lib.tools.DoubleUtils").getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            // A renamed field in either library fails the test loudly instead of leaving a guard
            // shut.
            throw new AssertionError(e);
        }
    }

    private static void dropSingletons() {
        for (String name : SINGLETONS) {
            try {
                for (Field field : Class.forName(name).getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Final fields cannot be set and primitives cannot hold null, so both are
                    // skipped, as is any field named TAG; every other static field, such as an
                    // instance holder, becomes null.
                    if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !field.getType().isPrimitive()
                            && !field.getName().equals("TAG")) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts SplashActivity from the launcher and follows the app to the screen it settles on. */
    public static Activity launch() {
        // Built as the launcher would send it, so SplashActivity receives a MAIN intent with the
        // LAUNCHER category.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // 1600 ms of looper time lets whatever the splash posted with a delay run before the
        // started activity is opened.
        pass(1600);
        return next();
    }

    /** Lets the given time pass on the main looper. */
    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // The limit is 10 seconds of wall-clock time, because answers come from real threads that
        // looper time does not advance.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Each round idles the looper first, so callbacks posted by finished requests run
            // before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the app");
            }
            try {
                // Sleeps 20 ms between rounds to give the request threads time without
                // busy-spinning.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the activity the app asked for last, as Android would; null when it asked for none. */
    @SuppressWarnings("unchecked")
    public static Activity next() {
        // getNextStartedActivity also removes the intent, so each started activity is opened only
        // once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            // Needs an explicit intent, because the class to build is read from getComponent.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup drives the activity through create, start, post-create, resume and visible.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the activity the app asks for, once it asked (it may wait for a request's answer first). */
    public static Activity started() {
        // peekNextStartedActivity leaves the intent in place for next to take.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next();
    }

    /** Clicks the visible view under root that shows the given text. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        // Idling afterwards runs whatever the click posted to the main looper.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that skips invisible subtrees; on a text match it climbs to the nearest
     * clickable ancestor, so a label inside a clickable row clicks the row.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the text whatever CharSequence type the view holds, such as a
        // Spanned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View clickable = view;
            // If no ancestor is clickable, the climb stops at the topmost View and returns that
            // view.
            while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            return clickable;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The clickable view under root that shows the text (a label of the same text is passed over). */
    public static View button(View view, String text) {
        // Unlike find, this never climbs to a parent: the matching TextView must itself be
        // clickable, and null means that none is.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && view.isClickable() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The loop condition also checks the type, so a view that is not a ViewGroup ends this
        // branch with null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the latest toast (the app's toasts are custom views). */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        // Texts are gathered one per line with a two-space indent, and trim drops the first indent
        // and the last newline; the result is null when no toast has been shown.
        texts(toast.getView(), out);
        return out.toString().trim();
    }

    /** The activity's name and the texts of its visible views, then those of each dialog shown. */
    public static String screen(Activity activity) {
        // The output is a header line such as "activity: MainActivity" followed by one indented
        // line per text.
        StringBuilder out = new StringBuilder("activity: ").append(activity.getClass().getSimpleName()).append('\n');
        texts(activity.getWindow().getDecorView(), out);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs can still list dialogs that were dismissed, so only those still
            // showing are printed.
            if (dialog.isShowing()) {
                out.append("dialog:\n");
                texts(dialog.getWindow().getDecorView(), out);
            }
        }
        return out.toString();
    }

    /**
     * Appends each non-empty text of visible views in depth-first order; an invisible or gone view
     * hides its whole subtree.
     */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append("  ").append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /**
     * What a new process gives after the app killed its own (a restart): the singletons dropped and
     * the Application created again over the files the app stored. Then launch() as from the launcher.
     */
    public static void restartProcess() {
        // Singletons are cleared before onCreate, so the Application builds them anew from the
        // stored files; the server and any open activities stay as they are.
        dropSingletons();
        RuntimeEnvironment.getApplication().onCreate();
    }

    /**
     * The user's pull on a SmartRefreshLayout once its last one settled: the gesture is the layout's own
     * autoLoadMore or autoRefresh, as the finger lifts; time passes until the app's answer shows and the
     * layout settled again.
     */
    public static void pull(SmartRefreshLayout refresh, BooleanSupplier gesture, BooleanSupplier answered) {
        // Each check of settled advances 100 ms of looper time, so the layout's animations move on
        // while waitUntil polls.
        BooleanSupplier settled = () -> {
            pass(100);
            return refresh.getState() == RefreshState.None;
        };
        waitUntil(settled);
        // The gesture reports whether the layout took the pull; false fails at once instead of
        // waiting out the timeout.
        if (!gesture.getAsBoolean()) {
            throw new AssertionError("the list took no pull");
        }
        // Waits for both the app's answer and the layout back in None, so the next pull starts
        // from a settled list.
        waitUntil(() -> settled.getAsBoolean() && answered.getAsBoolean());
    }

    /** A pull on the SwipeRefreshLayout as the user's gesture ends: the spinner shows and the layout's refresh listener runs. */
    public static void pullToRefresh(androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe) {
        try {
            // The listener is read by reflection from the layout's private mListener field.
            Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // setRefreshing by itself does not call the listener, so the spinner is shown and the
            // listener is run by hand.
            swipe.setRefreshing(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Idles so that work the listener posted runs before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
