/*
 * At app start, installs an ApplicationModule as the image loader on the instance that
 * XRichText.getInstance() returns.
 */
package com.lornevan.diary;

import android.app.Application;

import app.core.ApplicationModule;
import com.sendtion.xrichtext.XRichText;

public class MyApplication extends Application
{ public void onCreate()
  { super.onCreate();
    XRichText.getInstance().imageLoader = new ApplicationModule(this); } }
