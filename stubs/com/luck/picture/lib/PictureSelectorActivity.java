// Stands in for the picture picker library (com.luck.picture.lib), which no registry serves.
package com.luck.picture.lib;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Picker screen: a grid of the device's pictures, newest first. A tap compresses the picture into the
 * app's files dir; at maxSelectNum picks it finishes with RESULT_OK. Back cancels.
 */
public class PictureSelectorActivity extends Activity implements AdapterView.OnItemClickListener {
    /** Set by PictureSelector.forResult; loads the grid cells. */
    public static ImageEngine engine;
    public final List<String> paths = new ArrayList<>();
    public final ArrayList<LocalMedia> selected = new ArrayList<>();
    public int maxSelectNum, quality;
    public boolean compress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxSelectNum = Math.max(1, getIntent().getIntExtra(PictureSelector.EXTRA_MAX, 1));
        compress = getIntent().getBooleanExtra(PictureSelector.EXTRA_COMPRESS, false);
        quality = getIntent().getIntExtra(PictureSelector.EXTRA_QUALITY, 90);
        // This stub reads one flat list of all images from MediaStore; the library's picker also
        // sorts pictures into album folders.
        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (c != null) {
            while (c.moveToNext()) if (c.getString(0) != null) paths.add(c.getString(0));
            c.close();
        }
        if (paths.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有图片");
            empty.setGravity(Gravity.CENTER);
            setContentView(empty);
            return;
        }
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View cell, ViewGroup parent) {
                ImageView image = cell != null ? (ImageView) cell : new ImageView(getContext());
                image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (engine != null) engine.loadGridImage(getContext(), paths.get(position), image);
                return image;
            }
        });
        grid.setOnItemClickListener(this);
        setContentView(grid);
    }

    /** Adds the tapped picture (compressed if asked); returns once maxSelectNum are picked. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = paths.get(position);
        LocalMedia media = new LocalMedia();
        media.path = path;
        if (compress) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) return; // unreadable picture
            // Files dir, not cache: clearing the app's cache must not delete note pictures.
            File dir = getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir();
            try {
                File out = File.createTempFile("IMG_", ".jpg", dir);
                try (FileOutputStream stream = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                }
                media.compressPath = out.getAbsolutePath();
            } catch (IOException e) {
                return;
            } finally {
                bitmap.recycle();
            }
        }
        selected.add(media);
        if (selected.size() >= maxSelectNum) finishWithResult();
    }

    public void finishWithResult() {
        setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, selected));
        finish();
    }
}
