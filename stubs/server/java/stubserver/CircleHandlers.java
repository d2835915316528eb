/*
 * Part of a small working replacement for the app's API server, for development and tests.
 * The circle/ endpoints: the class circle's posts, comments, likes, links and favourites, the albums,
 * and the news about a user's posts (the likes and comments of others).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.Store.*;

/**
 * Registers the circle routes and answers them from the store. Read handlers check through inClass
 * that the viewer belongs to the class, then filter rows and pass them through post, which gathers
 * the comments, likes and images plus the record the post's type points at; Call.page then cuts
 * one page. News is worked out anew on each call from other users' comments and likes on the
 * viewer's posts. newsSeen keeps, per user and class, the latest date already shown, and
 * newsOverview compares against it.
 */
final class CircleHandlers {

    private CircleHandlers() {
    }

    static void register(Map<String, ApiServer.Handler> routes) {
        routes.put("circle/posts_by_parent", CircleHandlers::postsByParent);
        routes.put("circle/posts_user", c -> posts(c, inClass(c, c.num("classId")), p -> i(p, "userId") == c.num("userId")));
        routes.put("circle/posts_topic", CircleHandlers::topicPosts);
        routes.put("circle/post_detail", CircleHandlers::postDetail);
        routes.put("circle/album_my", c -> posts(c, c.userId(), p -> i(p, "userId") == c.userId()));
        routes.put("circle/album_user", CircleHandlers::userAlbum);
        routes.put("circle/news_overview", CircleHandlers::newsOverview);
        routes.put("circle/news", CircleHandlers::news);
        routes.put("circle/post_create", CircleHandlers::createPost);
        routes.put("circle/post_delete", CircleHandlers::deletePost);
        routes.put("circle/post_comment", CircleHandlers::comment);
        routes.put("circle/post_comment_delete", CircleHandlers::deleteComment);
        routes.put("circle/post_like", CircleHandlers::like);
        routes.put("circle/post_like_cancel", CircleHandlers::cancelLike);
        routes.put("circle/link_create", CircleHandlers::createLink);
        routes.put("circle/favorite_add", CircleHandlers::addFavorite);
        routes.put("circle/favorite_remove", CircleHandlers::removeFavorite);
        routes.put("circle/favorites", CircleHandlers::favorites);
    }

    /** The viewer's id once it is known to belong to the class. */
    private static int inClass(Call c, int classId) {
        JsonObject user = c.user();
        c.store.need("classes", classId, "班级");
        if (!c.store.inClass(user, classId)) {
            throw new ApiError(ApiError.FORBIDDEN, "你不在这个班级");
        }
        return i(user, "id");
    }

    // ---- views ----

    static JsonObject link(JsonObject link) {
        return link == null ? null : obj("id", i(link, "id"), "title", s(link, "title"), "url", s(link, "url"),
                "thumb", s(link, "thumb"));
    }

    private static JsonObject comment(Store store, JsonObject comment) {
        return obj("id", i(comment, "id"), "user", store.user(i(comment, "userId")),
                "toUser", i(comment, "toUserId") > 0 ? store.user(i(comment, "toUserId")) : null,
                "content", s(comment, "content"));
    }

    private static JsonObject like(Store store, JsonObject like) {
        return obj("id", i(like, "id"), "user", store.user(i(like, "userId")));
    }

    private static String dateAlias(String date) {
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        if (date.startsWith(format.format(day.getTime()))) {
            return "今天";
        }
        day.add(Calendar.DATE, -1);
        if (date.startsWith(format.format(day.getTime()))) {
            return "昨天";
        }
        return date.length() >= 10 ? Integer.parseInt(date.substring(5, 7)) + "月" + Integer.parseInt(date.substring(8, 10)) + "日" : date;
    }

