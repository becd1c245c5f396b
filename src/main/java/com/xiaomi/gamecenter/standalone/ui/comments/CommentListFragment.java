package com.xiaomi.gamecenter.standalone.ui.comments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.ac;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.ScrollEndListener;
import com.xiaomi.gamecenter.standalone.model.CommentType;
import com.xiaomi.gamecenter.standalone.model.ResultCode;
import com.xiaomi.gamecenter.standalone.widget.EmptyLoadingView;
import com.xiaomi.gamecenter.standalone.widget.UpdateCallback;

import unnamed.AsyncLoader;
import unnamed.CommentHolder;
import unnamed.GameCommentLoader;
import unnamed.LoadResult;
import unnamed.LoaderCallback;

/**
 * The fragment shows one filtered comment list for one game. The type and game id must be set
 * before the loader is created in a(0, ...).
 */
public class CommentListFragment extends Fragment implements ac, UpdateCallback, LoaderCallback {

  protected View rootView;
  protected ListView listView;
  protected EmptyLoadingView emptyView;
  protected CommentListAdapter adapter;
  /**
   * Scrolling to the end runs LoadMoreTask, which asks the loader for the next page.
   */
  private AbsListView.OnScrollListener scrollListener = new ScrollEndListener(new LoadMoreTask(this));
  private Handler uiHandler = new ListUpdateHandler(this);
  private CommentType commentType;
  private String gameId;
  GameCommentLoader loader;

  public void setGameId(String gameId) {
    this.gameId = gameId;
  }

  @Override
  public void onUpdate() {
    if (loader != null) {
      loader.load();
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // This runs after onCreateView has found the list and empty views.
    emptyView.setRefreshable(this);
    emptyView.setTextSuccessDefault(getString(R.string.no_comment));
    emptyView.setNeedSuccessActionButton(false);
    listView.setEmptyView(emptyView);
    adapter = new CommentListAdapter(getActivity());
    listView.setAdapter(adapter);
    listView.setOnScrollListener(scrollListener);
    // This starts loader id 0. a(int, Bundle) creates the loader only for that id and returns null
    // for any other id.
    o().a(0, null, this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.common_list_view, null);
    listView = (ListView) rootView.findViewById(android.R.id.list);
    emptyView = (EmptyLoadingView) rootView.findViewById(R.id.loading);
    return rootView;
  }

  public void onLoadFinished(AsyncLoader loader, CommentHolder commentHolder) {

  }

  @Override
  public AsyncLoader a(int id, Bundle args) {
    AsyncLoader ret = null;
    if (id == 0) {
      loader = new GameCommentLoader(getActivity());
      // The empty view follows the loader's state, and results come back through onDataLoaded.
      loader.setListener(emptyView);
      loader.setGameInfo(commentType);
      loader.setGameId(gameId);
      loader.setCallback(this);
      ret = loader;
    }
    return ret;
  }

  @Override
  public void a(AsyncLoader loader, Object result) {
    onLoadFinished(loader, (CommentHolder) result);
  }

  @Override
  public void a(AsyncLoader loader) {

  }

  public void setCommentType(CommentType type) {
    this.commentType = type;
  }

  @Override
  public void onDataLoaded(LoadResult loadResult, ResultCode resultCode) {
    // Loader results are sent to uiHandler for the UI thread. 1002 marks a first-page update,
    // which replaces the list, and 1001 marks any other page.
    Message msg = new Message();
    if (resultCode == ResultCode.RESULT_FIRST_PAGE_UPDATE) {
      msg.what = 1002;
    } else {
      msg.what = 1001;
    }
    msg.obj = loadResult;
    uiHandler.sendMessage(msg);
  }
}
