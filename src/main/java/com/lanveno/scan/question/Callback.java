/*
 * Handed to QuestionHistoryAdapter through setCall; its one method reports a check change.
 */
package com.lanveno.scan.question;

public interface Callback {
    void onCheckChanged();
}
