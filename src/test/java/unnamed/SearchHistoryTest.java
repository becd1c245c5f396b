/*
 * Adds three keywords, one of them twice, to the SearchHistory singleton and saves it. It then
 * queries the QueryHistoryUri provider until it holds exactly the two distinct words.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.HostLoop;
import com.xiaomi.gamecenter.standalone.db.QueryHistoryUri;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The search history goes through the app's provider and database helper, as the manifest declares them. */
@RunWith(AppTestRunner.class)
public class SearchHistoryTest {

    @Test
    public void eachKeywordIsSavedOnceThroughTheProvider() {
        Context context = RuntimeEnvironment.getApplication();
        SearchHistory history = SearchHistory.getInstance(context);
        history.addKeyWord("racing");
        history.addKeyWord("puzzle");
        history.addKeyWord("racing");
        history.saveToDatabase();

        // A TreeSet sorts the words, so the assertion does not depend on row order.
        Set<String> words = new TreeSet<>();
        HostLoop.runUntil(() -> {
            words.clear();
            Cursor cursor = context.getContentResolver().query(QueryHistoryUri.uri,
                    new String[] {"key_word"}, null, null, null);
            int rows = cursor.getCount();
            while (cursor.moveToNext()) {
                words.add(cursor.getString(0));
            }
            cursor.close();
            // Rows equal to distinct words means no keyword was stored twice; e.g. three rows for
            // two words keeps the wait going.
            return rows == words.size() && rows == 2;
        });
        assertEquals("[puzzle, racing]", words.toString());
    }
}
