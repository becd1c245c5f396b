/*
 * States of a session across download and install; DownloadInstaller moves sessions through
 * Uninstall, Installing, InstallPause and Success, and removal sets Remove.
 */
package com.xiaomi.gamecenter.standalone.downloadmanager;

/**
 * 下载安装状态
 *
 */
public enum SessionStatus {
    None,DownloadQueue,
    Downloading,
    DownloadPause,
    DownloadFail,
    DownloadSuccess,
    InstallQueue,
    Unzipping,
    Installing, Uninstall, InstallPause,InstallNext,

    Success, Remove,

}
