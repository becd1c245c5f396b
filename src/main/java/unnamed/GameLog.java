/*
 * Static logging front end that sends each message to a list of loggers, which starts with one
 * LogcatLogger, and filters messages by a numeric threshold. setLevel maps a LogLevel to that
 * threshold. The public methods supply the default tag GameCenter and turn null messages into the
 * text null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class GameLog
{
	// -1 disables logging; otherwise priorities up to this value are written
	private static byte level = 2;
	/**
	 * Only the static initializer shown adds to this list, with a single LogcatLogger.
	 */
	private static ArrayList loggers;
	
	static
	{
		loggers = new ArrayList(1);
		loggers.add(new LogcatLogger());
	}

	private static synchronized void log(byte priority, String tag, String message, Throwable throwable)
	{
		// A priority passes when it is at most the threshold. With the default 2, ERROR (0), INFO
		// (1) and DEBUG (2) pass but WARN (3) is dropped, and WARN passes only after
		// setLevel(WARN). Exceptions from any logger are caught and printed, so they never reach
		// the caller.
		try{if((GameLog.level!=-1)&&(priority<=GameLog.level)){Iterator iterator=loggers.iterator();while(iterator.hasNext()){Logger logger=(Logger)iterator.next();switch(priority){default:break;case 0:logger.error(tag, message, throwable);break;case 1:logger.info(tag,message);break;case 2:logger.debug(tag,message);break;case 3:	logger.warn(tag, message);continue;}}}}catch(Exception e){e.printStackTrace();}
		 
		
	}
  public static void setLevel(LogLevel level) {
	  if(level == LogLevel.NONE){
          GameLog.level = -1;
	  }else if(level == LogLevel.ERROR){
	    	GameLog.level = 0;
	  }else if(level == LogLevel.INFO){
	    	 GameLog.level = 1;
	  }else if(level == LogLevel.DEBUG){
	    	 GameLog.level = 2;
	  }else if(level == LogLevel.WARN){
	    	GameLog.level = 3;
	  }else{
	   	 // Any other value, including null, turns logging off.
	   	 GameLog.level = -1;
	  }
  }
  
  public static void debug(String msg){
	  log((byte)2,"GameCenter", (msg == null) ? "null" : msg,null);
  }
  /**
   * Plain log uses DEBUG priority, so it is written at the default threshold.
   */
  public static void log(String msg){
	  debug(msg);
  }
  public static void error(String msg){
	  log((byte)0,"GameCenter", (msg == null) ? "null" : msg,null);
  }
  public static void error(String tag, String msg){
	  log((byte)0,tag == null ? "GameCenter" : tag, (msg == null) ? "null" : msg,null);
  }
  public static void error(String tag, String msg, Throwable th){
	  log((byte)0,tag == null ? "GameCenter" : tag, (msg == null) ? "null" : msg,th);
  }
   
}
