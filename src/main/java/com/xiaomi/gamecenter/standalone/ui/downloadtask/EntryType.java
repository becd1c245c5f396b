package com.xiaomi.gamecenter.standalone.ui.downloadtask;

/**
 * header分割不同的任务，用以分类
 */
public enum EntryType {
    /**
     * 下载任务任务项
     */
    TASK_ITEM,
    /**
     * 任务分割
     */
    TASK_HEADER
}
