/*
 * Stands in for the app's backend (api.campus.example), which can't be had: the in-memory state
 * behind every call of the app's LiuxueApi (users, verification codes, pictures, posts, tags,
 * likes, replies, notices, the version file), answered in the XML that the app's parsers read.
 */
package stubserver;

import com.sun.net.httpserver.Headers;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import stubserver.StubServer.Answer;
import stubserver.StubServer.Fail;

final class Backend {

    static final int DEVICE_LIMIT = 3, DIGEST_LIKES = 3, TEACHER = 5, HOTTEST = 10;
    static final long CODE_LIFETIME = 5 * 60 * 1000L;
    static final int LIKE = 1, REPLY_TO_MESSAGE = 2, REPLY_TO_REPLY = 3, AT = 4;
    private static final Pattern LOCATION = Pattern.compile("Lat: (-?\\d+); Lon: (-?\\d+)");

    static final class User {
        int id, gender, kind;
        String phone, oauth, name = "", description = "", icon = "";
        final Set<String> devices = new HashSet<>();
    }

    static final class Picture {
        int owner;
        byte[] bytes;
        int[] size;
    }

    static final class Message {
        int id, author;
        String body, summary;
        List<String> pictures;
        long time, lat, lon;
        final Set<Integer> tags = new HashSet<>();
    }

    static final class Like {
        int id, user, message;
    }

    static final class Reply {
        int id, message, author, replyTo;
        String body;
        long time;
    }

    static final class Notice {
        int id, receiver, kind, actor, message, reply;
        boolean read;
    }

    static final class Sms {
        String code;
        long issued;
        boolean used;
    }

    private final Map<Integer, User> users = new TreeMap<>();
    private final Map<Integer, String> tags = new TreeMap<>();
    private final Map<String, Picture> pictures = new HashMap<>();
    private final Map<Integer, Message> messages = new TreeMap<>();
    private final Map<Integer, Like> likes = new TreeMap<>();
    private final Map<Integer, Reply> replies = new TreeMap<>();
    private final Map<Integer, Notice> notices = new TreeMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Random random = new Random();
    private int userSeq, messageSeq, likeSeq, replySeq, noticeSeq;
    private String versionName = "1.0", versionUrl = "http://api.campus.example:18016/client.apk";

    Backend(List<String[]> seed) {
        for (String[] r : seed) {
            if (r[0].equals("tag")) {
                tags.put(tags.size() + 1, r[1]);
            } else if (r[0].equals("teacher")) {
                User u = newUser();
                u.name = r[1];
                u.gender = Integer.parseInt(r[2]);
                u.description = r[3];
                u.phone = r[4];
                u.kind = TEACHER;
                u.icon = "teacher" + u.id + ".png";
                storePicture(u.icon, u.id, StubServer.placeholder(0x3366cc + u.id * 0x2a1f07 & 0xffffff));
            }
        }
    }

    synchronized String lastSmsCode(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code;
    }

    synchronized void setNewestVersion(String name, String url) {
        versionName = name;
        versionUrl = url;
    }

