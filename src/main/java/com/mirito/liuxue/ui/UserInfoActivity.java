/*
 * Shows a user profile, either one named by the intent or the logged-in user's own, and lets the
 * avatar be replaced. A new avatar comes from the camera, the pre-19 gallery picker or the
 * document picker. Each source resolves to a file path in photoPath and is then sent to the system
 * crop action, which writes a 128x128 square to a fixed upload file. When the crop returns, the
 * camera temp file is deleted and the cropped bitmap is submitted with SubmitUserInfoTask. A
 * preference holds the camera file path so cropping can resume in onCreate if the activity is
 * recreated.
 */
package com.mirito.liuxue.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hualong.framework.StorageConfig;
import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.util.StringUtils;
import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api2.BitmapLoader;
import com.mirito.liuxue.model.UserInfo;

import java.io.File;
import java.util.UUID;

public class UserInfoActivity extends BaseActivity {
	
	final String logTag = getClass().getSimpleName();
	
	ImageView avatarView;
	TextView nameView;
	TextView phoneView;
	TextView emailView;
	TextView countryView;
	private TextView levelView;
	
	String userId;
	UserInfo userInfo;
	
	/**
	 * True when no user id came in the intent and the stored login id is used instead, so the
	 * screen shows the user's own profile.
	 */
	boolean usingLocalId = false;
	
	/* ******************************************************************
	 * 选择图片的requestCode常量
	 * ****************************************************************** */
    private int requestPickImage = 100;
    /**
     * onActivityResult branches on these codes. requestReload only triggers a fresh profile load.
     */
    private int requestPickDocument = 104; // 使用通用文档提供者时的RequestCode
    private int requestTakePhoto = 101;
    int requestReload = 102;
    private int requestCrop = 103;
    
    /**
     * Crop output size in pixels, a square that matches the 1:1 aspect set below.
     */
    private int outputWidth = 128;
    private int outputHeight = 128;
    
    String photoPath = null;
    
    private Bitmap avatarBitmap = null;
    
