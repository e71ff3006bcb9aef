package com.weltanor.drivingschool.gui.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * Common superclass of the login screen; it adds nothing to AppCompatActivity.
 */
public class BaseActivity extends AppCompatActivity {
}
