/*
 * Drives paged loading for one kind of model. The constructor picks a loader class by config.type
 * and builds it reflectively. Each load() then advances the page, tries the loader's local cache,
 * falls back to or follows up with the remote fetch, and reports through onResult. The page
 * counter and state are shared with the loader, which reads the page and overwrites state after
 * each remote call. Before every onResult, images for GameInfo, Recommend or Subject results are
 * requested from the image loader.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.data.ImageLoader;

import java.lang.reflect.Constructor;
import java.util.HashMap;

import unnamed.ContextUtils;

public abstract class DataRequest {
	/**
	 * Starts at 0 and is increased before each load, so the first load works on page 1.
	 */
	private int page = 0;
	/**
	 * Written by loaders after network calls and by doLoad; RESULT_NOT_ANY_MORE stops further
	 * loads until reset.
	 */
	ResultCode state = ResultCode.NONE;
	RequestConfig config;
	Context context;
	int itemWidth; // 加载subject图片使用到
	int itemHeight;

	boolean isWifi;
	BaseLoader loader;
	/**
	 * Maps each model type to its loader class; each class needs a public constructor that takes a
	 * DataRequest.
	 */
	final private static HashMap<ModelType, Class> loaderClasses = new HashMap<ModelType, Class>();
	static {
		loaderClasses.put(ModelType.Category, CategoryTask.class);
		loaderClasses.put(ModelType.Rank, RankLoader.class);
		loaderClasses.put(ModelType.Recommend, RecommendLoader.class);
		loaderClasses.put(ModelType.Subject, SubjectLoader.class);
		loaderClasses.put(ModelType.Search, SearchLoader.class);
		loaderClasses.put(ModelType.Featured, FeaturedLoader.class);
		loaderClasses.put(ModelType.DefaultSearchKeword, DefaultKeywordLoader.class);
		loaderClasses.put(ModelType.SearchHint, SearchSuggestLoader.class);
		loaderClasses.put(ModelType.GameInfo, GameInfoLoader.class);
		loaderClasses.put(ModelType.Guess, GuessGameLoader.class);
		loaderClasses.put(ModelType.Editor, EditorGameLoader.class);
		loaderClasses.put(ModelType.Welcome, IntroductionLoader.class);
		loaderClasses.put(ModelType.Comment, CommentListLoader.class);
		loaderClasses.put(ModelType.CommentInfo, GameCommentTask.class);
	}

	/**
	 * 返回加载结果
	 */
	protected abstract void onResult(Object[] results, ResultCode state, Object extra);

	public DataRequest(RequestConfig config, Context context) {
		this.config = config;
		this.context = context;
		Class clazz = loaderClasses.get(config.type);
		if (clazz == null) {
			throw new IllegalArgumentException("不认识的请求类型" + config.type.toString());
		}

		try {
			// Any reflection failure is only printed, leaving loader null so the check below
			// throws.
			Constructor<BaseLoader> matchedConstructor = clazz.getConstructor(DataRequest.class);
			loader = matchedConstructor.newInstance(DataRequest.this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (loader == null) {
			throw new IllegalArgumentException("请求装载器创建失败" + config.key.toString());
		}
	}

	private ResultCode resolveResult(Object[] results, ResultCode state) {
		ResultCode frr = state;
		// 如果没有任何结果
		if ((results == null || results.length == 0) && this.state == ResultCode.OK) {
			if (page > 0) {
				// 没有更多
				frr = ResultCode.RESULT_NOT_ANY_MORE;
			}
		}

		return frr;
	}

	/**
	 * 缓存一个模块下面的所有model对象
	 * 
	 * @param results
	 */
	private void cacheObjects(Object[] results) {

		if (results == null || results.length == 0) {
			return;
		}
		try {

			// The first element decides the type for the whole array, and any exception is
			// swallowed, so image prefetch never stops the result from being delivered.
			Object objTyep = results[0];
			if (objTyep instanceof GameInfo) {
				for (int i = 0, j = results.length; i < j; i++) {
					GameInfo game = (GameInfo) results[i];
					if (!TextUtils.isEmpty(game.getIconUrl())) {
						// Games with no plain icon url fall back to the masked icon url.
						ImageLoader.getInstance().loadResource(null, unnamed.ImageLoader.loadIcon(game.getIconUrl()), 0, isWifi);
					} else {
						ImageLoader.getInstance().loadResource(null, unnamed.ImageLoader.loadIconWithMask(game.getMaskedIconUrl()), 0, isWifi);
					}
				}

			} else if (objTyep instanceof Recommend) {

				// Only recommendations whose data is a GameInfo get an icon prefetched.
				for (int i = 0, j = results.length; i < j; i++) {
					Recommend objectModel = (Recommend) results[i];
					Object objData = objectModel.objData;
					if (objData instanceof GameInfo) {
						GameInfo game = (GameInfo) objData;
						if (!TextUtils.isEmpty(game.getIconUrl())) {
							ImageLoader.getInstance().loadResource(null, unnamed.ImageLoader.loadIcon(game.getIconUrl()), 0, isWifi);
						} else {
							ImageLoader.getInstance().loadResource(null, unnamed.ImageLoader.loadIconWithMask(game.getMaskedIconUrl()), 0, isWifi);
						}
					}
				}

			} else if (objTyep instanceof Subject) {
				for (int i = 0, j = results.length; i < j; i++) {
					Subject subject = (Subject) results[i];
					// Subject pictures are scaled to the item size that load() read from
					// preferences.
					ImageLoader.getInstance().loadResource(null,
							unnamed.ImageLoader.loadModelWithScale(subject.getSubPicUrl(), itemWidth, itemHeight), 0, isWifi);
				}
			}

		} catch (Exception e) {
			// do nothing
		}
	}

	/**
	 * 缓存结果中的图片并通知请求结果
	 * 
	 * @param results
	 * @param state
	 */
	private void notifyResult(Object[] results, ResultCode state, Object extra) {
		// Image loading is requested first; then the subclass receives the results.
		cacheObjects(results);
		onResult(results, state, extra);
	}

	/**
	 * Synchronized, so concurrent load() calls on one request cannot interleave page changes.
	 */
	private synchronized void doLoad() {

		// Once no more pages exist, the callback still fires, with null results and the current
		// extra.
		if (state == ResultCode.RESULT_NOT_ANY_MORE) {
			notifyResult(null, state, loader.getExtra());
			return;
		}

		// 这里只会进行一次页数迭代
		increasePage();
		Object[] results = loader.loadLocal();

		if (results == null || results.length == 0) {
			// 没有本地缓存，加载一次
			results = loader.loadRemote();

			// 本次请求!OK, 那么刚才自动迭代的页码需要滑回去
			if (results == null || state != ResultCode.OK) {
				// A null result or a non-OK state rolls the page back, so the next load retries
				// the same page; for example, a failed fetch for page 3 leaves page at 2, and the
				// next load() asks for 3 again.
				decreasePage();
			}

			state = resolveResult(results, state);
			// 通知异步返回
			notifyResult(results, state, loader.getExtra());
		} else {
			// 获取到本地缓存，优先显示
			if (page > 1 && results.length > 0 && results.length < config.pageSize) {
				// 非首页且本地数据不足一页
				state = ResultCode.OK;
				// A cached page beyond the first that holds fewer than pageSize items is reported
				// as OK with no remote fetch.
				notifyResult(results, state, loader.getExtra());

				// Results are non-empty here, so resolveResult leaves state at OK.
				state = resolveResult(results, state);
			} else {
				// 首页加载逻辑，先显示本地缓存数据，再显示远程数据
				if (page == 1) {
					// On page 1 the cached data is flagged RESULT_CHECK_PAGE_UPDATE and a remote
					// refresh follows; full cached pages after the first are shown with the
					// current state and no fetch.
					state = ResultCode.RESULT_CHECK_PAGE_UPDATE;
				}

				// 通知异步返回
				notifyResult(results, state, loader.getExtra());

				if (page == 1) {
					// 已经显示了本地缓存数据，现在加载更新数据
					// 加载服务器数据
					results = loader.loadRemote();

					// At this point state holds what the remote loader just set; RESULT_EMPTY from
					// the server is reported with null results.
					if (state == ResultCode.RESULT_EMPTY) {
						// 第一页更新 ==> 综合结果为空
						notifyResult(null, state, loader.getExtra());
					} else {
						// 第一页更新，
						if (results == null || results.length == 0) {
							// An empty refresh is reported as RESULT_EMPTY, while the field keeps
							// the loader's value.
							notifyResult(null, ResultCode.RESULT_EMPTY, loader.getExtra());
						} else {
							// A non-empty refresh is delivered again under
							// RESULT_FIRST_PAGE_UPDATE, after the cached first page.
							state = ResultCode.RESULT_FIRST_PAGE_UPDATE;
							// 通知异步返回更新后的数据
							notifyResult(results, state, loader.getExtra());
						}
					}
				}
			}
		}

	}

	private void increasePage() {
		page++;
	}

	private void decreasePage() {
		page--;
	}

	public void load() {
		// Network type and subject item size are refreshed on every call, before doLoad uses them
		// for image prefetch.
		isWifi = ContextUtils.isWifiConnected(context);
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
		itemWidth = preference.getInt("subject_item_width", 0);
		itemHeight = preference.getInt("subject_item_hight", 0);
		doLoad();
	}

	/**
	 * 当前页码
	 */
	public int getPage() {
		return page;
	}

	/**
	 * 重置页，会从第一页重新开始
	 */
	public void reset() {
		// Clearing state also lifts RESULT_NOT_ANY_MORE, so loading can resume.
		this.page = 0;
		this.state = ResultCode.NONE;
	}

}
