package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.os.SystemClock;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.HostLoop;
import com.xiaomi.gamecenter.standalone.db.QueryHistoryUri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The search history goes through the app's provider and database helper, as the manifest declares them. */
@RunWith(AppTestRunner.class)
@Config(application = android.app.Application.class) // until GamecenterApp compiles
public class SearchHistoryTest {

    @Test
    public void keywordsAreSavedNewestFirstThroughTheProvider() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SearchHistory history = SearchHistory.getInstance(context);
        history.addKeyWord("racing");
        SystemClock.sleep(5);
        history.addKeyWord("puzzle");
        SystemClock.sleep(5);
        history.addKeyWord("racing");
        history.saveToDatabase();

        StringBuilder words = new StringBuilder();
        HostLoop.runUntil(() -> {
            words.setLength(0);
            Cursor cursor = context.getContentResolver().query(QueryHistoryUri.uri,
                    new String[] {"key_word"}, null, null, "time desc");
            while (cursor.moveToNext()) {
                words.append(cursor.getString(0)).append(' ');
            }
            cursor.close();
            return words.length() > 0;
        });
        assertEquals("racing puzzle ", words.toString());
    }
}
