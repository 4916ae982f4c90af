/*
 * Wraps the server endpoints as static calls. Each read method formats a query string, passes it
 * through SignedUrlBuilder.buildBackupUrl (only getVerificationCode uses buildUrl), and hands the
 * resulting URL string, not a response body, to an XmlParser method that returns a model or a
 * list. Simple write actions go through HttpHelper.isRequestOk or HttpHelper.get and report a
 * boolean. Uploads post a body to the lxput endpoint and describe it in X-FB-* headers, with the
 * user id passed through EncodeHelper.encodePassword. They succeed only on an HTTP 200 response.
 */
package com.mirito.liuxue.api;

import android.graphics.Bitmap;
import android.util.Base64;

import com.hualong.framework.codec.UrlCodec;
import com.hualong.framework.http.HttpHelper;
import com.hualong.framework.log.Logger;
import com.hualong.framework.util.BitmapUtils;
import com.garviDor.EncodeHelper;
import com.mirito.liuxue.MyApplication;
import com.mirito.liuxue.api2.BitmapLoader;
import com.mirito.liuxue.api2.BitmapSaver;
import com.mirito.liuxue.api2.SignedUrlBuilder;
import com.mirito.liuxue.model.ApiResult;
import com.mirito.liuxue.model.Message;
import com.mirito.liuxue.model.NoticeCount;
import com.mirito.liuxue.model.UserInfo;
import com.mirito.liuxue.xml.XmlParser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;

/**
 * 服务器接口。
 */
public class LiuxueApi {
	
	/**
	 * Log tag for the errors caught and logged in the upload methods.
	 */
	public static final String TAG = LiuxueApi.class.getSimpleName();

	/**
	 * 上传用户信息
	 * @param gender 用户性别
	 */
	public static ApiResult uploadUserInfo(String oauthName, String oauthId, int oauthBy, String icon, int gender, String desc) {
		// desc is the only parameter given an empty default here. All four string values go
		// through UrlCodec.encode before formatting, while oauthBy and gender are written as %d
		// integers.
		if (desc == null) desc = "";
		String urlstr = SignedUrlBuilder.buildBackupUrl(String.format("lxOAuthUploadUserInfo?oauthName=%s&oauthID=%s&oauthBy=%d&icon=%s&gender=%d&description=%s", 
				UrlCodec.encode(oauthName), UrlCodec.encode(oauthId), oauthBy, UrlCodec.encode(icon), gender, UrlCodec.encode(desc)));
		
		return XmlParser.parseLogin(urlstr);
	}
	
	/**
	 * @param userId 用户ID
	 * @param gender 用户性别
	 */
	public static ApiResult updateUserInfo(String userId, String desc, String nickname, int gender) {
		// userId gets an empty default and is inserted as given. Only desc and nickname pass
		// through UrlCodec.encode.
		if (userId == null) userId = "";
		String urlstr = String.format("lxUpdateUserInfo?userID=%s&description=%s&userName=%s&gender=%d", 
				userId, UrlCodec.encode(desc), UrlCodec.encode(nickname), gender);
		
		return XmlParser.parseLogin(SignedUrlBuilder.buildBackupUrl(urlstr));
	}

	/**
	 * 获取最新版本信息的地址。
	 */
	public static String getNewestVersion() {
		// Makes no request. It returns only the built URL of the version text file, and the caller
		// has to fetch it.
		String urlstr = SignedUrlBuilder.buildBackupUrl("ANDROID_NEWEST_VERSION_NEW.txt");
		return urlstr;
	}

	/**
	 * 获取最新热门列表。
	 * @param customerTel 用户ID
	 */
	public static List getHottestMessages(String customerTel) {
		// There is no null check here, so String.format writes a null customerTel as the text
		// null.
		String urlstr = String.format("lxGetHottestMessageList?userID=%s", customerTel);
		urlstr = SignedUrlBuilder.buildBackupUrl(urlstr);
		List list = XmlParser.parseMessages(urlstr);
		return list;
	}
	
