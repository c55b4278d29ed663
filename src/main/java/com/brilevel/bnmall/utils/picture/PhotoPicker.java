/*
 * Gets one image from the camera or the gallery, optionally passes it through CropActivity, and
 * hands the final Uri to a Listener on the main thread. getPhoto shows a bottom menu, and the
 * chosen item starts an intent through mParent. The host must forward onActivityResult, which
 * routes the image through onRawPhoto to dispatchResultPhotoUri or to cropImage, whose result goes
 * straight to dispatchResultPhotoUri. onSaveInstanceState stores the pending camera Uri, the size
 * limits and the crop type, and the constructors read them back from the Bundle the host passes
 * in.
 */
package com.brilevel.bnmall.utils.picture;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.common.ActivityOrFragment;
import com.brilevel.bnmall.ui.member.CropActivity;
import com.brilevel.bnmall.utils.AndroidUtils;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.widget.bottommenu.BottomMenuFragment;
import com.brilevel.bnmall.widget.bottommenu.MenuItem;
import com.brilevel.bnmall.widget.bottommenu.MenuItemOnClickListener;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 调用系统相机或相册获取图像
 */

public class PhotoPicker {

    // Properties
    private static final String SAVE_KEY_PHOTO_PATH = "PhotoPicker.TakePhotoPath";
    /**
     * Bundle keys under which onSaveInstanceState stores the size limits and crop type; init reads
     * them back.
     */
    private static final String SAVE_KEY_MAX_WIDTH = "PhotoPicker.maxWidth";
    private static final String SAVE_KEY_MAX_HEIGHT = "PhotoPicker.maxHeight";
    private static final String SAVE_KEY_CROP = "PhotoPicker.crop";

    // Choice Type Dialog
    private static final String CHOOSE_TYPE_DIALOG_TAG = "BottomMenuFragment";

    /**
     * Wraps the hosting fragment or activity. It supplies the context for strings, starts the
     * intents so their results return to that host, and provides the fragment manager for the
     * menu.
     */
    protected final ActivityOrFragment mParent;
    /**
     * Request codes that tell camera, gallery and crop results apart in onActivityResult. They are
     * protected and non-final, so a subclass can change them to avoid clashing with the host's own
     * codes.
     */
    protected int REQUEST_CROP_PHOTO = 203;
    private Listener mListener;
    /**
     * Context used to resolve intents, create files and request permissions. It is held weakly so
     * the picker does not keep the activity alive.
     */
    private WeakReference<Context> weakReference = null;

    public PhotoPicker(Fragment fragment, Bundle savedInstanceState, Listener listener) {
        mParent = new ActivityOrFragment(fragment);
        if (weakReference == null) {
            weakReference = new WeakReference<Context>(fragment.getActivity());
        }
        init(savedInstanceState, listener);
    }

    public PhotoPicker(FragmentActivity activity, Bundle savedInstanceState, Listener listener) {
        mParent = new ActivityOrFragment(activity);
        if (weakReference == null) {
            weakReference = new WeakReference<Context>(activity);
        }
        init(savedInstanceState, listener);
    }

    protected int REQUEST_TAKE_PHOTO = 201;
    protected int REQUEST_PICK_PHOTO = 202;


    @NonNull
    private CropType mCrop = CropType.NO_CROP;

    // 拍照或选择的图片路径
    private Uri mCurrentPhotoURI;
    protected int mMaxWidth = 1000;
    protected int mMaxHeight = 1000;
    /**
     * When false, getPhoto offers only the camera item.
     */
    protected boolean mPicker = true;
    protected void init(Bundle savedInstanceState, Listener listener) {
        if (savedInstanceState != null) {
            mCurrentPhotoURI = savedInstanceState.getParcelable(SAVE_KEY_PHOTO_PATH);
            // A Bundle without these keys gives 0 instead of the 1000 defaults.
            mMaxWidth = savedInstanceState.getInt(SAVE_KEY_MAX_WIDTH, 0);
            mMaxHeight = savedInstanceState.getInt(SAVE_KEY_MAX_HEIGHT, 0);
            mCrop = (CropType) savedInstanceState.getSerializable(SAVE_KEY_CROP);
        } else {
            mCrop = CropType.NO_CROP;
        }

        mListener = listener;
    }

