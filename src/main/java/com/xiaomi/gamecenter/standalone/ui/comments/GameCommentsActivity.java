/*
 * Shows a game's comments: a rating summary with a per-star distribution, three comment lists
 * (all, good and bad) switched by tab buttons, and the route to writing a comment. The game and
 * comment summary come from the launching intent in ensureContentContainer, which finishes the
 * activity when either is missing. initViews builds or reuses the three tagged fragments and shows
 * only the all list. An edit-comment broadcast runs checkLoginState, which shows a login or
 * activation dialog or opens the editor at once. A later login broadcast with the activated flag
 * opens the editor.
 */
package com.xiaomi.gamecenter.standalone.ui.comments;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.xiaomi.gamecenter.standalone.GamecenterApp;
import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.LocalGameManager;
import com.xiaomi.gamecenter.standalone.model.CommentType;
import com.xiaomi.gamecenter.standalone.model.GameCommentInfo;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.ui.BaseActivity;
import com.xiaomi.gamecenter.standalone.widget.EditCommentBar;

import unnamed.ContextUtils;
import unnamed.LoginManager;
import android.support.v4.content.LocalBroadcastManager;

public class GameCommentsActivity extends BaseActivity {

  private GameInfo gameInfo;
  Button allButton;
  Button goodButton;
  Button badButton;
  CommentListFragment allFragment;
  CommentListFragment goodFragment;
  CommentListFragment badFragment;
  FragmentManager fragmentManager;
  /**
   * Stays null until initViews runs; updateCommentSummary does nothing while this or commentInfo
   * is null.
   */
  private EditCommentBar bottomBar = null;
  private View container;
  private TextView summaryText;
  private RatingBar ratingBar;
  /**
   * Index 0 holds the one-star bar through index 4 for five stars, indexed like the star counts
   * given to setStarDistribution; starPercentages uses the same order.
   */
  private ProgressBar[] progressBars;
  private TextView[] starPercentages;

  private GameCommentInfo commentInfo;

  private LocalBroadcastManager broadcastManager = null;
  private View.OnClickListener clickListener = new TabClickListener(this);
  /**
   * Listens for the login and edit-comment broadcasts; registered in onCreate and unregistered in
   * onDestroy.
   */
  private BroadcastReceiver loginReceiver = new CommentActionReceiver(this);