	/**
	 * 获取最新消息列表。
	 * @param customerTel 用户ID
	 * @param tagId 栏目ID
	 */
	public static List getLatestMessages(String customerTel, int tagId, int pageSize, String lessThan) {
		// pageSize fills the number parameter and lessThan is copied as given. This is the same
		// paging pair the other list methods use. For example, tagId 3, pageSize 20 and lessThan
		// "" give tagID=3&number=20&lessThan=.
		String urlstr = String.format("lxGetLatestMessageList?userID=%s&tagID=%d&number=%d&lessThan=%s", customerTel, tagId, pageSize, lessThan);
		urlstr = SignedUrlBuilder.buildBackupUrl(urlstr);
		List list = XmlParser.parseMessages(urlstr);
		return list;
	}

	public static List getDigestMessages(String customerTel, int pageSize, String lessThan) {
		String urlstr = String.format("lxGetDigestMessageList?userID=%s&number=%d&lessThan=%s", customerTel, pageSize, lessThan);
		urlstr = SignedUrlBuilder.buildBackupUrl(urlstr);
		List list = XmlParser.parseMessages(urlstr);
		return list;
	}
	
	/**
	 * 获取消息的回复列表。
	 */
	public static List getMessageReplies(String customerTel, String messageID, int pageSize, String lessThan) {
		if (messageID == null) messageID = "";
		String urlstr = String.format("lxGetMessageReplyList?userID=%s&messageID=%s&number=%d&lessThan=%s", customerTel, messageID, pageSize, lessThan);
		urlstr = SignedUrlBuilder.buildBackupUrl(urlstr);
		// Replies are parsed with parseNotices rather than parseMessages, as in
		// getAssociatedReadedReplies and getMyReplies.
		List list = XmlParser.parseNotices(urlstr);
		return list;
	}
	
	/**
	 * 添加喜欢的消息。
	 */
	public static boolean addLikedMessage(String messageID, String customerTel) {
		// Both ids get empty defaults so the query never contains the text null. The result is
		// whatever HttpHelper.isRequestOk reports for the built URL.
		if (messageID == null) messageID = "";
		if (customerTel == null) customerTel= "";
		String urlstr = String.format("lxAddMyLikedMessage?messageID=%s&userID=%s", messageID, customerTel);
		urlstr = SignedUrlBuilder.buildBackupUrl(urlstr);
		boolean ok = HttpHelper.isRequestOk(urlstr);
		return ok;
	}
	
	/**
	 * 将图片文件上传
	 * @param userId 用户ID
	 * @param des 图片文件名
	 * @param filePath 图片文件路径
	 */
	public static boolean uploadPhotoFromFile(String userId, String des, String filePath) {
		// Scaled with a limit of 800f, then passed through correctOrientation. If byte conversion fails,
		// data stays null and uploadPicture returns false without sending anything.
		Bitmap b = BitmapLoader.loadScaled(filePath, 800f);
		b = BitmapSaver.correctOrientation(b, filePath);
		byte[] data = null;
		try {
			data = BitmapUtils.toBytes(b);
		} catch (Exception ex) {
			Logger.error(TAG, "", ex);
		}
		return uploadPicture(userId, des, data);
	}
	