    public PhotoPicker setCrop(CropType crop) {
        this.mCrop = crop;
        return this;
    }

    public PhotoPicker setMaxSize(int maxWidth, int maxHeight) {
        this.mMaxWidth = maxWidth;
        this.mMaxHeight = maxHeight;
        return this;
    }

    public void onSaveInstanceState(Bundle outState) {
        // Left out when null; getParcelable then returns null on restore, which matches the unset
        // state.
        if (mCurrentPhotoURI != null)
            outState.putParcelable(SAVE_KEY_PHOTO_PATH, mCurrentPhotoURI);
        outState.putInt(SAVE_KEY_MAX_WIDTH, mMaxWidth);
        outState.putInt(SAVE_KEY_MAX_HEIGHT, mMaxHeight);
        outState.putSerializable(SAVE_KEY_CROP, mCrop);
    }

    /**
     * Returns true when the request belonged to this picker and succeeded, so the host can stop
     * routing it. A cancelled or failed result returns false even for this picker's own codes and
     * leaves mCurrentPhotoURI unchanged.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK)
            return false;

        // The camera writes to the EXTRA_OUTPUT Uri, so the stored Uri is used rather than the
        // result intent.
        if (REQUEST_TAKE_PHOTO == requestCode) {
            if (mCurrentPhotoURI != null)
                onRawPhoto(mCurrentPhotoURI);
            return true;

        } else if (REQUEST_PICK_PHOTO == requestCode) {
            // The gallery returns the chosen image's Uri as the intent data. With no data nothing
            // is dispatched, yet the request still counts as handled.
            if (data == null)
                return true;
            Uri imageUri = data.getData();
            if (imageUri != null)
                onRawPhoto(imageUri);
            return true;
        } else if (REQUEST_CROP_PHOTO == requestCode) {
            // A crop result skips onRawPhoto, so it is delivered as it is instead of being cropped
            // again.
            if(data.getData()!=null)
            dispatchResultPhotoUri(data.getData());
            return true;
        }

        return false;
    }

    /**
     * 选择或拍照获取图像
     */
    public void getPhoto() {
        final BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
        List<MenuItem> menuItems = new ArrayList<>();

        // 拍照
        MenuItem takePhoto = new MenuItem();
        takePhoto.setText(mParent.context().getString(R.string.takePhoto));
        takePhoto.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, takePhoto) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                // The camera intent is started only from the callback passed to
                // AndroidUtils.requestPermission with the CAMERA permission.
                AndroidUtils.requestPermission((Activity) weakReference.get(), new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        dispatchTakePictureIntent();
                    }
                }, Manifest.permission.CAMERA);
            }
        });
        menuItems.add(takePhoto);

        if (mPicker) {
            // 选取相册
            MenuItem pickPhoto = new MenuItem();
            pickPhoto.setText(mParent.context().getString(R.string.gallery));
            pickPhoto.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, pickPhoto) {
                @Override
                public void onClickMenuItem(View v, MenuItem menuItem) {
                    dispatchPickPictureIntent();
                }
            });
            menuItems.add(pickPhoto);
        }

        bottomMenuFragment.setMenuItems(menuItems);
        bottomMenuFragment.show(mParent.getFragmentManager(), CHOOSE_TYPE_DIALOG_TAG);
    }

    /**
     * 相册选取图像
     */
    protected void dispatchPickPictureIntent() {

        Intent takePictureIntent = new Intent();
        takePictureIntent.setType("image/*");
        takePictureIntent.setAction(Intent.ACTION_PICK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // 判断是否有可处理选图的应用
        if (takePictureIntent.resolveActivity(weakReference.get().getPackageManager()) != null) {
            mParent.startActivityForResult(takePictureIntent, REQUEST_PICK_PHOTO);
        } else {
            ToastUtil.showShortToast("无法选取图片!");
        }
    }


    private boolean isN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * 拍照获取图像
     */
    protected void dispatchTakePictureIntent() {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (isN()) {
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Without mounted external storage the camera is not started and a toast is shown.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ToastUtil.showShortToast("SD卡不存在!");
            return;
        }

        // 是否可以拍照
        if (takePictureIntent.resolveActivity(weakReference.get().getPackageManager()) != null) {

            // 创建存储图像的文件
            File photoFile = null;
            try {
                // If the file cannot be created, the launch is abandoned with a toast and
                // mCurrentPhotoURI keeps its previous value.
                photoFile = PictureUtil.createImageFile(weakReference.get());
            } catch (IOException ex) {
                ex.printStackTrace();
                ToastUtil.showShortToast("无法拍照!");
                return;
            }

            Uri photoUri = Uri.fromFile(photoFile);
            // From Android N the file Uri is replaced by a FileProvider content Uri under the
            // authority packageName + ".provider", which must match a provider declared in the
            // manifest.
            if (isN()) {
                photoUri = FileProvider.getUriForFile(weakReference.get(), weakReference.get().getPackageName() + ".provider", photoFile);
            }
            // Stored before launch so the camera result can be matched to this file.
            mCurrentPhotoURI = photoUri;
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            mParent.startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
        } else {
            ToastUtil.showShortToast("无法拍照!");
        }

    }

    /**
     * 处理图片
     *
     * @param pictureUri 图像的URI
     */
    private void onRawPhoto(Uri pictureUri) {
        switch (mCrop) {
            case NO_CROP:
                dispatchResultPhotoUri(pictureUri);
                break;

            case CROP_SQUARE:
                cropImage(pictureUri);
                break;

        }

    }

    private void cropImage(Uri pictureUri) {
        File picture = new File(pictureUri.getPath());
        // CropActivity gets the image as intent data, and its result comes back under
        // REQUEST_CROP_PHOTO.
        Intent cropImage = new Intent(weakReference.get(), CropActivity.class).setData(pictureUri);
        if (isN()) {
            cropImage.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        mParent.startActivityForResult(cropImage, REQUEST_CROP_PHOTO);
    }

    /**
     * 回调结果Uri
     *
     * @param oriUri 图像的URI
     */
    protected void dispatchResultPhotoUri(final Uri oriUri) {

        // The Uri is emitted on the io scheduler and observed on the main thread, so the listener
        // runs on the main thread after onActivityResult has returned.
        Observable.create(new ObservableOnSubscribe<Uri>() {
            @Override
            public void subscribe(ObservableEmitter<Uri> e) throws Exception {
                e.onNext(oriUri);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Uri>() {
                    @Override
                    public void accept(Uri uri) throws Exception {
                        // The file behind mCurrentPhotoURI is deleted, unless it is the delivered
                        // uri, and the field cleared before notifying. A null uri is never passed
                        // to the listener.
                        if (mCurrentPhotoURI != null) {
                            // For example, a camera shot with NO_CROP delivers mCurrentPhotoURI
                            // itself, so the file is kept. With CROP_SQUARE the crop result Uri
                            // differs, so the original shot is deleted.
                            if (!mCurrentPhotoURI.equals(uri))
                                AndroidUtils.deleteUri(weakReference.get(), mCurrentPhotoURI);
                            mCurrentPhotoURI = null;
                        }
                        if (mListener != null && uri != null)
                                mListener.onPickPhoto(uri);
                    }
                });
    }

    /**
     * 裁剪类型
     */
    public enum CropType {
        /**
         * NO_CROP delivers the picked or captured image directly; CROP_SQUARE sends it through
         * CropActivity first.
         */
        NO_CROP,
        CROP_SQUARE,
    }

    /**
     * Receives the final image Uri on the main thread and is never called with null.
     */
    public interface Listener {
        /**
         * 选取图像的回调事件
         *
         * @param uri 图像的uri
         */
        void onPickPhoto(Uri uri);
    }

}
