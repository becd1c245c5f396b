/*
 * Builds the channel id string from a fixed prefix, an optional middle part read from a file on
 * external storage, and a suffix from the device IMEI. When the file exists, its trimmed text
 * replaces the middle part of the default id. Any exception during the read falls back to the bare
 * default, with no IMEI suffix.
 */
package com.xiaomi.gamecenter.standalone;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import unnamed.DeviceInfo2;

public class ChannelHelper {

    private final static String PREFIX = "gamecenter";
    private final static String CHANNEL_ID = PREFIX + "_100_1_android";

    public static String getChannelId(Context context) {
        String channelId;
        try {
            channelId = CHANNEL_ID;
            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                // getChannelSuffix returns an empty string when there is no IMEI, so this
                // concatenation then yields "...android" alone.
                channelId = channelId + getChannelSuffix(context);
            } else {
                File file = new File(Environment.getExternalStorageDirectory(),
                        "/mihome/channelId.txt");
                if (file == null || !file.exists()) {
                    channelId = channelId + getChannelSuffix(context);
                } else {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    InputStream bufferedInputStream = new BufferedInputStream(
                            fileInputStream);
                    StringBuffer stringBuffer = new StringBuffer();
                    byte[] b = new byte[100];
                    // Reads the file in 100-byte chunks until end of stream, so text of any length
                    // is collected.
                    while (true) {
                        int n = bufferedInputStream.read(b);
                        if (n == -1) {
                            break;
                        }
                        stringBuffer.append(new String(b, 0, n));
                    }
                    // Example: file text " xm\n" with IMEI "123" gives "gamecenter_xm|123"; with
                    // no IMEI it gives "gamecenter_xm".
                    return PREFIX + "_" + stringBuffer.toString().trim()
                            + getChannelSuffix(context);
                }
            }
            return channelId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CHANNEL_ID;
    }

    /**
     * Returns "|" followed by the IMEI, or an empty string when the IMEI is null.
     */
    private static String getChannelSuffix(Context context) {
        String imei = DeviceInfo2.imei;
        if (imei == null) {
            imei = "";
        } else {
            imei = "|" + imei;
        }
        return imei;
    }
}