	/**
	 * 上传回复。
	 */
	public static boolean uploadReply(String messageId, String replyId, String userId, String content) {
		// Headers are collected in a list and later copied into the Header[] that HttpHelper.post
		// takes.
		List headers = new ArrayList();
		Header h = new BasicHeader(HTTP.CONTENT_TYPE, "text/plain");
		headers.add(h);
		
		h = new BasicHeader("X-FB-Mode", "UploadReply");
		headers.add(h);
		
		// In plain concatenation %% is two literal percent signs, not a format escape. Ids 5 and 9
		// give a_id=5%%r_id=9, which is then Base64-encoded without line breaks using the platform
		// default charset.
		String description = "a_id="+ messageId + "%%r_id=" + replyId;
		description = Base64.encodeToString(description.getBytes(), Base64.NO_WRAP);
		h = new BasicHeader("X-FB-Description", description);
		headers.add(h);
		
		// The author is sent only in encoded form, using the application's encode key.
		// uploadMessage and uploadPicture apply the same step.
		userId = EncodeHelper.encodePassword(userId, MyApplication.getInstance().getEncodeKey());
		h = new BasicHeader("X-FB-User", userId);
		headers.add(h);
		
		String url = SignedUrlBuilder.buildBackupUrl("lxput");
		Header[] arr = new Header[headers.size()];
		headers.toArray(arr);
		
		boolean ok = false;
		try {
			// Only UnsupportedEncodingException from building the UTF-8 entity is caught. A null
			// response or any status other than 200 leaves ok false.
			StringEntity entity = new StringEntity(content, "text/plain", "UTF-8");
			HttpResponse res = HttpHelper.post(url, arr, entity);
			ok = (res != null && res.getStatusLine().getStatusCode() == HttpStatus.SC_OK);
		} catch (UnsupportedEncodingException e) {
			Logger.error(TAG, "", e);
		}
		return ok;
	}
	
	/**
	 * 上传消息。
	 * @param userId
	 * @param text 描述文字
	 * @param origin 图片文件名
	 * @param content
	 * @param category
	 */
	public static boolean uploadMessage(String userId, String text, String origin, String content, String category) {
		List headers = new ArrayList();
		Header h = new BasicHeader(HTTP.CONTENT_TYPE, "text/plain");
		headers.add(h);
		
		//上传文本
		h = new BasicHeader("X-FB-Mode", "UploadText");
		headers.add(h);
		
		userId = EncodeHelper.encodePassword(userId, MyApplication.getInstance().getEncodeKey());
		h = new BasicHeader("X-FB-User", userId);
		headers.add(h);
		
		//描述
		if (text == null) {
			text = "";
		}
		String description = Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
		h = new BasicHeader("X-FB-Description", description);
		headers.add(h);
		
		//图片文件
		if (origin != null) {
			h = new BasicHeader("X-FB-Uploadpicture.meta.filename", origin);
			headers.add(h);
		}
		
		// category gets an empty default and is then encoded with the same key as the user id, so
		// the header is always present.
		if (category == null) category = "";
		category = EncodeHelper.encodePassword(category, MyApplication.getInstance().getEncodeKey());
		h = new BasicHeader("X-FB-Category", category);
		headers.add(h);
		
		String url = SignedUrlBuilder.buildBackupUrl("lxput");
		Header[] arr = new Header[headers.size()];
		headers.toArray(arr);
		
		boolean ok = false;
		try {
			StringEntity entity = new StringEntity(content, "text/plain", "UTF-8");
			HttpResponse res = HttpHelper.post(url, arr, entity);
			ok = (res != null && res.getStatusLine().getStatusCode() == HttpStatus.SC_OK);
		} catch (UnsupportedEncodingException e) {
			Logger.error(TAG, "", e);
		}
		return ok;
	}
	
	/**
	 * 上传图片。
	 * @param userId 用户ID
	 * @param des 图片文件名
	 * @param data 图片的byte数组。
	 */
	public static boolean uploadPicture(String userId, String des, byte[] data) {
		boolean ok = false; 
		// Null or zero-length data returns false before any header or request is built.
		if (data == null || data.length == 0) {
			return ok;
		}
		
		List headers = new ArrayList();
		Header h = new BasicHeader(HTTP.CONTENT_TYPE, "image/jpg");
		headers.add(h);
		
		//这是个图片
		h = new BasicHeader("X-FB-Mode", "UploadPicture");
		headers.add(h);
		
		userId = EncodeHelper.encodePassword(userId, MyApplication.getInstance().getEncodeKey());
		h = new BasicHeader("X-FB-User", userId);
		headers.add(h);
		
		//文件名
		h = new BasicHeader("X-FB-UploadPicture.meta.filename", des);
		headers.add(h);
		
		// Unlike the text uploads, every exception from building or posting is caught here and
		// logged, so any failure shows only as false.
		try {
			Header[] arr = new Header[headers.size()];
			headers.toArray(arr);
			String url = SignedUrlBuilder.buildBackupUrl("lxput");
			ByteArrayEntity entity = new ByteArrayEntity(data);
			HttpResponse res = HttpHelper.post(url, arr, entity);
			ok = (res != null && res.getStatusLine().getStatusCode() == HttpStatus.SC_OK);
		} catch (Exception ex) {
			Logger.error(TAG, "", ex);
		}
		return ok;
	}
	
