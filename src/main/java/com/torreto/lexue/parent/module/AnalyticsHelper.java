/*
 * Reports user actions to the Umeng analytics service as named events. configureAnalytics sets
 * SDK-wide options, and the nested EventTracker turns each app action into one static call that
 * sends a fixed event id. The id is sent either alone through sendEvent or with a string-to-string
 * attribute map that EventParams builds and sendEventWithParams sends. Both senders take the
 * context from LeXue rather than from the caller, so tracking calls need no context argument.
 * Every attribute value is turned into a string: booleans become "1" or "0", and null strings
 * become empty.
 */
package com.torreto.lexue.parent.module;

import com.torreto.lexue.parent.application.LeXue;

import java.util.HashMap;

/**
 * Holds only static members, so no instance state is kept anywhere in this class or its nested
 * classes.
 */
public class AnalyticsHelper {

    /**
     * Sets options that apply to the whole SDK: passing false turns off the SDK's automatic
     * per-activity duration tracking, and enableEncrypt(true) asks the SDK to encrypt what it
     * reports.
     */
    public static void configureAnalytics() {
        com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
        com.umeng.analytics.AnalyticsConfig.enableEncrypt(true);
    }

    /**
     * Static facade with one method per tracked action, so callers never handle event ids or
     * attribute keys. Renaming a method leaves reports unchanged, but editing one of the constant
     * strings changes what is recorded.
     */
    public static class EventTracker {
        /**
         * Event ids as they are sent to the analytics service. The string, not the constant name,
         * identifies the event, so changing a value makes later reports arrive under a different
         * id.
         */
        private static final String USER_QUIT_CLASS = "UserQuitClass";
        private static final String USER_REMOVE_MEMBER = "UserRemoveMember";
        private static final String USER_TRANSFER_CLASS = "UserTransferClass";
        private static final String USER_GET_USER_CLASSES = "UserGetUserClasses";
        private static final String USER_GET_PARENT_STUDENTS = "UserGetParentStudents";
        private static final String USER_GET_QUIT_CLASSES = "UserGetQuitClasses";
        private static final String USER_GET_INFORMATIONS = "UserGetInformations";
        private static final String USER_READ_INFORMATION = "UserReadInformation";
        private static final String USER_PRAISE_STUDENT = "UserPraiseStudent";
        private static final String USER_PHONE = "UserPhone";
        private static final String USER_SELF_QR_CODE_SAVE = "UserSelfQRCodeSave";
        private static final String USER_SELF_QR_CODE_SHARE = "UserSelfQRCodeShare";
        private static final String CIRCLE_GET_POSTS_BY_PARENT = "CircleGetPostsByParent";
        private static final String CIRCLE_GET_USER_POSTS = "CircleGetUserPosts";
        private static final String CIRCLE_GET_TOPIC_POSTS = "CircleGetTopicPosts";
        private static final String CIRCLE_GET_POST_DETAIL = "CircleGetPostDetail";
        private static final String CIRCLE_GET_MY_ALBUM = "CircleGetMyAlbum";
        private static final String CIRCLE_GET_USER_ALBUM = "CircleGetUserAlbum";
        private static final String CIRCLE_GET_NEWS_OVERVIEW = "CircleGetNewsOverview";
        private static final String CIRCLE_GET_NEWS = "CircleGetNews";
        private static final String CIRCLE_CREATE_POST = "CircleCreatePost";
        private static final String CIRCLE_DELETE_POST = "CircleDeletePost";
        private static final String CIRCLE_COMMENT_POST = "CircleCommentPost";
        private static final String CIRCLE_DELETE_POST_COMMENT = "CircleDeletePostComment";
        private static final String CIRCLE_LIKE_POST = "CircleLikePost";
        private static final String CIRCLE_CANCEL_POST_LIKE = "CircleCancelPostLike";
        private static final String USER_REGISTER = "UserRegister";
        private static final String HOMEWORK_GET_RECENTS = "HomeworkGetRecents";
        private static final String HOMEWORK_GET_ANNOTATIONS = "HomeworkGetAnnotations";
        private static final String HOMEWORK_ANNOTATION_VOICE = "HomeworkAnnotationVoice";
        private static final String HOMEWORK_ANNOTATION_IMAGE = "HomeworkAnnotationImage";
        private static final String CHINESE_REPORT_READ_QUESTION = "ChineseReportReadQuestion";
        private static final String WRONG_GET_STUDENT_MATH_POINTS = "WrongGetStudentMathPoints";
        private static final String WRONG_GET_STUDENT_MATH_QUESTIONS = "WrongGetStudentMathQuestions";
        private static final String WRONG_GET_STUDENT_MATH_BOOKS = "WrongGetStudentMathBooks";
        private static final String NOTICE_GET_LIST_BY_PARENT = "NoticeGetListByParent";
        private static final String NOTICE_CREATE_NOTICE = "NoticeCreateNotice";
        private static final String NOTICE_SUBMIT_VOTE = "NoticeSubmitVote";
        private static final String NOTICE_GET_NOTICE = "NoticeGetNotice";
        private static final String NOTICE_GET_VOTE = "NoticeGetVote";
        private static final String NOTICE_GET_RECENTS = "NoticeGetRecents";
        private static final String CHAT_GET_LIST = "ChatGetList";
        private static final String CHAT_GET_USER_INFO = "ChatGetUserInfo";
        private static final String CHAT_GET_USERS = "ChatGetUsers";
        private static final String ACTIVITY_GET_LIST = "ActivityGetList";
        private static final String RESOURCE_UPLOAD_AVATAR = "ResourceUploadAvatar";
        private static final String RESOURCE_UPLOAD_ALBUM = "ResourceUploadAlbum";
        private static final String RESOURCE_UPLOAD_PHOTO = "ResourceUploadPhoto";
        private static final String SYSTEM_GET_ANNOUNCEMENTS = "SystemGetAnnouncements";
        private static final String SYSTEM_CHECK_UPDATE = "SystemCheckUpdate";
        private static final String SYSTEM_REGISTER_DEVICE = "SystemRegisterDevice";
        private static final String SYSTEM_FEEDBACK = "SystemFeedback";
        private static final String SYSTEM_NOT_DISTURB_ENABLE = "SystemNotDisturbEnable";
        private static final String CIRCLE_CREATE_LINK = "CircleCreateLink";
        private static final String CIRCLE_ADD_FAVORITE = "CircleAddFavorite";
        private static final String CIRCLE_REMOVE_FAVORITE = "CircleRemoveFavorite";
        private static final String CIRCLE_GET_FAVORITES = "CircleGetFavorites";
        private static final String CIRCLE_TOP_ENABLE = "CircleTopEnable";
        private static final String CIRCLE_TOP_DISABLE = "CircleTopDisable";
        private static final String CIRCLE_TOP_HOMEWORK = "CircleTopHomework";
        private static final String CIRCLE_TOP_NOTICE = "CircleTopNotice";
        private static final String HOMEWORK_GET_BOOKS = "HomeworkGetBooks";
        private static final String HOMEWORK_SET_CLASS_BOOK = "HomeworkSetClassBook";
        private static final String HOMEWORK_GET_BOOK_HISTORY = "HomeworkGetBookHistory";
        private static final String HOMEWORK_GET_MATH_BOOK_POINTS = "HomeworkGetMathBookPoints";
        private static final String HOMEWORK_SET_CLASS_BOOK_PROGRESS = "HomeworkSetClassBookProgress";
        private static final String HOMEWORK_GET_SMART_MATH_QUESTIONS = "HomeworkGetSmartMathQuestions";
        private static final String HOMEWORK_GET_SMART_MATH_QUESTION = "HomeworkGetSmartMathQuestion";
        private static final String HOMEWORK_GET_MATH_QUESTIONS = "HomeworkGetMathQuestions";
        private static final String HOMEWORK_CREATE_EXAM = "HomeworkCreateExam";
        private static final String HOMEWORK_DELETE = "HomeworkDelete";
        private static final String HOMEWORK_GET_LIST_BY_PARENT = "HomeworkGetListByParent";
        private static final String HOMEWORK_GET_EXAM_TIMES = "HomeworkGetExamTimes";
        private static final String HOMEWORK_GET_STUDENT_RESULT = "HomeworkGetStudentResult";
        private static final String HOMEWORK_GET_EXAM_RESULT = "HomeworkGetExamResult";
        private static final String HOMEWORK_GET_EXAMS_BY_PARENT = "HomeworkGetExamsByParent";
        private static final String HOMEWORK_GET_PARENT_BOOK_PROGRESS = "HomeworkGetParentBookProgress";
        private static final String HOMEWORK_SET_PARENT_BOOK_PROGRESS = "HomeworkSetParentBookProgress";
        private static final String HOMEWORK_SUBMIT = "HomeworkSubmit";
        private static final String USER_LOGIN = "UserLogin";
        private static final String SYSTEM_NOT_DISTURB_DISABLE = "SystemNotDisturbDisable";
        private static final String USER_SEND_CAPTCHA = "UserSendCaptcha";
        private static final String USER_JOIN_PARENT = "UserJoinParent";
        private static final String USER_CHANGE_PASSWORD = "UserChangePassword";
        private static final String USER_RESET_PASSWORD = "UserResetPassword";
        private static final String USER_BIND_PHONE = "UserBindPhone";
        private static final String USER_LOGOUT = "UserLogout";
        private static final String USER_GET_STUDENT_INFO = "UserGetStudentInfo";
        private static final String USER_BIND_STUDENT = "UserBindStudent";
        private static final String USER_UNBIND_STUDENT = "UserUnbindStudent";
        private static final String USER_AGREE_PARENT = "UserAgreeParent";
        private static final String USER_REJECT_PARENT = "UserRejectParent";
        private static final String USER_AGREE_STUDENT = "UserAgreeStudent";
        private static final String USER_REJECT_STUDENT = "UserRejectStudent";
        private static final String USER_GET_CLASSES = "UserGetClasses";
        private static final String USER_CREATE_SCHOOL = "UserCreateSchool";
        private static final String USER_CREATE_CLASS = "UserCreateClass";
        private static final String USER_GET_CLASS_MEMBERS = "UserGetClassMembers";
        private static final String USER_GET_CLASS_MEMBER_INFO = "UserGetClassMemberInfo";
        private static final String USER_GET_APPLY_USERS = "UserGetApplyUsers";
        private static final String USER_AGREE_USER = "UserAgreeUser";
        private static final String USER_REJECT_USER = "UserRejectUser";
        private static final String USER_UPDATE_AVATAR = "UserUpdateAvatar";
        private static final String USER_UPDATE_CLASS_AVATAR = "UserUpdateClassAvatar";
        private static final String USER_UPDATE_ALBUM = "UserUpdateAlbum";

