/*
 * Task row model: pairs one GameInfo with the TASK_ITEM type and the shared edit flags.
 */
package com.xiaomi.gamecenter.standalone.ui.downloadtask;

import com.xiaomi.gamecenter.standalone.model.GameInfo;

public class GameEntry extends ListEntry {
    public GameInfo gameInfo;

    public GameEntry(GameInfo gameInfo) {
        super(EntryType.TASK_ITEM);
        this.gameInfo = gameInfo;
    }
}
