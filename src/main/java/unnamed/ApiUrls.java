/*
 * Holds the client's endpoint addresses as mutable static strings, which stay null until
 * initBaseUrls runs. initBaseUrls sets the two base addresses and then calls initApiUrls.
 * initApiUrls builds most endpoints by appending a script name to cmsBaseUrl. The derived strings
 * are new strings built at that moment, so reassigning cmsBaseUrl later leaves them unchanged
 * until initBaseUrls runs again.
 */
package unnamed;

import android.content.Context;

public class ApiUrls {
	/**
	 * Shared status codes; stateUnknown and stateInvalid both equal -1, so a comparison against a
	 * value cannot tell those two apart.
	 */
	public static int stateIdle = 0;
	public static int stateActive = 1;

	public static int stateUnknown = -1;
	public static int stateInvalid = -1;
	public static int stateError = -2;

	public static String cmsBaseUrl;
	public static String apmBaseUrl;
	public static String commentBaseUrl;

	public static String rankGameListUrl;
	public static String rankListUrl;
	public static String gameInfoUrl;
	public static String tagInfoUrl;
	public static String classListUrl;
	public static String classGameListUrl;
	public static String searchKeyUrl;
	public static String searchKeyListUrl;
	public static String searchGameUrl;
	public static String subjectListUrl;
	public static String subjectGameListUrl;
	public static String signUrl;
	public static String recommendUrl;
	public static String updateDownUrl;
	public static String myGameUpdateUrl;
	public static String featuredUrl;
	public static String customClassUrl;
	public static String loadPicUrl;
	public static String integralUrl;
	public static String welcomeUrl;
	public static String guessUrl;
	public static String editorUrl;

	/**
	 * Fixed request values kept beside the URLs; paramSeparator holds the character that separates
	 * URL query parameters.
	 */
	public static String sourceId = "701";
	public static String apiVersion = "1.0.0.0";
	public static String paramSeparator = "&";

	public static void initBaseUrls() {
		apmBaseUrl = "http://market.vendor.example/apm/";
		// cmsBaseUrl must be assigned before initApiUrls, because each derived URL reads it when
		// concatenated; in the reverse order every derived URL would start with the text null.
		cmsBaseUrl = "http://app.gamecenter.example/cms/interface/v5/";
		initApiUrls();
	}

	/**
	 * ctx is not used, so this has the same effect as calling initBaseUrls directly.
	 */
	public static void init(Context ctx) {
		initBaseUrls();
	}

	private static void initApiUrls() {
		// commentBaseUrl and integralUrl are absolute and do not depend on cmsBaseUrl.
		commentBaseUrl = "http://market.vendor.example/gpm/comment/";

		// Each endpoint is cmsBaseUrl followed by a script name; with a base of B/ this line
		// yields B/rankgamelist1.php.
		rankGameListUrl = cmsBaseUrl + "rankgamelist1.php";
		rankListUrl = cmsBaseUrl + "ranklist.php";
		gameInfoUrl = cmsBaseUrl + "gameinfo1.php";

		tagInfoUrl = cmsBaseUrl + "taginfo.php";
		classListUrl = cmsBaseUrl + "classlist.php";
		classGameListUrl = cmsBaseUrl + "classgamelist2.php";
		searchGameUrl = cmsBaseUrl + "searchgame1.php";
		searchKeyListUrl = cmsBaseUrl + "searchkeylist.php";
		searchKeyUrl = cmsBaseUrl + "searchkey.php";

		subjectGameListUrl = cmsBaseUrl + "subjectgamelist1.php";
		subjectListUrl = cmsBaseUrl + "subjectlist.php";
		signUrl = cmsBaseUrl + "sign.php";

		recommendUrl = cmsBaseUrl + "recommend1.php";
		updateDownUrl = cmsBaseUrl + "updatedown.php";
		myGameUpdateUrl = cmsBaseUrl + "mygameupdate2.php";
		customClassUrl = cmsBaseUrl + "customclass.php";
		loadPicUrl = cmsBaseUrl + "loadpic.php";
		featuredUrl = cmsBaseUrl + "featured1.php";
		welcomeUrl = cmsBaseUrl + "welcome.php";
		guessUrl = cmsBaseUrl + "guess.php";
		editorUrl = cmsBaseUrl + "editor.php";
		
		integralUrl = "http://jfapi.points.example/integralapi/integral.do";
	}

}
