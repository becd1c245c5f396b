/*
 * Routes clicks on a step's previous, next and finish buttons to the step's listener as
 * onPrevious, onNext or onFinish, matching by view identity. With no listener set, or with a click
 * from any other view, nothing happens.
 */
package com.xiaomi.xmsf.account.ui;

import android.view.View;
import android.widget.Button;

class StepsButtonClickListener implements View.OnClickListener {
    final StepsFragment steps;
    private final Button previousButton;
    private final Button nextButton;

    private final Button finishButton;

    StepsButtonClickListener(StepsFragment stepsFragment, Button button, Button button2, Button button3) {
        this.steps = stepsFragment;
        this.previousButton = button;
        this.nextButton = button2;
        this.finishButton = button3;
    }

    @Override
    public void onClick(View view) {
        // A button absent from the layout is null here, and a clicked non-null view never matches
        // it.
        if (view == this.previousButton) {
            if (this.steps.listener != null) {
                this.steps.listener.onPrevious(this.steps);
            }
        } else if (view == this.nextButton) {
            if (this.steps.listener != null) {
                this.steps.listener.onNext(this.steps);
            }
        } else if (view == this.finishButton && this.steps.listener != null) {
            this.steps.listener.onFinish(this.steps);
        }
    }
}
