package app.core;

import com.lornevan.diary.MyApplication;

/**
 * Holds the MyApplication instance so its context can be reached.
 */
public class ApplicationModule implements c.h.a.a_2 {
    public final MyApplication application;

    public ApplicationModule(MyApplication MyApplication) {
        application = MyApplication;
    }
}