    /** One call: m is the method name, q its decoded query, device and info the d and i of the URL. */
    synchronized Answer call(String m, Map<String, String> q, String device, String info, Headers h, byte[] body) {
        switch (m) {
            case "lxGetUserVerificationCode":
                return sendCode(q.get("customerTel"));
            case "lxUserLogin":
                return login(q.get("customerTel"), q.get("code"), device);
            case "lxOAuthUploadUserInfo":
                return oauth(q);
            case "lxUpdateUserInfo":
                return updateUserInfo(q);
            case "lxGetUserInfo": {
                User u = user(q.get("userID"));
                return xml(u == null ? "" : userInfo(u));
            }
            case "lxUpdateUserIcon":
                return updateIcon(user(q.get("userID")), q.getOrDefault("icon", ""));
            case "lxput":
                return put(h, body, info);
            case "lxGetTagList": {
                viewer(q);
                StringBuilder x = new StringBuilder();
                tags.forEach((id, name) -> x.append("<info>").append(leaf("tagID", id)).append(leaf("tagName", name)).append("</info>"));
                return xml(x);
            }
            case "lxGetTagMessageList":
            case "lxGetLatestMessageList": {
                User v = viewer(q);
                int tag = num(q.get("tagID"));
                return messageList(v, page(select(messages, x -> tag == 0 || x.tags.contains(tag)), x -> x.id, q));
            }
            case "lxGetDigestMessageList": {
                User v = viewer(q);
                return messageList(v, page(select(messages, x -> likeCount(x) >= DIGEST_LIKES), x -> x.id, q));
            }
            case "lxGetHottestMessageList": {
                User v = viewer(q);
                return messageList(v, messages.values().stream()
                        .sorted(Comparator.comparingLong((Message x) -> likeCount(x) + replyCount(x)).thenComparingInt(x -> x.id).reversed())
                        .limit(HOTTEST).collect(Collectors.toList()));
            }
            case "lxGetSomeonePostList": {
                User v = viewer(q);
                return messageList(v, page(select(messages, x -> x.author == v.id), x -> x.id, q));
            }
            case "lxGetMyLikedMessageList": {
                User v = viewer(q);
                StringBuilder x = new StringBuilder();
                for (Like l : page(select(likes, l -> l.user == v.id), l -> l.message, q)) {
                    x.append(messageRow(messages.get(l.message), v, leaf("likeID", l.id) + person("likedUser", v)));
                }
                return xml(x);
            }
            case "lxAddMyLikedMessage": {
                User u = user(q.get("userID"));
                Message msg = messages.get(intOr(q.get("messageID"), -1));
                if (u == null || msg == null) throw new Fail(404);
                if (likeOf(u, msg) == null) {
                    Like l = new Like();
                    l.id = ++likeSeq;
                    l.user = u.id;
                    l.message = msg.id;
                    likes.put(l.id, l);
                    if (msg.author != u.id) notice(msg.author, LIKE, u.id, msg.id, 0);
                }
                return Answer.status(200);
            }
            case "lxDelMyLikedMessage": {
                User u = user(q.get("userID"));
                Message msg = messages.get(intOr(q.get("messageID"), -1));
                Like l = u == null || msg == null ? null : likeOf(u, msg);
                if (l == null) throw new Fail(404);
                likes.remove(l.id);
                return Answer.status(200);
            }
            case "lxGetMessageDetailInfo": {
                Message msg = messages.get(intOr(q.get("messageID"), -1));
                return xml(msg == null ? "" : messageRow(msg, user(q.get("userID")), ""));
            }
            case "lxGetMessageReplyList": {
                viewer(q);
                int id = intOr(q.get("messageID"), -1);
                return replyList(page(select(replies, r -> r.message == id), r -> r.id, q));
            }
            case "lxGetMyReplyList": {
                User v = viewer(q);
                return replyList(page(select(replies, r -> r.author == v.id), r -> r.id, q));
            }
            case "lxGetMyNotifyCenterAssociatedReadedReplyList": {
                User v = viewer(q);
                Predicate<Notice> mine = n -> n.receiver == v.id && (n.kind == REPLY_TO_MESSAGE || n.kind == REPLY_TO_REPLY);
                StringBuilder x = new StringBuilder();
                for (Notice n : page(select(notices, mine), n -> n.id, q)) x.append(replyRow(replies.get(n.reply), n));
                markRead(q, mine);
                return xml(x);
            }
            case "lxGetMyNoticeCenterReadedAtMessageList": {
                User v = viewer(q);
                Predicate<Notice> mine = n -> n.receiver == v.id && n.kind == AT;
                StringBuilder x = new StringBuilder();
                for (Notice n : page(select(notices, mine), n -> n.id, q)) {
                    x.append(messageRow(messages.get(n.message), v, leaf("noticeID", n.id) + person("atUser", users.get(n.actor))));
                }
                markRead(q, mine);
                return xml(x);
            }
            case "lxGetAllMyNoticeNum": {
                User u = user(q.get("userID"));
                int id = u == null ? -1 : u.id;
                return xml("<notifyNum>" + leaf("myMessageLikedNum", unread(id, LIKE))
                        + leaf("myMessageReplyedNum", unread(id, REPLY_TO_MESSAGE))
                        + leaf("myReplyReplyedNum", unread(id, REPLY_TO_REPLY))
                        + leaf("myMessageAtNum", unread(id, AT)) + "</notifyNum>");
            }
            case "lxGetTeacherList": {
                viewer(q);
                StringBuilder x = new StringBuilder();
                for (User t : page(select(users, u -> u.kind == TEACHER), u -> u.id, q)) x.append(userInfo(t));
                return xml(x);
            }
            case "ANDROID_NEWEST_VERSION_NEW.txt":
                return new Answer(200, "text/plain; charset=utf-8", (versionName + "\n" + versionUrl + "\n").getBytes(StandardCharsets.UTF_8));
            default: {
                // any other name is a picture uploaded earlier
                Picture p = pictures.get(m);
                if (p == null) throw new Fail(404);
                return new Answer(200, StubServer.imageType(p.bytes), p.bytes);
            }
        }
    }