        /**
         * Attribute keys for the events that carry parameters. The same key can appear in several
         * events; for example, KEY_SOURCE is used by post creation and by both smart math question
         * events.
         */
        private static final String KEY_IDS = "ids";
        private static final String KEY_TYPE = "type";
        private static final String KEY_COUNT = "count";
        private static final String KEY_LEVEL = "level";
        private static final String KEY_IS_COMMENT = "isComment";
        private static final String KEY_CHANNEL = "channel";
        private static final String KEY_HAS_TEXT = "hasText";
        private static final String KEY_HAS_IMAGE = "hasImage";
        private static final String KEY_IMAGES = "images";
        private static final String KEY_SOURCE = "source";

        /**
         * Sends the id with no attributes. The context is fetched from LeXue on each call, so
         * every tracking method depends on the application object being available.
         */
        private static void sendEvent(String event) {
            com.umeng.analytics.MobclickAgent.onEvent(LeXue.getAppContext(), event);
        }

        /**
         * Sends the id with the map exactly as EventParams.build() returned it. The map is passed
         * on, not copied.
         */
        private static void sendEventWithParams(String event, HashMap<String, String> params) {
            com.umeng.analytics.MobclickAgent.onEvent(LeXue.getAppContext(), event, params);
        }

        /**
         * The account events from here through userGetStudentInfo take no arguments, so each call
         * counts the action once with no attributes.
         */
        public static void userRegister() {
            sendEvent(USER_REGISTER);
        }

