package com.seltavio.labelplus;

import android.app.Activity;

/**
 * The app's base activity; LabelPlusActivity asks nothing more of it than Activity gives.
 */
public class BaseActivity extends Activity
{
}
