/*
 * Lets the user pan and zoom an image taken from the launching intent's data Uri, then returns the
 * visible area as a JPEG file. The Uri goes through PictureUtil.getScaleBitmapInBounds with a 2000
 * by 2000 limit on an io thread. Picasso then loads the result into the photo view on the main
 * thread, and only after that is the PhotoViewAttacher refreshed and zoomed to 2x. Tapping the
 * right title text saves what the attacher currently shows and returns that file's Uri with
 * RESULT_OK. The mask is sized to the photo view once the window has focus.
 */
package com.brilevel.bnmall.ui.member;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseTitleActivity;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.utils.picture.PictureUtil;
import com.brilevel.bnmall.widget.MaskSideView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

import uk.co.senab.photoview.PhotoViewAttacher;

public class CropActivity extends BaseTitleActivity {

    @BindView(R.id.photo)
    ImageView mPhotoView;
    @BindView(R.id.mask)
    MaskSideView mMaskView;

    private PhotoViewAttacher mPhotoAttacher;
    private int mLimitWidth = 2000;
    private int mLimitHeight = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        setTvTitleText(R.string.crop_picture);
        setTvRightTextColor("使用", Color.BLACK);

        // Created before loading starts, so the attacher already exists when the Picasso callback
        // and the save action use it.
        mPhotoAttacher = new PhotoViewAttacher(mPhotoView);

        // If getIntent() is null, nothing is loaded and the activity stays open with an empty
        // photo view.
        if (getIntent() != null) {
          final Uri mUri = getIntent().getData();
          if (mUri == null) {
            ToastUtil.showLongToast("图片处理错误，请重新尝试");
            finish();
            return;
          }

          Observable.create(new ObservableOnSubscribe<Uri>(){
            @Override
            public void subscribe(ObservableEmitter<Uri> e) throws Exception {
              // Runs on Schedulers.io(), which keeps the image work off the main thread; any
              // exception thrown here goes to the error consumer below, and that consumer closes
              // the activity.
              e.onNext(PictureUtil.getScaleBitmapInBounds(CropActivity.this,
                  mUri, mLimitWidth, mLimitHeight));
              e.onComplete();
            }
          })
              .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Consumer<Uri>() {
                @Override
                public void accept(Uri uri) throws Exception {
                  Picasso.with(CropActivity.this).load(uri).into(mPhotoView, new
                                                                            Callback() {
                    @Override
                    public void onSuccess() {
                      // update() makes the attacher recompute its matrix for the drawable Picasso
                      // has just set, before the 2x zoom is applied on top of it.
                      mPhotoAttacher.update();
                      mPhotoAttacher.setScale(2f);
                    }
                    @Override
                    public void onError() {

                    }
                  });

                }
              }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                  throwable.printStackTrace();
                  ToastUtil.showShortToast(R.string.error_picture_process);
                  finish();
                }
              });
        }
    }

    @Override
    public void titleTvRightClick() {
            onChoosePhoto();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // By the time the window has focus, layout has given the photo view its real size; read in
        // onCreate, both width and height would still be 0.
        if(hasFocus){
            mMaskView.setSquareSize(mPhotoView.getWidth(),mPhotoView.getHeight());
        }
    }

    private void onChoosePhoto(){
        FileOutputStream fos = null;
        try {
            // Takes only the area currently visible in the zoomed view, and that area is the crop
            // result.
            Bitmap resultBitmap = mPhotoAttacher.getVisibleRectangleBitmap();
            File file = PictureUtil.createImageFile(this);
            fos = new FileOutputStream(file);
            // JPEG quality 80 on the 0 to 100 scale.
            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            Intent intent = new Intent();
            intent.setData(Uri.fromFile(file));
            setResult(RESULT_OK, intent);
            finish();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showShortToast(R.string.error_picture_process);
        } finally {
            // closeQuietly accepts null, so a failure before the stream opens still reaches this
            // line without a further exception.
            IOUtils.closeQuietly(fos);
        }
    }

  @Override
  public String getStatusBarStyle() {
    return "STYLE_STATUS_BAR_WHITE";
  }
}