        public static void userLogin() {
            sendEvent(USER_LOGIN);
        }

        public static void userSendCaptcha() {
            sendEvent(USER_SEND_CAPTCHA);
        }

        public static void userJoinParent() {
            sendEvent(USER_JOIN_PARENT);
        }

        public static void userChangePassword() {
            sendEvent(USER_CHANGE_PASSWORD);
        }

        public static void userResetPassword() {
            sendEvent(USER_RESET_PASSWORD);
        }

        public static void userBindPhone() {
            sendEvent(USER_BIND_PHONE);
        }

        /**
         * Logout is counted like any other action, and nothing here resets analytics state.
         */
        public static void userLogout() {
            sendEvent(USER_LOGOUT);
        }

        public static void userGetStudentInfo() {
            sendEvent(USER_GET_STUDENT_INFO);
        }

        /**
         * Sends the int argument as a decimal string under the "type" key, so a call with 2
         * produces the map {type: "2"}.
         */
        public static void userBindStudent(int ids) {
            sendEventWithParams(USER_BIND_STUDENT,
                new EventParams().putInt(KEY_TYPE, ids).build());
        }

        public static void userUnbindStudent() {
            sendEvent(USER_UNBIND_STUDENT);
        }

        /**
         * Approving and rejecting parents or students use four separate ids, so each kind of
         * decision is counted on its own.
         */
        public static void userAgreeParent() {
            sendEvent(USER_AGREE_PARENT);
        }

