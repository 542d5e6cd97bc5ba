package com.example.administrator.bangya.workorder;

import androidx.appcompat.app.AppCompatActivity;

// Filled by the split/history work (issue 5).
public class HistoricalWorkorder extends AppCompatActivity {
}
