/*
 * Turns the Robolectric network off, reports one event and waits until it is stored in the
 * ReportUri table. It then turns the network back on, reports a second event and waits until the
 * CatalogueServer has both and the table is empty.
 */
package unnamed;

import static com.xiaomi.gamecenter.standalone.ui.GamecenterPreferenceActivityTest.rows;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.HostLoop;
import com.xiaomi.gamecenter.standalone.db.ReportUri;
import com.xiaomi.gamecenter.standalone.server.CatalogueServer;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowConnectivityManager;

/** An event reported without network is stored, then uploaded and removed with the next one. */
@RunWith(AppTestRunner.class)
public class ReportManagerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        CatalogueServer.start();
    }

    @Test
    public void storedEventsAreUploadedAndRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager network =
                Shadows.shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // The active network is kept here so the connection can be given back after the offline
        // step.
        NetworkInfo connected = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        ReportManager.getInstance().reportEvent(ReportEvent.create(ReportType.statistics, "offline", null, null, null, null, null));
        // rows counts the table's rows through GamecenterPreferenceActivityTest's helper; one
        // stored row ends the offline step.
        HostLoop.runUntil(() -> rows(ReportUri.uri) > 0);

        network.setActiveNetworkInfo(connected);
        ReportManager.getInstance().reportEvent(ReportEvent.create(ReportType.statistics, "online", null, null, null, null, null));
        List<Map<String, String>> reports = CatalogueServer.reports();
        // Waits on both conditions, because the new event arriving alone would not show that the
        // stored row was removed.
        HostLoop.runUntil(() -> reports.toString().contains("online") && rows(ReportUri.uri) == 0);
        // Other reports are filtered out by their from field; the exact order requires the stored
        // event to reach the server before the new one.
        assertEquals("[offline, online]", reports.stream().map(r -> r.get("from")).filter(f -> "offline".equals(f) || "online".equals(f))
                .collect(Collectors.toList()).toString());
    }
}
