/*
 * Detail screen for a single status passed as a Serializable under the STATUS extra. onCreate
 * finds the views and wires one shared ActionClickListener to the comment, repost, avatar, like
 * and more controls. bindData then fills the header, an optional picture and an optional retweet
 * block from the status object, and a DetailHandler is created afterwards. Pictures load
 * asynchronously through ImageLoader callbacks that receive this activity.
 */
package com.mirito.liuxue.ui.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hualong.framework.image.ImageLoader;
import com.hualong.framework.log.Logger;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api2.BitmapSaver;
import com.mirito.liuxue.ui.BaseActivity;

public class WeiboDetailActivity extends BaseActivity {

    final String TAG4 = getClass().getSimpleName();

    
    /**
     * Set once in onCreate from the intent; bindData dereferences it with no null check, so the
     * STATUS extra is required.
     */
    com.a.a.a.b weibo = null;

    private TextView userNameView;
    private ImageView avatarView;
    private TextView timeView;
    private TextView sourceView;
    private TextView retweetCountView;

    private Button repostButton;
    private Button commentButton;
    private ImageView likeButton;
    private ImageView moreButton;
    
    ImageView pictureView;
    private RelativeLayout pictureContainer;
    
    private LinearLayout retweetContainer = null;
    private TextView retweetText;
    ImageView retweetPictureView;

    private Handler handler = null;

    View.OnClickListener actionClickListener = new ActionClickListener(this);

    /**
     * Has to run after the view lookups in onCreate, because every view field used here is
     * assigned there.
     */
    private void bindData() {

        userNameView.setText(weibo.c());
        timeView.setText(BitmapSaver.formatTime(weibo.a()));
        
        repostButton.setText(weibo.k());
        commentButton.setText(weibo.l());

        String imgUrl = weibo.h();
        // The picture container stays as the layout defines it unless h() is non-null and
        // non-empty. In that case the image loads through PictureLoadCallback and a tap listener
        // is attached.
        if (imgUrl != null && imgUrl.length() != 0) {
            Logger.debug(TAG4, "" + weibo.g() + " Image URL: " + weibo.h());
            ImageLoader.load(weibo.h(), new PictureLoadCallback(this));
            
            pictureView.setOnClickListener(new PictureClickListener(this));
            pictureContainer.setVisibility(View.VISIBLE);
        }

        // RT
        com.a.a.a.b retweet = weibo.j();
        // The retweet block is built only when j() is non-null. A null i() skips the colored
        // prefix, and a null c() leaves only that prefix.
        if (retweet != null) {
            StringBuilder buffer = new StringBuilder();
            if (retweet.i() != null) {
                String user = retweet.i().a();
                // The prefix is HTML, so Html.fromHtml renders it in #0099cc. For a value X, the
                // text becomes <font color="#0099cc">X: </font> followed by c().
                buffer.append("<font color=\"#0099cc\">");
                buffer.append(user + ": ");
                buffer.append("</font>");
            }
            if (retweet.c() != null) {
                buffer.append(retweet.c());
            }
            retweetText.setText(Html.fromHtml(buffer.toString()));

            // The retweet picture view is shown and made tappable whenever g() is non-null, and
            // its listener receives the retweet object itself.
            if (retweet.g() != null) {
                ImageLoader.load(retweet.g(), new RetweetPictureLoadCallback(this));
                retweetPictureView.setVisibility(View.VISIBLE);
                
                retweetPictureView.setOnClickListener(new RetweetPictureClickListener(this, retweet));
            }
            retweetContainer.setVisibility(View.VISIBLE);
        }
    }

    private void initHandler() {
        handler = new DetailHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.status_detail);
        setTitle(R.string.status_content);

        timeView = (TextView) findViewById(R.id.status_time);
        userNameView = (TextView) findViewById(R.id.user_name);
        repostButton = (Button) findViewById(R.id.repost_button);
        commentButton = (Button) findViewById(R.id.comment_button);
        avatarView = (ImageView) findViewById(R.id.user_avatar);
        likeButton = (ImageView) findViewById(R.id.like_button);
        moreButton = (ImageView) findViewById(R.id.more_action_button);
        
        pictureView = (ImageView) findViewById(R.id.status_picture);
        pictureContainer = (RelativeLayout) findViewById(R.id.picture_container);

        // retweeted status
        retweetContainer = (LinearLayout) findViewById(R.id.retweet_container);
        retweetText = (TextView) findViewById(R.id.status_text);
        retweetPictureView= (ImageView) findViewById(R.id.retweet_picture);
        sourceView = (TextView) findViewById(R.id.status_from);
        retweetCountView = (TextView) findViewById(R.id.status_retweet_num);

        commentButton.setOnClickListener(actionClickListener);
        repostButton.setOnClickListener(actionClickListener);
        avatarView.setOnClickListener(actionClickListener);
        likeButton.setOnClickListener(actionClickListener);
        moreButton.setOnClickListener(actionClickListener);

        Intent i = getIntent();
        Bundle b = i.getExtras();

        // The cast requires the extra to be this exact type.
        weibo = (com.a.a.a.b) b
                .getSerializable("STATUS");

        // bindData runs before initHandler, so the handler is still null while binding.
        bindData();
        initHandler();

    }

}
