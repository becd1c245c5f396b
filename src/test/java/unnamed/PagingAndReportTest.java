/*
 * Drives a RankSearchLoader through its first page and one loadMore, and sends one event through
 * the ReportManager singleton, against a CatalogueServer started once for the class. Each test
 * pumps HostLoop until the awaited callback or report appears, then compares toString forms.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Message;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.HostLoop;
import com.xiaomi.gamecenter.standalone.data.StateCallback;
import com.xiaomi.gamecenter.standalone.server.CatalogueServer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The rank screen's paging loader and a report event, against the servers' stand-in. */
@RunWith(AppTestRunner.class)
public class PagingAndReportTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        CatalogueServer.start();
    }

    @Test
    public void theNextPageAsksForPageTwoAndAnEmptyPageEndsTheList() {
        final List<String> pages = new ArrayList<String>();
        RankSearchLoader loader = new RankSearchLoader(context, "1");
        loader.setListener(new StateCallback() {
            public void onStateChanged(boolean state) {
            }

            public void onStatesChanged(boolean first, boolean second) {
            }

            public void onMessage(Message message) {
                // Each message is recorded as obj, arg1 and arg2 joined by spaces, e.g. "OK 1 1";
                // state changes are ignored.
                pages.add(message.obj + " " + message.arg1 + " " + message.arg2);
            }
        });
        loader.startLoading();
        // Waits for the idle loader as well as the message, so loadMore never runs while the first
        // page is still loading.
        HostLoop.runUntil(() -> !loader.isLoading() && pages.size() == 1);
        loader.loadMore();
        HostLoop.runUntil(() -> !loader.isLoading() && pages.size() == 2);

        assertEquals("[OK 1 1, RESULT_NOT_ANY_MORE 0 1]", pages.toString());
        // The empty second page leaves the first page's 10 games in the result.
        assertEquals(10, loader.result.gameInfos.length);
    }

    @Test
    public void aReportEventReachesTheLogWithItsFieldsInOrder() {
        ReportManager.getInstance().reportEvent(ReportEvent.create(ReportType.statistics, "rank", "1", "Most downloaded",
                "game_detail", "1005", "2"));
        List<Map<String, String>> reports = CatalogueServer.reports();
        HostLoop.runUntil(() -> reports.toString().contains("Most downloaded"));
        // Keeps only the map with this event's label, taken from a copy made after the wait;
        // comparing toString also checks that the keys follow the order of create's arguments.
        assertEquals("[{ac=statistics, from=rank, fromId=1, label=Most downloaded, page=game_detail, gameId=1005, position=2}]",
                new ArrayList<Map<String, String>>(reports).stream().filter(r -> r.containsValue("Most downloaded"))
                        .collect(Collectors.toList()).toString());
    }
}
