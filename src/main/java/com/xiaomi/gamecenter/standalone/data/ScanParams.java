/*
 * Empty marker type for ScanInstalledTask's parameters, which the scan never reads.
 */
package com.xiaomi.gamecenter.standalone.data;

public interface ScanParams {
}
