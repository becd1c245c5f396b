package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.Pair;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.HostLoop;
import com.xiaomi.gamecenter.standalone.model.Category;
import com.xiaomi.gamecenter.standalone.model.Comment;
import com.xiaomi.gamecenter.standalone.model.CommentType;
import com.xiaomi.gamecenter.standalone.model.ResultCode;
import com.xiaomi.gamecenter.standalone.protocol.ProtocolResult;
import com.xiaomi.gamecenter.standalone.protocol.RequestLauncher;
import com.xiaomi.gamecenter.standalone.server.CatalogueServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The app's loaders and requests against the servers' stand-in, as the category tab and the comment screens use them. */
@RunWith(AppTestRunner.class)
public class CatalogueLoadersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final LoadResult[] loaded = new LoadResult[1];
    private final LoaderCallback callback = (result, code) -> loaded[0] = result;

    @BeforeClass
    public static void startServer() throws Exception {
        CatalogueServer.start();
    }

    @Test
    public void categoryListLoaderFillsTheCategoriesFromTheServer() {
        CategoryListLoader loader = new CategoryListLoader(context);
        loader.setCallback(callback);
        loader.startLoading();
        HostLoop.runUntil(() -> loaded[0] != null);

        StringBuilder names = new StringBuilder();
        for (Category category : ((CategoryHolder) loaded[0]).categories) {
            names.append(category.getClassName()).append(' ').append(category.getGameCount()).append(' ');
        }
        assertEquals("Puzzle 3 Racing 3 Strategy 2 Casual 2 ", names.toString());
    }

    @Test
    public void aPostedCommentComesBackFirstInTheGoodComments() {
        AppMarketSession.getInstance().setUserId("10001");
        AppMarketSession.getInstance().setServiceToken("service-token-1");
        AppMarketSession.getInstance().setSecurityKey("security-key-1");
        CatalogueServer.openSession("10001", "service-token-1", "security-key-1");

        Pair result = RequestLauncher.submitRating(context, "1007", "Holds up on a slow phone.", 5);
        assertEquals(ResultCode.OK, result.second);
        assertEquals(1, ((ProtocolResult) result.first).getCode());

        GameCommentLoader loader = new GameCommentLoader(context);
        loader.setGameId("1007");
        loader.setGameInfo(CommentType.CommentType_GOOD);
        loader.setCallback(callback);
        loader.startLoading();
        HostLoop.runUntil(() -> loaded[0] != null);

        Comment first = ((CommentHolder) loaded[0]).comments[0];
        assertEquals("Holds up on a slow phone. 5 10001", first.getContent() + " " + first.getPoint() + " " + first.getUserId());
    }
}
