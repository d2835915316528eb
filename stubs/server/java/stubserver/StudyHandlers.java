/*
 * Part of a small working replacement for the app's API server, for development and tests.
 * The homework/, wrong/ and chinese/ endpoints: homework and micro-tests with their questions,
 * knowledge points, the children's results and the teachers' annotations; the books and the
 * questions a micro-test is built from; the wrong-answer records; the reading missions, their books,
 * stages and questions, and error reports.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static stubserver.Store.*;

final class StudyHandlers {

    private StudyHandlers() {
    }

    static void register(Map<String, ApiServer.Handler> routes) {
        routes.put("homework/books", StudyHandlers::books);
        routes.put("homework/class_book_set", StudyHandlers::setClassBook);
        routes.put("homework/result_student", StudyHandlers::studentResult);
        routes.put("homework/exams_result", StudyHandlers::examResult);
        routes.put("homework/point_parent", StudyHandlers::bookPoints);
        routes.put("homework/math_questions_smart", StudyHandlers::smartQuestions);
        routes.put("homework/math_question_smart", StudyHandlers::smartQuestion);
        routes.put("homework/create", StudyHandlers::createExam);
        routes.put("homework/list_parent", StudyHandlers::homeworkList);
        routes.put("homework/exams_parent", StudyHandlers::examList);
        routes.put("homework/parent_book", StudyHandlers::parentBook);
        routes.put("homework/parent_book_set", StudyHandlers::setParentBook);
        routes.put("homework/exam_times", c -> Call.ok(new JsonPrimitive(examsToday(c.store, child(c, "id")))));
        routes.put("homework/recents", StudyHandlers::recents);
        routes.put("homework/get_annotation", StudyHandlers::annotations);
        routes.put("wrong/math_books", StudyHandlers::wrongBooks);
        routes.put("wrong/math_points", StudyHandlers::wrongPoints);
        routes.put("wrong/math_questions", StudyHandlers::wrongQuestions);
        routes.put("chinese/get_read_missions_by_parent", StudyHandlers::missions);
        routes.put("chinese/get_read_mission_student_result", StudyHandlers::missionResult);
        routes.put("chinese/get_read_detail", StudyHandlers::readDetail);
        routes.put("chinese/get_read_mission_student_wrong", StudyHandlers::missionWrong);
        routes.put("chinese/report_read_question", StudyHandlers::reportQuestion);
    }

    /** The student named by the parameter, once the viewer is its parent or its teacher. */
    private static int child(Call c, String param) {
        JsonObject viewer = c.user();
        int studentId = c.num(param);
        c.store.need("users", studentId, "学生");
        if (!c.store.isParentOf(i(viewer, "id"), studentId) && !c.store.teaches(viewer, studentId)) {
            throw new ApiError(ApiError.FORBIDDEN, "未关联该孩子");
        }
        return studentId;
    }

    private static void inClass(Call c, int classId) {
        c.store.need("classes", classId, "班级");
        if (!c.store.inClass(c.user(), classId)) {
            throw new ApiError(ApiError.FORBIDDEN, "你不在这个班级");
        }
    }

    // ---- views ----

    private static JsonObject result(Store store, int homeworkId, int studentId) {
        return store.first("results", r -> i(r, "homeworkId") == homeworkId && i(r, "studentId") == studentId);
    }

    private static JsonObject answer(JsonObject result, int questionId) {
        for (JsonObject a : objects(result, "answers")) {
            if (i(a, "questionId") == questionId) {
                return a;
            }
        }
        return null;
    }

    private static boolean isRight(Store store, JsonObject answer) {
        JsonObject q = store.get("questions", i(answer, "questionId"));
        return q != null && s(q, "answer").trim().equals(s(answer, "answer").trim());
    }

    /** A QuestionModel; with an answer, the student's answer and whether it is right. */
    private static JsonObject question(Store store, JsonObject q, JsonObject answer) {
        return obj("id", i(q, "id"), "level", i(q, "level"), "url", store.base + "page/question/" + i(q, "id"),
                "content", s(q, "content"), "type", i(q, "type"),
                "studentAnswer", answer == null ? null : s(answer, "answer"),
                "isFinish", answer != null, "isRight", answer != null && isRight(store, answer));
    }

    private static String pointName(Store store, int pointId) {
        return s(store.get("points", pointId), "name");
    }

    /** A HomeworkModel (homework or micro-test) for the student; full adds the result, questions and points. */
    static JsonObject homework(Store store, JsonObject hw, int studentId, boolean full) {
        int id = i(hw, "id");
        boolean exam = s(hw, "kind").equals("exam");
        JsonObject result = result(store, id, studentId);
        List<Integer> questionIds = ints(hw, "questionIds");
        JsonObject model = obj("id", id, "name", s(hw, "name"), "date", s(hw, "date"), "subject", i(hw, "subject"),
                "type", i(hw, "type"), "level", i(hw, "level"), "questionTotal", questionIds.size(),
                "isFinish", b(result, "isFinish"), "status", i(hw, "status"),
                "pointName", ints(hw, "pointIds").stream().map(p -> pointName(store, p)).collect(Collectors.joining("、")),
                "studentTotal", exam ? 1 : store.studentsOf(i(hw, "classId")).size(),
                "studentFinish", store.where("results", r -> i(r, "homeworkId") == id && b(r, "isFinish")).size(),
                "user", store.user(exam ? i(hw, "creatorId") : i(hw, "teacherId")));
        if (!full) {
            return model;
        }
        List<JsonObject> questions = new ArrayList<>();
        int right = 0;
        for (int questionId : questionIds) {
            JsonObject q = store.get("questions", questionId);
            if (q != null) {
                JsonObject answer = answer(result, questionId);
                right += answer != null && isRight(store, answer) ? 1 : 0;
                questions.add(question(store, q, answer));
            }
        }
        JsonObject student = store.user(studentId);
        if (student != null) {
            student.addProperty("isFinish", b(result, "isFinish"));
            student.addProperty("rightPercent", questions.isEmpty() || result == null ? 0 : (double) right / questions.size());
            student.addProperty("finishTime", i(result, "finishTime"));
            student.addProperty("finishOrder", i(result, "finishOrder"));
            student.addProperty("finishDate", s(result, "finishDate"));
        }
        List<JsonObject> points = new ArrayList<>();
        for (JsonObject p : objects(result, "points")) {
            points.add(obj("id", i(p, "id"), "name", pointName(store, i(p, "id")), "abilityOriginal", i(p, "abilityOriginal"),
                    "abilityUpdate", i(p, "abilityUpdate"), "abilityClass", i(p, "abilityClass")));
        }
        List<JsonObject> reviews = new ArrayList<>();
        if (hw.has("reviews")) {
            hw.getAsJsonArray("reviews").forEach(r -> reviews.add(obj("content", r.getAsString())));
        }
        model.add("student", student);
        model.add("questions", arr(questions));
        model.add("points", arr(points));
        model.add("reviews", arr(reviews));
        return model;
    }

    /** A ChapterModel with its subchapters and points; wrong counts when given. */
    private static JsonObject chapter(Store store, JsonObject chapter, Map<Integer, Integer> wrong) {
        List<JsonObject> points = new ArrayList<>();
        for (int pointId : ints(chapter, "pointIds")) {
            points.add(obj("id", pointId, "name", pointName(store, pointId),
                    "wrongCount", wrong == null ? 0 : wrong.getOrDefault(pointId, 0)));
        }
        List<JsonObject> subchapters = objects(chapter, "subchapters").stream()
                .map(sub -> chapter(store, sub, wrong)).collect(Collectors.toList());
        return obj("id", s(chapter, "id"), "name", s(chapter, "name"),
                "subchapters", subchapters.isEmpty() ? null : arr(subchapters), "points", arr(points));
    }

    private static List<JsonObject> chapters(Store store, int bookId, int bookIndex) {
        return store.where("chapters", r -> i(r, "bookId") == bookId && i(r, "bookIndex") == bookIndex);
    }

    private static Set<Integer> pointIds(JsonObject chapter) {
        Set<Integer> ids = new LinkedHashSet<>(ints(chapter, "pointIds"));
        for (JsonObject sub : objects(chapter, "subchapters")) {
            ids.addAll(pointIds(sub));
        }
        return ids;
    }

    private static JsonObject book(JsonObject book) {
        List<JsonObject> indexes = objects(book, "indexes");
        return obj("id", i(book, "id"), "name", s(book, "name"), "index", indexes.isEmpty() ? 0 : i(indexes.get(0), "index"),
                "progress", 0, "cover", s(book, "cover"), "indexes", arr(indexes));
    }

    // ---- books and points ----

    private static JsonObject books(Call c) {
        c.user();
        int subject = c.num("subject");
        return Call.list(c.store.where("books", r -> subject == 0 || i(r, "subject") == subject).stream()
                .map(StudyHandlers::book).collect(Collectors.toList()));
    }

    private static JsonObject checkedBook(Call c) {
        JsonObject book = c.store.need("books", c.num("bookId"), "教材");
        int index = c.num("bookIndex");
        if (objects(book, "indexes").stream().noneMatch(x -> i(x, "index") == index)) {
            throw new ApiError(ApiError.BAD_PARAM, "教材册次有误");
        }
        return book;
    }

    private static JsonObject setClassBook(Call c) {
        JsonObject user = c.user();
        JsonObject clas = c.store.need("classes", c.num("classId"), "班级");
        if (!ints(clas, "teacherIds").contains(i(user, "id"))) {
            throw new ApiError(ApiError.FORBIDDEN, "只有班级的老师能设置教材");
        }
        JsonObject book = checkedBook(c);
        clas.add("math", obj("id", i(book, "id"), "index", c.num("bookIndex"), "progress", 0));
        return Call.ok();
    }

    private static JsonObject bookPoints(Call c) {
        c.user();
        return Call.ok(arr(chapters(c.store, c.num("bookId"), c.num("bookIndex")).stream()
                .map(ch -> chapter(c.store, ch, null)).collect(Collectors.toList())));
    }

    /** The book a parent chose for the child and subject (id 0 when none yet). */
    private static JsonObject parentBook(Call c) {
        int studentId = child(c, "studentId");
        JsonObject chosen = c.store.first("parentBooks", r -> i(r, "studentId") == studentId
                && i(r, "classId") == c.num("classId") && i(r, "subject") == c.num("subject"));
        JsonObject book = chosen == null ? obj("id", 0, "index", 0, "progress", 0)
                : c.store.mathBook(obj("id", i(chosen, "bookId"), "index", i(chosen, "bookIndex"), "progress", i(chosen, "bookProgress")));
        JsonObject answer = Call.ok(book);
        answer.addProperty("count", chosen == null ? 0 : 1);
        return answer;
    }

    private static JsonObject setParentBook(Call c) {
        int studentId = child(c, "studentId");
        JsonObject book = checkedBook(c);
        c.store.rows("parentBooks").removeIf(r -> i(r, "studentId") == studentId && i(r, "classId") == c.num("classId")
                && i(r, "subject") == c.num("subject"));
        c.store.insert("parentBooks", obj("studentId", studentId, "classId", c.num("classId"), "subject", c.num("subject"),
                "bookId", i(book, "id"), "bookIndex", c.num("bookIndex"), "bookProgress", c.num("bookProgress")));
        return Call.ok();
    }

    // ---- homework ----

    private static JsonObject homeworkList(Call c) {
        int classId = c.num("classId");
        inClass(c, classId);
        int studentId = c.num("studentId");
        return c.page(c.store.where("homework", r -> s(r, "kind").equals("homework") && i(r, "classId") == classId)
                .stream().sorted(NEWEST).map(r -> homework(c.store, r, studentId, false)).collect(Collectors.toList()));
    }

    /** The class's homework the child has not finished yet. */
    private static JsonObject recents(Call c) {
        int classId = c.num("classId");
        inClass(c, classId);
        int studentId = c.num("studentId");
        return Call.list(c.store.where("homework", r -> s(r, "kind").equals("homework") && i(r, "classId") == classId
                && i(r, "status") == 0 && !b(result(c.store, i(r, "id"), studentId), "isFinish"))
                .stream().sorted(NEWEST).map(r -> homework(c.store, r, studentId, false)).collect(Collectors.toList()));
    }

    private static JsonObject studentResult(Call c) {
        int studentId = child(c, "studentId");
        JsonObject hw = c.store.need("homework", c.num("homeworkId"), "作业");
        return Call.ok(homework(c.store, hw, studentId, true));
    }

    private static JsonObject annotations(Call c) {
        c.user();
        int homeworkId = c.num("homeworkId");
        int questionId = c.num("questionId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : c.store.where("annotations", r -> i(r, "homeworkId") == homeworkId && i(r, "questionId") == questionId)) {
            JsonObject image = c.store.image(i(a, "imageId"));
            list.add(obj("type", i(a, "type"), "image", image, "imageUrl", image == null ? null : s(image, "original"),
                    "voice", o(a, "voice"), "user", c.store.user(i(a, "teacherId"))));
        }
        return Call.list(list);
    }

    // ---- micro-tests ----

    private static int examsToday(Store store, int studentId) {
        String today = Store.now().substring(0, 10);
        return store.where("homework", r -> s(r, "kind").equals("exam") && i(r, "studentId") == studentId
                && s(r, "date").startsWith(today)).size();
    }

    /** The point's questions nearest the level first, leaving out the ones given. */
    private static List<JsonObject> candidates(Store store, int pointId, int level, List<Integer> except) {
        return store.where("questions", q -> i(q, "pointId") == pointId && !except.contains(i(q, "id"))).stream()
                .sorted(Comparator.comparing((JsonObject q) -> Math.abs(i(q, "level") - level)).thenComparing(q -> i(q, "id")))
                .collect(Collectors.toList());
    }

    /** count questions of about the level, shared out over the points: one group per point. */
    private static JsonObject smartQuestions(Call c) {
        c.user();
        List<Integer> pointIds = c.nums("ids");
        int count = c.num("count");
        if (pointIds.isEmpty() || pointIds.size() > 10 || count <= 0) {
            throw new ApiError(ApiError.BAD_PARAM, "请选择1到10个知识点和题目数量");
        }
        List<JsonObject> groups = new ArrayList<>();
        for (int k = 0; k < pointIds.size(); k++) {
            int pointId = pointIds.get(k);
            c.store.need("points", pointId, "知识点");
            int n = count / pointIds.size() + (k < count % pointIds.size() ? 1 : 0);
            List<JsonObject> questions = candidates(c.store, pointId, c.num("level"), new ArrayList<Integer>()).stream()
                    .limit(n).map(q -> question(c.store, q, null)).collect(Collectors.toList());
            groups.add(obj("id", pointId, "name", pointName(c.store, pointId), "pointName", pointName(c.store, pointId),
                    "level", c.num("level"), "questionTotal", questions.size(), "questions", arr(questions)));
        }
        return Call.ok(arr(groups));
    }

    /** One more question of the point, not among questionIds. */
    private static JsonObject smartQuestion(Call c) {
        c.user();
        int pointId = i(c.store.need("points", c.num("pointId"), "知识点"), "id");
        List<JsonObject> found = candidates(c.store, pointId, c.num("questionLevel"), c.nums("questionIds"));
        if (found.isEmpty()) {
            throw new ApiError(ApiError.NOT_FOUND, "这个知识点没有更多题目了");
        }
        return Call.ok(question(c.store, found.get(0), null));
    }

    /** A parent sets the child a micro-test from the questions chosen (at most 2 a day). */
    private static JsonObject createExam(Call c) {
        int studentId = child(c, "studentId");
        List<Integer> questionIds = c.nums("questionIds");
        if (questionIds.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "请先选择题目");
        }
        Set<Integer> pointIds = new LinkedHashSet<>();
        for (int questionId : questionIds) {
            pointIds.add(i(c.store.need("questions", questionId, "题目"), "pointId"));
        }
        if (examsToday(c.store, studentId) >= 2) {
            throw new ApiError(ApiError.CONFLICT, "该学生今天已留过2次微测，休息一下吧！");
        }
        JsonObject exam = c.store.insert("homework", obj("kind", "exam", "studentId", studentId, "creatorId", c.userId(),
                "name", c.text("name", "微测内容"), "subject", c.num("subject"), "type", 0, "level", c.num("level"),
                "date", Store.now(), "status", 0, "questionIds", intArr(questionIds), "pointIds", intArr(pointIds)));
        return Call.ok(new JsonPrimitive(i(exam, "id")));
    }

    private static JsonObject examList(Call c) {
        int studentId = child(c, "id");
        return c.page(c.store.where("homework", r -> s(r, "kind").equals("exam") && i(r, "studentId") == studentId)
                .stream().sorted(NEWEST).map(r -> homework(c.store, r, studentId, false)).collect(Collectors.toList()));
    }

    private static JsonObject examResult(Call c) {
        JsonObject viewer = c.user();
        JsonObject exam = c.store.need("homework", c.num("id"), "微测");
        int studentId = i(exam, "studentId");
        if (!s(exam, "kind").equals("exam")) {
            throw new ApiError(ApiError.NOT_FOUND, "微测不存在");
        }
        if (!c.store.isParentOf(i(viewer, "id"), studentId) && i(exam, "creatorId") != i(viewer, "id")) {
            throw new ApiError(ApiError.FORBIDDEN, "未关联该孩子");
        }
        return Call.ok(homework(c.store, exam, studentId, true));
    }

    // ---- wrong answers ----

    /** questionId -> {right, wrong} over every answer the student gave. */
    private static Map<Integer, int[]> tally(Store store, int studentId) {
        Map<Integer, int[]> tally = new HashMap<>();
        for (JsonObject result : store.where("results", r -> i(r, "studentId") == studentId)) {
            for (JsonObject answer : objects(result, "answers")) {
                tally.computeIfAbsent(i(answer, "questionId"), k -> new int[2])[isRight(store, answer) ? 0 : 1]++;
            }
        }
        return tally;
    }

    private static Map<Integer, Integer> wrongByPoint(Store store, int studentId) {
        Map<Integer, Integer> wrong = new HashMap<>();
        for (Map.Entry<Integer, int[]> e : tally(store, studentId).entrySet()) {
            JsonObject q = store.get("questions", e.getKey());
            if (q != null) {
                wrong.merge(i(q, "pointId"), e.getValue()[1], Integer::sum);
            }
        }
        return wrong;
    }

    /** The books (and volumes) the child answered questions of. */
    private static JsonObject wrongBooks(Call c) {
        Set<Integer> answered = wrongByPoint(c.store, child(c, "id")).keySet();
        List<JsonObject> list = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject chapter : c.store.rows("chapters")) {
            String key = i(chapter, "bookId") + ":" + i(chapter, "bookIndex");
            JsonObject book = c.store.get("books", i(chapter, "bookId"));
            if (book != null && pointIds(chapter).stream().anyMatch(answered::contains) && seen.add(key)) {
                String cover = objects(book, "indexes").stream().filter(x -> i(x, "index") == i(chapter, "bookIndex"))
                        .map(x -> s(x, "cover")).findFirst().orElse(s(book, "cover"));
                list.add(obj("id", i(book, "id"), "name", s(book, "name"), "index", i(chapter, "bookIndex"),
                        "progress", 0, "cover", cover));
            }
        }
        return Call.list(list);
    }

    private static JsonObject wrongPoints(Call c) {
        Map<Integer, Integer> wrong = wrongByPoint(c.store, child(c, "studentId"));
        return Call.ok(arr(chapters(c.store, c.num("bookId"), c.num("bookIndex")).stream()
                .map(ch -> chapter(c.store, ch, wrong)).collect(Collectors.toList())));
    }

    private static JsonObject wrongQuestions(Call c) {
        Map<Integer, int[]> tally = tally(c.store, child(c, "studentId"));
        int pointId = c.num("pointId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : c.store.where("questions", r -> i(r, "pointId") == pointId)) {
            int[] times = tally.get(i(q, "id"));
            if (times != null && times[1] > 0) {
                JsonObject model = question(c.store, q, null);
                model.addProperty("rightTimes", times[0]);
                model.addProperty("wrongTimes", times[1]);
                list.add(model);
            }
        }
        return c.page(list);
    }

    // ---- reading missions ----

    private static JsonObject missions(Call c) {
        int classId = c.num("classId");
        inClass(c, classId);
        String keyword = c.str("keyword");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject mission : c.store.where("missions", r -> i(r, "classId") == classId)) {
            JsonObject read = c.store.get("reads", i(mission, "readId"));
            if (!s(read, "name").contains(keyword)) {
                continue;
            }
            JsonObject cover = c.store.image(i(read, "coverId"));
            list.add(obj("id", i(read, "id"), "name", s(read, "name"), "cover", cover == null ? "" : s(cover, "thumb"),
                    "missionId", i(mission, "id")));
        }
        list.sort(Comparator.comparing((JsonObject r) -> i(r, "missionId")).reversed());
        return c.page(list);
    }

    private static JsonObject missionResult(Call c) {
        JsonObject mission = c.store.need("missions", c.num("missionId"), "阅读任务");
        int studentId = child(c, "studentId");
        JsonObject result = c.store.first("missionResults", r -> i(r, "missionId") == i(mission, "id") && i(r, "studentId") == studentId);
        int position = result == null ? 1 : i(result, "position");
        List<JsonObject> stages = new ArrayList<>();
        for (JsonObject stage : objects(mission, "stages")) {
            int index = i(stage, "index");
            JsonObject done = objects(result, "stages").stream().filter(x -> i(x, "index") == index).findFirst().orElse(null);
            stages.add(obj("index", index, "pageFrom", i(stage, "pageFrom"), "pageTo", i(stage, "pageTo"),
                    "duration", i(done, "duration"), "times", i(done, "times"), "isLocked", done == null && index > position,
                    "rating", i(done, "rating")));
        }
        return Call.ok(obj("position", position, "isClear", b(result, "isClear"), "student", c.store.user(studentId),
                "information", d(result, "information"), "inference", d(result, "inference"),
                "interpretation", d(result, "interpretation"), "evaluation", d(result, "evaluation"), "stages", arr(stages)));
    }

    private static JsonObject readDetail(Call c) {
        c.user();
        JsonObject read = c.store.need("reads", c.num("id"), "图书");
        return Call.ok(obj("id", i(read, "id"), "name", s(read, "name"), "author", s(read, "author"),
                "publish", s(read, "publish"), "revision", s(read, "revision"), "cover", c.store.image(i(read, "coverId")),
                "images", c.store.images(ints(read, "images")), "description", s(read, "description"),
                "comment", s(read, "comment"), "rule", c.store.base + "page/rule/" + i(read, "id")));
    }

    /** The mission's questions the child got wrong, of one ability (1-4; 0 = all). */
    private static JsonObject missionWrong(Call c) {
        JsonObject mission = c.store.need("missions", c.num("missionId"), "阅读任务");
        int studentId = child(c, "studentId");
        int ability = c.num("ability");
        JsonObject result = c.store.first("missionResults", r -> i(r, "missionId") == i(mission, "id") && i(r, "studentId") == studentId);
        List<JsonObject> list = new ArrayList<>();
        for (int questionId : ints(result, "wrongQuestionIds")) {
            JsonObject q = c.store.get("readQuestions", questionId);
            if (q != null && (ability == 0 || i(q, "ability") == ability)) {
                list.add(obj("id", questionId, "content", s(q, "content"), "url", c.store.base + "page/readquestion/" + questionId,
                        "type", i(q, "ability"), "isFinish", true, "isRight", false));
            }
        }
        return Call.list(list);
    }

    private static JsonObject reportQuestion(Call c) {
        int userId = c.userId();
        JsonObject mission = c.store.need("missions", c.num("missionId"), "阅读任务");
        JsonObject q = c.store.need("readQuestions", c.num("questionId"), "题目");
        c.store.insert("errorReports", obj("missionId", i(mission, "id"), "questionId", i(q, "id"),
                "description", c.text("description", "错误描述"), "userId", userId, "date", Store.now()));
        return Call.ok();
    }
}
