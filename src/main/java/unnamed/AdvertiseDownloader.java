/*
 * Downloads an advertise file from the given url into the app cache directory when run on a worker
 * thread, recording the url and a success flag in the SettingsStore singleton. The url must be
 * non-empty and the stored task id must differ from the shown one. If the network is unavailable,
 * only the url is kept. In both of those branches the settings are saved at the end.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;

import com.xiaomi.gamecenter.standalone.data.SettingsStore;
import com.xiaomi.gamecenter.standalone.model.ApiRequest;

public class AdvertiseDownloader
  implements Runnable
{
  private Context context;
  private String url;

  public AdvertiseDownloader(Context context, String url)
  {
    this.context = context;
    this.url = url;
  }

  @Override
  public void run()
  {
    // The cache directory is looked up before the url check, so this call happens even when the
    // url is empty.
    File cacheDir = this.context.getCacheDir();
    if (!TextUtils.isEmpty(this.url))
    {
      // A failed mkdir returns false without throwing, so only a SecurityException is logged;
      // either way the download below is still attempted.
      if (!cacheDir.exists())
      {
        try
        {
          cacheDir.mkdir();
        }
        catch (SecurityException e)
        {
          Log.e("AdvertiseLoader", "Error creating cache folder" + e.toString());
        }
      }
      SettingsStore settings = SettingsStore.getInstance();
      // The url is stored before the task-id check, but save is only called further down, when the
      // two task ids differ.
      settings.put("Advertise_url", this.url);
      // Nothing to do when the stored task id equals the one already shown
      if (!settings.getString("Advertise_TaskId").equals(settings.getString("ad_taskid_show")))
      {
        if (ContextUtils.isNetworkAvailable(this.context))
        {
          try
          {
            // The target name is fixed, so every run downloads into the same cache file.
            File advertiseFile = new File(cacheDir, "advertise");
            ApiRequest request = new ApiRequest(this.url);
            request.setUseGet(true);
            request.setUseGzip(false);
            request.download(advertiseFile);
            // The flag is set only when download returns without throwing; a failure is only
            // logged and leaves the flag as it was.
            SettingsStore.getInstance().put("wali_advertise", "true");
          }
          catch (FileNotFoundException e)
          {
            Log.d("AdvertiseLoader", e.toString());
          }
          catch (Exception e)
          {
            Log.d("AdvertiseLoader", e.toString());
          }
        }
        else
        {
          SettingsStore.getInstance().put("Advertise_url", this.url);
        }
        // Reached on both the online and the offline branch, once the task ids differ.
        SettingsStore.getInstance().save();
      }
    }
  }
}
