/*
 * Shows one game's detail page: a header (icon, name, size, download count, developer, fee type,
 * rating, tags), an extra section, comments and a bottom action bar. A GameInfo either arrives in
 * the fragment arguments and is bound at once, or is fetched by loader 0 using the game id.
 * Loaders 2 (comments) and 3 (a GuessLoader keyed by game id) read gameInfo, so they are started
 * only after it is set. Loader results come back through onDataLoaded, which forwards them as
 * messages to a handler. Views are found in onCreateView, so every binding method expects that to
 * have run, and report parameters are kept in reportInfo and pushed to the bottom bar.
 */
package com.xiaomi.gamecenter.standalone.ui.detail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.ImageLoader;
import com.xiaomi.gamecenter.standalone.data.LocalGameManager;
import com.xiaomi.gamecenter.standalone.model.GameCommentInfo;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.model.GameInfo.ScreenShot;
import com.xiaomi.gamecenter.standalone.model.GameTag;
import com.xiaomi.gamecenter.standalone.model.ImageRequest;
import com.xiaomi.gamecenter.standalone.model.ResultCode;
import com.xiaomi.gamecenter.standalone.widget.AuthenticationView;
import com.xiaomi.gamecenter.standalone.widget.DetailGameInfoTag;
import com.xiaomi.gamecenter.standalone.widget.EmptyLoadingView;
import com.xiaomi.gamecenter.standalone.widget.GamePadFragment;
import com.xiaomi.gamecenter.standalone.widget.RecommendData;

import java.util.Iterator;

import unnamed.AsyncLoader;
import unnamed.CommentListLoader;
import unnamed.ContextUtils;
import unnamed.GameInfoLoader;
import unnamed.GameLog;
import unnamed.GuessLoader;
import unnamed.LoadResult;
import unnamed.LoadResultHolder;
import unnamed.LoaderCallback;
import unnamed.ViewUtils;

public class GameDetailFragment extends GamePadFragment implements LoaderCallbacks, LoaderCallback {
    protected AuthenticationView authenticationView;
    protected RatingBar ratingBar;
    ImageSwitcher iconSwitcher;
    private TextView nameView;
    private String gameId;
    GameInfo gameInfo;
    private CommentListLoader commentLoader;
    private String[] feeTypes;
    protected TextView sizeView;
    protected TextView downloadCountView;
    protected TextView developerView;
    protected TextView feeTypeView;
    protected View feeTypeLine;

    protected GameDetailView extraView;
    protected EmptyLoadingView loadingView;
    private LinearLayout containerLayout;
    private FrameLayout rootLayout;
    protected GameDetailBottomBar bottomBar;
    protected DetailGameInfoTag gameInfoTag;
    public RecommendData reportInfo = new RecommendData();
    private ViewSwitcher.ViewFactory viewFactory;
    private ImageSwitcher cpIconSwitcher;

    /**
     * Turns a download count into display text: negatives become 0, counts under 10000 are shown
     * exactly with the first suffix, and larger ones are rounded to the nearest ten thousand with
     * the second suffix, e.g. 25400 gives round(2.54) = 3 and 14999 gives 1.
     */
    private String formatDownloadCount(long count) {
        if (count < 0) {
            count = 0;
        }
        String s = "次下载";
        if (count < 10000) {
            return new StringBuilder(String.valueOf(count)).append(s).toString();
        }
        int i = Math.round(((float) count) * 1.0f / 10000.0f);
        s = "万次下载";
        return new StringBuilder(String.valueOf(i)).append(s).toString();
    }

    /**
     * feeTypes stays null until onCreateView reads the string array; the handler built here
     * receives the messages posted by onDataLoaded.
     */
    public GameDetailFragment() {
        this.feeTypes = null;
        this.viewFactory = new FragmentImageFactory(this);
        this.handler = new GameDetailHandler(this);
    }

