/*
 * Hosts the subject list layout. When its content container is set up, it reports a statistics
 * event for page "subject_gamelist", using the report source, source id and position from the
 * launching intent. Releasing the back key finishes the activity.
 */
package com.xiaomi.gamecenter.standalone.ui.subject;

import android.os.Bundle;
import android.view.KeyEvent;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.ui.BaseActivity;

import unnamed.ReportEvent;
import unnamed.ReportManager;
import unnamed.ReportType;

public class SubjectActivity extends BaseActivity {

    @Override
    protected boolean ensureContentContainer() {
        super.ensureContentContainer();
        // Any missing extra is passed to ReportEvent.create as null.
        String reportfrom = this.getIntent().getStringExtra("report_from");
        String reportfromId = this.getIntent().getStringExtra("report_fromid");
        String reportpostion = this.getIntent().getStringExtra("report_position");
        ReportEvent rv = ReportEvent.create(ReportType.statistics, 
                reportfrom, 
                reportfromId, 
                null, 
                "subject_gamelist", 
                null,
                reportpostion);
        ReportManager.getInstance().reportEvent(rv);

        // Returns true whatever the superclass call returned.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subject_list_container);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handle;
        switch (keyCode){
        case KeyEvent.KEYCODE_BACK:
            // Back is handled here and never passed on to the superclass.
            finish();
            handle = true;
            break;
        default:
            handle =super.onKeyUp(keyCode, event);
            break;
        }
        return handle;
    }

}
