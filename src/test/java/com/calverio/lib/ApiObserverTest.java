/*
 * Feeds ApiObserver hand-built BaseResponse objects and transport exceptions directly, with no
 * network, and records what its callbacks receive. The anonymous observer appends "success: " or
 * "failure: " lines to results. The test class itself is subscribed to EventBus only during the
 * login-expired case, so any LoginExpiredEvent posted then lands in events. SessionManager's token
 * is seeded first, so each case can check whether the answer cleared it.
 */
package com.calverio.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calverio.freeback.AppDriver;
import com.calverio.lib.base.BaseApplication;
import com.calverio.lib.base.BaseResponse;
import com.calverio.lib.common.ApiObserver;
import com.calverio.lib.common.SessionManager;
import com.calverio.lib.stub.LoginExpiredEvent;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;
import retrofit2.Response;

/** What every request of the app rests on: how an answer is judged, and the login-expired rule. */
@RunWith(RobolectricTestRunner.class)
public class ApiObserverTest {
    private final List<String> results = new ArrayList<>();
    private final List<Object> events = new ArrayList<>();

    private final ApiObserver<BaseResponse> observer = new ApiObserver<BaseResponse>() {
        @Override
        protected void onFailure(String errMsg) {
            results.add("failure: " + errMsg);
        }

        @Override
        protected void onSuccess(BaseResponse data) {
            results.add("success: " + data.getMsg());
        }

        @Override
        public void onComplete() {
        }
    };

    @Subscribe
    public void onEvent(LoginExpiredEvent event) {
        events.add(event);
    }

    /**
     * Goes through Gson so the string code maps the same way a real answer would; code and msg are
     * inserted unescaped and must not contain quotes.
     */
    private static BaseResponse answer(String code, String msg) {
        return new Gson().fromJson("{\"code\":\"" + code + "\",\"msg\":\"" + msg + "\"}", BaseResponse.class);
    }

    @Test
    public void okAnswersSucceedAndOthersFailWithTheServersMessage() {
        SessionManager session = SessionManager.getInstance(BaseApplication.getAppContext());
        session.setToken("t1");

        // Code "200" reaches onSuccess with its msg, while "100000" reaches onFailure with the
        // server's msg, shows it as a toast and leaves the token untouched.
        observer.onNext(answer("200", "done"));
        observer.onNext(answer("100000", "Wrong password"));

        assertEquals(List.of("success: done", "failure: Wrong password"), results);
        assertEquals("Wrong password", AppDriver.toast());
        assertEquals("t1", session.getToken());
    }

    @Test
    public void loginExpiredClearsTheSessionAndTellsTheApp() {
        SessionManager session = SessionManager.getInstance(BaseApplication.getAppContext());
        session.setToken("t1");
        session.setLoginInfoJson("{\"token\":\"t1\"}");
        // Registered only around the call and unregistered in finally, so a throwing onNext cannot
        // leave this instance subscribed on the default bus for later tests.
        EventBus.getDefault().register(this);
        try {
            observer.onNext(answer("100006", "token invalid"));
        } finally {
            EventBus.getDefault().unregister(this);
        }

        // Code "100006" empties both the token and the login info and posts exactly one event; the
        // failure text passed on is not the server's msg.
        assertEquals("", session.getToken());
        assertEquals("", session.getLoginInfoJson());
        assertEquals(1, events.size());
        assertTrue(results.get(0).startsWith("failure: ") && !results.get(0).contains("token invalid"));
    }

    @Test
    public void transportErrorsFailWithTheirOwnText() {
        // Both exceptions end in onFailure; the connect failure does not pass on its own message,
        // and the two kinds of error give different texts.
        observer.onError(new ConnectException("refused"));
        // A 504 answer with an empty body and no media type.
        observer.onError(new HttpException(Response.error(504,
                okhttp3.ResponseBody.create(null, ""))));

        assertEquals(2, results.size());
        assertTrue(results.get(0).startsWith("failure: ") && !results.get(0).equals("failure: refused"));
        assertTrue(!results.get(1).equals(results.get(0)));
    }
}
