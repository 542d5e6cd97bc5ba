package com.example.administrator.bangya.utils;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the screens that hold fragments and androidx dialogs.
 */
public class CheckPermissionsActivity extends AppCompatActivity {
}
