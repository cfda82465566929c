/*
 * Exercises the team screen opened from the account tab: the member counts, then two TeamFragment
 * tabs for first- and second-level members. setUp creates the account that signs in, so each test
 * only adds its invitees. The accounts are made before signing in because the screen loads them on
 * open. The tests also cover a page answered without a list, and a login that expired on the
 * server while the screen was open.
 */
package com.calverio.freeback.promote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calverio.freeback.AppDriver;
import com.calverio.freeback.R;
import com.calverio.freeback.ui.MainActivity;
import com.calverio.freeback.ui.promote.team.TeamActivity;
import com.calverio.freeback.ui.promote.team.TeamFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The team from the account tab: counts, then the first- and second-level members. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.serve();
        server.createAccount("ann@example.com", Promote.PASSWORD, "Ann", null);
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    private TeamActivity openTeam(MainActivity main) {
        Promote.tab(main, R.id.navigation_account);
        main.findViewById(R.id.vTeam).performClick();
        Activity team = AppDriver.next();
        assertEquals(TeamActivity.class, team.getClass());
        return (TeamActivity) team;
    }

    @Test
    public void teamShowsCountsAndBothLevelsMaskedPageByPage() {
        for (int i = 1; i <= 11; i++) {
            // Eleven first-level members fill one page of 10 plus one row. The two-digit name
            // prefix lets the masked row be checked by pattern below.
            server.createAccount("f" + i + "@example.com", Promote.PASSWORD, String.format("%02dFriend", i), server.invitationCode("ann@example.com"));
        }
        // Invited by the first member, this account is the only second-level member.
        server.createAccount("zed@example.com", Promote.PASSWORD, "Zed", server.invitationCode("f1@example.com"));

        TeamActivity team = openTeam(Promote.signIn("ann@example.com"));
        View root = team.getWindow().getDecorView();
        // 12 is 11 first-level plus 1 second-level member; waiting on it ensures the counts have
        // loaded.
        AppDriver.waitUntil(() -> Promote.text(root, R.id.tv_val_count).equals("12"));
        assertEquals("11|1|0|12", Promote.text(root, R.id.tv_val_a) + "|" + Promote.text(root, R.id.tv_val_b) + "|"
                + Promote.text(root, R.id.tv_val_yesterday) + "|" + Promote.text(root, R.id.tv_val_mouth));

        TeamFragment first = Promote.fragment(team, TeamFragment.class, 0);
        // Ten more first-level invitees make 21 rows. The personType=first filter ignores the
        // requests of the second tab.
        Promote.pageThrough(server, first, () -> {
            for (int i = 12; i <= 21; i++) {
                server.createAccount("f" + i + "@example.com", Promote.PASSWORD, i + "Friend", server.invitationCode("ann@example.com"));
            }
        }, "personType=first");
        RecyclerView firstList = first.getView().findViewById(R.id.recycler_view);
        firstList.scrollToPosition(0);
        AppDriver.pass(100);
        View row = firstList.getLayoutManager().findViewByPosition(0);
        // The name keeps its first four characters and masks the rest, so a name such as 01Friend
        // shows as 01Fr****.
        assertTrue(Promote.text(row, R.id.tv_name).matches("\\d\\dFr\\*{4}"));
        assertTrue(Promote.text(row, R.id.tv_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        RecyclerView secondList = Promote.fragment(team, TeamFragment.class, 1).getView().findViewById(R.id.recycler_view);
        AppDriver.waitUntil(() -> Promote.rows(secondList) == 1);
        // A three-letter name keeps its first letter and masks the other two.
        assertEquals("Z**", Promote.text(secondList.getLayoutManager().findViewByPosition(0), R.id.tv_name));
    }

    @Test
    public void aLaterPageWithoutAListEndsTheListWithTheRowsItHas() {
        for (int i = 1; i <= 11; i++) {
            server.createAccount("f" + i + "@example.com", Promote.PASSWORD, "Friend" + i, server.invitationCode("ann@example.com"));
        }
        server.createAccount("zed@example.com", Promote.PASSWORD, "Zed", server.invitationCode("f1@example.com"));
        TeamActivity team = openTeam(Promote.signIn("ann@example.com"));
        // Both tab fragments must exist before either list is looked up.
        AppDriver.waitUntil(() -> team.getSupportFragmentManager().getFragments().stream().filter(TeamFragment.class::isInstance).count() == 2);
        View tab = Promote.fragment(team, TeamFragment.class, 0).getView();
        RecyclerView first = tab.findViewById(R.id.recycler_view);
        RecyclerView second = Promote.fragment(team, TeamFragment.class, 1).getView().findViewById(R.id.recycler_view);
        AppDriver.waitUntil(() -> Promote.rows(first) == 10 && Promote.rows(second) == 1);

        // From here on every personPage answer is just lastPage true, with no list. The next page
        // request gets that answer, and the list must end with the 10 rows it already has.
        server.answer("/v1/distribution/personPage", "{\"lastPage\":true}");
        Promote.scrollToEnd(first);
        String noMore = team.getString(com.calverio.lib.R.string.no_more);
        AppDriver.waitUntil(() -> Promote.text(tab, com.calverio.lib.R.id.load_more_text).equals(noMore));
        assertEquals(10, Promote.rows(first));
    }

    @Test
    public void withoutMembersBothLevelsShowTheEmptyTipAndAnExpiredLoginClosesTheTeam() {
        MainActivity main = Promote.signIn("ann@example.com");
        TeamActivity team = openTeam(main);
        String noData = team.getString(R.string.lt_no_data);
        // Splitting the screen text on the no-data tip gives 3 parts when the tip shows twice,
        // once per level tab.
        AppDriver.waitUntil(() -> AppDriver.screen(team).split(noData, -1).length == 3);
        assertEquals("0", Promote.text(team.getWindow().getDecorView(), R.id.tv_val_count));

        // The token ends on the server only, so the pull's request is the first to meet the
        // expired login. The app then closes the team screen and shows its expired-login toast.
        Promote.expireAppLogin(server);
        AppDriver.pullToRefresh(Promote.fragment(team, TeamFragment.class, 0).getView().findViewById(R.id.swipe));
        AppDriver.waitUntil(team::isFinishing);
        assertEquals("登录状态已过期请重新登录", Promote.toast());
    }
}
