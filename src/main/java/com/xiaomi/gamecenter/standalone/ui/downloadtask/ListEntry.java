/*
 * Base row model; the activity and listeners read and write type, inEditMode and selected
 * directly, with no accessors.
 */
package com.xiaomi.gamecenter.standalone.ui.downloadtask;

public class ListEntry {

    public EntryType type;
    /**
     * 点击编辑后修改为true，在此listentry出现编辑状态（多选）
     */
    public boolean inEditMode;
    /**
     * 当inEditMode为true，表示用户是否选择此项
     */
    public boolean selected;

    public ListEntry(EntryType type) {
        this.type = type;
    }

}
