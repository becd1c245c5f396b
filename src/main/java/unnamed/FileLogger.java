/*
 * Appends formatted lines to a text file through a 1 KB buffered writer. The constructor opens the
 * file in append mode; before that, it renames the file with a date-and-hour suffix once the file
 * passes 1 MB. write adds a timestamp, level and tag to each entry, and it flushes only for ERROR
 * and DEBUG. close releases both writers and sets them to null, after which every write is
 * ignored.
 */
package unnamed;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogger implements Logger
{
  private FileWriter writer;
  private BufferedWriter bufferedWriter;

  public FileLogger(String path)
  {
	try {
	      // The suffix is appended directly to the full path with no separator, so the rolled file
	      // keeps the old name followed by year.month.day.hour digits.
	      String suffix = new SimpleDateFormat("yyyy.MM.dd.hh").format(new Date());

	      // roll the log over once it exceeds 1 MB
	      File file = new File(path);
	      // 1048576 bytes is 1 MB; a missing file reports length 0, so it is simply created.
	      if (file.length() > 1048576L)
	        renameFile(file, new File(file.getAbsolutePath() + suffix));

	      this.writer = new FileWriter(path, true);
          bufferedWriter = new BufferedWriter(writer, 1024);
	} catch (Exception e) {
		// If opening fails, writer stays null, and every later write becomes a no-op.
		e.printStackTrace();
	}// end try
  }

  private synchronized void write(LogLevel level, String tag, String message, Throwable throwable)
  {
    if (this.writer != null)
    {
      String text = message;
      // A null message is logged as empty text, so an entry with only a throwable still has a
      // body.
      if (text == null)
        text = "";
      if (throwable != null)
        text = text + "\n" + Log.getStackTraceString(throwable);
      try
      {
        // Example: an ERROR entry with tag T reads year/month/day hour:minute [ERROR]-[T] text;
        // the level is padded to five characters and the line ends with CRLF.
        text = String.format("%1$tY/%1$tm/%1$td %1$tH:%1$tM [%2$-5s]-[%3$s] %4$s"+"\r\n", new Object[] { new Date(), level.toString(), tag, text });
        bufferedWriter.append(text);

        // INFO and WARN lines stay in the buffer until a later ERROR or DEBUG write, or close,
        // flushes them.
        if ((level != LogLevel.ERROR) && (level != LogLevel.DEBUG))
          return;

        bufferedWriter.flush();

      }catch(Exception e){
    	  e.printStackTrace();

      }
    }//end if
  }

  public void close()
  {
    if (this.writer != null)
    {
      try
      {
        // Closing the buffered writer first pushes its pending bytes through to the file.
        this.bufferedWriter.close();
      }
      catch (Exception e)
      {
      }

      try{
          this.writer.close();
      } catch (IOException e1){
          e1.printStackTrace();
      }

      // Setting both writers to null makes later writes skip the file.
      this.writer = null;
      this.bufferedWriter = null;

    }//end if
  }

  @Override
  public void info(String tag, String message)
  {
    write(LogLevel.INFO, tag, message, null);
  }

  @Override
  public void error(String tag, String message, Throwable throwable)
  {
    write(LogLevel.ERROR, tag, message, throwable);
  }


  boolean renameFile(File source, File target) {
      boolean renamed = false;
      if (source.exists())
    try {
        // renameTo reports failure by returning false; the constructor ignores this result and
        // keeps appending to the original path.
        renamed = source.renameTo(target);

    } catch (Exception e) {
        e.printStackTrace();
        renamed = false;
    } // end try

        return renamed;
    }   //  end renameFile


	@Override
	public void debug(String tag, String message) {
		 write(LogLevel.DEBUG, tag, message, null);

	}

	@Override
	public void warn(String tag, String message) {
		 write(LogLevel.WARN, tag, message, null);
	}

	@Override
	public void log(String message) {
		 // Untagged messages are written as DEBUG, so they are flushed at once.
		 write(LogLevel.DEBUG, null, message, null);
	}

	@Override
	public void log(String message, Throwable throwable) {
		 // With a throwable, the entry is written as ERROR, its stack trace is appended, and it is
		 // flushed.
		 write(LogLevel.ERROR, null, message, throwable);
	}
}