    private Answer sendCode(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) return result("99", null);
        Sms s = new Sms();
        s.code = String.format("%06d", random.nextInt(1000000));
        s.issued = System.currentTimeMillis();
        sms.put(phone, s);
        // This stub sends no text message, unlike a real verification service: the six-digit code
        // only goes to standard output and stays in sms, where lastSmsCode can read it back.
        System.out.println("SMS to " + phone + ": verification code " + s.code);
        return result("0", null);
    }

    private Answer login(String phone, String code, String device) {
        Sms s = sms.get(phone);
        if (s == null || s.used || System.currentTimeMillis() - s.issued > CODE_LIFETIME) return result("2", null);
        if (!s.code.equals(code)) return result("3", null);
        User u = users.values().stream().filter(x -> phone.equals(x.phone)).findFirst().orElse(null);
        if (u != null && !u.devices.contains(device) && u.devices.size() >= DEVICE_LIMIT) return result("1", null);
        s.used = true;
        if (u == null) {
            u = newUser();
            u.phone = phone;
        }
        u.devices.add(device);
        return result("0", u.id);
    }

    private Answer oauth(Map<String, String> q) {
        String id = q.getOrDefault("oauthID", "");
        if (id.isEmpty()) return result("99", null);
        String key = q.get("oauthBy") + ":" + id;
        User u = users.values().stream().filter(x -> key.equals(x.oauth)).findFirst().orElse(null);
        if (u == null) {
            u = newUser();
            u.oauth = key;
        }
        String name = q.getOrDefault("oauthName", "");
        if (u.name.isEmpty() && !taken(name, u)) u.name = name;
        u.icon = q.getOrDefault("icon", "");
        u.gender = intOr(q.get("gender"), 0);
        u.description = q.getOrDefault("description", "");
        return result("0", u.id);
    }

    private Answer updateUserInfo(Map<String, String> q) {
        User u = user(q.get("userID"));
        if (u == null) return result("99", null);
        String name = q.getOrDefault("userName", "");
        if (taken(name, u)) return result("4", null);
        int gender = intOr(q.get("gender"), Integer.MIN_VALUE);
        if (gender == Integer.MIN_VALUE) return result("99", null);
        u.name = name;
        u.description = q.getOrDefault("description", "");
        u.gender = gender;
        return result("0", u.id);
    }

    private Answer updateIcon(User u, String icon) {
        Picture p = pictures.get(icon);
        boolean absolute = icon.startsWith("http://") || icon.startsWith("https://");
        if (u == null || !absolute && (p == null || p.owner != u.id)) throw new Fail(400);
        u.icon = icon;
        return Answer.status(200);
    }

    /** lxput: the three uploads, told apart by X-FB-Mode. */
    private Answer put(Headers h, byte[] body, String info) {
        User u = user(StubServer.unmask(h.getFirst("X-FB-User")));
        if (u == null) throw new Fail(403);
        String mode = String.valueOf(h.getFirst("X-FB-Mode"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (mode.equals("UploadPicture")) {
            String name = h.getFirst("X-FB-UploadPicture.meta.filename");
            if (name == null || name.isEmpty() || name.contains("/")) throw new Fail(400);
            Picture p = pictures.get(name);
            if (p != null && p.owner != u.id) throw new Fail(409);
            storePicture(name, u.id, body);
        } else if (mode.equals("UploadText")) {
            String names = h.getFirst("X-FB-Uploadpicture.meta.filename");
            List<String> pics = names == null || names.isEmpty() ? List.of() : Arrays.asList(names.split("%%"));
            for (String n : pics) {
                Picture p = pictures.get(n);
                if (p == null || p.owner != u.id) throw new Fail(400);
            }
            Message msg = new Message();
            msg.id = ++messageSeq;
            msg.author = u.id;
            msg.body = text;
            msg.pictures = new ArrayList<>(pics);
            msg.time = System.currentTimeMillis();
            String description = StubServer.unBase64(h.getFirst("X-FB-Description"));
            msg.summary = description.isEmpty() ? text.substring(0, Math.min(30, text.length())) : description;
            Matcher at = LOCATION.matcher(info);
            if (at.find()) {
                msg.lat = Long.parseLong(at.group(1));
                msg.lon = Long.parseLong(at.group(2));
            }
            tags.forEach((id, name) -> {
                if (text.contains("#" + name + "#")) msg.tags.add(id);
            });
            messages.put(msg.id, msg);
            for (String id : new LinkedHashSet<>(Arrays.asList(StubServer.unmask(h.getFirst("X-FB-Category")).split("%%")))) {
                User t = user(id);
                if (t != null) notice(t.id, AT, u.id, msg.id, 0);
            }
        } else if (mode.equals("UploadReply")) {
            // X-FB-Description: "a_id=<message id>%%r_id=<reply id, 0 for the message itself>"
            Map<String, String> d = new HashMap<>();
            for (String part : StubServer.unBase64(h.getFirst("X-FB-Description")).split("%%")) {
                int e = part.indexOf('=');
                if (e > 0) d.put(part.substring(0, e), part.substring(e + 1));
            }
            Message msg = messages.get(intOr(d.get("a_id"), -1));
            String rid = d.getOrDefault("r_id", "0");
            Reply to = rid.equals("0") ? null : replies.get(intOr(rid, -1));
            if (msg == null || !rid.equals("0") && (to == null || to.message != msg.id)) throw new Fail(400);
            Reply r = new Reply();
            r.id = ++replySeq;
            r.message = msg.id;
            r.author = u.id;
            r.replyTo = to == null ? 0 : to.id;
            r.body = text;
            r.time = System.currentTimeMillis();
            replies.put(r.id, r);
            Set<Integer> told = new HashSet<>(Set.of(u.id));
            if (told.add(msg.author)) notice(msg.author, REPLY_TO_MESSAGE, u.id, msg.id, r.id);
            if (to != null && told.add(to.author)) notice(to.author, REPLY_TO_REPLY, u.id, msg.id, r.id);
        } else {
            throw new Fail(400);
        }
        return Answer.status(200);
    }

    // ---- state helpers

    private User newUser() {
        User u = new User();
        u.id = ++userSeq;
        users.put(u.id, u);
        return u;
    }

    private User user(String id) {
        return users.get(intOr(id, -1));
    }

    /** The user that a list is asked for; an unknown one is a bad request. */
    private User viewer(Map<String, String> q) {
        User u = user(q.get("userID"));
        if (u == null) throw new Fail(400);
        return u;
    }

    private boolean taken(String name, User self) {
        return !name.isEmpty() && users.values().stream().anyMatch(x -> x != self && x.name.equalsIgnoreCase(name));
    }

    private void storePicture(String name, int owner, byte[] bytes) {
        Picture p = new Picture();
        p.owner = owner;
        p.bytes = bytes;
        p.size = StubServer.size(bytes);
        pictures.put(name, p);
    }

    private void notice(int receiver, int kind, int actor, int message, int reply) {
        Notice n = new Notice();
        n.id = ++noticeSeq;
        n.receiver = receiver;
        n.kind = kind;
        n.actor = actor;
        n.message = message;
        n.reply = reply;
        notices.put(n.id, n);
    }

    /** The first page of a notice list marks all of that list read (the app zeroes its badge then). */
    private void markRead(Map<String, String> q, Predicate<Notice> which) {
        if (num(q.get("lessThan")) == 0) notices.values().stream().filter(which).forEach(n -> n.read = true);
    }

    private long unread(int receiver, int kind) {
        return notices.values().stream().filter(n -> n.receiver == receiver && n.kind == kind && !n.read).count();
    }

    private Like likeOf(User u, Message m) {
        return likes.values().stream().filter(l -> l.user == u.id && l.message == m.id).findFirst().orElse(null);
    }

    private long likeCount(Message m) {
        return likes.values().stream().filter(l -> l.message == m.id).count();
    }

    private long replyCount(Message m) {
        return replies.values().stream().filter(r -> r.message == m.id).count();
    }

    private static <T> List<T> select(Map<Integer, T> rows, Predicate<T> p) {
        return rows.values().stream().filter(p).collect(Collectors.toList());
    }

    /** Up to number rows with an id below lessThan ("0": no bound), newest (highest id) first. */
    private static <T> List<T> page(Collection<T> rows, ToIntFunction<T> id, Map<String, String> q) {
        int number = num(q.get("number")), below = num(q.get("lessThan"));
        return rows.stream().filter(r -> below == 0 || id.applyAsInt(r) < below)
                .sorted(Comparator.comparingInt(id).reversed()).limit(Math.max(number, 0)).collect(Collectors.toList());
    }

    /** A number the call must carry; anything else is a bad request. */
    private static int num(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new Fail(400);
        }
    }

    private static int intOr(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---- XML

    private static Answer xml(CharSequence rows) {
        String doc = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><result>" + rows + "</result>";
        return new Answer(200, "text/xml; charset=utf-8", doc.getBytes(StandardCharsets.UTF_8));
    }

    private static Answer result(String code, Object userId) {
        return xml(leaf("errorCode", code) + (userId == null ? "" : leaf("userID", userId)));
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private String userInfo(User u) {
        return "<userInfo>" + leaf("userID", u.id) + leaf("userName", u.name) + leaf("userIcon", u.icon)
                + leaf("description", u.description) + leaf("gender", u.gender)
                + leaf("likeCount", likes.values().stream().filter(l -> l.user == u.id).count())
                + leaf("postCount", messages.values().stream().filter(m -> m.author == u.id).count())
                + leaf("replyCount", replies.values().stream().filter(r -> r.author == u.id).count())
                + leaf("userKind", u.kind) + "</userInfo>";
    }

    private static String person(String prefix, User u) {
        return leaf(prefix + "ID", u.id) + leaf(prefix + "Kind", u.kind) + leaf(prefix + "Name", u.name) + leaf(prefix + "Icon", u.icon);
    }

    private Answer messageList(User viewer, List<Message> rows) {
        StringBuilder x = new StringBuilder();
        for (Message m : rows) x.append(messageRow(m, viewer, ""));
        return xml(x);
    }

    private String messageRow(Message m, User viewer, String extra) {
        User a = users.get(m.author);
        String first = m.pictures.isEmpty() ? "" : m.pictures.get(0);
        Picture p = pictures.get(first);
        String pics = String.join("%%", m.pictures);
        return "<message>" + leaf("messageID", m.id) + leaf("userID", a.id) + leaf("userKind", a.kind)
                + leaf("position", viewer != null && viewer.id == a.id ? "right" : "left")
                + leaf("userName", a.name) + leaf("userIcon", a.icon) + leaf("body", m.body) + leaf("abstract", m.summary)
                + leaf("time", time(m.time)) + leaf("icon", first)
                + (p != null && p.size != null ? leaf("iconSize", p.size[0] + "," + p.size[1]) : "")
                + leaf("likeCount", likeCount(m)) + leaf("replyCount", replyCount(m))
                + leaf("smallPictures", pics) + leaf("largePictures", pics) + leaf("lat", m.lat) + leaf("lon", m.lon)
                + extra + "</message>";
    }

    private Answer replyList(List<Reply> rows) {
        StringBuilder x = new StringBuilder();
        for (Reply r : rows) x.append(replyRow(r, null));
        return xml(x);
    }

    /** A reply row; with a notice, its noticeID and isRead (as it was before this call). */
    private String replyRow(Reply r, Notice n) {
        User a = users.get(r.author);
        return "<message>" + leaf("messageID", r.message) + leaf("userID", a.id) + leaf("userName", a.name)
                + leaf("userIcon", a.icon) + leaf("body", r.body) + leaf("replyID", r.id) + leaf("replyToID", r.replyTo)
                + leaf("time", time(r.time)) + leaf("noticeID", n == null ? "" : n.id) + leaf("userKind", a.kind)
                + (n == null ? "" : leaf("isRead", n.read ? 1 : 0)) + "</message>";
    }

    /** An element with its text as is (the app reads leaf text untrimmed). */
    static String leaf(String name, Object value) {
        StringBuilder b = new StringBuilder("<").append(name).append('>');
        for (char c : String.valueOf(value == null ? "" : value).toCharArray()) {
            if (c == '<') b.append("&lt;");
            else if (c == '>') b.append("&gt;");
            else if (c == '&') b.append("&amp;");
            else if (c >= 0x20 || c == '\t' || c == '\n' || c == '\r') b.append(c);
        }
        return b.append("</").append(name).append('>').toString();
    }
}
