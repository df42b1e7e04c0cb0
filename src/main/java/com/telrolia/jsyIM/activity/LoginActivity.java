package com.telrolia.jsyIM.activity;

import android.support.v7.app.AppCompatActivity;

/** The login screen. Its own screen is not part of this project: only opening it is. */
public class LoginActivity extends AppCompatActivity {
}
