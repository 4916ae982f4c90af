/*
 * Shows one teacher passed as a serialized UserInfo extra: the name as the screen title, the
 * signature in the text view and the avatar in the image view. A non-empty avatar URL is
 * downloaded through FileDownloader, together with a backup URL from SignedUrlBuilder, and the
 * result is handed to a TeacherPhotoCallback. An empty URL shows the default icon instead.
 */
package com.mirito.liuxue.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.hualong.framework.download.FileDownloader;
import com.hualong.framework.util.StringUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api2.SignedUrlBuilder;
import com.mirito.liuxue.model.UserInfo;

public class TeacherDetailActivity extends BaseActivity {

	ImageView imageView;
	private TextView nameText;
	
	private void showTeacher(){
		UserInfo teacher = (UserInfo) getIntent().getSerializableExtra("com.mirito.szrbsruser");
		// Without the extra nothing is filled in, and the layout's defaults remain.
		if(teacher != null){
			setTitleText(teacher.getUserName());
			String photoUrl = teacher.getAvatar();
			if(StringUtils.isNotEmpty(photoUrl)){
				String backupUrl = SignedUrlBuilder.buildBackupUrl(photoUrl);
				FileDownloader.download(photoUrl, backupUrl, new TeacherPhotoCallback(TeacherDetailActivity.this));
			} else {
				imageView.setImageResource(R.drawable.icon_default);
			}
			nameText.setText(teacher.getSignature());
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_detail);
		// Both views are looked up before showTeacher, which writes to them.
		imageView = (ImageView) findViewById(R.id.teacher_photo);
		nameText = (TextView) findViewById(R.id.teacher_name);
		showTeacher();
	}
	
}
