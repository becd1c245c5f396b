/*
 * Section divider row of type TASK_HEADER; its title is shown in the header TextView.
 */
package com.xiaomi.gamecenter.standalone.ui.downloadtask;

public class HeaderEntry extends ListEntry {
    public String title;

    public HeaderEntry(String title) {
        super(EntryType.TASK_HEADER);
        this.title = title;
    }
}
