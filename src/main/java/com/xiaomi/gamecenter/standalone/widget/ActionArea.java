/*
 * Abstract action area for a game entry that renders its install state through subclass bind
 * hooks. bind stores the GameInfo, lets refreshStatus choose a hook from the game's own status,
 * and creates or retargets two observers built with this area. updateForSession maps a download
 * session's status onto the same hooks. The observers exist only after bind has run; they are
 * released on detach and rebuilt through bind on reattach. Helpers check external and internal
 * free space against a game's size.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.xiaomi.gamecenter.standalone.data.LocalGameManager;
import com.xiaomi.gamecenter.standalone.downloadmanager.OperationSession;
import com.xiaomi.gamecenter.standalone.downloadmanager.SessionStatus;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.model.GameStatus;
import com.xiaomi.gamecenter.standalone.model.RequestParams;

import unnamed.ContextUtils;

public abstract class ActionArea extends LinearLayout {
	
	private ActionDownloadObserver downloadObserver;


	protected GameInfo gameInfo;
	public RecommendData actionState = new RecommendData();
	/**
	 * Both fields refer to the same RecommendData object, so a change made through one is seen
	 * through the other.
	 */
	public RecommendData reportInfo = actionState;

	/**
	 * Each listener is built with this area.
	 */
	protected View.OnClickListener installClickListener = new ActionAreaClickListener(this);
	protected View.OnClickListener downloadClickListener = new DownloadClickListener(this);
	protected View.OnClickListener retryClickListener = new RetryInstallListener(this);
	protected View.OnClickListener startClickListener = new LaunchAppListener(this);
	protected View.OnClickListener noopClickListener  = new OpenDownloadListener(this);
	protected View.OnClickListener cancelClickListener = new CancelDownloadListener(this);

	private GameUpdateReceiver packageObserver = null;

	public ActionArea(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Statuses other than normal, installed and installing bind nothing and leave the current
	 * look. A normal game with a non-empty price shows the price instead of the download action.
	 */
	void refreshStatus() {
		gameInfo.updateStatus(getContext());
		if (gameInfo.status == GameStatus.STATUS_NORMAL) {
			if (!TextUtils.isEmpty(gameInfo.getPrice())) {
				bindPrice(this.gameInfo);
			} else {
				bindDownloadable(gameInfo);
			}
		} else if (gameInfo.status == GameStatus.STATUS_INSTALLED) {
			handleInstalled();
		} else if (gameInfo.status == GameStatus.STATUS_INSTALLING) {
			bindInstalling(gameInfo);
		}
	}

	void startUnzipTask(Context context, String url) {
		// The task runs on a new thread, so this returns at once and never blocks the caller.
		new Thread(new RankLoadTask(this, context, url)).start();
	}

	void handleInstalled() {
		// When there is no installed record, nothing is bound. An installed priority below the
		// game's version code offers an update; an equal or higher one shows the installed state.
		RequestParams params = LocalGameManager.getInstance().getInstalled(gameInfo.getPackageName());
		if (params != null) {
			if (params.priority < gameInfo.getVersionCode()) {
				bindUpdate(gameInfo);
			} else {
				bindInstalled(gameInfo);
			}
		}
	}

	void updateForSession(OperationSession session) {
		// A null session leaves the view unchanged. Statuses that match no branch are ignored as
		// well.
		if (session == null) {
			return;
		}

		if (session.getStatus() == SessionStatus.DownloadQueue) {
			bindPending(gameInfo);
		} else if (session.getStatus() == SessionStatus.Downloading) {
			bindProgress(progressText(session));
		} else if (session.getStatus() == SessionStatus.DownloadPause) {
			// Paused and failed downloads, and paused installs, share bindSession, which can tell
			// them apart from the session itself.
			bindSession(session);
		} else if (session.getStatus() == SessionStatus.DownloadFail) {
			bindSession(session);
		} else if (session.getStatus() == SessionStatus.DownloadSuccess) {
			// do nothing wait session change
		} else if (session.getStatus() == SessionStatus.InstallQueue) {
			bindInstallQueued(gameInfo);
		} else if (session.getStatus() == SessionStatus.Unzipping) {
			bindUnzipping(session.getUnzipProgress() + "");
		} else if (session.getStatus() == SessionStatus.Installing) {
			bindInstallQueued(gameInfo);
		} else if (session.getStatus() == SessionStatus.InstallPause) {
			bindSession(session);
		} else if (session.getStatus() == SessionStatus.InstallNext) {
			bindInstallQueued(gameInfo);
		} else if (session.getStatus() == SessionStatus.Uninstall) {
			onSessionReset(session);
		} else if (session.getStatus() == SessionStatus.Success) {
			bindInstalled(gameInfo);
		} else if (session.getStatus() == SessionStatus.Remove) {
			bindDownloadable(gameInfo);
		}
	}

	/** 判断外部空间是否足够，是，返回true。否，返回false */
	final boolean hasExternalSpace(GameInfo gameInfo) {

		// 安装游戏到外部存储上
		if (Environment.getExternalStorageDirectory().canWrite()) {
			// This check runs only when external storage is writable; otherwise the method reports
			// enough space. Example: an apk of 50 MiB with 200 MiB of data needs 50 + 300 = 350
			// MiB, plus the 100 MiB reserve, so 450 MiB must be free.
			String path = Environment.getExternalStorageDirectory().getAbsolutePath();
			long freeSize = ContextUtils.getAvailableSpace(path);
			// reserve 100M beyond the package and its unpacked data
			long GAME_MIN_SPACE_FOR_EXTERNAL = 100 * 1024 * 1024;
			long need =(long) (gameInfo.getApkSize() + gameInfo.getDataSize() * 1.5);
			
			if (freeSize < need + GAME_MIN_SPACE_FOR_EXTERNAL)
				return false;
		}
		return true;
	}

	/** 判断内部空间是否足够，是，返回true。否，返回false */
	final boolean hasInternalSpace(GameInfo gameInfo) {
		// 安装到内部空间
		String innerPath = Environment.getDataDirectory().getAbsolutePath();
		// 判断可使用空间是否大于2倍+本地已有数据空间
		long freeSize = ContextUtils.getAvailableSpace(innerPath);
		// Example: a 30 MiB apk with a 500 MiB data folder needs at least 560 MiB free. The
		// free-space value equal to that amount still passes.
		return freeSize >= 2 * gameInfo.getApkSize() + ContextUtils.getSize(ContextUtils.getDataFolder(innerPath));
	}

	protected abstract void bindSession(OperationSession session);

	protected abstract void bindDownloadable(GameInfo gameInfo);

	protected abstract void bindInstalling(GameInfo gameInfo);

	protected abstract void bindInstalled(GameInfo gameInfo);

	protected abstract void bindUpdate(GameInfo gameInfo);

	protected abstract void bindPrice(GameInfo gameInfo);
	// ON WAITING SESSION : 等待中、安装队列中
	protected abstract void bindInstallQueued(GameInfo gameInfo);
	
	protected abstract void bindPending(GameInfo gameInfo);

	protected abstract void bindProgress(String progress);
	
	protected abstract void bindUnzipping(String progress);
	
	protected String progressText(OperationSession session) {
		String progressStr = "0";
		double dTotal = session.getTotalBytes();
		double dProgress = session.getCurrentBytes();
		// A negative byte count or a total of zero or less yields "0", which also avoids dividing
		// by zero.
		if (dProgress < 0 || dTotal <= 0)
			return progressStr;
		// Rounds to a whole percent. For example, 2,500,000 of 10,000,000 bytes gives 25.
		long progress = Math.round(dProgress / dTotal * 100);
		progressStr = String.valueOf(progress);
		return progressStr;
	}

	protected void onSessionReset(OperationSession session) {
		// do nothing
	}

	protected boolean isPaused(OperationSession session) {
		// The session's reason is matched against a fixed set of codes, and any other reason gives
		// false.
		int[] reasons = new int[] { 40005, 40004, 40006, 40001 };
		for (int reason : reasons) {
			if (session.getReason() == reason) {
				return true;
			}
		}
		return false;
	}

	protected boolean isRetryable(OperationSession session) {
		// This code set shares no value with the one in isPaused.
		int[] reasons = new int[] { 40008, 40003, 40002, 40007, 40009 };
		for (int reason : reasons) {
			if (session.getReason() == reason) {
				return true;
			}
		}
		return false;
	}

	public void bind(GameInfo gameInfo) {
		this.gameInfo = gameInfo;
		refreshStatus();

		// A second bind reuses the existing observers and only points them at the new game.
		if (this.downloadObserver == null) {
			this.downloadObserver = new ActionDownloadObserver(this, getContext(), gameInfo);
		} else {
			this.downloadObserver.setGameInfo(gameInfo);
		}
		
		if (this.packageObserver == null) {
			this.packageObserver = new GameUpdateReceiver(this, getContext(), gameInfo.getPackageName());
		} else {
			this.packageObserver.setGameKey(gameInfo.getPackageName());
		}
	}

	/**
	 * The observers are registered while the area is on screen: a detached area lets them go, and
	 * one attached again without a new bind takes them up for its game.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A null packageObserver here means the area was detached since its last bind, so binding
		// again restores both observers.
		if (this.gameInfo != null && this.packageObserver == null) {
			bind(this.gameInfo);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// bind creates both observers together, so checking packageObserver alone also covers
		// downloadObserver. Nulling them lets onAttachedToWindow detect the need to rebind.
		if (this.packageObserver != null) {
			this.downloadObserver.unregisterReceiver();
			this.packageObserver.unregister();
			this.downloadObserver = null;
			this.packageObserver = null;
		}
	}

}