    /**
     * Loader 0 fetches the game info; loader 3 needs the game's id, so it is started only when
     * game info is already present.
     */
    private void loadData() {
        getLoaderManager().initLoader(0, null, this);
        if (this.gameInfo != null) {
            getLoaderManager().initLoader(3, null, this);
        }
    }

    void showCommentInfo(GameCommentInfo commentInfo) {
        this.extraView.setCommentInfo(commentInfo);
    }

    /**
     * Lays the game's screenshots out in the detail view; a game with an update pending gets its
     * change log above the description.
     */
    void arrangeExpandScreenShot(GameInfo gameInfo) {
        this.extraView.bindGameInfo(gameInfo, LocalGameManager.getInstance().hasUpdate(gameInfo));
    }

    /**
     * commentLoader exists only after loader 2 has been created, so before a game is shown this
     * does nothing.
     */
    private void reloadComments() {
        if (this.gameInfo != null && this.commentLoader != null) {
            this.commentLoader.refresh();
        }
    }

    void bindBottomBar(GameInfo gameInfo) {
        // Uses the same empty-package guard as bindGameInfo, so a game without a package name
        // leaves the middle button unbound.
        if (!TextUtils.isEmpty(gameInfo.getPackageName())) {
            this.bottomBar.bindGameInfo(gameInfo);
        }
    }

    GuessLoader extraLoader;

    /**
     * Id 0 fetches game info, using gameId as the package name when it is set and reporting
     * progress to loadingView. Id 2 loads comments and reads gameInfo without a check, so it must
     * only start once gameInfo is set. Id 3 yields null when gameInfo is missing, as does any
     * other id. This fragment is set as the callback of each loader.
     */
    @Override
    public AsyncLoader onCreateLoader(int id, Bundle args) {
        AsyncLoader loader = null;
        if (id == 0) {
            GameInfoLoader gameInfoLoader = new GameInfoLoader(getActivity());
            loader = gameInfoLoader;
            if (!TextUtils.isEmpty(this.gameId)) {
                gameInfoLoader.setPackageName(this.gameId);
            }
            gameInfoLoader.setListener(this.loadingView);
            gameInfoLoader.setCallback(this);
        } else if (id == 2) {
            this.commentLoader = new CommentListLoader(getActivity());
            this.commentLoader.setGameId(this.gameInfo.getGameId());
            this.commentLoader.setCallback(this);
            loader = this.commentLoader;
        } else if (id == 3 && this.gameInfo != null) {
            this.extraLoader = new GuessLoader(getActivity());
            this.extraLoader.setKeyword(this.gameInfo.getGameId());
            this.extraLoader.setCallback(this);
            loader = this.extraLoader;
        }
        return loader;
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    /**
     * Left empty: results reach the fragment through onDataLoaded and the handler instead.
     */
    public void onLoadFinished(AsyncLoader loader, LoadResultHolder result) {
    }

    /**
     * Framework entry point that casts and forwards to the typed overload; the loader and result
     * must be an AsyncLoader and a LoadResultHolder or the cast throws.
     */
    @Override
    public void onLoadFinished(Loader loader, Object result) {
        onLoadFinished((AsyncLoader) loader, (LoadResultHolder) result);
    }

    /**
     * Used when the game arrives after setup: it shows the base view hidden in onCreateView, binds
     * both bars, reveals the extra view only for games with extra info, and starts the comment
     * loader, which needs gameInfo to be set first.
     */
    public void showGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
        this.baseView.setVisibility(View.VISIBLE);
        bindBottomBar(this.gameInfo);
        bindGameInfo(this.gameInfo);
        if (this.gameInfo.hasExtraInfo()) {
            this.extraView.setVisibility(View.VISIBLE);
        }
        getLoaderManager().initLoader(2, null, this);
    }

