package com.lornevan.diary;

import android.app.Application;

import app.core.ApplicationModule;
import c.h.a.f_2;

public class MyApplication extends Application
{ public void onCreate()
  { super.onCreate();
    // Must run before any code that reads this shared module.
    f_2.a().a = new ApplicationModule(this); } }