  @Override
  protected boolean showSearchButton() {
    return false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.app_comments);
    initViews();
    registerLoginReceiver();
  }

  @Override
  protected boolean ensureContentContainer() {
    super.ensureContentContainer();
    Intent intent = getIntent();
    // The intent must carry a game with a non-empty id and a comment summary; when any is missing
    // the activity finishes and false is returned.
    gameInfo = intent.getParcelableExtra("intent_extra_key_xiaomi_gamecenter_gameinfo");
    if (gameInfo == null) {
      finish();
      return false;
    } else if (TextUtils.isEmpty(gameInfo.getGameId())) {
      finish();
      return false;
    }
    GameCommentInfo tmpInfo = intent.getParcelableExtra("intent_extra_key_xiaomi_gamecenter_commentinfo");
    if (tmpInfo == null) {
      finish();
      return false;
    }
    commentInfo = tmpInfo;
    // The summary is applied here as well as at the end of initViews because it needs both
    // bottomBar and commentInfo, so whichever of the two runs second is the one that fills it.
    updateCommentSummary();
    return true;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unregisterLoginReceiver();
  }

  /**
   * Needs gameInfo already set, since a fragment created here reads its game id.
   */
  public void initViews() {
    bottomBar = (EditCommentBar) findViewById(R.id.bottom_bar);
    // Hidden until updateCommentSummary has a comment summary to show.
    bottomBar.setVisibility(View.GONE);
    container = findViewById(R.id.container);
    summaryText = (TextView) container.findViewById(R.id.display_text);
    ratingBar = (RatingBar) container.findViewById(R.id.ratingbar);
    progressBars = new ProgressBar[5];
    progressBars[0] = (ProgressBar) findViewById(R.id.one_star_progress);
    progressBars[1] = (ProgressBar) findViewById(R.id.two_star_progress);
    progressBars[2] = (ProgressBar) findViewById(R.id.three_star_progress);
    progressBars[3] = (ProgressBar) findViewById(R.id.four_star_progress);
    progressBars[4] = (ProgressBar) findViewById(R.id.five_star_progress);
    starPercentages = new TextView[5];
    starPercentages[0] = (TextView) findViewById(R.id.one_star_percentage);
    starPercentages[1] = (TextView) findViewById(R.id.two_star_percentage);
    starPercentages[2] = (TextView) findViewById(R.id.three_star_percentage);
    starPercentages[3] = (TextView) findViewById(R.id.four_star_percentage);
    starPercentages[4] = (TextView) findViewById(R.id.five_star_percentage);
    // The percentage labels start hidden; setStarDistribution fills in their text but does not
    // make them visible.
    starPercentages[0].setVisibility(View.GONE);
    starPercentages[1].setVisibility(View.GONE);
    starPercentages[2].setVisibility(View.GONE);
    starPercentages[3].setVisibility(View.GONE);
    starPercentages[4].setVisibility(View.GONE);

    allButton = (Button) findViewById(R.id.all_comments);
    goodButton = (Button) findViewById(R.id.good_comments);
    badButton = (Button) findViewById(R.id.bad_comments);
    allButton.setOnClickListener(clickListener);
    goodButton.setOnClickListener(clickListener);
    badButton.setOnClickListener(clickListener);

    fragmentManager = getSupportFragmentManager();

    FragmentTransaction transition = fragmentManager.beginTransaction();
    // Each fragment is looked up by tag first, so one that the fragment manager restored after
    // recreation is reused instead of being added a second time.
    allFragment = (CommentListFragment) fragmentManager.findFragmentByTag("tag_all");
    if (allFragment == null) {
      allFragment = new CommentListFragment();
      allFragment.setCommentType(CommentType.CommentType_ALL);
      allFragment.setGameId(gameInfo.getGameId());
      transition.add(
              R.id.fragment_container,
              allFragment,
              "tag_all"
      );
    }
    goodFragment = (CommentListFragment) fragmentManager.findFragmentByTag("tag_good");
    if (goodFragment == null) {
      goodFragment = new CommentListFragment();
      goodFragment.setCommentType(CommentType.CommentType_GOOD);
      goodFragment.setGameId(gameInfo.getGameId());
      transition.add(
              R.id.fragment_container,
              goodFragment,
              "tag_good"
      );
    }
    badFragment = (CommentListFragment) fragmentManager.findFragmentByTag("tag_bad");
    if (badFragment == null) {
      badFragment = new CommentListFragment();
      badFragment.setCommentType(CommentType.CommentType_BAD);
      badFragment.setGameId(gameInfo.getGameId());
      transition.add(
              R.id.fragment_container,
              badFragment,
              "tag_bad"
      );
    }
    // At start only the all list is visible. The good and bad fragments are hidden rather than
    // removed, so each keeps its loaded list while another tab is showing.
    transition.hide(goodFragment);
    transition.hide(badFragment);
    transition.commit();
    if (gameInfo != null) {
      setActionBarTitle(getString(R.string.app_comments_title, gameInfo.getDisplayName()));
    }
    updateCommentSummary();
  }

  /**
   * Turns star counts into whole percentages of their total, then corrects rounding drift so the
   * values add up to exactly 100. An excess is taken from the first largest value and a shortfall
   * is added to the first smallest. An empty array or an all-zero total gives all zeros, which the
   * sum > 0 check leaves alone.
   */
  private int[] computePercentages(int[] originPercentage) {
    int[] percentage = new int[originPercentage.length];
    int sum = 0;
    for (int p : originPercentage) {
      sum += p;
    }
    int minPercentageValue = Integer.MAX_VALUE;
    int maxPercentageValue = Integer.MIN_VALUE;
    int maxIndex = 0;
    int minIndex = 0;
    int sumPercentage = 0;
    for (int i = 0; i < originPercentage.length; i++) {
      if (sum == 0) {
        percentage[i] = 0;
      } else {
        percentage[i] = Math.round(100f * originPercentage[i] / sum);
      }
      if (percentage[i] > maxPercentageValue) {
        maxPercentageValue = percentage[i];
        maxIndex = i;
      }
      if (percentage[i] < minPercentageValue) {
        minPercentageValue = percentage[i];
        minIndex = i;
      }
      sumPercentage += percentage[i];
    }
    if (sumPercentage > 100) {
      // Worked example of an excess: six counts of 1 each round to 17, the sum is 102, and index
      // 0, the first largest, drops to 15.
      percentage[maxIndex] = maxPercentageValue - (sumPercentage - 100);
    } else if (sumPercentage > 0 && sumPercentage < 100) {
      // Worked example of a shortfall: counts {1, 1, 1} round to 33 each, the sum is 99, and index
      // 0, the first smallest, rises to 34.
      percentage[minIndex] = minPercentageValue + (100 - sumPercentage);
    }
    return percentage;
  }

  /**
   * The distribution must hold at least five counts, ordered from one star up, because the second
   * loop indexes it by bar position. Bars are scaled so that the largest share reaches about 100
   * and the others sit in proportion to it.
   */
  public void setStarDistribution(int[] distribution) {
    if (distribution != null) {
      int[] percentage = computePercentages(distribution);
      int allCount = 0;
      int maxPercentage = Integer.MIN_VALUE;
      for (int i = 0; i < distribution.length; i++) {
        if (percentage[i] > maxPercentage) {
          maxPercentage = percentage[i];
        }
        allCount += distribution[i];
      }
      // Worked example: counts {0, 0, 1, 1, 2} give 0, 0, 25, 25, 50 percent, allCount 4 and
      // maxValue 50 * 4 / 100 = 2. The bars become 0, 0, 50, 50 and 100. Integer division can push
      // the top bar a little past 100: counts {1, 1, 1} give 34 * 3 / 1 = 102. A zero total leaves
      // maxValue at 0, so every bar is set to 0.
      int maxValue = maxPercentage * allCount / 100;
      for (int i = 0; i < progressBars.length; i++) {
        if (maxValue != 0) {
          progressBars[i].setProgress(percentage[i] * allCount / maxValue);
        } else {
          progressBars[i].setProgress(0);
        }
        starPercentages[i].setText(new StringBuilder(String.valueOf(percentage[i])).append("%")
                .toString());
      }
    }
  }

  private void updateCommentSummary() {
    if (bottomBar != null && commentInfo != null) {
      bottomBar.setVisibility(View.VISIBLE);
      setStarDistribution(commentInfo.getStarCounts());
      // An average of exactly 0 is treated as having no ratings, so the no-score text replaces the
      // counts and the rating bar is hidden.
      if (0f == commentInfo.getAverageScore()) {
        summaryText.setText(R.string.no_average_score);
        ratingBar.setVisibility(View.GONE);
      } else {
        summaryText.setText(getString(R.string.comment_count, commentInfo.getCommentCount(), commentInfo.getScoreCount()));
        ratingBar.setVisibility(View.VISIBLE);
        ratingBar.setRating(commentInfo.getAverageScore() * 1.0f);
      }
    }
  }

  private void registerLoginReceiver() {
    // The manager is fetched once and kept, so that unregisterLoginReceiver can reach the same
    // instance.
    if (broadcastManager == null) {
      broadcastManager = LocalBroadcastManager.getInstance(this);
    }
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("intent_action_app_market_login");
    intentFilter.addAction("intent_action_edit_comment");
    broadcastManager.registerReceiver(
            loginReceiver,
            intentFilter
    );
  }

  private void unregisterLoginReceiver() {
    if (broadcastManager != null) {
      broadcastManager.unregisterReceiver(loginReceiver);
    }
  }

  /**
   * Opens the editor only when the game's package is installed locally and a network is available.
   * Each failed check shows its own toast and stops there.
   */
  final void openEditComment() {
    if (!LocalGameManager.getInstance().isInstalled(gameInfo.getPackageName())) {
      GamecenterApp.showToast(R.string.comment_cannot_comment, Toast.LENGTH_SHORT);
      return;
    }
    if (!ContextUtils.isNetworkAvailable(GameCommentsActivity.this)) {
      GamecenterApp.showToast(R.string.no_network_no_comment, Toast.LENGTH_SHORT);
      return;
    }
    Intent intent = new Intent(GameCommentsActivity.this, EditCommentActivity.class);
    intent.putExtra("intent_extra_key_xiaomi_gamecenter_gameinfo", gameInfo);
    startActivity(intent);
    overridePendingTransition(R.anim.push_up_in, android.R.anim.fade_out);
  }

  private void showLoginDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    // The negative button has no listener, so it only dismisses the dialog.
    builder.setMessage(R.string.comment_upload_need_login)
            .setPositiveButton(R.string.comment_upload_login_ok, new LoginDialogListener(this))
            .setNegativeButton(R.string.comment_upload_login_cancel, null);
    builder.create().show();
  }

  private void showActivateDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(R.string.comment_upload_account_need_activitied)
            .setPositiveButton(R.string.comment_upload_login_ok, new ActivateDialogListener(this))
            .setNegativeButton(R.string.comment_upload_login_cancel, null);
    builder.create().show();
  }

  /**
   * Maps the login state code to the next step: 0 and 1 ask the user to log in, 2 asks for
   * activation, 4 opens the editor, and any other code, or a null manager, does nothing.
   */
  final void checkLoginState() {
    LoginManager loginManager = LoginManager.getInstance();
    if (loginManager != null) {
      switch (loginManager.getLoginState()) {
        case 0:
          showLoginDialog();
          break;
        case 1:
          showLoginDialog();
          break;
        case 2:
          showActivateDialog();
          break;
        case 4:
          openEditComment();
          break;
        default:
          break;
      }
    }
  }

  @Override
  public void onUpdate() {
    allFragment.onUpdate();
    goodFragment.onUpdate();
    badFragment.onUpdate();
  }
}
