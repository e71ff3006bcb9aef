package com.weltanor.drivingschool.utils;

/**
 * Callback that receives the time picked in the time dialog, formatted as "HH:mm:ss".
 */
public interface IDialogRequestTimeResult {
    void selectedTimeResult(String formattedSelectedTime);
}
