/*
 * Selects whether DownloadInstaller.execute deletes an installed package before installing
 * (UninstallInstall) or installs over it (None).
 */
package com.xiaomi.gamecenter.standalone.downloadmanager;

/**
 * 安装策略：卸载后安装、不卸载安装
 *
 */
public enum InstallStrategy {
    None, UninstallInstall
}