    /** A PostModel as the viewer sees it, with what its type links to. */
    static JsonObject post(Store store, JsonObject p, JsonObject viewer) {
        int postId = i(p, "id");
        int classId = i(p, "classId");
        // The student id from childInClass is handed to the homework and notice views built for
        // types 1 and 2.
        int studentId = store.childInClass(i(viewer, "id"), classId);
        List<JsonObject> comments = store.where("comments", r -> i(r, "postId") == postId).stream()
                .sorted(NEWEST.reversed()).map(r -> comment(store, r)).collect(Collectors.toList());
        List<JsonObject> likes = store.where("likes", r -> i(r, "postId") == postId).stream()
                .sorted(NEWEST).map(r -> like(store, r)).collect(Collectors.toList());
        JsonArray images = store.images(ints(p, "images"));
        JsonObject post = obj("id", postId, "user", store.user(i(p, "userId")), "clas", store.clas(classId, viewer),
                "content", s(p, "content"), "images", images, "date", s(p, "date"), "dateAlias", dateAlias(s(p, "date")),
                "comments", arr(comments), "likes", arr(likes), "type", i(p, "type"));
        // thumb starts from the first image; types 3 and 5 fall back to the link's or the cover's
        // thumb only when the post has no image.
        String thumb = images.size() > 0 ? s(images.get(0).getAsJsonObject(), "thumb") : "";
        switch (i(p, "type")) {
            case 1:
                JsonObject homework = store.get("homework", i(p, "homeworkId"));
                post.add("homework", homework == null ? null : StudyHandlers.homework(store, homework, studentId, false));
                break;
            case 2:
                JsonObject notice = store.get("notices", i(p, "noticeId"));
                post.add("notice", notice == null ? null : ServiceHandlers.notice(store, notice, viewer, studentId));
                break;
            case 3:
                JsonObject link = link(store.get("links", i(p, "linkId")));
                post.add("link", link);
                thumb = thumb.isEmpty() && link != null ? s(link, "thumb") : thumb;
                break;
            case 4:
                JsonObject a = o(p, "annotation");
                post.add("annotation", obj("content", s(a, "content"), "url", store.base + "page/question/" + i(a, "questionId"),
                        "questionId", i(a, "questionId"), "homeworkId", i(a, "homeworkId")));
                break;
            case 5:
                JsonObject read = store.get("reads", i(p, "readId"));
                JsonObject cover = store.image(i(read, "coverId"));
                post.add("read", read == null ? null : obj("verId", i(read, "id"), "name", s(read, "name"),
                        "author", s(read, "author"), "publish", s(read, "publish"),
                        "cover", cover == null ? "" : s(cover, "thumb"), "description", s(read, "description")));
                thumb = thumb.isEmpty() && cover != null ? s(cover, "thumb") : thumb;
                break;
            default:
                break;
        }
        post.addProperty("thumb", thumb);
        return post;
    }

    /** A page of the posts that pass the test, newest first. */
    private static JsonObject posts(Call c, int viewerId, Predicate<JsonObject> test) {
        JsonObject viewer = c.store.get("users", viewerId);
        return c.page(c.store.where("posts", test).stream().sorted(NEWEST)
                .map(p -> post(c.store, p, viewer)).collect(Collectors.toList()));
    }

    // ---- reading ----

    private static JsonObject postsByParent(Call c) {
        int classId = c.num("classId");
        int viewerId = inClass(c, classId);
        int studentId = c.num("studentId");
        if (studentId > 0 && i(c.user(), "type") == PARENT && !c.store.isParentOf(viewerId, studentId)) {
            throw new ApiError(ApiError.FORBIDDEN, "未关联该孩子");
        }
        return posts(c, viewerId, p -> i(p, "classId") == classId);
    }

    private static JsonObject topicPosts(Call c) {
        int classId = c.num("id");
        String topic = "#" + c.text("topic", "话题").replace("#", "") + "#";
        return posts(c, inClass(c, classId), p -> i(p, "classId") == classId && s(p, "content").contains(topic));
    }

    private static JsonObject postDetail(Call c) {
        JsonObject viewer = c.user();
        JsonObject p = c.store.need("posts", c.num("id"), "动态");
        if (i(p, "userId") != i(viewer, "id") && !c.store.inClass(viewer, i(p, "classId"))) {
            throw new ApiError(ApiError.FORBIDDEN, "你不在这个班级");
        }
        return Call.ok(post(c.store, p, viewer));
    }

    private static JsonObject userAlbum(Call c) {
        int classId = c.num("classId");
        int userId = c.num("userId");
        JsonObject owner = c.store.need("users", userId, "用户");
        JsonObject answer = posts(c, inClass(c, classId), p -> i(p, "userId") == userId && i(p, "classId") == classId);
        answer.add("user", c.store.user(owner));
        return answer;
    }

    // ---- news about my posts ----

