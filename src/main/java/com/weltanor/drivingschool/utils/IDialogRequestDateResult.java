package com.weltanor.drivingschool.utils;

import java.util.Date;

/**
 * Callback that receives the day picked in the date dialog.
 */
public interface IDialogRequestDateResult {
    void selectedDateResult(Date selectedDate);
}
