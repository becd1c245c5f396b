/*
 * Holds delay tables. MiCloudTaskService uses pollDelays, indexed by roll sequence, as
 * milliseconds.
 */
package com.xiaomi.xmsf.account;

public class PollIntervals {
    public static final int[] retryDelays = new int[]{2000, 5000, 10000, 20000, 60000};
    public static final int[] pollDelays = new int[]{5000, 5000, 20000, 60000, 60000, 60000, 60000};
}