        public static void userRejectParent() {
            sendEvent(USER_REJECT_PARENT);
        }

        public static void userAgreeStudent() {
            sendEvent(USER_AGREE_STUDENT);
        }

        public static void userRejectStudent() {
            sendEvent(USER_REJECT_STUDENT);
        }

        /**
         * Sends the argument as text under the "ids" key; for example, 5 produces {ids: "5"}.
         */
        public static void userGetClasses(int ids) {
            sendEventWithParams(USER_GET_CLASSES,
                new EventParams().putInt(KEY_IDS, ids).build());
        }

        /**
         * School and class management events, each a bare count with no attributes.
         */
        public static void userCreateSchool() {
            sendEvent(USER_CREATE_SCHOOL);
        }

        public static void userCreateClass() {
            sendEvent(USER_CREATE_CLASS);
        }

        public static void userGetClassMembers() {
            sendEvent(USER_GET_CLASS_MEMBERS);
        }

        public static void userGetClassMemberInfo() {
            sendEvent(USER_GET_CLASS_MEMBER_INFO);
        }

        public static void userGetApplyUsers() {
            sendEvent(USER_GET_APPLY_USERS);
        }

        public static void userAgreeUser() {
            sendEvent(USER_AGREE_USER);
        }

        public static void userRejectUser() {
            sendEvent(USER_REJECT_USER);
        }

        /**
         * Profile picture and album updates. They use ids separate from the resourceUpload events
         * further down.
         */
        public static void userUpdateAvatar() {
            sendEvent(USER_UPDATE_AVATAR);
        }

        public static void userUpdateClassAvatar() {
            sendEvent(USER_UPDATE_CLASS_AVATAR);
        }

        public static void userUpdateAlbum() {
            sendEvent(USER_UPDATE_ALBUM);
        }

        /**
         * Class membership changes and class list queries, each sent without attributes.
         */
        public static void userQuitClass() {
            sendEvent(USER_QUIT_CLASS);
        }

        public static void userRemoveMember() {
            sendEvent(USER_REMOVE_MEMBER);
        }

        public static void userTransferClass() {
            sendEvent(USER_TRANSFER_CLASS);
        }

        public static void userGetUserClasses() {
            sendEvent(USER_GET_USER_CLASSES);
        }

        public static void userGetQuitClasses() {
            sendEvent(USER_GET_QUIT_CLASSES);
        }

        public static void userGetParentStudents() {
            sendEvent(USER_GET_PARENT_STUDENTS);
        }

        public static void userGetInformations() {
            sendEvent(USER_GET_INFORMATIONS);
        }

        public static void userReadInformation() {
            sendEvent(USER_READ_INFORMATION);
        }

        public static void userPraiseStudent() {
            sendEvent(USER_PRAISE_STUDENT);
        }

