package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;

import com.xiaomi.gamecenter.standalone.data.SettingsStore;
import com.xiaomi.gamecenter.standalone.model.ApiRequest;

/**
 * Downloads the advertise file into the cache directory unless its task id has already been shown.
 */
public class AdvertiseDownloader
  implements Runnable
{
  private Context context;
  private String url;

  public AdvertiseDownloader(Context paramContext, String paramString)
  {
    this.context = paramContext;
    this.url = paramString;
  }

  @Override
  public void run()
  {
    File localObject1 = this.context.getCacheDir();
    // An empty or null url does nothing, not even saving settings.
    if (!TextUtils.isEmpty(this.url))
    {
      if (!localObject1.exists())
      {
        try
        {
          // The return value is ignored; a failed mkdir then shows up as a download error that is
          // only logged.
          localObject1.mkdir();
        }
        catch (SecurityException localSecurityException)
        {
          String str8 = "Error creating cache folder" + localSecurityException.toString();
          Log.e("AdvertiseLoader", str8);
        }
      }
      SettingsStore localSettingsStore1 = SettingsStore.getInstance();
      // The url is stored even when no download happens, but it is persisted only by the save
      // below.
      localSettingsStore1.put("Advertise_url", this.url);
      // Nothing to do when the stored task id equals the one already shown
      if (!localSettingsStore1.getString("Advertise_TaskId").equals(localSettingsStore1.getString("ad_taskid_show")))
      {
        if (ContextUtils.isNetworkAvailable(this.context))
        {
          try
          {
            File localFile1 = new File(localObject1, "advertise");
            ApiRequest localApiRequest = new ApiRequest(this.url);
            localApiRequest.setUseGet(true);
            localApiRequest.setUseGzip(false);
            localApiRequest.download(localFile1);
            // Set only after the download returns without throwing.
            SettingsStore.getInstance().put("wali_advertise", "true");
          }
          catch (FileNotFoundException localFileNotFoundException)
          {
            Log.d("AdvertiseLoader", localFileNotFoundException.toString());
          }
          catch (Exception localException)
          {
            Log.d("AdvertiseLoader", localException.toString());
          }
        }
        else
        {
          SettingsStore localSettingsStore3 = SettingsStore.getInstance();
          String str7 = this.url;
          localSettingsStore3.put("Advertise_url", str7);
        }
        // Runs whether or not the download succeeded, so the url put above is written out.
        SettingsStore.getInstance().save();
      }
    }
  }
}