    /**
     * Sets the crop extras: a 1:1 aspect and a 128x128 JPEG output. A null intent is ignored.
     */
    private void applyCropExtras(Intent intent) {
		if (intent == null) {
			return;
		}
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputWidth);
		intent.putExtra("outputY", outputHeight);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
	}
    
    /**
     * Returns true only when entry was an existing regular file and the delete succeeded.
     * Directories, missing files and any exception, including one from a null entry, give false.
     */
    public static boolean deleteFileSilently(File entry) {
		boolean result = false;
		try {
			if (entry.exists() && entry.isFile()) {
				result = entry.delete();
			}
		} catch (Exception e) {
			// ignore anything here please
		}
		return result;
	}
	
	View.OnClickListener clickListener = new UserInfoClickListener(this);
	
	private void bindViews() {
		avatarView = (ImageView) this.findViewById(R.id.iv_userinfo_smallimg);
	
		nameView = (TextView) this.findViewById(R.id.tv_userinfo_name);
		phoneView = (TextView) this.findViewById(R.id.tv_userinfo_phone);
		emailView = (TextView) this.findViewById(R.id.tv_userinfo_email);
		countryView = (TextView) this.findViewById(R.id.tv_userinfo_country);
		levelView = (TextView) this.findViewById(R.id.tv_userinfo_level);
	}
	
	private void loadUserInfo() {
		userId = this.getIntent().getStringExtra("com.mirito.szrbsruser_id");
		if (StringUtils.isEmpty(userId)) {
			userId = PreferenceUtils.getString(this, "com.mirito.szrbuser_id");
			usingLocalId = true;
		}
		if (usingLocalId) {
			this.setTitle(R.string.user_info_title);
		} else {
			this.setTitle(R.string.teacher_info_title);
		}
		// Nothing is loaded when neither the intent nor the preferences hold an id.
		if (StringUtils.isNotEmpty(userId)) {
			new UserInfoLoadTask(this).execute();
		}
	}
	
	final void pickFromGallery() {
		// Before API 19 the content Uri is resolved through MediaStore's DATA column. From 19 on,
		// the document picker's id is mapped back to a MediaStore row, so each branch has its own
		// request code.
		if (Build.VERSION.SDK_INT < 19) {
			Intent openAlbumIntent = new Intent();
			openAlbumIntent.setType("image/*");
			openAlbumIntent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(openAlbumIntent, requestPickImage);
		} else {
			Intent openAlbumIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
			openAlbumIntent.addCategory(Intent.CATEGORY_OPENABLE);
			openAlbumIntent.setType("image/*");
			startActivityForResult(openAlbumIntent, requestPickDocument);
		}
	}
	
	final void takePhoto() {
		try {
			Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 打开相机的Intent
			File dir = new File(StorageConfig.getImageDir());
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// The path is saved to preferences before the camera starts, and onCreate reads it
			// back to resume cropping.
			File file = getPhotoFile();
			photoPath = file.getAbsolutePath();
			PreferenceUtils.putString(this, "com.mirito.szrbhead_img_path", photoPath);
			Uri uri = Uri.fromFile(file);
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri); // 这句作用是将拍摄下来的相片存于指定文件。
			startActivityForResult(openCameraIntent, requestTakePhoto); // 启动相机程序
		} catch (Exception e) {
			Logger.error(logTag, e.getMessage(), e);
		}
	}

	private void cropPhoto() {
		if (photoPath == null) {
			return; 
		}
		try {
	        Intent intent = new Intent("com.android.camera.action.CROP");
	        intent.setDataAndType(Uri.fromFile(new File(photoPath)), "image/*");
	        applyCropExtras(intent);
	        
	        // Crop output goes to a separate upload file, and photoPath now points there. The
	        // upload then reads the cropped image, while the camera file is deleted.
	        File s = getUploadFile();
	        photoPath = s.getAbsolutePath();
	        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(s));
	        startActivityForResult(intent, requestCrop);
        } catch (ActivityNotFoundException e) {
        	Logger.error(logTag, e.getMessage(), e);
        	ToastUtils.showToast(this, "您的手机不支持裁剪图片");
        }
	}
	
	private void deleteTempPhoto() {
		File f = getPhotoFile();
		deleteFileSilently(f);
	}
	
	/**
	 * Both files use fixed names in the same image directory, so each new photo or crop overwrites
	 * the last one.
	 */
	private static File getPhotoFile() {
		File f = new File(StorageConfig.getImageDir(), "head_photo.jpg");
		return f;
	}

	private static File getUploadFile() {
		File f = new File(StorageConfig.getImageDir(), "head_upload.jpg");
		return f;
	}
	
	/**
	 * 调用系统选择照片程序回调接口
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Logger.debug(logTag, requestCode + "--------------onActivityResult--------------" + resultCode);
		boolean status = false;
		if (resultCode == RESULT_OK) {
			// 调用系统拍照返回
			if (requestCode == requestTakePhoto) {
				// The saved path is cleared once the camera returns, because cropping continues
				// from here.
				if (StringUtils.isNotEmpty(photoPath)) {
					PreferenceUtils.putString(this, "com.mirito.szrbhead_img_path", null);
					cropPhoto();
				} else {
					status = true;
				}
			} else if (requestCode == requestPickImage) { // 调用系统选择照片程序返回
				Uri uri = intent.getData();
				if (uri != null) {
					status = true;
					try {
						String[] columns = { Media.DATA };
						// Takes the file path from the DATA column of the first row.
						Cursor cur = managedQuery(uri, columns, null, null, null);
						int index = cur.getColumnIndexOrThrow(Media.DATA);
						cur.moveToFirst();
						String file = cur.getString(index);
						Logger.debug(logTag, "File Path:" + file);
						File actualFile = new File(file);
						photoPath = actualFile.getAbsolutePath();
						// Once cropping starts, status is set to false so the upload waits for the
						// crop result. If the lookup throws, status stays true and the upload step
						// below runs with the current photoPath.
						status = false;
						cropPhoto();
					} catch (Exception e) {
						Logger.error(logTag, e.getMessage(), e);
					}
				} else {
					status = true;
				}
			} else if (requestCode == requestPickDocument) {
				Uri uri = intent.getData();
				if (uri != null) {
					status = true;
					try {
						String wholeID = DocumentsContract.getDocumentId(uri);
						// The part of the document id after its first colon is used as the
						// MediaStore _ID. An id without a colon throws and is caught below.
						String id = wholeID.split(":")[1];
						String[] column = { Media.DATA };     
						String sel = Media._ID + "=?";
						Cursor cursor = getContentResolver().
								query(Media.EXTERNAL_CONTENT_URI, column, sel, 
										new String[]{ id }, null);
						int columnIndex = cursor.getColumnIndex(column[0]);
						if (cursor.moveToFirst()) {
							photoPath = cursor.getString(columnIndex);
						}
						cursor.close();
						status = false;
						cropPhoto();
					} catch (Exception e) {
						Logger.error(logTag, e.getMessage(), e);
					}
				} else {
					status = true;
				}
			} else if (requestCode == requestCrop) {
				// The crop result leaves status true, so the cropped file at photoPath is
				// uploaded.
				status = true;
			} else {
				if (requestCode == requestReload) {
					new UserInfoLoadTask(this).execute();
				}
				status = true;
			}
			// Deletes the camera temp file, decodes photoPath, and submits the result under a
			// fresh random name of the form uuid.jpg. A failed decode submits nothing.
			if (photoPath != null && status) {
				deleteTempPhoto();
				avatarBitmap = BitmapLoader.loadBitmap(photoPath);
				if (avatarBitmap != null) {
					UUID uuid = UUID.randomUUID();
					String filename = uuid.toString() + ".jpg";
					new SubmitUserInfoTask(this, filename, photoPath).execute();
				}
			}
		} else {
			// Cancelled or failed result: the camera temp file is discarded, and with it the mark
			// that would resume cropping it in onCreate.
			PreferenceUtils.putString(this, "com.mirito.szrbhead_img_path", null);
			deleteTempPhoto();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		bindViews();
		loadUserInfo();
		// A saved path means a camera capture started before the activity was recreated. Cropping
		// resumes from that file and the mark is cleared.
		String tmp = PreferenceUtils.getString(this, "com.mirito.szrbhead_img_path");
		if (StringUtils.isNotEmpty(tmp)) {
			photoPath = tmp;
			cropPhoto();
			PreferenceUtils.putString(this, "com.mirito.szrbhead_img_path", null);
		}
	}

}
