/*
 * Shows the detail screen for one Message and lets the user share it as an image. onCreate reads
 * the stored user id and the intent extras, binds the views, then either starts LoadDetailTask for
 * a message id or takes a serialized Message from the intent and calls populateDetail right away.
 * populateDetail fills the header, the HTML content and the picture gallery, then always starts
 * LoadItemTask. The listener and option objects are built at field initialization with a reference
 * to this activity, so they exist before bindViews attaches them. share captures parts of the
 * layout as bitmaps, merges them, saves a JPEG for ShareActivity and recycles every bitmap in its
 * finally block.
 */
package com.mirito.liuxue.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hualong.framework.AppContext;
import com.hualong.framework.image.ImageLoader;
import com.hualong.framework.log.Logger;
import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.util.StringUtils;
import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.model.Message;
import com.mirito.liuxue.model.Teacher;
import com.mirito.liuxue.api2.BitmapLoader;
import com.mirito.liuxue.api2.BitmapSaver;
import com.mirito.liuxue.api2.SignedUrlBuilder;

import java.util.List;

/**
 * 活动详情页面
 *
 */
public class ItemDetailActivity extends BaseActivity
{
    /**
     * Used as the Logger tag when share fails.
     */
    final String logTag = getClass().getSimpleName();
    
    /**
     * Set in onCreate to the screen width in pixels minus BitmapSaver.dpToPx(this, 30.0F), before
     * bindViews runs.
     */
    int contentWidth;
    
    //---------------
    // 主图
    //---------------
    ImageView    coverImage;    
    private TextView     titleView;
    private TextView     descriptionView;
    private TextView     contentView;
    TextView             actionView;
    TextView             collectView;
    private ImageView    typeIcon;
    private ImageButton  shareButton;
    
    private LinearLayout imageContainer;
    private LinearLayout avatarContainer;
    private LinearLayout picturesContainer;
    private LinearLayout teacherContainer;
    /**
     * Raw list of picture URLs taken from message.getPictures(); showPictures casts each entry to
     * String.
     */
    private List         pictures;
    /**
     * Raw list of Teacher objects read by showTeachers, createTeacherView and share; share merges
     * the teacher views only when the list has 1 to 9 entries.
     */
    List teachers;
    ProgressBar progressBar;
    
    //--------------------
    // 评论面板
    //--------------------
    private View        commentPanel;
    /**
     * Changed only by showCommentPanel and hideCommentPanel, so it always matches the panel's
     * visibility; onBackPressed reads it.
     */
    private boolean     commentPanelVisible = false;
    EditText    commentInput;
    ImageButton commentSendButton;
    Message      message;
    String userId;
    boolean     loaded              = false;
    private boolean enabled = true;
    String defaultId = "0";
    boolean isMyCollection = false;
    boolean fromTeacher = false;
    boolean following;
    boolean commentDisabled = false;
    String replyId = "0";
    
    /**
     * Five share targets in a fixed order; selectOption passes its index on unchanged as the share
     * type, so positions 0 to 4 are the values ShareActivity receives.
     */
    final DialogOption[] options = {
            new DialogOption(this, R.string.dialog_share_to_weibo, R.drawable.xinlang),
            new DialogOption(this, R.string.dialog_share_to_qqweibo, R.drawable.tengxun),
            new DialogOption(this, R.string.dialog_share_by_wechart, R.drawable.weixin),
            new DialogOption(this, R.string.dialog_share_by_wechart_moments, R.drawable.pengyouquan),
            new DialogOption(this, R.string.dialog_share_by_mail, R.drawable.mail),
    };
    
    //---------------
    // 动作
    //---------------
    private TextWatcher commentTextWatcher = new CommentTextWatcher(this);
    private View.OnClickListener commentSendListener = new CommentSendListener(this);
    View.OnClickListener actionClickListener = new ActionClickListener(this);
    View.OnClickListener teacherClickListener = new TeacherClickListener(this);
    private View.OnClickListener chooseOptionListener = new ChooseOptionListener(this);
    