        /**
         * Phone and personal QR code actions. Saving and sharing the QR code are counted
         * separately.
         */
        public static void userPhone() {
            sendEvent(USER_PHONE);
        }

        public static void userSelfQrCodeSave() {
            sendEvent(USER_SELF_QR_CODE_SAVE);
        }

        public static void userSelfQrCodeShare() {
            sendEvent(USER_SELF_QR_CODE_SHARE);
        }

        /**
         * Circle read events, each a bare count that carries no filter, page or post identifier.
         */
        public static void circleGetPostsByParent() {
            sendEvent(CIRCLE_GET_POSTS_BY_PARENT);
        }

        public static void circleGetUserPosts() {
            sendEvent(CIRCLE_GET_USER_POSTS);
        }

        public static void circleGetTopicPosts() {
            sendEvent(CIRCLE_GET_TOPIC_POSTS);
        }

        public static void circleGetPostDetail() {
            sendEvent(CIRCLE_GET_POST_DETAIL);
        }

        public static void circleGetMyAlbum() {
            sendEvent(CIRCLE_GET_MY_ALBUM);
        }

        public static void circleGetUserAlbum() {
            sendEvent(CIRCLE_GET_USER_ALBUM);
        }

        public static void circleGetNewsOverview() {
            sendEvent(CIRCLE_GET_NEWS_OVERVIEW);
        }

        public static void circleGetNews() {
            sendEvent(CIRCLE_GET_NEWS);
        }

        /**
         * Builds five attributes. hasImage is derived from the image count: 3 images give hasImage
         * "1" and images "3", while 0 or any negative count gives hasImage "0". hasText is also
         * sent as "1" or "0", and type and source are sent as decimal strings.
         */
        public static void circleCreatePost(int type, boolean hasText, int images, int source) {
            sendEventWithParams(CIRCLE_CREATE_POST,
                new EventParams()
                    .putInt(KEY_TYPE, type)
                    .putBoolean(KEY_HAS_TEXT, hasText)
                    .putBoolean(KEY_HAS_IMAGE, images > 0)
                    .putInt(KEY_IMAGES, images)
                    .putInt(KEY_SOURCE, source)
                    .build());
        }

        /**
         * Circle write actions: delete, comment, like and their reversals, sent without
         * attributes.
         */
        public static void circleDeletePost() {
            sendEvent(CIRCLE_DELETE_POST);
        }

        public static void circleCommentPost() {
            sendEvent(CIRCLE_COMMENT_POST);
        }

        public static void circleDeletePostComment() {
            sendEvent(CIRCLE_DELETE_POST_COMMENT);
        }

        public static void circleLikePost() {
            sendEvent(CIRCLE_LIKE_POST);
        }

        public static void circleCancelPostLike() {
            sendEvent(CIRCLE_CANCEL_POST_LIKE);
        }

        public static void circleCreateLink() {
            sendEvent(CIRCLE_CREATE_LINK);
        }

        public static void circleAddFavorite() {
            sendEvent(CIRCLE_ADD_FAVORITE);
        }

        public static void circleRemoveFavorite() {
            sendEvent(CIRCLE_REMOVE_FAVORITE);
        }

        public static void circleGetFavorites() {
            sendEvent(CIRCLE_GET_FAVORITES);
        }

        /**
         * Pinning in the circle. Enabling and disabling pinning, and pinning homework or notices,
         * each have their own id.
         */
        public static void circleTopEnable() {
            sendEvent(CIRCLE_TOP_ENABLE);
        }

        public static void circleTopDisable() {
            sendEvent(CIRCLE_TOP_DISABLE);
        }

        public static void circleTopHomework() {
            sendEvent(CIRCLE_TOP_HOMEWORK);
        }

        public static void circleTopNotice() {
            sendEvent(CIRCLE_TOP_NOTICE);
        }

        /**
         * Textbook and progress events for homework, sent without attributes.
         */
        public static void homeworkGetBooks() {
            sendEvent(HOMEWORK_GET_BOOKS);
        }

        public static void homeworkSetClassBook() {
            sendEvent(HOMEWORK_SET_CLASS_BOOK);
        }

        public static void homeworkGetBookHistory() {
            sendEvent(HOMEWORK_GET_BOOK_HISTORY);
        }

