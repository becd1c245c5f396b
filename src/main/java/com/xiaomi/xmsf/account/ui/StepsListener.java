/*
 * Receives a step's finish, next and previous requests, each together with the step that sent it.
 */
package com.xiaomi.xmsf.account.ui;

public interface StepsListener {
    void onFinish(StepsFragment stepsFragment);

    void onNext(StepsFragment stepsFragment);

    void onPrevious(StepsFragment stepsFragment);
}
