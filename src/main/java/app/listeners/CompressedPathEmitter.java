/*
 * Emits the compressed file path of each media item that PictureSelector reads from the result
 * Intent, in list order, and then completes. Any exception is printed and passed to onError
 * instead.
 */
package app.listeners;

import android.content.Intent;

import com.lornevan.diary.activity.AddActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class CompressedPathEmitter implements ObservableOnSubscribe<String> {
    public final AddActivity activity;
    public final Intent intent;

    public CompressedPathEmitter(AddActivity addActivity, Intent i) {
        activity = addActivity;
        intent = i;
    }

    @Override
    public void subscribe(ObservableEmitter<String> imgEmitter) {
        try {
            // Measures the editor with unspecified size specs (0, 0) before any path is emitted.
            activity.editor.measure(0, 0);
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
            for (LocalMedia media : selectList) {
                //压缩过的图片
                String imgPath = media.getCompressPath();

                // Each item gives exactly one emission, so three selected items mean three onNext
                // calls before onComplete.
                imgEmitter.onNext(imgPath);
            }
            imgEmitter.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            imgEmitter.onError(e);
        }
    }

}
