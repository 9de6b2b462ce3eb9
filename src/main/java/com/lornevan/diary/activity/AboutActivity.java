package com.lornevan.diary.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lornevan.diary.R;

/**
 * About screen: shows the app's name and version name, with a back control that closes it.
 */
public class AboutActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView name = findViewById(R.id.about_name);
        // Uses the application label from the manifest, so the shown name follows that label.
        name.setText(getApplicationInfo().loadLabel(getPackageManager()));
        TextView version = findViewById(R.id.about_version);
        try {
            // If the package cannot be found, the version text keeps whatever the layout gave it.
            version.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Bound from the layout through android:onClick. */
    public void ActionClick(View view) {
        // Only the back control is handled. Any other view bound to this method does nothing.
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}
