/*
 * Part of a small working replacement for the app's API server, for development and tests.
 * The notice/, system/, activity/, chat/ and resource/ endpoints: notices and polls with their
 * votes and read state; announcements, the version check and feedback; the slide show; chats and
 * their users; image uploads (the bytes are kept and served back under files/).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static stubserver.Store.*;

final class ServiceHandlers {

    private ServiceHandlers() {
    }

    static void register(Map<String, ApiServer.Handler> routes) {
        routes.put("notice/list_parent", ServiceHandlers::noticeList);
        routes.put("notice/normal_view", c -> viewNotice(c, "noticeId"));
        routes.put("notice/vote_view", c -> viewNotice(c, "voteId"));
        routes.put("notice/vote_submit", ServiceHandlers::vote);
        routes.put("notice/recents", ServiceHandlers::recentNotices);
        routes.put("system/announcements", ServiceHandlers::announcements);
        routes.put("system/update_check", ServiceHandlers::checkUpdate);
        routes.put("system/feedback", ServiceHandlers::feedback);
        routes.put("activity/list", c -> {
            c.user();
            return Call.list(c.store.rows("activities").stream().map(r -> obj("url", s(r, "url"))).collect(Collectors.toList()));
        });
        routes.put("chat/users", ServiceHandlers::chatUsers);
        routes.put("chat/create", ServiceHandlers::createChat);
        routes.put("resource/upload_avatar", c -> Call.ok(c.store.fileUrl(s(upload(c), "name"))));
        routes.put("resource/upload_album", c -> Call.ok(c.store.fileUrl(s(upload(c), "name"))));
        routes.put("resource/upload_photo", c -> Call.ok(String.valueOf(i(upload(c), "id"))));
    }

    // ---- notices and polls ----

    /** A poll closes when its teacher closes it or its limit date has passed. */
    private static boolean closed(JsonObject notice) {
        return i(notice, "status") == 1
                || (!s(notice, "limitDate").isEmpty() && s(notice, "limitDate").compareTo(Store.now()) < 0);
    }

    /** A NoticeModel as the viewer (and the child it votes for) sees it. */
    static JsonObject notice(Store store, JsonObject notice, JsonObject viewer, int studentId) {
        int id = i(notice, "id");
        List<JsonObject> votes = store.where("votes", r -> i(r, "noticeId") == id);
        JsonObject own = votes.stream().filter(v -> i(v, "studentId") == studentId).findFirst().orElse(null);
        List<JsonObject> options = new ArrayList<>();
        for (JsonObject option : objects(notice, "options")) {
            int optionId = i(option, "id");
            List<JsonObject> voters = votes.stream().filter(v -> ints(v, "optionIds").contains(optionId))
                    .map(v -> store.user(i(v, "userId"))).collect(Collectors.toList());
            options.add(obj("id", optionId, "content", s(option, "content"), "selectTimes", voters.size(),
                    "isSelect", own != null && ints(own, "optionIds").contains(optionId),
                    "selectUsers", b(notice, "isAnonymous") ? null : arr(voters)));
        }
        return obj("id", id, "type", i(notice, "type"), "content", s(notice, "content"), "date", s(notice, "date"),
                "status", closed(notice) ? 1 : 0, "user", store.user(i(notice, "teacherId")),
                "images", store.images(ints(notice, "images")), "isComment", b(notice, "isComment"),
                "isRead", store.first("noticeReads", r -> i(r, "noticeId") == id && i(r, "userId") == i(viewer, "id")) != null,
                "selectCount", i(notice, "selectCount"), "limitDate", s(notice, "limitDate"), "isVote", own != null,
                "isAnonymous", b(notice, "isAnonymous"), "options", arr(options));
    }

    private static JsonObject inClass(Call c, int classId) {
        JsonObject user = c.user();
        c.store.need("classes", classId, "班级");
        if (!c.store.inClass(user, classId)) {
            throw new ApiError(ApiError.FORBIDDEN, "你不在这个班级");
        }
        return user;
    }

    private static JsonObject noticeList(Call c) {
        int classId = c.num("classId");
        JsonObject viewer = inClass(c, classId);
        return c.page(c.store.where("notices", r -> i(r, "classId") == classId).stream().sorted(NEWEST)
                .map(r -> notice(c.store, r, viewer, c.num("studentId"))).collect(Collectors.toList()));
    }

    /** The class's notices and polls the viewer has not opened yet. */
    private static JsonObject recentNotices(Call c) {
        int classId = c.num("id");
        JsonObject viewer = inClass(c, classId);
        int studentId = c.store.childInClass(i(viewer, "id"), classId);
        return Call.list(c.store.where("notices", r -> i(r, "classId") == classId).stream().sorted(NEWEST)
                .map(r -> notice(c.store, r, viewer, studentId)).filter(n -> !b(n, "isRead")).collect(Collectors.toList()));
    }

    /** Opening a notice or a poll marks it read for the viewer. */
    private static JsonObject viewNotice(Call c, String param) {
        JsonObject notice = c.store.need("notices", c.num(param), "通知");
        JsonObject viewer = inClass(c, i(notice, "classId"));
        if (c.store.first("noticeReads", r -> i(r, "noticeId") == i(notice, "id") && i(r, "userId") == i(viewer, "id")) == null) {
            c.store.insert("noticeReads", obj("noticeId", i(notice, "id"), "userId", i(viewer, "id"), "date", Store.now()));
        }
        return Call.ok(notice(c.store, notice, viewer, c.num("studentId")));
    }

    /** options: the chosen option ids, comma-separated; one vote per child. */
    private static JsonObject vote(Call c) {
        JsonObject notice = c.store.need("notices", c.num("voteId"), "投票");
        JsonObject viewer = inClass(c, i(notice, "classId"));
        int studentId = c.num("studentId");
        if (i(notice, "type") == 0) {
            throw new ApiError(ApiError.NOT_FOUND, "投票不存在");
        }
        if (!c.store.isParentOf(i(viewer, "id"), studentId)) {
            throw new ApiError(ApiError.FORBIDDEN, "未关联该孩子");
        }
        if (closed(notice)) {
            throw new ApiError(ApiError.CONFLICT, "投票已截止");
        }
        if (c.store.first("votes", r -> i(r, "noticeId") == i(notice, "id") && i(r, "studentId") == studentId) != null) {
            throw new ApiError(ApiError.CONFLICT, "已经投过票了");
        }
        List<Integer> chosen = c.nums("options").stream().distinct().collect(Collectors.toList());
        List<Integer> valid = objects(notice, "options").stream().map(o -> i(o, "id")).collect(Collectors.toList());
        if (chosen.isEmpty() || chosen.size() > Math.max(1, i(notice, "selectCount")) || !valid.containsAll(chosen)) {
            throw new ApiError(ApiError.BAD_PARAM, "选项有误");
        }
        c.store.insert("votes", obj("noticeId", i(notice, "id"), "studentId", studentId, "userId", i(viewer, "id"),
                "optionIds", intArr(chosen), "date", Store.now()));
        return Call.ok();
    }

    // ---- system ----

    /** The announcements published after lastDate, oldest first. */
    private static JsonObject announcements(Call c) {
        c.user();
        String last = c.str("lastDate");
        return Call.list(c.store.where("announcements", r -> s(r, "date").compareTo(last) > 0).stream()
                .sorted(Comparator.comparing((JsonObject r) -> s(r, "date")))
                .map(r -> obj("content", s(r, "content"), "url", s(r, "url"), "level", i(r, "level")))
                .collect(Collectors.toList()));
    }

    private static JsonObject checkUpdate(Call c) {
        List<JsonObject> versions = c.store.rows("versions");
        if (versions.isEmpty()) {
            throw new ApiError(ApiError.NOT_FOUND, "没有版本信息");
        }
        JsonObject v = versions.get(versions.size() - 1);
        return Call.ok(obj("version", s(v, "version"), "limited", s(v, "limited"), "content", s(v, "content"), "url", s(v, "url")));
    }

    private static JsonObject feedback(Call c) {
        int userId = c.userId();
        c.store.insert("feedbacks", obj("userId", userId, "content", c.text("content", "反馈内容"), "date", Store.now()));
        return Call.ok();
    }

    // ---- chats ----

    /** ids: comma-separated user ids (the chat ids are the ids zero-padded). */
    private static JsonObject chatUsers(Call c) {
        c.user();
        return Call.list(c.nums("ids").stream().map(c.store::user).filter(u -> u != null).collect(Collectors.toList()));
    }

    private static JsonObject createChat(Call c) {
        JsonObject self = c.user();
        JsonObject other = c.store.need("users", c.num("userId"), "用户");
        if (other == self) {
            throw new ApiError(ApiError.BAD_PARAM, "不能和自己聊天");
        }
        int a = i(self, "id");
        int b = i(other, "id");
        JsonObject chat = c.store.first("chats", r -> (i(r, "userId") == a && i(r, "otherId") == b)
                || (i(r, "userId") == b && i(r, "otherId") == a));
        if (chat == null) {
            c.store.insert("chats", obj("userId", a, "otherId", b, "classId", c.num("classId"), "date", Store.now()));
        } else {
            chat.addProperty("date", Store.now());
        }
        return Call.ok(obj("self", c.store.user(self), "other", c.store.user(other)));
    }

    // ---- uploads ----

    /** Decodes the base64 image, keeps its bytes under a file name carrying its size, and adds its image row. */
    private static JsonObject upload(Call c) {
        int userId = c.userId();
        String data = c.text("image", "图片");
        data = data.startsWith("data:") ? data.substring(data.indexOf(',') + 1) : data;
        byte[] bytes;
        BufferedImage picture;
        try {
            bytes = Base64.getMimeDecoder().decode(data);
            picture = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IllegalArgumentException | IOException e) {
            picture = null;
            bytes = null;
        }
        if (picture == null) {
            throw new ApiError(ApiError.BAD_PARAM, "图片格式有误");
        }
        boolean png = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        JsonObject image = c.store.insert("images", obj("userId", userId, "width", picture.getWidth(),
                "height", picture.getHeight(), "date", Store.now()));
        String name = "upload" + i(image, "id") + "@" + picture.getWidth() + "x" + picture.getHeight() + (png ? ".png" : ".jpg");
        image.addProperty("name", name);
        c.store.files.put(name, bytes);
        return image;
    }
}
