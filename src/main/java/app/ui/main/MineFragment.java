/*
 * Builds the profile tab: a cache-size label and six clickable rows, all routed to one onClick
 * that dispatches by view id. Four rows open activities, and the cache row clears the internal
 * cache directory and, when storage is mounted, the external one. The label is recomputed in
 * onCreateView and onResume, and set to "0.0Byte" by clearHandler after a clear. onClick compares
 * against that same text to skip clearing when the cache already reads empty.
 */
package app.ui.main;

import support.util.ContentUtils;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevan.diary.R;
import com.lornevan.diary.activity.AboutActivity;
import com.lornevan.diary.activity.DraftActivity;
import com.lornevan.diary.activity.PrivacyActivity;
import com.lornevan.diary.activity.UserActivity;

public class MineFragment extends Fragment implements View.OnClickListener {

    public Context context;
    public TextView cacheSizeText;
    public ProgressDialog progressDialog;
    /**
     * Bound to the Looper of the thread that constructs the fragment, so the background thread
     * posts a message instead of touching the label; the message value is ignored.
     */
    public Handler clearHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            cacheSizeText.setText("0.0Byte");
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Replaces the context stored by onAttach with the application context, which the cache
        // helpers and intents then use.
        context = getActivity().getApplicationContext();
        cacheSizeText = view.findViewById(R.id.huandata);
        cacheSizeText.setText(ContentUtils.getCacheSize(context));
        LinearLayout exportNote = view.findViewById(R.id.exportNote);
        exportNote.setOnClickListener(this);
        LinearLayout caogao = view.findViewById(R.id.caogao);
        caogao.setOnClickListener(this);
        LinearLayout huancun = view.findViewById(R.id.huancun);
        huancun.setOnClickListener(this);
        LinearLayout contactus = view.findViewById(R.id.contactus);
        contactus.setOnClickListener(this);
        LinearLayout privacy = view.findViewById(R.id.privacy);
        privacy.setOnClickListener(this);
        LinearLayout users = view.findViewById(R.id.users);
        users.setOnClickListener(this);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        v.getId();
        if (v.getId() == R.id.caogao) {
            // 草稿箱
            Intent intent = new Intent(context, DraftActivity.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.huancun) {
            // 清除缓存
            if (TextUtils.equals("0.0Byte", cacheSizeText.getText().toString())) {
                return;
            }
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("\u6e05\u9664\u7f13\u5b58\u4e2d...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            // Both deletions run synchronously on the UI thread before the worker starts; the
            // worker only delays the dialog dismissal and the label update.
            ContentUtils.clearFolder(context.getCacheDir());
            // External cache is only cleared when storage is mounted, since getExternalCacheDir
            // has no directory otherwise.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                ContentUtils.clearFolder(context.getExternalCacheDir());
            }
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        // Waits 3000 ms so the dialog stays visible; an interrupt skips both the
                        // dismissal and the label update.
                        sleep(3000);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        clearHandler.sendEmptyMessage(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
        if (v.getId() == R.id.privacy) {
            // 跳转隐私政策
            Intent intent = new Intent(context, PrivacyActivity.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.contactus) {
            // 关于我们
            Intent intent = new Intent(context, AboutActivity.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.users) {
            // 用户协议
            Intent intent = new Intent(context, UserActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputing on resume picks up cache growth from other screens and replaces the
        // "0.0Byte" text set after a clear.
        cacheSizeText.setText(ContentUtils.getCacheSize(context));

    }
}
