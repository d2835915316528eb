/*
 * Part of a small working replacement for the app's API server, for development and tests.
 * The in-memory store: the tables loaded from seed.json, the sessions, the captchas issued, the
 * image files, and the JSON helpers and shared views (users, classes, images, bindings) the
 * handlers build their answers from.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

final class Store {

    static final int TEACHER = 0;
    static final int PARENT = 1;
    static final int STUDENT = 2;

    /** "http://127.0.0.1:<port>/": every URL the server hands out starts with it. */
    final String base;
    final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** ticket -> user id */
    final Map<String, Integer> tickets = new HashMap<>();
    /** phone -> the last captcha issued to it, until used */
    final Map<String, String> captchas = new HashMap<>();
    /** file name -> bytes, served under base + "files/" */
    final Map<String, byte[]> files = new HashMap<>();
    /** "userId:classId" -> date up to which the user has seen the news about his posts */
    final Map<String, String> newsSeen = new HashMap<>();

    /** The seed's pictures, drawn once per JVM (a reset reuses them). */
    private static final Map<String, byte[]> PLACEHOLDERS = new ConcurrentHashMap<>();

    Store(String seedText, String base) {
        this.base = base;
        JsonObject seed = JsonParser.parseString(seedText.replace("${base}", base)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
                tables.put(e.getKey(), rows);
            }
        }
        for (JsonObject image : rows("images")) {
            files.put(s(image, "name"), PLACEHOLDERS.computeIfAbsent(image.toString(), k -> placeholder(image)));
        }
    }

    // ---- tables ----

    List<JsonObject> rows(String table) {
        List<JsonObject> rows = tables.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(table, rows);
        }
        return rows;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        return rows(table).stream().filter(test).collect(Collectors.toList());
    }

    JsonObject first(String table, Predicate<JsonObject> test) {
        for (JsonObject row : rows(table)) {
            if (test.test(row)) {
                return row;
            }
        }
        return null;
    }

    JsonObject get(String table, int id) {
        return first(table, r -> i(r, "id") == id);
    }

    /** The row, or a "not found" failure naming what was looked for. */
    JsonObject need(String table, int id, String what) {
        JsonObject row = get(table, id);
        if (row == null) {
            throw new ApiError(ApiError.NOT_FOUND, what + "不存在");
        }
        return row;
    }

    /** Gives the row the next free id of its table and adds it. */
    JsonObject insert(String table, JsonObject row) {
        int id = 0;
        for (JsonObject r : rows(table)) {
            id = Math.max(id, i(r, "id"));
        }
        row.addProperty("id", id + 1);
        rows(table).add(row);
        return row;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** Newest first by date, then by id. */
    static final Comparator<JsonObject> NEWEST = Comparator.comparing((JsonObject r) -> s(r, "date"))
            .thenComparing(r -> i(r, "id")).reversed();

    // ---- JSON helpers ----

    static int i(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static double d(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static boolean b(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject o(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(item.getAsJsonObject());
            }
        }
        return list;
    }

    static List<Integer> ints(JsonObject o, String key) {
        List<Integer> list = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(item.getAsInt());
            }
        }
        return list;
    }

    /** An object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            String key = (String) kv[k];
            if (v instanceof JsonElement) {
                o.add(key, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(key, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(key, (Boolean) v);
            } else if (v != null) {
                o.addProperty(key, v.toString());
            }
        }
        return o;
    }

    static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static JsonArray intArr(Collection<Integer> items) {
        JsonArray a = new JsonArray();
        for (Integer n : items) {
            a.add(n);
        }
        return a;
    }

    // ---- files ----

    String fileUrl(String name) {
        return base + "files/" + name;
    }

    /** An ImageModel for an image row: thumb and original are the same file. */
    JsonObject image(int imageId) {
        JsonObject row = get("images", imageId);
        if (row == null) {
            return null;
        }
        String url = fileUrl(s(row, "name"));
        return obj("thumb", url, "original", url, "width", i(row, "width"), "height", i(row, "height"));
    }

    JsonArray images(List<Integer> imageIds) {
        List<JsonObject> list = new ArrayList<>();
        for (int id : imageIds) {
            JsonObject image = image(id);
            if (image != null) {
                list.add(image);
            }
        }
        return arr(list);
    }

    /** A plain picture of the row's size and colour, so that every seeded image URL loads. */
    private static byte[] placeholder(JsonObject image) {
        String name = s(image, "name");
        int w = Math.max(1, i(image, "width"));
        int h = Math.max(1, i(image, "height"));
        BufferedImage picture = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Color color = s(image, "color").isEmpty() ? new Color(name.hashCode() & 0xffffff) : Color.decode(s(image, "color"));
        java.awt.Graphics2D g = picture.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        g.setColor(color.brighter());
        g.fillOval(w / 4, h / 4, w / 2, h / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, name.endsWith(".png") ? "png" : "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- users, classes, bindings ----

    /** The public UserModel of a user row (no password, no ticket). */
    JsonObject user(JsonObject u) {
        if (u == null) {
            return null;
        }
        return obj("id", i(u, "id"), "type", i(u, "type"), "realName", s(u, "realName"), "call", s(u, "call"),
                "gender", i(u, "gender"), "avatar", s(u, "avatar"), "album", s(u, "album"), "phone", s(u, "phone"),
                "number", s(u, "number"), "score", i(u, "score"), "title", s(u, "title"),
                "pinyinShort", s(u, "pinyinShort"));
    }

    JsonObject user(int id) {
        return user(get("users", id));
    }

    /** The TeacherModel a login answers: the user with its ticket and its children. */
    JsonObject me(JsonObject u, String ticket) {
        JsonObject me = user(u);
        me.addProperty("ticket", ticket);
        me.addProperty("easePassword", s(u, "password").isEmpty() ? "" : s(u, "password").substring(0, 16));
        me.addProperty("QRCode", s(u, "QRCode"));
        me.addProperty("loginDate", s(u, "loginDate"));
        me.add("students", arr(children(i(u, "id")).stream().map(this::studentNew).collect(Collectors.toList())));
        return me;
    }

    JsonObject binding(int parentId, int studentId) {
        return first("bindings", r -> i(r, "parentId") == parentId && i(r, "studentId") == studentId
                && i(r, "status") != 2);
    }

    boolean isParentOf(int parentId, int studentId) {
        JsonObject binding = binding(parentId, studentId);
        return binding != null && i(binding, "status") == 1;
    }

    /** The students a parent is bound to (approved bindings). */
    List<JsonObject> children(int parentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject binding : where("bindings", r -> i(r, "parentId") == parentId && i(r, "status") == 1)) {
            JsonObject student = get("users", i(binding, "studentId"));
            if (student != null) {
                list.add(student);
            }
        }
        return list;
    }

    /** The parents bound to a student, each with the relation it was bound under as its call. */
    List<JsonObject> parents(int studentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject binding : where("bindings", r -> i(r, "studentId") == studentId && i(r, "status") == 1)) {
            JsonObject parent = user(i(binding, "parentId"));
            if (parent != null) {
                parent.addProperty("call", s(binding, "call"));
                list.add(parent);
            }
        }
        return list;
    }

    static List<Integer> classIds(JsonObject student) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject c : objects(student, "classes")) {
            if (i(c, "status") == 1) {
                ids.add(i(c, "id"));
            }
        }
        return ids;
    }

    List<JsonObject> studentsOf(int classId) {
        return where("users", u -> i(u, "type") == STUDENT && classIds(u).contains(classId));
    }

    /** The parent's child in that class, or 0. */
    int childInClass(int parentId, int classId) {
        for (JsonObject child : children(parentId)) {
            if (classIds(child).contains(classId)) {
                return i(child, "id");
            }
        }
        return 0;
    }

    /** Whether the user belongs to the class: its teacher, a student in it, or a parent of one. */
    boolean inClass(JsonObject u, int classId) {
        JsonObject c = get("classes", classId);
        if (c == null) {
            return false;
        }
        switch (i(u, "type")) {
            case TEACHER:
                return ints(c, "teacherIds").contains(i(u, "id"));
            case STUDENT:
                return classIds(u).contains(classId);
            default:
                return childInClass(i(u, "id"), classId) > 0;
        }
    }

    /** A teacher of one of the student's classes. */
    boolean teaches(JsonObject u, int studentId) {
        JsonObject student = get("users", studentId);
        if (i(u, "type") != TEACHER || student == null) {
            return false;
        }
        for (int classId : classIds(student)) {
            if (ints(get("classes", classId), "teacherIds").contains(i(u, "id"))) {
                return true;
            }
        }
        return false;
    }

    /** A ClassModel; status 1 when the viewer may take part in its circle. */
    JsonObject clas(int classId, JsonObject viewer) {
        JsonObject c = get("classes", classId);
        if (c == null) {
            return null;
        }
        return obj("id", classId, "name", s(c, "name"), "status", viewer != null && inClass(viewer, classId) ? 1 : 0,
                "math", mathBook(o(c, "math")));
    }

    /** A BookModel from an {id, index, progress} choice. */
    JsonObject mathBook(JsonObject choice) {
        if (choice == null) {
            return null;
        }
        JsonObject book = get("books", i(choice, "id"));
        return obj("id", i(choice, "id"), "name", s(book, "name"), "index", i(choice, "index"),
                "progress", i(choice, "progress"), "cover", s(book, "cover"));
    }

    /** A StudentNewModel: the child, its classes, and the maths book the parents chose (else the class's). */
    JsonObject studentNew(JsonObject student) {
        int studentId = i(student, "id");
        List<JsonObject> classes = new ArrayList<>();
        JsonObject math = null;
        for (JsonObject c : objects(student, "classes")) {
            JsonObject row = get("classes", i(c, "id"));
            if (row != null) {
                classes.add(obj("id", i(c, "id"), "name", s(row, "name"), "status", i(c, "status"),
                        "math", mathBook(o(row, "math"))));
                math = math == null ? o(row, "math") : math;
            }
        }
        JsonObject chosen = first("parentBooks", r -> i(r, "studentId") == studentId && i(r, "subject") == 1);
        if (chosen != null) {
            math = obj("id", i(chosen, "bookId"), "index", i(chosen, "bookIndex"), "progress", i(chosen, "bookProgress"));
        }
        return obj("id", studentId, "realName", s(student, "realName"), "avatar", s(student, "avatar"),
                "classes", arr(classes), "math", mathBook(math));
    }

    /** A StudentCard; status is the viewer's binding with the student: 0 applied, 1 bound, -1 none. */
    JsonObject card(JsonObject student, int parentId) {
        JsonObject binding = binding(parentId, i(student, "id"));
        return obj("id", i(student, "id"), "number", s(student, "number"), "realName", s(student, "realName"),
                "gender", i(student, "gender"), "avatar", s(student, "avatar"),
                "status", binding == null ? -1 : i(binding, "status"));
    }

    /** Adds a message to a user's message centre. */
    void inform(int userId, int type, int typeId, String title, String content, int senderId) {
        insert("informations", obj("userId", userId, "type", type, "typeId", typeId, "title", title,
                "content", content, "date", now(), "isRead", false, "senderId", senderId));
    }
}