        public static void homeworkGetMathBookPoints() {
            sendEvent(HOMEWORK_GET_MATH_BOOK_POINTS);
        }

        public static void homeworkSetClassBookProgress() {
            sendEvent(HOMEWORK_SET_CLASS_BOOK_PROGRESS);
        }

        /**
         * Sends count and level as given, plus a fixed source of "1". For count 10 and level 2,
         * the map is {count: "10", level: "2", source: "1"}.
         */
        public static void homeworkGetSmartMathQuestions(int count, int level) {
            sendEventWithParams(HOMEWORK_GET_SMART_MATH_QUESTIONS,
                new EventParams()
                    .putInt(KEY_COUNT, count)
                    .putInt(KEY_LEVEL, level)
                    .putInt(KEY_SOURCE, 1)
                    .build());
        }

        /**
         * Single-question version of the call above: it sends the same fixed source "1" and a
         * level, but no count.
         */
        public static void homeworkGetSmartMathQuestion(int level) {
            sendEventWithParams(HOMEWORK_GET_SMART_MATH_QUESTION,
                new EventParams()
                    .putInt(KEY_LEVEL, level)
                    .putInt(KEY_SOURCE, 1)
                    .build());
        }

        public static void homeworkGetMathQuestions() {
            sendEvent(HOMEWORK_GET_MATH_QUESTIONS);
        }

        /**
         * The parameters come in the order level then count, which is the reverse of
         * homeworkGetSmartMathQuestions, so callers must not pass them positionally in the same
         * order. No source attribute is added here.
         */
        public static void homeworkCreateExam(int level, int count) {
            sendEventWithParams(HOMEWORK_CREATE_EXAM,
                new EventParams()
                    .putInt(KEY_LEVEL, level)
                    .putInt(KEY_COUNT, count)
                    .build());
        }

        /**
         * Homework listing, result and book-progress events for the parent side, each a bare
         * count.
         */
        public static void homeworkDelete() {
            sendEvent(HOMEWORK_DELETE);
        }

        public static void homeworkGetListByParent() {
            sendEvent(HOMEWORK_GET_LIST_BY_PARENT);
        }

        public static void homeworkGetExamTimes() {
            sendEvent(HOMEWORK_GET_EXAM_TIMES);
        }

        public static void homeworkGetStudentResult() {
            sendEvent(HOMEWORK_GET_STUDENT_RESULT);
        }

        public static void homeworkGetExamResult() {
            sendEvent(HOMEWORK_GET_EXAM_RESULT);
        }

        public static void homeworkGetExamsByParent() {
            sendEvent(HOMEWORK_GET_EXAMS_BY_PARENT);
        }

        public static void homeworkGetParentBookProgress() {
            sendEvent(HOMEWORK_GET_PARENT_BOOK_PROGRESS);
        }

        public static void homeworkSetParentBookProgress() {
            sendEvent(HOMEWORK_SET_PARENT_BOOK_PROGRESS);
        }

        public static void homeworkSubmit() {
            sendEvent(HOMEWORK_SUBMIT);
        }

        /**
         * Recent homework and annotation views. Voice and image annotations are counted under
         * separate ids.
         */
        public static void homeworkGetRecents() {
            sendEvent(HOMEWORK_GET_RECENTS);
        }

        public static void homeworkGetAnnotations() {
            sendEvent(HOMEWORK_GET_ANNOTATIONS);
        }

        public static void homeworkAnnotationVoice() {
            sendEvent(HOMEWORK_ANNOTATION_VOICE);
        }

        public static void homeworkAnnotationImage() {
            sendEvent(HOMEWORK_ANNOTATION_IMAGE);
        }

        /**
         * Chinese report reading and wrong-question review events, sent without attributes.
         */
        public static void chineseReportReadQuestion() {
            sendEvent(CHINESE_REPORT_READ_QUESTION);
        }

        public static void wrongGetStudentMathPoints() {
            sendEvent(WRONG_GET_STUDENT_MATH_POINTS);
        }

        public static void wrongGetStudentMathQuestions() {
            sendEvent(WRONG_GET_STUDENT_MATH_QUESTIONS);
        }

