/*
 * Part of a small working replacement for the app's API server, for development and tests.
 * The user/ endpoints: accounts (captcha, register, login, logout, passwords, phone), the class
 * members, the parent's children and the binding requests others agree to or reject, and the
 * message centre.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import static stubserver.Store.*;

final class UserHandlers {

    private static final SecureRandom RANDOM = new SecureRandom();

    private UserHandlers() {
    }

    static void register(Map<String, ApiServer.Handler> routes) {
        routes.put("user/captcha_send", UserHandlers::sendCaptcha);
        routes.put("user/register", UserHandlers::register);
        routes.put("user/login", UserHandlers::login);
        routes.put("user/logout", UserHandlers::logout);
        routes.put("user/password_change", UserHandlers::changePassword);
        routes.put("user/password_reset", UserHandlers::resetPassword);
        routes.put("user/phone_bind", UserHandlers::bindPhone);
        routes.put("user/join_parent", UserHandlers::joinParent);
        routes.put("user/avatar_update", c -> Call.ok(update(c, "avatar")));
        routes.put("user/album_update", c -> Call.ok(update(c, "album")));
        routes.put("user/class_members", UserHandlers::classMembers);
        routes.put("user/class_member_info", UserHandlers::memberInfo);
        routes.put("user/parent_students", c -> Call.list(c.store.children(c.userId()).stream()
                .map(c.store::studentNew).collect(Collectors.toList())));
        routes.put("user/student_info", UserHandlers::studentInfo);
        routes.put("user/bind_student", UserHandlers::bindStudent);
        routes.put("user/unbind_student", UserHandlers::unbindStudent);
        routes.put("user/agree_parent", c -> decideParent(c, 1));
        routes.put("user/reject_parent", c -> decideParent(c, 2));
        routes.put("user/class_student_agree", c -> decideStudent(c, 1));
        routes.put("user/class_student_reject", c -> decideStudent(c, 2));
        routes.put("user/informations", UserHandlers::informations);
        routes.put("user/information_read", UserHandlers::readInformation);
    }

    // ---- accounts ----

    private static String phone(Call c) {
        String phone = c.str("phone").trim();
        if (!phone.matches("^1[0-9]{10}$")) {
            throw new ApiError(ApiError.BAD_PARAM, "手机号格式不正确");
        }
        return phone;
    }

    private static JsonObject byPhone(Store store, String phone) {
        return store.first("users", u -> s(u, "phone").equals(phone));
    }

    /** The SMS can't be sent: the code is kept for the phone and printed. */
    private static JsonObject sendCaptcha(Call c) {
        String phone = phone(c);
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        c.store.captchas.put(phone, code);
        System.out.println("[stub-server] captcha for " + phone + ": " + code);
        return Call.ok();
    }

    /** Checks and uses up the captcha issued to the phone. */
    private static void useCaptcha(Call c, String phone) {
        String code = c.store.captchas.get(phone);
        if (code == null || !code.equals(c.str("captcha").trim())) {
            throw new ApiError(ApiError.BAD_PARAM, "验证码错误");
        }
        c.store.captchas.remove(phone);
    }

    private static String password(Call c, String name) {
        String password = c.str(name).trim().toLowerCase();
        if (!password.matches("[0-9a-f]{40}")) {
            throw new ApiError(ApiError.BAD_PARAM, "密码格式不正确");
        }
        return password;
    }

    /** A new session for the user; the device headers of the login go with the account. */
    private static JsonObject openSession(Call c, JsonObject user) {
        String ticket = UUID.randomUUID().toString().replace("-", "");
        c.store.tickets.put(ticket, i(user, "id"));
        user.addProperty("loginDate", Store.now());
        user.addProperty("pushDeviceId", c.str("pushDeviceId"));
        user.add("device", obj("platform", c.header("Device-Platform"),
                "model", decoded(c, "Deivce-Model"), "version", decoded(c, "Device-Version"),
                "clientType", c.header("Client-Type"), "clientVersion", decoded(c, "Client-Version"),
                "clientKind", c.header("Client-Kind")));
        return Call.ok(c.store.me(user, ticket));
    }

    /** A device header's value, which the app sends url-encoded. */
    private static String decoded(Call c, String header) {
        try {
            return URLDecoder.decode(c.header(header), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return c.header(header);
        }
    }

    private static JsonObject register(Call c) {
        String phone = phone(c);
        String password = password(c, "password");
        if (byPhone(c.store, phone) != null) {
            throw new ApiError(ApiError.CONFLICT, "该手机号已注册");
        }
        useCaptcha(c, phone);
        JsonObject user = c.store.insert("users", obj("type", c.str("type").isEmpty() ? PARENT : c.num("type"),
                "realName", "", "call", "", "gender", 0, "phone", phone, "password", password,
                "avatar", "", "album", "", "QRCode", "", "score", 0));
        user.addProperty("number", String.valueOf(100000 + i(user, "id")));
        return openSession(c, user);
    }

    /** The name is the phone (or the Lexue number); the password is the sha1 hex the app sends. */
    private static JsonObject login(Call c) {
        String name = c.text("name", "用户名");
        JsonObject user = c.store.first("users", u -> i(u, "type") != STUDENT
                && (s(u, "phone").equals(name) || s(u, "number").equals(name)));
        if (user == null || !s(user, "password").equals(c.str("password").trim().toLowerCase())) {
            throw new ApiError(ApiError.BAD_PARAM, "用户名或密码错误");
        }
        if (!c.str("type").isEmpty() && c.num("type") != i(user, "type")) {
            throw new ApiError(ApiError.FORBIDDEN, "该账号不能登录家长端");
        }
        return openSession(c, user);
    }

    private static JsonObject logout(Call c) {
        c.user();
        c.store.tickets.remove(c.ticket());
        return Call.ok();
    }

    private static JsonObject changePassword(Call c) {
        JsonObject user = c.user();
        if (!s(user, "password").equals(c.str("oldPassword").trim().toLowerCase())) {
            throw new ApiError(ApiError.BAD_PARAM, "原密码错误");
        }
        user.addProperty("password", password(c, "newPassword"));
        return Call.ok();
    }

    private static JsonObject resetPassword(Call c) {
        String phone = phone(c);
        String password = password(c, "password");
        JsonObject user = byPhone(c.store, phone);
        if (user == null) {
            throw new ApiError(ApiError.NOT_FOUND, "该手机号未注册");
        }
        useCaptcha(c, phone);
        user.addProperty("password", password);
        return Call.ok();
    }

    private static JsonObject bindPhone(Call c) {
        JsonObject user = c.user();
        String phone = phone(c);
        JsonObject owner = byPhone(c.store, phone);
        if (owner != null && owner != user) {
            throw new ApiError(ApiError.CONFLICT, "该手机号已被其他账号使用");
        }
        useCaptcha(c, phone);
        user.addProperty("phone", phone);
        return Call.ok();
    }

    /** Completes the profile after registering: real name and gender. */
    private static JsonObject joinParent(Call c) {
        JsonObject user = c.user();
        user.addProperty("realName", c.text("realName", "姓名"));
        user.addProperty("gender", c.num("gender"));
        return Call.ok(c.store.user(user));
    }

    private static String update(Call c, String field) {
        JsonObject user = c.user();
        user.addProperty(field, c.text(field, "图片地址"));
        return s(user, field);
    }

    // ---- class members ----

    private static JsonObject classMembers(Call c) {
        JsonObject user = c.user();
        JsonObject clas = c.store.need("classes", c.num("id"), "班级");
        if (!c.store.inClass(user, i(clas, "id"))) {
            throw new ApiError(ApiError.FORBIDDEN, "你不在这个班级");
        }
        List<JsonObject> members = new ArrayList<>();
        for (int teacherId : ints(clas, "teacherIds")) {
            members.add(c.store.user(teacherId));
        }
        for (JsonObject student : c.store.studentsOf(i(clas, "id"))) {
            members.add(c.store.user(student));
        }
        return Call.list(members);
    }

    /** A teacher's or a student's card; a student's lists its parents. */
    private static JsonObject memberInfo(Call c) {
        c.user();
        JsonObject member = c.store.need("users", c.num("id"), "用户");
        JsonObject info = c.store.user(member);
        if (i(member, "type") == STUDENT) {
            info.add("parents", arr(c.store.parents(i(member, "id"))));
        }
        return Call.ok(info);
    }

    // ---- children and bindings ----

    private static JsonObject studentInfo(Call c) {
        int parentId = c.userId();
        String number = c.text("number", "乐学号");
        JsonObject student = c.store.first("users", u -> i(u, "type") == STUDENT && s(u, "number").equals(number));
        if (student == null) {
            throw new ApiError(ApiError.NOT_FOUND, "没有找到这个乐学号");
        }
        return Call.ok(c.store.card(student, parentId));
    }

    /** The parent asks to be bound to the student; the student's teachers and parents are told. */
    private static JsonObject bindStudent(Call c) {
        JsonObject parent = c.user();
        int parentId = i(parent, "id");
        JsonObject student = c.store.need("users", c.num("id"), "学生");
        if (i(student, "type") != STUDENT) {
            throw new ApiError(ApiError.NOT_FOUND, "学生不存在");
        }
        int studentId = i(student, "id");
        String call = c.text("call", "称呼");
        JsonObject existing = c.store.binding(parentId, studentId);
        if (existing != null) {
            throw new ApiError(ApiError.CONFLICT, i(existing, "status") == 1 ? "已关联该孩子" : "已申请，请等待审核");
        }
        JsonObject request = c.store.insert("bindings", obj("kind", "parent", "parentId", parentId,
                "studentId", studentId, "call", call, "status", 0, "via", c.num("type"), "date", Store.now()));
        String content = s(parent, "realName") + "申请关联" + s(student, "realName") + "（" + call + "）";
        List<Integer> deciders = new ArrayList<>();
        for (int classId : classIds(student)) {
            deciders.addAll(ints(c.store.get("classes", classId), "teacherIds"));
        }
        for (JsonObject p : c.store.parents(studentId)) {
            deciders.add(i(p, "id"));
        }
        for (int userId : deciders.stream().distinct().collect(Collectors.toList())) {
            c.store.inform(userId, 150, i(request, "id"), "关联申请", content, parentId);
        }
        return Call.ok(c.store.card(student, parentId));
    }

    private static JsonObject unbindStudent(Call c) {
        int parentId = c.userId();
        JsonObject student = c.store.need("users", c.num("id"), "学生");
        JsonObject binding = c.store.binding(parentId, i(student, "id"));
        if (binding == null || i(binding, "status") != 1) {
            throw new ApiError(ApiError.NOT_FOUND, "未关联该孩子");
        }
        c.store.rows("bindings").remove(binding);
        return Call.ok(c.store.card(student, parentId));
    }

    private static JsonObject pending(Call c, String kind) {
        JsonObject request = c.store.need("bindings", c.num("id"), "申请");
        if (!s(request, "kind").equals(kind)) {
            throw new ApiError(ApiError.NOT_FOUND, "申请不存在");
        }
        if (i(request, "status") != 0) {
            throw new ApiError(ApiError.CONFLICT, "该申请已处理");
        }
        return request;
    }

    /** A parent's request, decided by a teacher of the student or a parent already bound to it. */
    private static JsonObject decideParent(Call c, int status) {
        JsonObject user = c.user();
        JsonObject request = pending(c, "parent");
        int studentId = i(request, "studentId");
        if (!c.store.teaches(user, studentId) && !c.store.isParentOf(i(user, "id"), studentId)) {
            throw new ApiError(ApiError.FORBIDDEN, "你不能处理这个申请");
        }
        request.addProperty("status", status);
        JsonObject student = c.store.get("users", studentId);
        if (status == 1) {
            nameAfterChild(c.store, request);
        }
        c.store.inform(i(request, "parentId"), 10, i(request, "id"), status == 1 ? "关联申请已通过" : "关联申请未通过",
                "你关联" + s(student, "realName") + "的申请" + (status == 1 ? "已通过" : "被拒绝"), i(user, "id"));
        return Call.ok();
    }

    /** A student's request to have this parent, decided by the parent. */
    private static JsonObject decideStudent(Call c, int status) {
        int parentId = c.userId();
        JsonObject request = pending(c, "student");
        if (i(request, "parentId") != parentId) {
            throw new ApiError(ApiError.FORBIDDEN, "你不能处理这个申请");
        }
        request.addProperty("status", status);
        if (status == 1) {
            nameAfterChild(c.store, request);
        }
        return Call.ok();
    }

    /** Once bound, a parent without a call is called after the child and the relation ("小明爸爸"). */
    private static void nameAfterChild(Store store, JsonObject request) {
        JsonObject parent = store.get("users", i(request, "parentId"));
        String name = s(store.get("users", i(request, "studentId")), "realName");
        if (s(parent, "call").isEmpty()) {
            parent.addProperty("call", (name.length() > 2 ? name.substring(1) : name) + s(request, "call"));
        }
    }

    // ---- message centre ----

    /** An InformationModel; a request's typeStatus follows the request (0 pending, 1 agreed, 2 rejected). */
    private static JsonObject information(Store store, JsonObject info) {
        int type = i(info, "type");
        JsonObject request = type == 150 || type == 155 ? store.get("bindings", i(info, "typeId")) : null;
        return obj("id", i(info, "id"), "type", type, "typeId", i(info, "typeId"), "typeSubId", i(info, "typeSubId"),
                "typeStatus", request != null ? i(request, "status") : i(info, "typeStatus"),
                "title", s(info, "title"), "content", s(info, "content"), "date", s(info, "date"),
                "isRead", b(info, "isRead"), "sender", store.user(i(info, "senderId")));
    }

    private static JsonObject informations(Call c) {
        int userId = c.userId();
        return c.page(c.store.where("informations", r -> i(r, "userId") == userId).stream().sorted(NEWEST)
                .map(r -> information(c.store, r)).collect(Collectors.toList()));
    }

    private static JsonObject readInformation(Call c) {
        int userId = c.userId();
        JsonObject info = c.store.need("informations", c.num("id"), "消息");
        if (i(info, "userId") != userId) {
            throw new ApiError(ApiError.NOT_FOUND, "消息不存在");
        }
        info.addProperty("isRead", true);
        return Call.ok();
    }
}