    /**
     * 初始化成员变量
     */
    private void bindViews()
    {
        // These lookups need the layout, so bindViews has to run after setContentView.
        coverImage       = (ImageView) findViewById(R.id.image_cover);
        titleView        = (TextView) findViewById(R.id.tv_title);
        descriptionView  = (TextView) findViewById(R.id.tv_desc);
        contentView      = (TextView) findViewById(R.id.tv_details);
        collectView      = (TextView) findViewById(R.id.btn_save);
        actionView       = (TextView) findViewById(R.id.btn_signup);
        typeIcon         = (ImageView) findViewById(R.id.iv_type);
        shareButton      = (ImageButton) findViewById(R.id.btn_share);
        imageContainer   = (LinearLayout) findViewById(R.id.detail_image_container);
        avatarContainer  = (LinearLayout) findViewById(R.id.detail_avatar_container);
        picturesContainer = (LinearLayout) findViewById(R.id.ll_pictures_container);
        teacherContainer = (LinearLayout) findViewById(R.id.ll_teacher_container);
        progressBar      = (ProgressBar) findViewById(R.id.progress_bar);
        
        // isMyCollection comes from the intent, and onCreate reads it before calling bindViews so
        // that the correct like icon is shown.
        if(isMyCollection){
            collectView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_icon_like_active, 0, 0, 0);
        }else{
            collectView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_icon_like, 0, 0, 0);
        }
        
        commentPanel     = findViewById(R.id.rl_comment_panel);
        // The panel starts hidden, which agrees with commentPanelVisible starting as false.
        commentPanel.setVisibility(View.GONE);
        // The input and the send button are looked up inside the panel view, not the whole layout.
        commentInput     = (EditText) commentPanel.findViewById(R.id.et_content);
        commentInput.addTextChangedListener(commentTextWatcher);
        commentSendButton = (ImageButton) commentPanel.findViewById(R.id.btn_send);
        commentSendButton.setOnClickListener(commentSendListener);
        
        coverImage.setOnClickListener(actionClickListener);
        collectView.setOnClickListener(actionClickListener);
        actionView.setOnClickListener(actionClickListener);
        shareButton.setOnClickListener(actionClickListener);
        
        // A view keeps only one click listener, so this replaces the actionClickListener set just
        // above; the share button ends up handled by chooseOptionListener.
        shareButton.setOnClickListener(chooseOptionListener);
    }
    
    // 转换成dp值返回
    private int dp(int n){
        // Converts dp to pixels with the display density and truncates the result. For example,
        // dp(5) at density 1.5 gives 7.5, which becomes 7.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, n,
                getResources().getDisplayMetrics());
    }
    
    
    /**
     * Inflates one teacher row, or returns null when teacher is null; the index argument is not
     * read.
     */
    private View createTeacherView(int i, Teacher teacher){
        
        View teacherItemView = null;
        
        if(teacher != null){
            
            teacherItemView = View.inflate(this, R.layout.comment_item_for_detail, null);
            
            ImageView iconView = (ImageView) teacherItemView.findViewById(R.id.teacher_icon);
            TextView nameView = (TextView) teacherItemView.findViewById(R.id.teacher_name);
            TextView majorView = (TextView) teacherItemView.findViewById(R.id.teacher_major);
            TextView descriptionView = (TextView) teacherItemView.findViewById(R.id.teacher_description);
            ImageView avatarView = (ImageView) teacherItemView.findViewById(R.id.detail_avatar);
            
            
            teacherItemView.setBackgroundResource(android.R.drawable.list_selector_background);
            teacherItemView.setPadding(0, 0, 0, 0);
            
            // A level of exactly 5 shows the avatar badge; every other level hides it.
            if(teacher.getLevel() == 5){
                avatarView.setVisibility(View.VISIBLE);
            }else{
                avatarView.setVisibility(View.GONE);
            }
            
            // The value of getCollege is used as the icon URL, and a backup URL built from it is
            // passed as well.
            String iconUrl = teacher.getCollege();
            ImageLoader.loadImage(iconUrl, SignedUrlBuilder.buildBackupUrl(iconUrl), new ImageViewCallback(this, iconView));
            // One teacherClickListener is shared by all rows, so the Teacher stored as the icon's
            // tag is what ties a click to its row; a click on the rest of the row goes to its own
            // ReplyClickListener.
            iconView.setTag(teacher);
            iconView.setOnClickListener(teacherClickListener);
            teacherItemView.setOnClickListener(new ReplyClickListener(this, teacher));
            
            String major = teacher.getTitle();
            // The search is skipped when the title is empty or equals "0" (ignoring case);
            // otherwise it stops at the first teacher whose getOffice matches.
            if(StringUtils.isNotEmpty(major)){
                if(!major.equalsIgnoreCase("0")){
                    for(int j = 0; j < teachers.size(); j++){
                        Teacher t = (Teacher) teachers.get(j);
                        if(t.getOffice().equalsIgnoreCase(major)){
                            t.getName();
                            t.getAvatar();
                            break;
                        }
                    }
                }
            }
            
            nameView.setText(teacher.getPhoto());
            majorView.setText(teacher.getIntro());
            descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
            // Raw newlines are turned into <br> because Html.fromHtml collapses them;
            // LinkMovementMethod makes links in the text clickable.
            descriptionView.setText(Html.fromHtml(BitmapSaver.formatHtml(teacher.getField().replaceAll("\n", "<br>"))));
            
        }
        
        return teacherItemView;
    }
    
    /**
     * Builds one gallery cell for url, or returns null when url is null.
     */
    private View createPictureView(int i, String url){
        
        View pictureItemView = null;
        
        if(url != null){
            
            pictureItemView = View.inflate(this, R.layout.pictures_list_adapter, null);
            ImageView imageView = (ImageView) pictureItemView.findViewById(R.id.detail_image);
            // 5dp of padding on the left, right and bottom. For example, at density 2 that is 10px
            // on each of those sides.
            pictureItemView.setPadding(dp(5), 0, dp(5), dp(5));
            // The click listener gets both the URL and its position i in the list.
            pictureItemView.setOnClickListener(new PictureClickListener(this, url, i));
            
            ImageLoader.loadImage(url, SignedUrlBuilder.buildBackupUrl(url), new ScaledImageCallback(this, imageView));
            
        }
        
        return pictureItemView;
    }
    
    
    /**
     * 显示老师列表
     */
    final void showTeachers(){
        
        // Clearing first lets this be called again without duplicating rows.
        teacherContainer.removeAllViews();
        
        if(teachers != null){
            
            for(int i=0; i<teachers.size(); i++){
                Teacher url = (Teacher) teachers.get(i);
                View pictureView = createTeacherView(i, url);
                teacherContainer.addView(pictureView);
            }
        }
    }
    
    
    
    /**
     * 显示图片画廊
     */
    private void showPictures(){
        
        // Clearing first lets a repeated call rebuild the gallery instead of appending to it.
        picturesContainer.removeAllViews();
        
        if(pictures != null){
            
            for(int i=0; i<pictures.size(); i++){
                String url = (String) pictures.get(i);
                View pictureView = createPictureView(i, url);
                picturesContainer.addView(pictureView);
            }
        }
    }
    
    
    /**
     * 隐藏评论面板
     */
    final void hideCommentPanel()
    {
        commentPanel.setVisibility(View.GONE);
        commentPanelVisible = false;
    }

    /**
     * 显示评论面板
     */
    final void showCommentPanel()
    {
        commentPanel.setVisibility(View.VISIBLE);
        commentPanelVisible = true;
    }
    
    /**
     * 填充活动详情
     */
    final void populateDetail()
    {
        // When message is null, the views are left unfilled and only LoadItemTask runs.
        if (null != message)
        {
            String cover = null;
            int type = 0;
            
            // fromTeacher selects which Message getters supply the title, the cover URL and the
            // type value.
            if(fromTeacher){
                titleView.setText(message.getCountry());
                cover = message.getRegion();
                type = message.getGender();
            }else{
                titleView.setText(message.getContent());
                cover = message.getCreateTime();
                type = message.getReplyCount();
            }
            
            // Only a type of exactly 5 shows typeIcon.
            if(type == 5){
                typeIcon.setVisibility(View.VISIBLE);
            }else{
                typeIcon.setVisibility(View.GONE);
            }
            
            // An empty cover URL skips loading; otherwise ImageDrawableCallback receives the
            // loaded image.
            if(StringUtils.isNotEmpty(cover)){
                ImageLoader.loadImage(cover, SignedUrlBuilder.buildBackupUrl(cover), new ImageDrawableCallback(this));
            }
            
            descriptionView.setText(message.getDescription());
            
            String content = message.getAvatar();
            
            if(StringUtils.isNotEmpty(content)){
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
                content = content.replaceAll("\n", "<br>");
                contentView.setText(Html.fromHtml(BitmapSaver.formatHtml(content)));
            }
            
            // A null or empty list hides the gallery container; otherwise one view is built for
            // each URL.
            pictures = message.getPictures();
            if(pictures == null || pictures.size() == 0){
                picturesContainer.setVisibility(View.GONE);
            }else{
                showPictures();
            }
            
            
        }
        
        // Runs whether or not message was present.
        new LoadItemTask(this).execute();
        
    }
    
    /**
     * 分享功能
     * 
     * @param shareType 分享类型
     */
    public void share(final int shareType){
        
        Bitmap shareBitmap = null;
        Bitmap detailBitmap = null;
        Bitmap contentBitmap = null;
        Bitmap pictureBitmap = null;
        Bitmap teacherBitmap = null;
        
        try{
            
            // 把布局转成位图
            shareBitmap = BitmapSaver.captureView(imageContainer);
            pictureBitmap = BitmapSaver.captureMeasuredView(picturesContainer);
            // The captured gallery is passed through BitmapLoader.compress with 55, and the result
            // replaces the capture.
            pictureBitmap = BitmapLoader.compress(pictureBitmap, 55);
            contentBitmap = BitmapSaver.captureMeasuredView(contentView);
            
            // At least one of the gallery or content captures has to exist; if both are null, no
            // image is shared and the failure toast appears.
            if(pictureBitmap != null || contentBitmap != null){
                
                try{
                    shareBitmap = BitmapSaver.merge(shareBitmap, pictureBitmap, contentBitmap);
                    // Each part is recycled and set to null right after merging, so the finally
                    // block does not recycle it a second time.
                    if(pictureBitmap != null){
                        pictureBitmap.recycle();
                        pictureBitmap = null;
                    }
                    if(contentBitmap != null){
                        contentBitmap.recycle();
                        contentBitmap = null;
                    }
                    
                    // For example, with 3 teachers the avatar and teacher containers are captured
                    // and merged in; with 0 or 12 teachers this step is skipped.
                    if(teachers != null && teachers.size() > 0 && teachers.size() < 10){
                        detailBitmap = BitmapSaver.captureView(avatarContainer);
                        teacherBitmap = BitmapSaver.captureView(teacherContainer);
                        if(teacherBitmap != null){
                            shareBitmap = BitmapSaver.merge(shareBitmap, detailBitmap, teacherBitmap);
                        }
                    }
                }catch(OutOfMemoryError oom){
                    // 内存不足，放弃生成分享图片
                    shareBitmap = null;
                }
            }else{
                // 没有可拼接的内容
                shareBitmap = null;
            }
            
            // 下面是分享操作
            String id = getResources().getString(R.string.share_content_end2);
            // The title always uses message.getContent(), even when fromTeacher chose other
            // getters for the header.
            String title = "分享“" + message.getContent() + "”的作品 " + "（" + id + "）";
            
            if(shareBitmap != null){
                // The image is written as share.jpg. Only the file path goes to ShareActivity, so
                // recycling the bitmap in finally does not affect the shared file.
                String path = BitmapSaver.saveBitmap(AppContext.get(), "share.jpg", shareBitmap);
                Intent iShare = new Intent(this, ShareActivity.class);
                iShare.putExtra("com.mirito.szrb.share_title", title);
                iShare.putExtra("com.mirito.szrb.share_type", shareType);
                iShare.putExtra("com.mirito.szrb.share_path", path);
                startActivity(iShare);
            }else{
                ToastUtils.show("分享失败，可能是内容过多！");
            }
            
        }catch(Exception e){
            ToastUtils.show("暂时无法分享!");
            Logger.error(logTag, "", e);
            
        }finally{
            
            // Recycles whatever bitmaps are still held, then asks for a collection; errors raised
            // during cleanup are ignored.
            try{
                if(shareBitmap != null){
                    shareBitmap.recycle();
                }
                if(pictureBitmap != null){
                    pictureBitmap.recycle();
                }
                if(contentBitmap != null){
                    contentBitmap.recycle();
                }
                if(detailBitmap != null){
                    detailBitmap.recycle();
                }
                if(teacherBitmap != null){
                    teacherBitmap.recycle();
                }
                System.gc();
                
            }catch(Exception e){}
        }
        
    }
    
    /**
     * Forwards the chosen option index unchanged as the share type.
     */
    final void selectOption(int which) {
        share(which);
    }
    
    @Override
    public void onBackPressed() {
        // With the comment panel open, back only closes the panel, and a second back leaves the
        // screen.
        if (commentPanelVisible) hideCommentPanel();
        else super.onBackPressed();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_detail_activity);
        setTitle(R.string.text);
        
        userId = PreferenceUtils.getString(this, "com.mirito.szrbuser_id");
        isMyCollection = getIntent().getBooleanExtra("com.mirito.szrbis_my_collection", false);
        // following starts as the opposite of isMyCollection.
        following = !isMyCollection;
        
        contentWidth = this.getResources().getDisplayMetrics().widthPixels - BitmapSaver.dpToPx(this, 30.0F);
        bindViews();
        
        String messageId = getIntent().getStringExtra("com.mirito.szrb.message_id");
        fromTeacher = getIntent().getBooleanExtra("com.mirito.szrbis_from_teacher", false);
        
        // With a message id, the detail is loaded only if a user id is stored; without one nothing
        // is loaded. With no message id, the Message passed under "srmessage" is shown
        // immediately.
        if(StringUtils.isNotEmpty(messageId)){
            if(StringUtils.isNotEmpty(userId)){
                new LoadDetailTask(this, messageId).execute();
            }
        }else{
            message = (Message) getIntent().getSerializableExtra("srmessage");
            populateDetail();
        }
        
    }
}
