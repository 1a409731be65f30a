/*
 * An empty Activity subclass that adds no behaviour of its own.
 */
package com.brivatia.catchtoy;

import android.app.Activity;

public class BaseActivity extends Activity {
}