        public static void wrongGetStudentMathBooks() {
            sendEvent(WRONG_GET_STUDENT_MATH_BOOKS);
        }

        public static void noticeGetListByParent() {
            sendEvent(NOTICE_GET_LIST_BY_PARENT);
        }

        /**
         * isComment is sent as "1" when true and "0" when false.
         */
        public static void noticeCreateNotice(boolean isComment) {
            sendEventWithParams(NOTICE_CREATE_NOTICE,
                new EventParams().putBoolean(KEY_IS_COMMENT, isComment).build());
        }

        /**
         * Notice and vote views and submissions, each a bare count.
         */
        public static void noticeSubmitVote() {
            sendEvent(NOTICE_SUBMIT_VOTE);
        }

        public static void noticeGetNotice() {
            sendEvent(NOTICE_GET_NOTICE);
        }

        public static void noticeGetVote() {
            sendEvent(NOTICE_GET_VOTE);
        }

        public static void noticeGetRecents() {
            sendEvent(NOTICE_GET_RECENTS);
        }

        /**
         * Chat and activity list events, sent without attributes.
         */
        public static void chatGetList() {
            sendEvent(CHAT_GET_LIST);
        }

        public static void chatGetUserInfo() {
            sendEvent(CHAT_GET_USER_INFO);
        }

        public static void chatGetUsers() {
            sendEvent(CHAT_GET_USERS);
        }

        public static void activityGetList() {
            sendEvent(ACTIVITY_GET_LIST);
        }

        /**
         * Upload events, with a separate id for each resource kind.
         */
        public static void resourceUploadAvatar() {
            sendEvent(RESOURCE_UPLOAD_AVATAR);
        }

        public static void resourceUploadAlbum() {
            sendEvent(RESOURCE_UPLOAD_ALBUM);
        }

        public static void resourceUploadPhoto() {
            sendEvent(RESOURCE_UPLOAD_PHOTO);
        }

        public static void systemGetAnnouncements() {
            sendEvent(SYSTEM_GET_ANNOUNCEMENTS);
        }

        public static void systemCheckUpdate() {
            sendEvent(SYSTEM_CHECK_UPDATE);
        }

        /**
         * A null channel becomes an empty string through putString, so the channel attribute is
         * always present in the map.
         */
        public static void systemRegisterDevice(String channel) {
            sendEventWithParams(SYSTEM_REGISTER_DEVICE,
                new EventParams().putString(KEY_CHANNEL, channel).build());
        }

        public static void systemFeedback() {
            sendEvent(SYSTEM_FEEDBACK);
        }

        /**
         * Turning do-not-disturb on and off uses two ids, not one event with a flag.
         */
        public static void systemNotDisturbEnable() {
            sendEvent(SYSTEM_NOT_DISTURB_ENABLE);
        }

        public static void systemNotDisturbDisable() {
            sendEvent(SYSTEM_NOT_DISTURB_DISABLE);
        }

        /**
         * Small builder for the attribute map. Each put returns this so calls can be chained, and
         * a later put with the same key replaces the earlier value.
         */
        public static class EventParams {

            /**
             * Belongs to the builder until build() hands out this same instance.
             */
            private HashMap<String, String> params;

            public EventParams() {
                params = new HashMap<>();
            }

            public EventParams putString(String name, String value) {
                // Replaces null with an empty string, so the map never holds a null value.
                params.put(name, value == null ? "" : value);
                return this;
            }

            public EventParams putInt(String name, int value) {
                params.put(name, String.valueOf(value));
                return this;
            }

            public EventParams putBoolean(String name, boolean value) {
                // Booleans are encoded as "1" or "0" rather than "true" or "false", so they read
                // like counts.
                params.put(name, String.valueOf(value ? 1 : 0));
                return this;
            }

            public EventParams putDouble(String name, double value) {
                // Uses Double.toString formatting, so 2.0 becomes "2.0" and 0.5 becomes "0.5".
                params.put(name, String.valueOf(value));
                return this;
            }

            /**
             * Returns the live map, not a copy. Calling a put method after build changes the map
             * that was already handed out, so each event needs a new EventParams.
             */
            public HashMap<String, String> build() {
                return this.params;
            }
        }
    }
}