	/**
	 * 获取标签列表。
	 * @param customerTel 用户ID
	 */
	public static List getTags(String customerTel) {
		String urlstr = String.format("lxGetTagList?userID=%s", customerTel);
		urlstr = SignedUrlBuilder.buildBackupUrl(urlstr);
		List list = XmlParser.parseTags(urlstr);
		return list;
	}
	
	/**
	 * 获取标签内容列表。
	 * @param customerTel 用户ID
	 * @param tagId 标签ID
	 */
	public static List getTagMessages(String customerTel, int tagId, int pageSize, String lessThan) {
		String urlstr = String.format("lxGetTagMessageList?userID=%s&tagID=%d&number=%d&lessThan=%s", customerTel, tagId, pageSize, lessThan);
		urlstr = SignedUrlBuilder.buildBackupUrl(urlstr);
		List list = XmlParser.parseMessages(urlstr);
		return list;
	}
	
	/**
	 * 获取我喜欢的新鲜事列表。
	 * @param customerTel 用户ID
	 */
	public static List getLikedMessages(String customerTel, int pageSize, String lessThan) {
		if (customerTel == null) customerTel= "";
		String urlstr = String.format("lxGetMyLikedMessageList?userID=%s&number=%d&lessThan=%s", customerTel, pageSize, lessThan);
		urlstr = SignedUrlBuilder.buildBackupUrl(urlstr);
		List list = XmlParser.parseMessages(urlstr);
		return list;
	}
	
	/**
	 * 删除喜欢的新鲜事。
	 * @param customerTel 用户ID
	 */
	public static boolean deleteLikedMessage(String messageId, String customerTel) {
		if (messageId == null) messageId = "";
		if (customerTel == null) customerTel= "";
		String urlstr = String.format("lxDelMyLikedMessage?messageID=%s&userID=%s", messageId, customerTel);
		urlstr = SignedUrlBuilder.buildBackupUrl(urlstr);
		boolean ok = HttpHelper.isRequestOk(urlstr);
		return ok;
	}
	
	/**
	 * 获取验证码。
	 * @param customerTel 电话
	 */
	public static ApiResult getVerificationCode(String customerTel) {
		if (customerTel == null) customerTel= "";
		String urlstr = String.format("lxGetUserVerificationCode?customerTel=%s", customerTel);
		// This is the only call built with buildUrl instead of buildBackupUrl.
		ApiResult ret = XmlParser.parseLogin(SignedUrlBuilder.buildUrl(urlstr));
		return ret;
	}
	
	/**
	 * 用户登录。
	 * @param customerTel 电话
	 * @param code 验证码
	 */
	public static ApiResult login(String customerTel, String code) {
		if (customerTel == null) customerTel= "";
		if (code == null) code= "";
		// Both values go into the query unencoded after null is replaced with empty.
		String urlstr = String.format("lxUserLogin?customerTel=%s&code=%s", customerTel, code);
		ApiResult ret = XmlParser.parseLogin(SignedUrlBuilder.buildBackupUrl(urlstr));
		return ret;
	}
	
	/**
	 * 某用户发送的新鲜事。
	 */
	public static List getSomeonePosts(String customerTel, int pageSize, String lessThan) {
		if (customerTel == null) customerTel= "";
		String urlstr = String.format("lxGetSomeonePostList?userID=%s&number=%d&lessThan=%s", customerTel, pageSize, lessThan);
		urlstr = SignedUrlBuilder.buildBackupUrl(urlstr);
		List list = XmlParser.parseMessages(urlstr);
		return list;
	}
	
