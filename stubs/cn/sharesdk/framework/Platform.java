// Stands in for the ShareSDK sign-in and share service (cn.sharesdk.framework.Platform), which
// can't be had. Each platform keeps its signed-in stand-in account in the app's private
// SharedPreferences file "sharesdk"; no network service is reached.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

/**
 * One sign-in and share platform. Every answer reaches the listener on the main looper.
 * <ul>
 * <li>{@link #authorize()} signs the platform's stand-in account in ({@link #isValid()} becomes
 * true) and answers onComplete(ACTION_AUTHORIZE, user map).</li>
 * <li>{@link #removeAccount()} signs it out.</li>
 * <li>{@link #showUser(String)} with null signs in if needed and answers
 * onComplete(ACTION_USER_INFO, user map) for the signed-in account; with an id, the map of
 * that account.</li>
 * <li>{@link #share(ShareParams)} needs text (or a title) or an existing image file, and the
 * file when an image path or SHARE_IMAGE is given; it answers
 * onComplete(ACTION_SHARE, empty map) or onError(ACTION_SHARE, cause).</li>
 * </ul>
 * The user map holds Strings under these keys:
 * "id" (the account id: platform name + "-" + the device's ANDROID_ID, stable on one device),
 * "nickname", "icon" (avatar URL; "" since the stand-in account has no picture),
 * "gender" ("m" or "f") and "description".
 */
public abstract class Platform {

    /** Share type: an image (imagePath) with its title or text. */
    public static final int SHARE_IMAGE = 2;

    /** Action codes handed to the listener. */
    public static final int ACTION_AUTHORIZE = 1;
    public static final int ACTION_USER_INFO = 8;
    public static final int ACTION_SHARE = 9;

    /** What to share; the platforms' own ShareParams extend it. */
    public static class ShareParams {
        public String text;
        public String title;
        public String imagePath;
        public int shareType;
    }

    private static final String DB_NAME = "sharesdk";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;

    protected Platform(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** True while an account of this platform is signed in. */
    public boolean isValid() {
        return getUserId() != null;
    }

    /** The signed-in account's id, or null. */
    private String getUserId() {
        return db().getString(getName() + ".id", null);
    }

    public void authorize() {
        answerComplete(ACTION_AUTHORIZE, userMap(signIn()));
    }

    public void removeAccount() {
        db().edit().remove(getName() + ".id").apply();
    }

    public void showUser(String account) {
        if (account == null) {
            account = signIn();
        }
        answerComplete(ACTION_USER_INFO, userMap(account));
    }

    public void share(ShareParams params) {
        Throwable clientError = checkClient();
        if (clientError != null) {
            answerError(ACTION_SHARE, clientError);
            return;
        }
        if (params == null) {
            answerError(ACTION_SHARE, new IllegalArgumentException("nothing to share"));
            return;
        }
        boolean hasText = !TextUtils.isEmpty(params.text) || !TextUtils.isEmpty(params.title);
        boolean hasPath = !TextUtils.isEmpty(params.imagePath);
        boolean hasImage = hasPath && new File(params.imagePath).isFile();
        if ((hasPath || params.shareType == SHARE_IMAGE) && !hasImage) {
            answerError(ACTION_SHARE, new IllegalArgumentException("no image at " + params.imagePath));
            return;
        }
        if (!hasText && !hasImage) {
            answerError(ACTION_SHARE, new IllegalArgumentException("nothing to share"));
            return;
        }
        if (needsAccount()) {
            signIn();
        }
        answerComplete(ACTION_SHARE, new HashMap<String, Object>());
    }

    /** The reason this platform's client app cannot share, or null when it can. */
    protected Throwable checkClient() {
        return null;
    }

    /** Whether the client app with this package name is installed on the device. */
    protected boolean isClientInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether sharing goes out as the signed-in account. */
    protected boolean needsAccount() {
        return true;
    }

    /** Signs the stand-in account in when none is, and returns the signed-in id. */
    private String signIn() {
        String id = getUserId();
        if (id == null) {
            id = getName() + "-" + deviceId();
            db().edit().putString(getName() + ".id", id).apply();
        }
        return id;
    }

    private HashMap<String, Object> userMap(String id) {
        HashMap<String, Object> user = new HashMap<String, Object>();
        user.put("id", id);
        user.put("nickname", getName() + " user " + id.substring(Math.max(0, id.length() - 4)));
        user.put("icon", "");
        user.put("gender", "m");
        user.put("description", "");
        return user;
    }

    private String deviceId() {
        String id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = db().getString("device", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                db().edit().putString("device", id).apply();
            }
        }
        return id;
    }

    private SharedPreferences db() {
        return context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
    }

    private void answerComplete(final int action, final HashMap<String, Object> result) {
        final PlatformActionListener target = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onComplete(Platform.this, action, result);
                }
            }
        });
    }

    private void answerError(final int action, final Throwable error) {
        final PlatformActionListener target = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onError(Platform.this, action, error);
                }
            }
        });
    }
}
