/*
 * Main-thread handler that applies load results to the detail fragment. Each message carries a
 * LoadResultHolder, and the first non-null of game info, comment info or guess list picks the
 * branch. Game info is stored and bound to the bottom bar; for codes 1001 and 1002 it is also
 * bound to the body and screenshots, and code 1001 additionally starts a GuessLoader keyed by the
 * game id. After any game info, the title, the activity's tabs and loader 2 are set up.
 */
package com.xiaomi.gamecenter.standalone.ui.detail;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import unnamed.GuessLoader;
import unnamed.LoadResultHolder;

class GameDetailHandler extends Handler
{
    final GameDetailFragment fragment;

    GameDetailHandler(GameDetailFragment gamedetailfragment)
    {
        fragment = gamedetailfragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
    	// msg.obj must be a LoadResultHolder, otherwise the cast fails.
    	LoadResultHolder result = (LoadResultHolder) msg.obj;

    	if (result.gameInfo != null) {
    		fragment.gameInfo = result.gameInfo;
    		fragment.bindBottomBar(fragment.gameInfo);
    		// Codes 1001 and 1002 bind the body the same way; only 1001 also fetches guess games,
    		// with the fragment as the loader's callback.
    		if (msg.what == 1001) 
    		{
    			if (fragment.gameInfo != null)
    			{
    				fragment.baseView.setVisibility(View.VISIBLE);
    				fragment.bindGameInfo(fragment.gameInfo);
    				fragment.arrangeExpandScreenShot(fragment.gameInfo);
    				if (fragment.gameInfo.hasExtraInfo()) {
    					fragment.extraView.setVisibility(View.VISIBLE);
    				}
    				fragment.extraLoader = new GuessLoader(fragment.getActivity());
    				fragment.extraLoader.setKeyword(fragment.gameInfo.getGameId());
    				fragment.extraLoader.setCallback(fragment);
    				fragment.extraLoader.load();
    			}
    		}
    		else if (msg.what == 1002 && fragment.gameInfo != null)
            {
            	fragment.baseView.setVisibility(View.VISIBLE);
            	fragment.bindGameInfo(fragment.gameInfo);
            	fragment.arrangeExpandScreenShot(fragment.gameInfo);
            	if (fragment.gameInfo.hasExtraInfo()) {
            		fragment.extraView.setVisibility(View.VISIBLE);
            	}
            }
    		
    		// This runs for every game-info message, whatever its code.
    		fragment.getActionBar().setTitle(fragment.gameInfo.getDisplayName());
        	
        	// The hosting activity must be a GameDetailTabActivity whenever tabs exist, or the
        	// cast throws.
        	if (fragment.gameInfo.tabs.size() > 0){
        		((GameDetailTabActivity) fragment.getActivity()).setGameInfo(fragment.gameInfo);
        	}
    		
    		// initLoader reuses an existing loader with id 2 instead of restarting it, so repeated
    		// game-info messages do not reload it.
    		fragment.getLoaderManager().initLoader(2, null, fragment);
    		
    	} else if (result.commentInfo != null) {
    		fragment.showCommentInfo(result.commentInfo);
    	} else if (result.gameInfos != null) {
    		// Guess results are shown only when the current game has extra info; otherwise they
    		// are dropped.
    		if (fragment.gameInfo != null 
    				&& fragment.gameInfo.hasExtraInfo()) {
    			fragment.extraView.setGuesstGames(result.gameInfos);
    		}
    	}
    }
}