    /** The likes (type 0) and comments (type 1) of others on the user's posts in the class, newest first. */
    private static List<JsonObject> newsOf(Store store, JsonObject viewer, int classId) {
        int userId = i(viewer, "id");
        List<JsonObject> news = new ArrayList<>();
        for (JsonObject p : store.where("posts", r -> i(r, "userId") == userId && i(r, "classId") == classId)) {
            JsonObject post = post(store, p, viewer);
            for (JsonObject r : store.where("comments", r -> i(r, "postId") == i(p, "id") && i(r, "userId") != userId)) {
                news.add(obj("type", 1, "user", store.user(i(r, "userId")), "content", s(r, "content"),
                        "date", s(r, "date"), "post", post));
            }
            for (JsonObject r : store.where("likes", r -> i(r, "postId") == i(p, "id") && i(r, "userId") != userId)) {
                news.add(obj("type", 0, "user", store.user(i(r, "userId")), "content", "", "date", s(r, "date"), "post", post));
            }
        }
        news.sort(Comparator.comparing((JsonObject n) -> s(n, "date")).reversed());
        return news;
    }

    /** How many news arrived since the user last opened them, who brought the latest, and its date. */
    private static JsonObject newsOverview(Call c) {
        int classId = c.num("id");
        int userId = inClass(c, classId);
        String seen = c.store.newsSeen.getOrDefault(userId + ":" + classId, "");
        List<JsonObject> news = newsOf(c.store, c.user(), classId);
        // Dates are compared as strings; with no seen mark, the empty default sorts below every
        // non-empty date, so all news counts as unseen.
        List<JsonObject> unseen = news.stream().filter(n -> s(n, "date").compareTo(seen) > 0).collect(Collectors.toList());
        return Call.ok(obj("count", unseen.size(), "lastUser", unseen.isEmpty() ? null : o(unseen.get(0), "user"),
                "date", news.isEmpty() ? "" : s(news.get(0), "date")));
    }

    /** News up to endDate, older than startDate ("" = the first page, which marks them seen). */
    private static JsonObject news(Call c) {
        int classId = c.num("id");
        int userId = inClass(c, classId);
        String start = c.str("startDate");
        String end = c.str("endDate");
        List<JsonObject> news = newsOf(c.store, c.user(), classId).stream()
                .filter(n -> end.isEmpty() || s(n, "date").compareTo(end) <= 0)
                .filter(n -> start.isEmpty() || s(n, "date").compareTo(start) < 0)
                .limit(c.num("size") > 0 ? c.num("size") : 10).collect(Collectors.toList());
        if (start.isEmpty()) {
            String key = userId + ":" + classId;
            // Only a first page moves the mark, to endDate when one is given and otherwise to the
            // newest item returned. The put happens only when the new mark is later, so the mark
            // never moves backwards.
            String seen = end.isEmpty() ? (news.isEmpty() ? "" : s(news.get(0), "date")) : end;
            if (seen.compareTo(c.store.newsSeen.getOrDefault(key, "")) > 0) {
                c.store.newsSeen.put(key, seen);
            }
        }
        return Call.ok(arr(news));
    }

    // ---- writing ----

    private static JsonObject createPost(Call c) {
        int classId = c.num("classId");
        int userId = inClass(c, classId);
        List<Integer> images = c.nums("image");
        for (int imageId : images) {
            c.store.need("images", imageId, "图片");
        }
        int linkId = c.num("linkId");
        if (linkId > 0) {
            c.store.need("links", linkId, "链接");
        } else if (c.num("type") == 3) {
            throw new ApiError(ApiError.BAD_PARAM, "链接不能为空");
        }
        String content = c.str("content").trim();
        // A post needs at least text, an image or a link; a type 3 post without a link id was
        // already refused above.
        if (content.isEmpty() && images.isEmpty() && linkId == 0) {
            throw new ApiError(ApiError.BAD_PARAM, "内容不能为空");
        }
        JsonObject p = c.store.insert("posts", obj("classId", classId, "userId", userId, "type", c.num("type"),
                "content", content, "images", intArr(images), "linkId", linkId, "date", Store.now()));
        return Call.ok(post(c.store, p, c.user()));
    }

    private static JsonObject deletePost(Call c) {
        int userId = c.userId();
        JsonObject p = c.store.need("posts", c.num("id"), "动态");
        if (i(p, "userId") != userId) {
            throw new ApiError(ApiError.FORBIDDEN, "只能删除自己的动态");
        }
        c.store.rows("posts").remove(p);
        c.store.rows("comments").removeIf(r -> i(r, "postId") == i(p, "id"));
        c.store.rows("likes").removeIf(r -> i(r, "postId") == i(p, "id"));
        return Call.ok();
    }