	public static UserInfo getUserInfo(String userId) {
		if (userId == null) userId= "";
		// Built by concatenation rather than String.format. A null userId becomes empty first.
		String urlstr = "lxGetUserInfo?userID=" + userId;
		urlstr = SignedUrlBuilder.buildBackupUrl(urlstr);
		
		UserInfo u = XmlParser.parseDetail(urlstr);
		return u;
	}

	public static List getTeachers(String userId, int pageSize, String lessThan) {
		String urlstr = String.format("lxGetTeacherList?userID=%s&number=%d&lessThan=%s", userId, pageSize, lessThan);
		urlstr = SignedUrlBuilder.buildBackupUrl(urlstr);
		// Uses parseDetailList, the list form of the parseDetail call in getUserInfo.
		List teachers = XmlParser.parseDetailList(urlstr);
		return teachers;
	}
	
	public static boolean updateUserIcon(String customerTel, String iconUrl) {
		if (customerTel == null) customerTel= "";
		String urlstr = String.format("lxUpdateUserIcon?userID=%s&icon=%s", customerTel, UrlCodec.encode(iconUrl));
		urlstr = SignedUrlBuilder.buildBackupUrl(urlstr);
		// True only when the status code of the HttpHelper.get response is 200.
		return HttpHelper.get(urlstr).getStatusLine().getStatusCode() == HttpStatus.SC_OK;
	}
	
	public static NoticeCount getNoticeCount(String userId) {
		if (userId == null) userId = "";
		String urlstr = "lxGetAllMyNoticeNum?userID=" + userId;
		urlstr = SignedUrlBuilder.buildBackupUrl(urlstr);
		// The counts arrive as text in NoticeCount and are converted to numbers only when its
		// getters run.
		NoticeCount noticeCount = XmlParser.parseNotifyCount(urlstr);
		return noticeCount;
	}
	
	public static Message getMessageDetail(String customerTel, String messageId) {
		if (messageId == null) messageId = "";
		String urlstr = String.format("lxGetMessageDetailInfo?userID=%s&messageID=%s", customerTel, messageId);
		urlstr = SignedUrlBuilder.buildBackupUrl(urlstr);
		// The detail comes back through the message-list parser. The first element is taken, and
		// null is returned when the list is null or empty.
		Message message = null;
		List list = XmlParser.parseMessages(urlstr);
		if (list != null && list.size() != 0) {
			message = (Message) list.get(0);
		}
		return message;
	}
	
	public static List getReadedAtMessages(String customerTel, int pageSize, String lessThan) {
		if (customerTel == null) customerTel= "";
		String urlstr = String.format("lxGetMyNoticeCenterReadedAtMessageList?userID=%s&number=%d&lessThan=%s", customerTel, pageSize, lessThan);
		urlstr = SignedUrlBuilder.buildBackupUrl(urlstr);
		List list = XmlParser.parseMessages(urlstr);
		return list;
	}
	
	public static List getAssociatedReadedReplies(String customerTel, int pageSize, String lessThan) {
		if (customerTel == null) customerTel= "";
		// Same paging pair and null handling as getMyReplies, and it is also parsed as notices.
		String urlstr = String.format("lxGetMyNotifyCenterAssociatedReadedReplyList?userID=%s&number=%d&lessThan=%s", customerTel, pageSize, lessThan);
		urlstr = SignedUrlBuilder.buildBackupUrl(urlstr);
		List list = XmlParser.parseNotices(urlstr);
		return list;
	}
	
	public static List getMyReplies(String customerTel, int pageSize, String lessThan) {
		if (customerTel == null) customerTel= "";
		String urlstr = String.format("lxGetMyReplyList?userID=%s&number=%d&lessThan=%s", customerTel, pageSize, lessThan);
		urlstr = SignedUrlBuilder.buildBackupUrl(urlstr);
		List list = XmlParser.parseNotices(urlstr);
		return list;
	}
}
