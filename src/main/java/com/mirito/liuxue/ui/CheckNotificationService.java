/*
 * Polls the server in the background for the user's unread reply and like counts, and announces
 * them. onHandleIntent takes the user id from the intent extras and then stays in
 * checkNotificationStatus, which fetches a NoticeCount every 30 seconds. Each round stores the two
 * counts in MyApplication and sends a broadcast carrying the total and both separate counts. The
 * loop runs on the IntentService worker thread until onDestroy clears running.
 */
package com.mirito.liuxue.ui;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.StringUtils;
import com.mirito.liuxue.MyApplication;
import com.mirito.liuxue.api.LiuxueApi;
import com.mirito.liuxue.model.NoticeCount;

/**
 * 后台消息轮询服务
 */
public class CheckNotificationService extends IntentService {
    private final String tag     = this.getClass().getSimpleName();

    /**
     * It is written by onDestroy on the main thread and read by the worker loop, so it is
     * volatile, which lets the loop see the change.
     */
    private volatile boolean running = true;

    public CheckNotificationService() {
        super("CheckNotificationService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * 清理工作， 释放资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(tag, "service destoryed!!");
        running = false;
    }

    /**
     * 在子线程中运行
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.debug(tag, "onHandleIntent");
        Bundle extras = intent.getExtras();
        // Without a non-empty "notiUserId" extra, the intent is handled at once and no polling
        // starts.
        String userId = extras.getString("notiUserId");
        if (StringUtils.isNotEmpty(userId)) {
            checkNotificationStatus(userId);
        }
    }

    private void checkNotificationStatus(String userId) {
        // running is checked only once per round, so after onDestroy the loop may still finish a
        // request and one 30-second sleep before it exits.
        while (running) {
            try {
                Logger.debug(tag, String.format("Thread(%d) is check notification status at %d", Thread
                		    .currentThread().getId(), System.currentTimeMillis()));
                
                NoticeCount noticeCount = LiuxueApi.getNoticeCount(userId);
                int replyCount = noticeCount.getReplyCount();
                int likeCount = noticeCount.getLikeCount();

                Intent intent = new Intent();
                // The total is likes plus replies. For example, 3 replies and 2 likes give
                // noti_service_num 5, noti_reply_num 3 and noti_at_num 2.
                intent.putExtra("noti_service_num", likeCount + replyCount);
                intent.putExtra("noti_reply_num", replyCount);
                intent.putExtra("noti_at_num", likeCount);
                // The counts are also kept in MyApplication, so screens can read the latest values
                // without waiting for the next broadcast.
                MyApplication.setPrimaryCount(replyCount);
                MyApplication.setSecondaryCount(likeCount);
                intent.setAction("com.mirito.szrb.noti");
                sendBroadcast(intent);
                // Rounds are 30 seconds apart, also after a failed request.
                Thread.sleep(30000L);
            } catch (Exception e) {
                Logger.error(tag, "", e);
                // SystemClock.sleep ignores interrupts, so even an interrupted Thread.sleep above
                // still leads to a full 30-second pause.
                android.os.SystemClock.sleep(30000L);
            }
        }
    }

}
