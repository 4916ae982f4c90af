/*
 * Composes a post with text and up to nine pictures, either new or loaded from a draft passed in
 * the intent. Pictures come from the camera, the gallery on older systems, or the document picker.
 * Each result reaches onActivityResult, which sets currentFile and calls addThumbnail. The
 * thumbnail row holds one view per picture, in the order of imagePaths and imageNames, followed by
 * the add button while fewer than nine are shown. A pending camera path lives in preferences until
 * addThumbnail or onDestroy clears it.
 */
package com.mirito.liuxue.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hualong.framework.Api;
import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.util.StringUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api2.BitmapLoader;
import com.mirito.liuxue.api2.BitmapSaver;
import com.mirito.liuxue.model.ListResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class PublishActivity extends Activity {
    final String tag = getClass().getSimpleName();
	/**
	 * -1 marks a new post; any other value marks an edited draft, which changes the title and
	 * skips the save-draft prompt on back.
	 */
	int draftPosition;
	private ListResult draftItem;
	
	private TextView titleText;
	private ImageButton cancelButton;
	private ImageButton submitButton;
	EditText contentEdit;
	private EditText teacherEdit;
	private LinearLayout imageContainer;
	private String teacherName;
	
	/**
	 * Parallel with imageNames and the thumbnail row: index i of each describes the same picture.
	 */
	List imagePaths;
	List imageNames;
	/**
	 * One entry per picture, filled with zeros by startUpload.
	 */
	List uploadProgress;
	List uploadedUrls;

	PublishTask uploadTask;

	String userId;
	String teacherId;
	/**
	 * Number of pictures shown, which is also the add button's index in imageContainer.
	 */
	int imageCount = 0;
	private int galleryRequestCode = 100, captureRequestCode = 101;
	int deleteRequestCode = 102;
	private int documentRequestCode = 104;
	int teacherRequestCode = 105;
	private final int reservedRequestCodeA = 200, reservedRequestCodeB = 300, reservedRequestCodeC = 400;
	
	/**
	 * Name for the next picture; set before each pick or capture and stored by addThumbnail.
	 */
	String fileName;
	private File currentFile = null, captureFile = null;
	private Bitmap currentBitmap = null;
	/**
	 * Camera shots are written here; captureFromCamera creates the folder when it is missing.
	 */
	private final String uploadDir = Api.getImageCache() + "upload/";
	
	AlertDialog draftDialog;
	private boolean draftSaved = false;
	
	View.OnClickListener clickListener = new PublishClickListener(this);
	
	
	/**
	 * Restores the draft's text from getCategory and its pictures from getReplies (paths) and
	 * getItems (names), paired by index. The names list needs at least as many entries as the
	 * paths list. Each pair goes through addThumbnail, so the row is rebuilt in the draft's order.
	 */
	private void loadDraft(){
		contentEdit.setText(draftItem.getCategory());
		List paths = draftItem.getReplies();
		List names = draftItem.getItems();
		
		for(int i = 0;i < paths.size();i++){
			currentFile = new File((String)paths.get(i));
			fileName = (String)names.get(i);
			addThumbnail();
		}
		
	}

	private void initViews(){
		titleText = (TextView) findViewById(R.id.feedback_title_text);
		// Depends on draftPosition, which onCreate reads before calling this.
		if(draftPosition == -1){
			titleText.setText(R.string.new_draft);
		}else{
			titleText.setText(R.string.edit_draft);
		}
		cancelButton = (ImageButton) findViewById(R.id.feedback_cancel);
		submitButton = (ImageButton) findViewById(R.id.feedback_submit);
		contentEdit = (EditText) findViewById(R.id.feedback_content);
		imageContainer = (LinearLayout) findViewById(R.id.article_thumb_container);
		teacherEdit = (EditText) findViewById(R.id.teacher_edit);
		
		cancelButton.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
		teacherEdit.setOnClickListener(clickListener);
		
		// Built once here and shown only by onBackPressed.
		draftDialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("是否保存草稿?")
				.setPositiveButton("保存",new SaveDraftListener(this))
				.setNegativeButton("不保存", new DiscardListener(this))
				.create();
	}
	
	/**
	 * With no pictures present, it also creates fresh path and name lists and clears the row, so
	 * onCreate's first call initializes them. The button's id is imageCount, its position in the
	 * row.
	 */
	private void addAddButton(){
		if(imageCount == 0){
			imagePaths = new LinkedList();
			imageNames = new LinkedList();
			imageContainer.removeAllViews();
		}
		ImageView addButton = new ImageView(this);
		addButton.setId(imageCount);
		
		// 50dp converted to pixels, the same size used for thumbnails.
		int size = BitmapSaver.dpToPx(this, 50);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(size, size);
		param.setMargins(10, 10, 10, 10);
		addButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addButton.setLayoutParams(param);
		addButton.setImageDrawable(this.getResources().getDrawable(R.drawable.thumb_camera));
		addButton.setOnClickListener(new PickImageClickListener(this));
		
		imageContainer.addView(addButton);
	}
	
	/**
	 * Loads currentFile scaled to the 50dp size and corrects its orientation. It then replaces the
	 * add button at index imageCount with the thumbnail and appends a new add button unless nine
	 * pictures are shown. Example: the row [p0, p1, add] with imageCount 2 loses index 2 and
	 * becomes [p0, p1, p2, add] with imageCount 3.
	 */
	private void addThumbnail(){
		InputStream input = null;
		int size = BitmapSaver.dpToPx(this, 50);
		try{
			input = new FileInputStream(currentFile);
			currentBitmap = BitmapLoader.loadScaled(input, size, size);
			currentBitmap = BitmapSaver.correctOrientation(currentBitmap, currentFile.getAbsolutePath());
			if(currentBitmap != null){
				ImageView imageView = new ImageView(this);
				imageView.setId(imageCount);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(size, size);
				param.setMargins(10, 10, 10, 10);
				imageView.setBackgroundResource(R.drawable.bac_publish_photo);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setLayoutParams(param);
				imageView.setPadding(2, 2, 2, 2);
				imageView.setImageBitmap(currentBitmap);
				imageView.setTag(currentFile.getPath());
				imagePaths.add(currentFile.getPath());
				imageNames.add(fileName);
				imageView.setOnClickListener(new ImagePreviewClickListener(this, imageView));

				// The add button sits at index imageCount, so removing it there and appending
				// keeps the pictures in order.
				imageContainer.removeViewAt(imageCount);
				imageContainer.addView(imageView);
				imageCount++;
				// Caps the row at nine: after the ninth picture imageCount is 9 and no add button
				// is appended.
				if (imageCount <= 8)
					addAddButton();
			}
			// The pending shot has now been handled, so a recreated screen will not add it again.
			PreferenceUtils.putString(this, "com.mirito.szrbimg_path", null);
		}catch(Exception e){
			// An unreadable or missing file ends here: the pending path and saved count are reset
			// and the error is logged.
			PreferenceUtils.putString(this, "com.mirito.szrbimg_path", null);
			PreferenceUtils.putInt(this, "com.mirito.szrbimg_number" , 0);
			Logger.logException(tag, "", e);
		}finally{
			if(input != null){
				try {
					input.close();
				} catch (IOException ignore) { }
			}
		}
	}
	
	/**
	 * Older systems use ACTION_GET_CONTENT with galleryRequestCode; KitKat and later use the
	 * document picker with documentRequestCode, and onActivityResult resolves each kind of URI by
	 * its code. Both set a fresh random fileName before launching.
	 */
	final void pickFromGallery(){
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
			Intent intent = new Intent();
	    	intent.setType("image/*");
	    	fileName = UUID.randomUUID().toString() + ".jpg";
	    	
	    	intent.setAction(Intent.ACTION_GET_CONTENT);
	    	startActivityForResult(intent, galleryRequestCode);
		}else{
			Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);  
		    intent.addCategory(Intent.CATEGORY_OPENABLE);  
		    intent.setType("image/*");
	    	fileName = UUID.randomUUID().toString() + ".jpg";
		    startActivityForResult(intent, documentRequestCode);
		}
	};
	
	/**
	 * The target path and imageCount are saved before the camera starts. If this activity is
	 * recreated meanwhile, onCreate reads the path back and adds the captured file after the
	 * pictures that the rebuilt screen holds.
	 */
	final void captureFromCamera(){
		try{
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// 判断文件夹是否存在，不存在就创建一个
			File tempPath = new File(uploadDir);
			if (!tempPath.exists())
				tempPath.mkdirs();
			fileName = UUID.randomUUID().toString() + ".jpg";
			// A new random name per shot, so earlier captures in the folder are not overwritten.
			captureFile = new File(uploadDir + fileName);

			PreferenceUtils.putString(this, "com.mirito.szrbimg_path", uploadDir + fileName);

			PreferenceUtils.putInt(this, "com.mirito.szrbimg_number" , imageCount);
			// The camera writes the full image to captureFile, and onActivityResult reads the shot
			// from there, not from the returned intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
			startActivityForResult(intent, captureRequestCode);
		}catch(Exception e){
			Logger.logException(tag, e.getMessage(), e);
		}
	};
	
	/**
	 * Progress entries are created only when none exist, one zero per picture, so a repeated call
	 * keeps earlier values. Any running task is cancelled before the new one starts.
	 */
	final void startUpload(){
		
		if(uploadProgress == null || uploadProgress.size() == 0){
			uploadProgress = new LinkedList();
			for(int i = 0;i < imageCount;i++)
				uploadProgress.add(0);
		}

		if (uploadTask != null)
			uploadTask.cancel(true);
		
		uploadTask = new PublishTask(this);
		uploadTask.execute();
		
	}

	/**
	 * Joins picture names with %% between them, e.g. [a.jpg, b.jpg] gives a.jpg%%b.jpg; an empty
	 * list gives null rather than an empty string.
	 */
	final String joinImageNames(){
		String names = null;
		int size = imageNames.size();
		if(size == 0)
			return names;
		
		names = "";
		for(int i = 0;i < size;i++){
			names += imageNames.get(i);
			if(i != size -1)
				names += "%%";
		}
		return names;
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.logDebug(tag, requestCode+"--------------onActivityResult--------------"+resultCode);
		// Cancelled picks change nothing; the branches below set isValid only when they resolve a
		// file.
		if (resultCode == RESULT_OK) {
			boolean isValid = false;
			if (requestCode == captureRequestCode) {
				if (captureFile != null) {
					Uri uri = Uri.fromFile(captureFile);
					currentFile = captureFile;
					isValid = true;
				}
			} else if (requestCode == galleryRequestCode) {
				Uri mImageCaptureUri = data.getData();
				if (mImageCaptureUri != null) {
					try {
						String[] proj = { MediaStore.Images.Media.DATA };
				        // Resolves the content URI to a file path through the media DATA column.
				        Cursor actualimagecursor = managedQuery(mImageCaptureUri,proj,null,null,null);
				        int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				        actualimagecursor.moveToFirst();
				        String path = actualimagecursor.getString(actual_image_column_index);
				        Logger.logDebug(tag, "File Path:" + path);
				        currentFile = new File(path);
				        isValid = true;
					} catch (Exception e) {
						Logger.logException(tag, e.getMessage(), e);
					}
				}
			} else if (requestCode == documentRequestCode) {
				Uri mImageCaptureUri = data.getData();
				if (mImageCaptureUri != null) {
					try {
						// Media document ids have the form type:id; the part after the colon is
						// the row id queried below.
						String wholeID = DocumentsContract.getDocumentId(mImageCaptureUri);
						String id = wholeID.split(":")[1];
						String[] column = { MediaStore.Images.Media.DATA };     
						String sel = MediaStore.Images.Media._ID + "=?";
		    
						Cursor cursor = getContentResolver().
				                                  query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
				                                  column, sel, new String[]{ id }, null);
						// Stays empty when no row matches; addThumbnail then fails to open the
						// file and logs it.
						String filePath = "";

						int columnIndex = cursor.getColumnIndex(column[0]);
						if (cursor.moveToFirst())
							filePath = cursor.getString(columnIndex);
						cursor.close(); 
				        Logger.logDebug(tag, "File Path:" + filePath);
				        currentFile = new File(filePath);
				        isValid = true;
					} catch (Exception e) {
						Logger.logException(tag, e.getMessage(), e);
					}
				}
			} else if (requestCode == 1) {
			} else if (requestCode == deleteRequestCode) {
				// The deleted picture is found by path; thumbnails come before the add button in
				// imagePaths order, so this index is also its view index.
				String path = data.getStringExtra("com.mirito.szrbpath");
				int index = imagePaths.indexOf(path);
				imageContainer.removeView(imageContainer.getChildAt(index));
				imagePaths.remove(index);
				imageNames.remove(index);
				imageCount--;
				// Going from nine pictures to eight brings back the add button, which is not shown
				// at nine.
				if (imageCount == 8)
					addAddButton();
			}else if(requestCode == 2){
				// Reloads the stored user id after that screen returns.
				userId = PreferenceUtils.getString(this, "com.mirito.szrbuser_id");
			}else if(requestCode == teacherRequestCode){
				if (resultCode == RESULT_OK) { 
					// The chosen teacher's id is kept for the post, and the name is shown in the
					// field.
					teacherId = data.getStringExtra("com.mirito.szrbteachers_id");
					teacherName = data.getStringExtra("com.mirito.szrbteachers_name");
					teacherEdit.setText(teacherName);
				}
			}
			
			// Only the capture, gallery and document branches set isValid, so other results never
			// add a thumbnail.
			if(currentFile != null && isValid)
				addThumbnail();
		}
	}

	@Override
	public void onBackPressed() {
		// The save-draft prompt appears only for a new post with text; draft edits and empty posts
		// close directly with the slide-down animation.
		if(!TextUtils.isEmpty(contentEdit.getText().toString()) && draftPosition == -1){
			draftDialog.show();
		}else{
			this.finish();
			//设置动画
			//无动画 0
			overridePendingTransition(0, R.anim.activity_down_out);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish);
		
		// Read before initViews, which picks the title from it.
		draftPosition = getIntent().getIntExtra("com.mirito.szrbdraft_position", -1);
		userId = PreferenceUtils.getString(this, "com.mirito.szrbuser_id");
		
		initViews();
		// With imageCount at 0 this creates the path and name lists, so it must come before
		// loadDraft and any addThumbnail.
		addAddButton();
		
		overridePendingTransition(R.anim.activity_up_in, android.R.anim.fade_out);
		
		if(draftPosition != -1){
			draftItem = (ListResult) getIntent().getSerializableExtra("com.mirito.szrbdraft_item");
			loadDraft();
		}
		
		String path = PreferenceUtils.getString(this, "com.mirito.szrbimg_path");
		if(StringUtils.notEmpty(path)){
			currentFile = new File(path);
			// A fresh name is drawn because the one chosen before capture is not stored anywhere.
			fileName = UUID.randomUUID().toString() + ".jpg";
			// The rebuilt screen holds only the draft's pictures, so the count saved before the
			// camera started no longer indexes its add button.
			imageCount = imagePaths.size();
			if(imagePaths!=null)
				addThumbnail();
		}
	}

	@Override
	protected void onDestroy() {
		// Clears the pending camera path and saved count so that a later PublishActivity does not
		// add an old shot.
		PreferenceUtils.putString(this, "com.mirito.szrbimg_path", null);
		PreferenceUtils.putInt(this, "com.mirito.szrbimg_number", 0);
		super.onDestroy();
	}




}