    /** userId is the user replied to; 0 comments on the post itself. */
    private static JsonObject comment(Call c) {
        JsonObject p = c.store.need("posts", c.num("postId"), "动态");
        int userId = inClass(c, i(p, "classId"));
        JsonObject notice = i(p, "type") == 2 ? c.store.get("notices", i(p, "noticeId")) : null;
        if (notice != null && !b(notice, "isComment")) {
            throw new ApiError(ApiError.FORBIDDEN, "该通知不允许评论");
        }
        int toUserId = c.num("userId");
        if (toUserId > 0) {
            c.store.need("users", toUserId, "用户");
        }
        JsonObject comment = c.store.insert("comments", obj("postId", i(p, "id"), "userId", userId,
                "toUserId", toUserId, "content", c.text("content", "评论"), "date", Store.now()));
        return Call.ok(comment(c.store, comment));
    }

    private static JsonObject deleteComment(Call c) {
        int userId = c.userId();
        JsonObject comment = c.store.need("comments", c.num("id"), "评论");
        JsonObject p = c.store.get("posts", i(comment, "postId"));
        if (i(comment, "userId") != userId && i(p, "userId") != userId) {
            throw new ApiError(ApiError.FORBIDDEN, "只能删除自己的评论");
        }
        c.store.rows("comments").remove(comment);
        return Call.ok();
    }

    /** A like in the name of the viewer (for the student given). */
    private static JsonObject like(Call c) {
        JsonObject p = c.store.need("posts", c.num("postId"), "动态");
        int userId = inClass(c, i(p, "classId"));
        // A second like by the same user on the same post is refused with CONFLICT rather than
        // ignored.
        if (c.store.first("likes", r -> i(r, "postId") == i(p, "id") && i(r, "userId") == userId) != null) {
            throw new ApiError(ApiError.CONFLICT, "已经赞过了");
        }
        JsonObject like = c.store.insert("likes", obj("postId", i(p, "id"), "userId", userId,
                "studentId", c.num("studentId"), "date", Store.now()));
        return Call.ok(like(c.store, like));
    }

    private static JsonObject cancelLike(Call c) {
        int userId = c.userId();
        JsonObject like = c.store.need("likes", c.num("id"), "赞");
        if (i(like, "userId") != userId) {
            throw new ApiError(ApiError.FORBIDDEN, "只能取消自己的赞");
        }
        c.store.rows("likes").remove(like);
        return Call.ok();
    }

    private static JsonObject createLink(Call c) {
        c.user();
        String url = c.text("url", "链接");
        String title = c.str("title").trim();
        JsonObject link = c.store.insert("links", obj("title", title.isEmpty() ? url : title, "url", url, "thumb", ""));
        return Call.ok(link(link));
    }

    /** userId is the user who shared the link. */
    private static JsonObject addFavorite(Call c) {
        int userId = c.userId();
        JsonObject link = c.store.need("links", c.num("linkId"), "链接");
        if (c.store.first("favorites", r -> i(r, "userId") == userId && i(r, "linkId") == i(link, "id")) != null) {
            throw new ApiError(ApiError.CONFLICT, "已经收藏过了");
        }
        c.store.insert("favorites", obj("userId", userId, "linkId", i(link, "id"), "ownerId", c.num("userId"),
                "date", Store.now()));
        return Call.ok();
    }

    private static JsonObject removeFavorite(Call c) {
        int userId = c.userId();
        JsonObject favorite = c.store.need("favorites", c.num("id"), "收藏");
        if (i(favorite, "userId") != userId) {
            throw new ApiError(ApiError.NOT_FOUND, "收藏不存在");
        }
        c.store.rows("favorites").remove(favorite);
        return Call.ok();
    }

    private static JsonObject favorites(Call c) {
        int userId = c.userId();
        return c.page(c.store.where("favorites", r -> i(r, "userId") == userId).stream().sorted(NEWEST)
                .map(r -> obj("id", i(r, "id"), "link", link(c.store.get("links", i(r, "linkId"))),
                        "user", c.store.user(i(r, "ownerId")), "date", s(r, "date")))
                .collect(Collectors.toList()));
    }
}
