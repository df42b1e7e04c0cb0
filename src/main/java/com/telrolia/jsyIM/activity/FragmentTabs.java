package com.telrolia.jsyIM.activity;

import android.support.v7.app.AppCompatActivity;

/** The main tabs. Their own screens are not part of this project: only opening them is. */
public class FragmentTabs extends AppCompatActivity {
}