    protected void bindGameInfo(GameInfo gameInfo) {
        // Does nothing at all when the package name is empty.
        if (!TextUtils.isEmpty(gameInfo.getPackageName())) {
            // A masked icon URL takes precedence and is always loaded, while the plain icon obeys
            // the image-loading setting.
            if (TextUtils.isEmpty(gameInfo.getMaskedIconUrl())) {
                ImageLoader.getInstance().loadResource(this.iconSwitcher, unnamed.ImageLoader.loadIcon(gameInfo.getIconUrl()),
                        R.drawable.place_holder_icon, ContextUtils.isImageLoadEnabled(getActivity()));
            } else {
                ImageLoader.getInstance()
                        .loadResource(this.iconSwitcher,
                                unnamed.ImageLoader.loadIconWithMask(this.gameInfo.getMaskedIconUrl()),
                                R.drawable.place_holder_icon, true);
            }
            // With an update pending only the APK size is shown; otherwise the data size is added,
            // e.g. a 40 MB APK plus 10 MB of data shows as one 50 MB total, formatted with one
            // decimal.
            if (LocalGameManager.getInstance().hasUpdate(gameInfo)) {
                this.sizeView.setText(ContextUtils.formatSize(gameInfo.getApkSize(), "%.1f", getActivity()));
            } else {
                this.sizeView.setText(ContextUtils.formatSize(
                        gameInfo.getApkSize() + gameInfo.getDataSize(), "%.1f",
                        getActivity()));
            }
            this.developerView.setText(gameInfo.getDeveloper());
            this.downloadCountView.setText(formatDownloadCount(gameInfo.getDownloadCount()));
            // The first fee type is a 1-based index into feeTypes, so "2" picks feeTypes[1]. A
            // non-numeric value, an index out of range, or a still-null feeTypes throws, and then
            // both views are hidden.
            if (gameInfo.getFeeTypes() == null || gameInfo.getFeeTypes().length <= 0) {
                this.feeTypeView.setVisibility(View.INVISIBLE);
                this.feeTypeLine.setVisibility(View.INVISIBLE);
            } else {
                this.feeTypeView.setVisibility(View.VISIBLE);
                this.feeTypeLine.setVisibility(View.VISIBLE);
                try {
                    this.feeTypeView
                            .setText(this.feeTypes[Integer
                                    .parseInt(gameInfo.getFeeTypes()[0]) - 1]);
                } catch (Exception ex) {
                    this.feeTypeView.setVisibility(View.INVISIBLE);
                    this.feeTypeLine.setVisibility(View.INVISIBLE);
                }
            }
            // Hidden first so a game without a CP icon does not keep the icon from an earlier
            // bind.
            this.cpIconSwitcher.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(gameInfo.getCpIcon())) {
                this.cpIconSwitcher.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadResource(this.cpIconSwitcher, unnamed.ImageLoader.loadModel(gameInfo.getCpIcon()),
                        R.drawable.place_holder_transparent, ContextUtils.isImageLoadEnabled(getActivity()));
            }
            // Scans for the one tag combination that marks the name with a badge; the first match
            // ends the scan.
            boolean bad = false;
            if (gameInfo.tags.size() > 0) {
                Iterator it = gameInfo.getTags().iterator();
                while (it.hasNext()) {
                    GameTag tag = (GameTag) it.next();
                    if (tag.getTag() - 1 == 24 && tag.getTagPoi() == 3) {
                        bad = true;
                        break;
                    }
                }
            }
            int id = R.drawable.game_tag_good_detail;
            if (!bad) {
                nameView.setText(gameInfo.getDisplayName());
            } else {
                // The badge is inlined as an HTML img whose src is the drawable's resource id, and
                // that src is given to DrawableImageGetter.
                Spanned xmp_html = Html.fromHtml(
                        new StringBuilder(String.valueOf(gameInfo.getDisplayName()))
                                .append(" <img src=\"").append(id).append("\">").toString(),
                        new DrawableImageGetter(this), null);
                // A mutable copy is needed so the parsed image spans can be overlaid with centered
                // ones.
                SpannableStringBuilder spannable = new SpannableStringBuilder(xmp_html);
                ImageSpan[] images = xmp_html.getSpans(0, xmp_html.length(), ImageSpan.class);
                if (images != null && images.length > 0) {
                    for (ImageSpan span2 : images) {
                        // Each image span is swapped for a centered one over the same range.
                        spannable.setSpan(new CenteredDrawableSpan(this, span2.getDrawable()),
                                xmp_html.getSpanStart(span2), xmp_html.getSpanEnd(span2), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
                nameView.setText(spannable);
            }
            // Passes false for the update flag, unlike arrangeExpandScreenShot, which asks
            // LocalGameManager.
            this.extraView.bindGameInfo(gameInfo, false);
            this.bottomBar.setGameInfo(gameInfo);
            // Only the first tag with tagPoi 1 and a non-empty URL is shown in gameInfoTag; if
            // none matches, the view keeps its current visibility.
            Iterator<GameTag> iterator = gameInfo.getTags().iterator();
            while (iterator.hasNext()) {
                GameTag tag = iterator.next();
                if (tag.getTagPoi() == 1
                        && !TextUtils.isEmpty(tag.getUrl())) {
                    this.gameInfoTag.bind(this.gameId, tag);
                    this.gameInfoTag.setVisibility(View.VISIBLE);
                    break;
                }
            }
            this.ratingBar.setRating((float) gameInfo.getRating());
            GameLog.debug("Detail Rating:Package:" + gameInfo.getDisplayName() +
                    "  " + ratingBar.getRating() + "   " + this.ratingBar.getProgress());
            this.authenticationView.setGameInfo(gameInfo);
        }
    }

    @Override
    public void onStart() {
        // Rebinds every time the fragment starts, so values derived from local state, such as the
        // update-dependent size, are refreshed.
        super.onStart();
        if (this.gameInfo != null) {
            bindGameInfo(this.gameInfo);
            bindBottomBar(this.gameInfo);
            if (this.gameInfo.hasExtraInfo()) {
                this.extraView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Reads arguments with the keys written by GameDetailTabActivity.createTab. Report values
        // are forwarded only when "from" is non-empty. Without a parcelled GameInfo the game is
        // fetched by id; otherwise it is shown at once and loaders 2 and 3 are started.
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.gameInfo = (GameInfo) bundle.getParcelable("game_info");
            this.gameId = bundle.getString("game_id");
            String from = bundle.getString("from");
            String fromId = bundle.getString("fromId");
            String position = bundle.getString("position");
            String label = bundle.getString("label");
            if (!TextUtils.isEmpty(from)) {
                setReportParams(from, fromId, label, position);
            }
        }
        if (this.gameInfo == null) {
            loadData();
            return;
        }
        setTitle2(this.gameInfo.getDisplayName());
        this.baseView.setVisibility(View.VISIBLE);
        bindBottomBar(this.gameInfo);
        bindGameInfo(this.gameInfo);
        if (this.gameInfo.hasExtraInfo()) {
            this.extraView.setVisibility(View.VISIBLE);
        }
        getLoaderManager().initLoader(2, null, this);
        getLoaderManager().initLoader(3, null, this);
    }

    private String[] strArray() {
        return getResources().getStringArray(R.array.game_detail_feetype);
    }

    @Override
    public void onDataLoaded(final LoadResult result, final ResultCode resultcode) {
        // Views are not touched here: the result is posted to the handler, with what 1002 for a
        // first-page update code and 1001 for every other code.
        Message msg = new Message();
        if (resultcode == ResultCode.RESULT_FIRST_PAGE_UPDATE) {
            msg.what = 1002;
        } else {
            msg.what = 1001;
        }
        msg.obj = result;
        handler.sendMessage(msg);
    }

    RelativeLayout baseView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fee-type names are loaded here, before any binding reads them.
        this.feeTypes = strArray();
        this.rootLayout = (FrameLayout) inflater.inflate(R.layout.app_details, null);
        cpIconSwitcher = (ImageSwitcher) rootLayout.findViewById(R.id.cp_icon);
        cpIconSwitcher.setVisibility(View.VISIBLE);
        cpIconSwitcher.setFactory(new CropImageFactory(this));
        this.containerLayout = (LinearLayout) this.rootLayout
                .findViewById(R.id.container);
        this.baseView = (RelativeLayout) this.rootLayout
                .findViewById(R.id.base_view);
        // The base view stays gone until a game is shown, and the extra view stays gone until a
        // game with extra info is bound.
        this.baseView.setVisibility(View.GONE);
        this.iconSwitcher = (ImageSwitcher) this.rootLayout
                .findViewById(R.id.icon);
        this.iconSwitcher.setFactory(this.viewFactory);
        this.iconSwitcher.setInAnimation(getActivity(), R.anim.appear);
        this.iconSwitcher.setOutAnimation(getActivity(), R.anim.disappear);
        this.iconSwitcher.setOnClickListener(new ImageLoadClickListener(this));
        this.nameView = (TextView) rootLayout.findViewById(R.id.name);
        this.ratingBar = (RatingBar) rootLayout.findViewById(R.id.ratingbar_detail);
        this.sizeView = (TextView) rootLayout.findViewById(R.id.size);
        this.downloadCountView = (TextView) rootLayout.findViewById(R.id.game_detail_dowloadcount);
        this.developerView = (TextView) rootLayout.findViewById(R.id.game_detail_developer);
        this.feeTypeView = (TextView) rootLayout.findViewById(R.id.feetype);
        this.feeTypeLine = rootLayout.findViewById(R.id.feetype_v_line);
        this.extraView = (GameDetailView) this.rootLayout
                .findViewById(R.id.extra_view);
        this.extraView.setVisibility(View.GONE);
        this.loadingView = (EmptyLoadingView) this.rootLayout
                .findViewById(R.id.loading);
        this.loadingView.setTextDefaultLoading(
                getString(R.string.loading_app_detail));
        this.bottomBar = (GameDetailBottomBar) this.rootLayout
                .findViewById(R.id.bottom_bar);
        View dataLoadingView = this.rootLayout
                .findViewById(R.id.data_progress);
        // The data progress view is optional in the layout and is attached to loadingView only
        // when present.
        if (dataLoadingView != null) {
            this.loadingView.setDataLoadingView(dataLoadingView);
        }
        gameInfoTag = (DetailGameInfoTag) rootLayout.findViewById(R.id.gameinfo_tag);
        authenticationView = (AuthenticationView) rootLayout.findViewById(R.id.authentication_container);
        authenticationView.setVisibility(View.GONE);
        return this.rootLayout;
    }

    /**
     * Called by the activity when it has no local GameInfo; while gameInfo is still null, loadData
     * starts only loader 0.
     */
    public void loadGameId(String gameId) {
        this.gameId = gameId;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Comments are refreshed on every resume once loader 2 has created its loader.
        reloadComments();
    }

    @Override
    public void onDestroy() {
        // Releases memory on teardown: the container's views are recycled, each screenshot URL is
        // evicted through ImageRequest, and gameInfo is cleared before a GC request.
        super.onDestroy();
        if (this.containerLayout != null) {
            ViewUtils.recycle(this.containerLayout);
            this.containerLayout = null;
        }
        if (gameInfo != null) {
            ScreenShot[] shots = this.gameInfo
                    .getScreenShots();
            if (shots != null) {
                for (ScreenShot shot : shots) {
                    ImageRequest.evict(shot.getUrl());
                }
            }
        }
        this.gameInfo = null;
        System.gc();
    }

    public void setReportParams(String from, String fromId, String label, String position) {
        // Values are always kept in reportInfo and are also sent to the bottom bar when its view
        // exists; before onCreateView bottomBar is null and only reportInfo changes.
        this.reportInfo.from = from;
        this.reportInfo.fromId = fromId;
        this.reportInfo.label = label;
        this.reportInfo.position = position;
        if (bottomBar != null) {
            bottomBar.setReportParams(from, fromId, label, position);
        }
    }

    private Handler handler;
}
