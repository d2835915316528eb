/*
 * Maps each server operation of the parent-side app onto one HTTP POST. Endpoint URLs are read
 * from string resources once and joined to a shared base. Nested groups of static methods each
 * turn their arguments into a parameter map, take a header map from getHeaders, and hand both to
 * HttpHelper.postJsonWithParams together with the caller's callback, so results arrive only
 * through that callback, typed by the model the caller chose. Most methods then record an
 * analytics event unconditionally, so those events count attempts rather than successes. At call
 * time the code reads the login session for the ticket cookie, AppEnvironment values for device
 * headers and, on login, the push device token.
 */
package com.torreto.lexue.parent.api;

import android.text.TextUtils;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.application.AppEnvironment;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.ActivityModel;
import com.torreto.lexue.parent.model.Annotation;
import com.torreto.lexue.parent.model.AnnouncementModel;
import com.torreto.lexue.parent.model.BookModel;
import com.torreto.lexue.parent.model.ChapterModel;
import com.torreto.lexue.parent.model.ChatModel;
import com.torreto.lexue.parent.model.FavoriteModel;
import com.torreto.lexue.parent.model.GetReadDetail;
import com.torreto.lexue.parent.model.GetReadMissionStudentResult;
import com.torreto.lexue.parent.model.GetReads;
import com.torreto.lexue.parent.model.HomeworkModel;
import com.torreto.lexue.parent.model.InformationModel;
import com.torreto.lexue.parent.model.LinkModel;
import com.torreto.lexue.parent.model.NoticeModel;
import com.torreto.lexue.parent.model.PostCommentModel;
import com.torreto.lexue.parent.model.PostLikeModel;
import com.torreto.lexue.parent.model.PostModel;
import com.torreto.lexue.parent.model.PostNewsModel;
import com.torreto.lexue.parent.model.PostOverviewModel;
import com.torreto.lexue.parent.model.QuestionModel;
import com.torreto.lexue.parent.model.StudentCard;
import com.torreto.lexue.parent.model.StudentModel;
import com.torreto.lexue.parent.model.StudentNewModel;
import com.torreto.lexue.parent.model.TeacherModel;
import com.torreto.lexue.parent.model.UserModel;
import com.torreto.lexue.parent.model.VersionModel;
import com.torreto.lexue.parent.module.AnalyticsHelper;
import com.torreto.lexue.parent.module.PushManager;
import com.torreto.lexue.parent.util.HttpHelper;
import com.torreto.lexue.parent.util.TextUtil;
import com.torreto.utils.http.callback.api.ApiIntegerResultCallback;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;
import com.torreto.utils.http.callback.api.ApiStringResultCallback;

import java.util.List;
import java.util.Map;

/**
 * Nothing here is instantiated. The static URL strings are the only fields, and they are fixed
 * once class initialization finishes, so calls from different places share no mutable state in
 * this class.
 */
public class DataService {

    /**
     * Must stay declared above every field that calls combineUrl. Static initializers run top to
     * bottom, so a field placed above this one would read it as null, and new StringBuilder(null)
     * throws during class initialization. All these fields resolve when DataService is first
     * initialized. That also happens on the first call into any nested group, because those
     * methods read these private fields, so the LeXue app context has to be available before the
     * first request is made.
     */
    private static final String DATA_SERVICE_BASE = LeXue.getAppContext().getString(R.string.data_service_base);

    /**
     * Each endpoint is the base plus a resource path, computed once, so changing an endpoint means
     * editing the string resource, not this file. Field names do not always match resource ids:
     * this field reads data_service_user_register, but DATA_SERVICE_USER_STUDENT_AGREE reads
     * data_service_user_class_student_agree. Trace a URL by its resource id.
     */
    private static final String DATA_SERVICE_USER_REGISTER = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_register));

    private static final String DATA_SERVICE_USER_LOGIN = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_login));

    private static final String DATA_SERVICE_USER_LOGOUT = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_logout));

    private static final String DATA_SERVICE_USER_CAPTCHA_SEND = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_captcha_send));

    private static final String DATA_SERVICE_USER_PASSWORD_CHANGE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_password_change));

    private static final String DATA_SERVICE_USER_PASSWORD_RESET = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_password_reset));

    private static final String DATA_SERVICE_USER_PHONE_BIND = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_phone_bind));

    private static final String DATA_SERVICE_USER_CLASS_MEMBERS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_class_members));

    /**
     * Shared by getClassTeacherInfo and getClassStudentInfo, which differ only in how the callback
     * parses the reply.
     */
    private static final String DATA_SERVICE_USER_CLASS_MEMBER_INFO = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_class_member_info));

    private static final String DATA_SERVICE_USER_AVATAR_UPDATE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_avatar_update));

    private static final String DATA_SERVICE_USER_ALBUM_UPDATE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_album_update));

    private static final String DATA_SERVICE_USER_PARENT_STUDENTS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_parent_students));

    private static final String DATA_SERVICE_USER_JOIN_PARENT = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_join_parent));

    private static final String DATA_SERVICE_USER_STUDENT_INFO = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_student_info));

    private static final String DATA_SERVICE_USER_BIND_STUDENT = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_bind_student));

    private static final String DATA_SERVICE_USER_UNBIND_STUDENT = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_unbind_student));

    private static final String DATA_SERVICE_USER_INFORMATIONS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_informations));

    private static final String DATA_SERVICE_USER_INFORMATION_READ = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_information_read));

    private static final String DATA_SERVICE_USER_STUDENT_AGREE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_class_student_agree));

    private static final String DATA_SERVICE_USER_STUDENT_REJECT = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_class_student_reject));

    private static final String DATA_SERVICE_CIRCLE_POSTS_BY_PARENT = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_posts_by_parent));

    private static final String DATA_SERVICE_CIRCLE_POSTS_USER = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_posts_user));

    private static final String DATA_SERVICE_CIRCLE_POSTS_TOPIC = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_posts_topic));

    private static final String DATA_SERVICE_CIRCLE_POST_DETAIL = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_post_detail));

    private static final String DATA_SERVICE_CIRCLE_ALBUM_MY = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_album_my));

    private static final String DATA_SERVICE_CIRCLE_ALBUM_USER = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_album_user));

    private static final String DATA_SERVICE_CIRCLE_NEWS_OVERVIEW = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_news_overview));

    private static final String DATA_SERVICE_CIRCLE_NEWS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_news));

    private static final String DATA_SERVICE_CIRCLE_POST_CREATE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_post_create));

    private static final String DATA_SERVICE_CIRCLE_POST_DELETE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_post_delete));

    private static final String DATA_SERVICE_CIRCLE_POST_COMMENT = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_post_comment));

    private static final String DATA_SERVICE_CIRCLE_POST_COMMENT_DELETE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_post_comment_delete));

    private static final String DATA_SERVICE_CIRCLE_POST_LIKE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_post_like));

    private static final String DATA_SERVICE_CIRCLE_POST_LIKE_CANCEL = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_post_like_cancel));

    private static final String DATA_SERVICE_CIRCLE_LINK_CREATE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_link_create));

    private static final String DATA_SERVICE_CIRCLE_FAVORITE_ADD = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_favorite_add));

    private static final String DATA_SERVICE_CIRCLE_FAVORITE_REMOVE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_favorite_remove));

    private static final String DATA_SERVICE_CIRCLE_FAVORITES = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_favorites));

    private static final String DATA_SERVICE_HOMEWORK_BOOKS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_books));

    private static final String DATA_SERVICE_HOMEWORK_CLASS_BOOK_SET = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_class_book_set));

    private static final String DATA_SERVICE_HOMEWORK_MATH_POINTS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_math_points));

    /**
     * The plural smart-question endpoint, used by getSmartMathQuestions. The singular one below is
     * used by getSmartMathQuestion, and the two send different parameter sets.
     */
    private static final String DATA_SERVICE_HOMEWORK_MATH_QUESTIONS_SMART = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_math_questions_smart));

    private static final String DATA_SERVICE_HOMEWORK_MATH_QUESTION_SMART = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_math_question_smart));

    private static final String DATA_SERVICE_HOMEWORK_CREATE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_create));

    private static final String DATA_SERVICE_HOMEWORK_DELETE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_delete));

    private static final String DATA_SERVICE_HOMEWORK_LIST_PARENT = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_list_parent));

    private static final String DATA_SERVICE_HOMEWORK_RESULT_CLASS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_result_class));

    private static final String DATA_SERVICE_HOMEWORK_RESULT_STUDENT = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_result_student));

    /**
     * Reads the resource id data_service_homework_exams_result (plural "exams") and backs
     * Homework.getExamResult.
     */
    private static final String DATA_SERVICE_HOMEWORK_EXAM_RESULT = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_exams_result));

    private static final String DATA_SERVICE_HOMEWORK_GET_ANNOTATION = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_get_annotation));

    private static final String DATA_SERVICE_CHINESE_GET_READ_DETAIL = combineUrl(LeXue.getAppContext().getString(R.string.data_service_chinese_get_read_detail));

    private static final String DATA_SERVICE_CHINESE_GET_READ_MISSIONS_BY_PARENT = combineUrl(LeXue.getAppContext().getString(R.string.data_service_chinese_get_read_missions_by_parent));

    private static final String DATA_SERVICE_CHINESE_GET_READ_MISSION_STUDENT_RESULT = combineUrl(LeXue.getAppContext().getString(R.string.data_service_chinese_get_read_mission_student_result));

    private static final String DATA_SERVICE_CHINESE_GET_READ_MISSION_STUDENT_WRONG = combineUrl(LeXue.getAppContext().getString(R.string.data_service_chinese_get_read_mission_student_wrong));

    /**
     * Reads data_service_chinese_report_read_question and backs Chinese.reportReadQuestion, the
     * only Chinese call that records an analytics event.
     */
    private static final String DATA_SERVICE_CHINESE_REPORT_READ_QUETION = combineUrl(LeXue.getAppContext().getString(R.string.data_service_chinese_report_read_question));

    private static final String DATA_SERVICE_HOMEWORK_EXAMS_PARENT = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_exams_parent));

    private static final String DATA_SERVICE_HOMEWORK_RECENTS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_recents));

    private static final String DATA_SERVICE_HOMEWORK_PARENT_BOOK = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_parent_book));

    private static final String DATA_SERVICE_HOMEWORK_PARENT_BOOK_SET = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_parent_book_set));

    private static final String DATA_SERVICE_HOMEWORK_EXAM_TIMES = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_exam_times));

    private static final String DATA_SERVICE_WRONG_MATH_POINTS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_wrong_math_points));

    private static final String DATA_SERVICE_WRONG_MATH_QUESTIONS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_wrong_math_questions));

    private static final String DATA_SERVICE_WRONG_MATH_BOOKS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_wrong_math_books));

    private static final String DATA_SERVICE_NOTICE_LIST_PARENT = combineUrl(LeXue.getAppContext().getString(R.string.data_service_notice_list_parent));

    private static final String DATA_SERVICE_NOTICE_NORMAL_VIEW = combineUrl(LeXue.getAppContext().getString(R.string.data_service_notice_normal_view));

    private static final String DATA_SERVICE_NOTICE_VOTE_VIEW = combineUrl(LeXue.getAppContext().getString(R.string.data_service_notice_vote_view));

    private static final String DATA_SERVICE_NOTICE_VOTE_SUBMIT = combineUrl(LeXue.getAppContext().getString(R.string.data_service_notice_vote_submit));

    private static final String DATA_SERVICE_NOTICE_RECENTS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_notice_recents));

    private static final String DATA_SERVICE_CHAT_LIST = combineUrl(LeXue.getAppContext().getString(R.string.data_service_chat_list));

    private static final String DATA_SERVICE_CHAT_CREATE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_chat_create));

    private static final String DATA_SERVICE_CHAT_USERS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_chat_users));

    private static final String DATA_SERVICE_ACTIVITY_LIST = combineUrl(LeXue.getAppContext().getString(R.string.data_service_activity_list));

    private static final String DATA_SERVICE_RESOURCE_UPLOAD_AVATAR = combineUrl(LeXue.getAppContext().getString(R.string.data_service_resource_upload_avatar));

    private static final String DATA_SERVICE_RESOURCE_UPLOAD_ALBUM = combineUrl(LeXue.getAppContext().getString(R.string.data_service_resource_upload_album));

    private static final String DATA_SERVICE_RESOURCE_UPLOAD_PHOTO = combineUrl(LeXue.getAppContext().getString(R.string.data_service_resource_upload_photo));

    private static final String DATA_SERVICE_SYSTEM_ANNOUNCEMENTS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_system_announcements));

    private static final String DATA_SERVICE_SYSTEM_UPDATE_CHECK = combineUrl(LeXue.getAppContext().getString(R.string.data_service_system_update_check));

    private static final String DATA_SERVICE_SYSTEM_DEVICE_REGISTER = combineUrl(LeXue.getAppContext().getString(R.string.data_service_system_device_register));

    private static final String DATA_SERVICE_SYSTEM_FEEDBACK = combineUrl(LeXue.getAppContext().getString(R.string.data_service_system_feedback));

    /**
     * Agree and reject for parent requests have separate endpoints that take the same single id
     * parameter.
     */
    private static final String DATA_SERVICE_USER_AGREE_PARENT = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_agree_parent));

    private static final String DATA_SERVICE_USER_REJECT_PARENT = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_reject_parent));

    /**
     * Backs Homework.getParentPoints, whose reply has the same ChapterModel list type as
     * Wrong.getMathPoints.
     */
    private static final String DATA_SERVICE_HOMEWORK_POINT_PARENT = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_point_parent));

    /**
     * Prefix for the single Cookie header value. The session ticket is appended directly with no
     * separator or encoding, so a ticket "abc" yields the header value "ticket=abc".
     */
    private static final String COOKIE_TICKET = "ticket=";

    /**
     * Charset name passed to TextUtil.urlEncode for the three device headers that are encoded.
     */
    private static final String DEFAULT_ENCODER = "UTF-8";

    /**
     * Plain concatenation with no separator handling. The slash between base and path has to come
     * from exactly one of the two resources: none gives a joined word, and one on each side gives
     * "//". Reads DATA_SERVICE_BASE, so it only works once that field is set, as described at its
     * declaration.
     */
    private static String combineUrl(String path) {
        return new StringBuilder(DATA_SERVICE_BASE).append(path).toString();
    }

    /**
     * Builds the header map for one request from two independent flags. In this class only the
     * calls made without a session (login, register, resetPassword, sendCaptcha) and
     * System.checkUpdate pass (false, true) for device headers. Every other call passes (true,
     * false) for the cookie alone. With both flags false the result is whatever
     * HttpHelper.newParams() starts with.
     */
    private static Map<String, String> getHeaders(boolean headerCookie, boolean headerDevice) {
        HttpHelper.ParamsBuilder paramsBuilder = HttpHelper.newParams();
        // The cookie flag only asks for the cookie. When no teacher is logged in, the header is
        // left out without any signal, and the request goes out with no ticket.
        if (headerCookie) {
            if (TeacherSession.isLoggedIn()) {
                // Needs a non-null ticket on the logged-in teacher, because String.concat throws
                // NullPointerException on a null argument. The session is read per request, so a
                // new login takes effect on the next call with no cached header to refresh.
                paramsBuilder.put("Cookie", COOKIE_TICKET.concat(TeacherSession.getTeacher().getTicket()));
            }
        }
        // Three of the six values (device model, OS version, app version name) are URL-encoded
        // with DEFAULT_ENCODER before being used as header values. Their third urlEncode argument
        // is 100 for the model and 20 for the two versions. The other three values are put in
        // exactly as AppEnvironment holds them.
        if (headerDevice) {
            paramsBuilder.put("Device-Platform", AppEnvironment.DEFAULT_STATUS)
                    .put("Deivce-Model", TextUtil.urlEncode(AppEnvironment.DEVICE_MODEL, DEFAULT_ENCODER, 100))
                    .put("Device-Version", TextUtil.urlEncode(AppEnvironment.OS_VERSION, DEFAULT_ENCODER, 20))
                    .put("Client-Type", AppEnvironment.NET_TYPE_NONE)
                    .put("Client-Version", TextUtil.urlEncode(AppEnvironment.VERSION_NAME, DEFAULT_ENCODER, 20))
                    .put("Client-Kind", AppEnvironment.NET_TYPE_WIFI);
        }
        // The same map instance goes to HttpHelper along with the parameters. No default headers
        // are added here beyond the two optional sets.
        return paramsBuilder.getParams();
    }

    /**
     * Account, session and class-membership calls. Four methods here (login, register,
     * resetPassword, sendCaptcha) send device headers instead of the cookie and so work before a
     * session exists. Every other method relies on a logged-in teacher for its ticket cookie to be
     * attached.
     */
    public static class User {

        /**
         * Sends the name and password, a fixed type of 1 (the same value register, resetPassword
         * and bindPhone send) and PushManager's device token, read at the moment of the call. The
         * TeacherModel reply goes only to the callback, and this method does not update
         * TeacherSession itself, so later calls get a cookie only after the caller stores the
         * session.
         */
        public static void login(String name, String password, ApiModelResultCallback<ApiResult, TeacherModel> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("name", name).put("password", password).put("type", 1).put("pushDeviceId", PushManager.getDeviceToken()).getParams();
            // Cookie flag off: even if a session is still held, its ticket is not sent with a
            // login request.
            Map<String, String> headers = getHeaders(false, true);
            HttpHelper.postJsonWithParams(DATA_SERVICE_USER_LOGIN, params, headers, resultCallback);
            // Recorded as soon as the request is handed to HttpHelper, without looking at the
            // outcome.
            AnalyticsHelper.EventTracker.userLogin();
        }

        /**
         * Carries phone, password, the captcha and type 1, and returns a TeacherModel like login.
         * sendCaptcha is the call in this class that sends only the phone, and this one carries
         * the captcha value alongside it.
         */
        public static void register(String phone, String password, String captcha, ApiModelResultCallback<ApiResult, TeacherModel> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("phone", phone).put("password", password).put("captcha", captcha).put("type", 1).getParams();
            Map<String, String> headers = getHeaders(false, true);
            HttpHelper.postJsonWithParams(DATA_SERVICE_USER_REGISTER, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.userRegister();
        }

        /**
         * Same four keys as register (phone, password, captcha, type 1) but a different endpoint.
         * The callback gets a plain ApiResult with no model.
         */
        public static void resetPassword(String phone, String password, String captcha, ApiResultCallback<ApiResult> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("phone", phone).put("password", password).put("captcha", captcha).put("type", 1).getParams();
            Map<String, String> headers = getHeaders(false, true);
            HttpHelper.postJsonWithParams(DATA_SERVICE_USER_PASSWORD_RESET, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.userResetPassword();
        }

        /**
         * Sends null rather than a parameter map, so the ticket cookie is the only thing
         * identifying the request. TeacherSession is not touched here, so clearing the local
         * session is left to the caller.
         */
        public static void logout(ApiResultCallback<ApiResult> resultCallback) {
            HttpHelper.postJsonWithParams(DATA_SERVICE_USER_LOGOUT, null, getHeaders(true, false), resultCallback);
            AnalyticsHelper.EventTracker.userLogout();
        }

        /**
         * Only the phone number is sent, with device headers and no cookie, so it can run before
         * any login.
         */
        public static void sendCaptcha(String phone, ApiResultCallback<ApiResult> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("phone", phone).getParams();
            Map<String, String> headers = getHeaders(false, true);
            HttpHelper.postJsonWithParams(DATA_SERVICE_USER_CAPTCHA_SEND, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.userSendCaptcha();
        }

        /**
         * Session-bound password change: old and new password plus the ticket cookie. Unlike
         * resetPassword, it sends no phone, captcha or type.
         */
        public static void changePassword(String oldPassword, String newPassword, ApiResultCallback<ApiResult> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("oldPassword", oldPassword).put("newPassword", newPassword).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_USER_PASSWORD_CHANGE, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.userChangePassword();
        }

        /**
         * The class id is sent under the key "id", and the reply is parsed as a list of UserModel.
         */
        public static void getClassMembers(int id, ApiModelResultCallback<ApiResult, List<UserModel>> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("id", id).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_USER_CLASS_MEMBERS, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.userGetClassMembers();
        }

        /**
         * skip and size are forwarded unchanged with no bounds check, so zero or negative values
         * reach the server as given. The local map named cookies is the same cookie-only header
         * set every other method gets.
         */
        public static void getInformations(int skip, int size, ApiModelResultCallback<ApiListResult, List<InformationModel>> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("skip", skip).put("size", size).getParams();
            Map<String, String> cookies = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_USER_INFORMATIONS, params, cookies, resultCallback);
            AnalyticsHelper.EventTracker.userGetInformations();
        }

        /**
         * Marks one information item by id. The callback receives only the plain ApiResult, so any
         * local read flag has to be updated by the caller.
         */
        public static void readInformation(int id, ApiResultCallback<ApiResult> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("id", id).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_USER_INFORMATION_READ, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.userReadInformation();
        }

        /**
         * Same endpoint, same "id" key and same analytics event as getClassStudentInfo. The only
         * difference is the model type the callback parses into, so the caller has to know in
         * advance whether the id belongs to a teacher or a student.
         */
        public static void getClassTeacherInfo(int id, ApiModelResultCallback<ApiResult, TeacherModel> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("id", id).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_USER_CLASS_MEMBER_INFO, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.userGetClassMemberInfo();
        }

        /**
         * Student counterpart of getClassTeacherInfo. The identical request is parsed into a
         * StudentModel instead.
         */
        public static void getClassStudentInfo(int id, ApiModelResultCallback<ApiResult, StudentModel> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("id", id).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_USER_CLASS_MEMBER_INFO, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.userGetClassMemberInfo();
        }

        /**
         * Sends the same phone/captcha/type-1 trio as registration, but with the session cookie
         * instead of device headers and without a password.
         */
        public static void bindPhone(String phone, String captcha, ApiResultCallback<ApiResult> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("phone", phone)
                    .put("captcha", captcha)
                    .put("type", 1).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_USER_PHONE_BIND, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.userBindPhone();
        }

        /**
         * realName is sent as text and gender as an int. The coding of gender is not defined in
         * this class, and the reply is parsed as a StudentModel.
         */
        public static void getUserJoinParent(String realName, int gender, ApiModelResultCallback<ApiResult, StudentModel> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("realName", realName)
                    .put("gender", gender).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_USER_JOIN_PARENT, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.userJoinParent();
        }

        /**
         * type is sent to the server and also passed to the analytics event, the only User event
         * that takes an argument. call is a free string sent as given. The reply is a StudentCard.
         */
        public static void userBindStudent(int id, int type, String call, ApiModelResultCallback<ApiResult, StudentCard> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("id", id).put("type", type).put("call", call).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_USER_BIND_STUDENT, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.userBindStudent(type);
        }

        /**
         * Sends only the id, yet the callback is typed to parse a StudentCard like the bind call.
         */
        public static void userUnBindStudent(int id, ApiModelResultCallback<ApiResult, StudentCard> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("id", id).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_USER_UNBIND_STUDENT, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.userUnbindStudent();
        }

        /**
         * Sends the avatar string as given. The callback receives a string result rather than a
         * model, through ApiStringResultCallback.
         */
        public static void updateAvatar(String avatar, ApiStringResultCallback<ApiResult> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("avatar", avatar).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_USER_AVATAR_UPDATE, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.userUpdateAvatar();
        }

        /**
         * Album counterpart of updateAvatar: one string key "album" and a string result.
         */
        public static void updateAlbum(String album, ApiStringResultCallback<ApiResult> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("album", album).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_USER_ALBUM_UPDATE, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.userUpdateAlbum();
        }

        /**
         * No parameters at all (null map); the ticket cookie alone selects the data. The reply is
         * a list of StudentNewModel.
         */
        public static void getUserParentStudents(ApiModelResultCallback<ApiResult, List<StudentNewModel>> resultCallback) {
            HttpHelper.postJsonWithParams(DATA_SERVICE_USER_PARENT_STUDENTS, null, getHeaders(true, false), resultCallback);
            AnalyticsHelper.EventTracker.userGetParentStudents();
        }

        /**
         * The student number is passed as a String, so it is sent exactly as typed, including any
         * leading zeros. The reply is a StudentCard.
         */
        public static void getUserStudentInfo(String number, ApiModelResultCallback<ApiResult, StudentCard> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("number", number).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_USER_STUDENT_INFO, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.userGetStudentInfo();
        }

        /**
         * One id and a plain result. Agree and reject go to separate endpoints rather than one
         * call with a flag.
         */
        public static void userAgreeParent(int id, ApiResultCallback<ApiResult> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("id", id).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_USER_AGREE_PARENT, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.userAgreeParent();
        }

        /**
         * Same request shape as userAgreeParent, sent to the reject endpoint.
         */
        public static void userRejectParent(int id, ApiResultCallback<ApiResult> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("id", id).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_USER_REJECT_PARENT, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.userAgreeParent();
        }

        /**
         * Approves a student by id through the class-student agree endpoint. The reply is a plain
         * ApiResult.
         */
        public static void userAgreeStudent(int id, ApiResultCallback<ApiResult> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("id", id).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_USER_STUDENT_AGREE, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.userAgreeStudent();
        }

        /**
         * Reject counterpart of userAgreeStudent, with the same single id key.
         */
        public static void userRejectStudent(int id, ApiResultCallback<ApiResult> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("id", id).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_USER_STUDENT_REJECT, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.userRejectStudent();
        }
    }

    /**
     * Class-circle posts, albums, news, comments, likes, links and favorites. Every method here
     * sends the cookie header set. The paged methods forward skip and size unchanged.
     */
    public static class Circle {

        /**
         * Both classId and studentId are sent with the paging values. The list arrives in an
         * ApiListResult wrapper rather than a plain ApiResult.
         */
        public static void getPostsByParent(int classId, int studentId, int skip, int size, ApiModelResultCallback<ApiListResult, List<PostModel>> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("classId", classId).put("studentId", studentId).put("skip", skip).put("size", size).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_CIRCLE_POSTS_BY_PARENT, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.circleGetPostsByParent();
        }

        /**
         * Fetches one post by id and parses it into a single PostModel.
         */
        public static void getPostDetail(int id, ApiModelResultCallback<ApiResult, PostModel> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("id", id).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_CIRCLE_POST_DETAIL, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.circleGetPostDetail();
        }

        /**
         * Takes classId before userId. getUserAlbum takes them in the opposite order, and because
         * both are ints a swapped call compiles without warning.
         */
        public static void getUserPosts(int classId, int userId, int skip, int size, ApiModelResultCallback<ApiListResult, List<PostModel>> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("classId", classId).put("userId", userId).put("skip", skip).put("size", size).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_CIRCLE_POSTS_USER, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.circleGetUserPosts();
        }

        /**
         * Sends a numeric id together with the topic string; topic is not trimmed or encoded here.
         * Paging is passed through.
         */
        public static void getTopicPosts(int id, String topic, int skip, int size, ApiModelResultCallback<ApiListResult, List<PostModel>> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("id", id).put("topic", topic).put("skip", skip).put("size", size).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_CIRCLE_POSTS_TOPIC, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.circleGetTopicPosts();
        }

        /**
         * No user or class id is sent, only paging, so the ticket cookie alone decides whose album
         * is returned.
         */
        public static void getMyAlbum(int skip, int size, ApiModelResultCallback<ApiListResult, List<PostModel>> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("skip", skip).put("size", size).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_CIRCLE_ALBUM_MY, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.circleGetMyAlbum();
        }

        /**
         * Takes userId first, the reverse of getUserPosts. The reply wrapper is UserAlbumResult
         * instead of ApiListResult, so callers need the matching callback type.
         */
        public static void getUserAlbum(int userId, int classId, int skip, int size, ApiModelResultCallback<UserAlbumResult, List<PostModel>> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("userId", userId).put("classId", classId).put("skip", skip).put("size", size).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_CIRCLE_ALBUM_USER, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.circleGetUserAlbum();
        }

        /**
         * One id in, one PostOverviewModel out.
         */
        public static void getNewsOverview(int id, ApiModelResultCallback<ApiResult, PostOverviewModel> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("id", id).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_CIRCLE_NEWS_OVERVIEW, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.circleGetUserAlbum();
        }

        /**
         * startDate and endDate are passed as strings, with no parsing or format check here, so
         * the caller must supply the format the server expects. The window is bounded by size,
         * with no skip parameter.
         */
        public static void getNews(int id, String startDate, String endDate, int size, ApiModelResultCallback<ApiResult, List<PostNewsModel>> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("id", id).put("startDate", startDate).put("endDate", endDate).put("size", size).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_CIRCLE_NEWS, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.circleGetUserAlbum();
        }

        /**
         * The request carries exactly five keys: classId, content, type, image and linkId.
         * studentId and index never reach the server and only feed the analytics event. Whether
         * content is present is judged with TextUtils.isEmpty, so both null and "" count as empty.
         */
        public static void createPost(int classId, String content, int type, String image, int linkId, int studentId, int index, ApiResultCallback<ApiResult> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("classId", classId).put("content", content).put("type", type).put("image", image).put("linkId", linkId).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_CIRCLE_POST_CREATE, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.circleCreatePost(type, !TextUtils.isEmpty(content), studentId, index);
        }

        /**
         * Deletes a post by id. The plain ApiResult reply carries no model.
         */
        public static void deletePost(int id, ApiResultCallback<ApiResult> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("id", id).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_CIRCLE_POST_DELETE, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.circleDeletePost();
        }

        /**
         * Sends userId as well as postId and content. The created comment comes back as a
         * PostCommentModel, which the caller can use for a later deletePostComment.
         */
        public static void commentPost(int postId, int userId, String content, ApiModelResultCallback<ApiResult, PostCommentModel> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("postId", postId).put("userId", userId).put("content", content).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_CIRCLE_POST_COMMENT, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.circleCommentPost();
        }

        /**
         * Takes a single id and sends it under "id". The reply is a plain ApiResult.
         */
        public static void deletePostComment(int id, ApiResultCallback<ApiResult> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("id", id).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_CIRCLE_POST_COMMENT_DELETE, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.circleDeletePostComment();
        }

        /**
         * Sends postId and studentId and returns a PostLikeModel. cancelPostLike takes one id
         * rather than this pair.
         */
        public static void likePost(int postId, int studentId, ApiModelResultCallback<ApiResult, PostLikeModel> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("postId", postId).put("studentId", studentId).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_CIRCLE_POST_LIKE, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.circleLikePost();
        }

        /**
         * Takes a single id, not the postId/studentId pair used to create the like.
         */
        public static void cancelPostLike(int id, ApiResultCallback<ApiResult> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("id", id).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_CIRCLE_POST_LIKE_CANCEL, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.circleCancelPostLike();
        }

        /**
         * Creates a link from a title and url and returns a LinkModel. createPost and addFavorite
         * both take an int linkId.
         */
        public static void createLink(String title, String url, ApiModelResultCallback<ApiResult, LinkModel> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("title", title).put("url", url).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_CIRCLE_LINK_CREATE, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.circleCreateLink();
        }

        /**
         * Sends linkId and userId. The reply is a plain ApiResult with no favorite id.
         */
        public static void addFavorite(int linkId, int userId, ApiResultCallback<ApiResult> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("linkId", linkId).put("userId", userId).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_CIRCLE_FAVORITE_ADD, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.circleAddFavorite();
        }

        /**
         * Takes one id and sends it under "id", not under "linkId" as addFavorite does.
         */
        public static void removeFavorite(int id, ApiResultCallback<ApiResult> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("id", id).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_CIRCLE_FAVORITE_REMOVE, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.circleRemoveFavorite();
        }

        /**
         * Paged list of FavoriteModel in an ApiListResult wrapper, with skip and size passed
         * through.
         */
        public static void getFavorites(int skip, int size, ApiModelResultCallback<ApiListResult, List<FavoriteModel>> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("skip", skip).put("size", size).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_CIRCLE_FAVORITES, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.circleGetFavorites();
        }

    }

    /**
     * Textbooks, knowledge points, generated math questions, homework and exam results, all sent
     * with the cookie header set.
     */
    public static class Homework {

        /**
         * The subject is an int code sent under "subject". The reply is a list of BookModel.
         */
        public static void getBooks(int subject, ApiModelResultCallback<ApiResult, List<BookModel>> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("subject", subject).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_HOMEWORK_BOOKS, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.homeworkGetBooks();
        }

        /**
         * Four ints (classId, bookId, bookIndex, subject) in that order. Because all are ints, a
         * misordered call compiles and sends wrong values.
         */
        public static void setClassBook(int classId, int bookId, int bookIndex, int subject, ApiResultCallback<ApiResult> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("classId", classId).put("bookId", bookId).put("bookIndex", bookIndex).put("subject", subject).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_HOMEWORK_CLASS_BOOK_SET, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.homeworkSetClassBook();
        }

        /**
         * homeworkId and studentId select one student's result, parsed into a HomeworkModel. The
         * local map named header is the usual cookie header set.
         */
        public static void getStudentResult(int homeworkId, int studentId, ApiModelResultCallback<ApiResult, HomeworkModel> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("homeworkId", homeworkId).put("studentId", studentId).getParams();
            Map<String, String> header = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_HOMEWORK_RESULT_STUDENT, params, header, resultCallback);
            AnalyticsHelper.EventTracker.homeworkGetStudentResult();
        }

        /**
         * One id, parsed into a HomeworkModel like getStudentResult.
         */
        public static void getExamResult(int id, ApiModelResultCallback<ApiResult, HomeworkModel> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("id", id).getParams();
            Map<String, String> header = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_HOMEWORK_EXAM_RESULT, params, header, resultCallback);
            AnalyticsHelper.EventTracker.homeworkGetExamResult();
        }

        /**
         * Returns chapters for a book and index without a student id. Wrong.getMathPoints returns
         * the same ChapterModel list type but also sends studentId.
         */
        public static void getParentPoints(int bookId, int bookIndex, ApiModelResultCallback<ApiResult, List<ChapterModel>> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("bookId", bookId).put("bookIndex", bookIndex).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_HOMEWORK_POINT_PARENT, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.homeworkGetMathBookPoints();
        }

        /**
         * ids is one pre-joined string sent as given. count and level are both sent and both
         * passed to the analytics event.
         */
        public static void getSmartMathQuestions(String ids, int count, int level, ApiModelResultCallback<ApiResult, List<HomeworkModel>> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("ids", ids).put("count", count).put("level", level).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_HOMEWORK_MATH_QUESTIONS_SMART, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.homeworkGetSmartMathQuestions(count, level);
        }

        /**
         * Sends pointId, questionIds and questionLevel. count is not sent; it only feeds the
         * analytics value below.
         */
        public static void getSmartMathQuestion(int pointId, String questionIds, int questionLevel, int count, ApiModelResultCallback<ApiResult, QuestionModel> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("pointId", pointId).put("questionIds", questionIds).put("questionLevel", questionLevel).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_HOMEWORK_MATH_QUESTION_SMART, params, headers, resultCallback);
            // The analytics value packs two numbers: count 3 with questionLevel 2 gives 3*10+2 =
            // 32. The packing stays unambiguous only while questionLevel stays within 0 to 9,
            // because count 1 with level 12 also gives 22, the same as count 2 with level 2.
            AnalyticsHelper.EventTracker.homeworkGetSmartMathQuestion(count * 10 + questionLevel);
        }

        /**
         * Five keys in one call: name, studentId, questionIds, subject and level. questionIds is a
         * comma-separated string sent unchanged.
         */
        public static void create(String name, int studentId, String questionIds, int subject, int level, ApiResultCallback<ApiResult> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("name", name).put("studentId", studentId).put("questionIds", questionIds).put("subject", subject).put("level", level).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_HOMEWORK_CREATE, params, headers, resultCallback);
            // The question count is derived from questionIds: "4,9,15" splits into 3. null or ""
            // gives 0 through TextUtils.isEmpty, which also avoids calling split on null.
            // String.split drops trailing empty strings, so "4,9," counts as 2.
            AnalyticsHelper.EventTracker.homeworkCreateExam(level, !TextUtils.isEmpty(questionIds) ? questionIds.split(",").length : 0);
        }

        /**
         * Same classId, studentId, skip and size keys as Notice.getListByParent, but against the
         * homework list endpoint, returning HomeworkModel items.
         */
        public static void getListByParent(int classId, int studentId, int skip, int size, ApiModelResultCallback<ApiListResult, List<HomeworkModel>> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("classId", classId).put("studentId", studentId).put("skip", skip).put("size", size).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_HOMEWORK_LIST_PARENT, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.homeworkGetListByParent();
        }

        /**
         * One id plus paging, with a paged HomeworkModel list as the reply.
         */
        public static void getExamsByParent(int id, int skip, int size, ApiModelResultCallback<ApiListResult, List<HomeworkModel>> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("id", id).put("skip", skip).put("size", size).getParams();
            Map<String, String> header = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_HOMEWORK_EXAMS_PARENT, params, header, resultCallback);
            AnalyticsHelper.EventTracker.homeworkGetExamsByParent();
        }

        /**
         * Looks up the book set for a student, class and subject. The callback is typed for one
         * BookModel inside an ApiListResult wrapper.
         */
        public static void getParentBook(int studentId, int classId, int subject, ApiModelResultCallback<ApiListResult, BookModel> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("studentId", studentId).put("classId", classId).put("subject", subject).getParams();
            Map<String, String> header = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_HOMEWORK_PARENT_BOOK, params, header, resultCallback);
            AnalyticsHelper.EventTracker.homeworkGetParentBookProgress();
        }

        /**
         * Six ints in the order studentId, classId, subject, bookId, bookIndex, bookProgress.
         * Every one is an int, so argument order is checked by nothing but the caller.
         */
        public static void setParentBook(int studentId, int classId, int subject, int bookId, int bookIndex, int bookProgress, ApiResultCallback<ApiResult> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("studentId", studentId).put("classId", classId).put("subject", subject).put("bookId", bookId).put("bookIndex", bookIndex).put("bookProgress", bookProgress).getParams();
            Map<String, String> header = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_HOMEWORK_PARENT_BOOK_SET, params, header, resultCallback);
            AnalyticsHelper.EventTracker.homeworkSetParentBookProgress();
        }

        /**
         * The reply is a single integer, delivered through ApiIntegerResultCallback instead of a
         * model.
         */
        public static void getExamTimes(int id, ApiIntegerResultCallback<ApiResult> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("id", id).getParams();
            Map<String, String> header = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_HOMEWORK_EXAM_TIMES, params, header, resultCallback);
            AnalyticsHelper.EventTracker.homeworkGetExamTimes();
        }

        /**
         * Sends classId and studentId without paging. The reply is a HomeworkModel list in an
         * ApiListResult wrapper.
         */
        public static void getRecents(int classId, int studentId, ApiModelResultCallback<ApiListResult, List<HomeworkModel>> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("classId", classId).put("studentId", studentId).getParams();
            Map<String, String> header = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_HOMEWORK_RECENTS, params, header, resultCallback);
            AnalyticsHelper.EventTracker.homeworkGetRecents();
        }

        /**
         * homeworkId and questionId select the annotations, which come back as a list of
         * Annotation.
         */
        public static void getAnnotation(int homeworkId, int questionId, ApiModelResultCallback<ApiListResult, List<Annotation>> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("homeworkId", homeworkId).put("questionId", questionId).getParams();
            Map<String, String> header = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_HOMEWORK_GET_ANNOTATION, params, header, resultCallback);
            AnalyticsHelper.EventTracker.homeworkGetAnnotations();
        }
    }

    /**
     * Uploads send the image as a string parameter in the same JSON post as other calls. Preparing
     * that string is up to the caller, and each upload returns a string result.
     */
    public static class Resource {

        /**
         * Sends only the image string, and the reply is a string through ApiStringResultCallback.
         * This call does not change the profile; updateAvatar is the separate call that sends an
         * avatar value.
         */
        public static void uploadAvatar(String image, ApiStringResultCallback<ApiResult> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("image", image).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_RESOURCE_UPLOAD_AVATAR, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.resourceUploadAvatar();
        }

        /**
         * Album variant of uploadAvatar, with the same single "image" key and a string result.
         */
        public static void uploadAlbum(String image, ApiStringResultCallback<ApiResult> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("image", image).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_RESOURCE_UPLOAD_ALBUM, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.resourceUploadAlbum();
        }

        /**
         * Also sends type alongside the image. Unlike in some other calls, type is not passed to
         * the analytics event.
         */
        public static void uploadPhoto(String image, int type, ApiStringResultCallback<ApiResult> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("image", image).put("type", type).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_RESOURCE_UPLOAD_PHOTO, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.resourceUploadPhoto();
        }

    }

    /**
     * Class notices and votes for one student of the parent, all sent with the cookie header set.
     */
    public static class Notice {

        /**
         * Paged notice list. classId and studentId are both sent, with skip and size passed
         * through.
         */
        public static void getListByParent(int classId, int studentId, int skip, int size, ApiModelResultCallback<ApiListResult, List<NoticeModel>> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("classId", classId).put("studentId", studentId).put("skip", skip).put("size", size).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_NOTICE_LIST_PARENT, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.noticeGetListByParent();
        }

        /**
         * noticeId and studentId select one notice. The local map named compress holds the
         * ordinary cookie header set from getHeaders, not any compression setting.
         */
        public static void getNoticeView(int noticeId, int studentId, ApiModelResultCallback<ApiResult, NoticeModel> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("noticeId", noticeId).put("studentId", studentId).getParams();
            Map<String, String> compress = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_NOTICE_NORMAL_VIEW, params, compress, resultCallback);
            AnalyticsHelper.EventTracker.noticeGetNotice();
        }

        /**
         * Votes are read through a separate endpoint keyed by voteId, but parsed into the same
         * NoticeModel as plain notices.
         */
        public static void getVoteView(int voteId, int studentId, ApiModelResultCallback<ApiResult, NoticeModel> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("voteId", voteId).put("studentId", studentId).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_NOTICE_VOTE_VIEW, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.noticeGetVote();
        }

        /**
         * options is one pre-built string sent as given. Its joining format is not defined or
         * checked here.
         */
        public static void submitVote(int voteId, int studentId, String options, ApiResultCallback<ApiResult> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("voteId", voteId).put("studentId", studentId).put("options", options).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_NOTICE_VOTE_SUBMIT, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.noticeSubmitVote();
        }

        /**
         * One id, no paging. As in getNoticeView, the map named compress is the cookie header set.
         */
        public static void getRecents(int id, ApiModelResultCallback<ApiListResult, List<NoticeModel>> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("id", id).getParams();
            Map<String, String> compress = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_NOTICE_RECENTS, params, compress, resultCallback);
            AnalyticsHelper.EventTracker.noticeGetRecents();
        }

    }

    /**
     * Reads a student's recorded wrong math answers, from books to knowledge points to individual
     * questions.
     */
    public static class Wrong {

        /**
         * One id in, a list of BookModel in an ApiListResult wrapper.
         */
        public static void getMathStudentMathBooks(int id, ApiModelResultCallback<ApiListResult, List<BookModel>> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("id", id).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_WRONG_MATH_BOOKS, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.wrongGetStudentMathBooks();
        }

        /**
         * Sends studentId, bookId and bookIndex, and returns chapters as a ChapterModel list.
         */
        public static void getMathPoints(int studentId, int bookId, int bookIndex, ApiModelResultCallback<ApiResult, List<ChapterModel>> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("studentId", studentId).put("bookId", bookId).put("bookIndex", bookIndex).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_WRONG_MATH_POINTS, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.wrongGetStudentMathPoints();
        }

        /**
         * Sends studentId and pointId with paging, returning QuestionModel items in an
         * ApiListResult wrapper.
         */
        public static void getMathQuestions(int studentId, int pointId, int skip, int size, ApiModelResultCallback<ApiListResult, List<QuestionModel>> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("studentId", studentId).put("pointId", pointId).put("skip", skip).put("size", size).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_WRONG_MATH_QUESTIONS, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.wrongGetStudentMathQuestions();
        }

    }

    /**
     * This nested class is named System, so inside DataService a bare System refers to it rather
     * than java.lang.System. Any code added here that needs the JDK class must write
     * java.lang.System.
     */
    public static class System {

        /**
         * lastDate is a string passed verbatim, with no parsing here. The reply is a list of
         * AnnouncementModel.
         */
        public static void getAnnouncements(String lastDate, ApiModelResultCallback<ApiResult, List<AnnouncementModel>> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("lastDate", lastDate).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_SYSTEM_ANNOUNCEMENTS, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.systemGetAnnouncements();
        }

        /**
         * Sends null parameters with device headers and no cookie, so it works while logged out.
         * On this request the app version reaches the server only through the Client-Version
         * header.
         */
        public static void checkUpdate(ApiModelResultCallback<ApiResult, VersionModel> resultCallback) {
            HttpHelper.postJsonWithParams(DATA_SERVICE_SYSTEM_UPDATE_CHECK, null, getHeaders(false, true), resultCallback);
            AnalyticsHelper.EventTracker.systemCheckUpdate();
        }

        /**
         * Unlike checkUpdate, feedback sends the cookie and not the device headers, so the device
         * and app version are not attached here.
         */
        public static void feedback(String content, ApiResultCallback<ApiResult> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("content", content).getParams();
            HttpHelper.postJsonWithParams(DATA_SERVICE_SYSTEM_FEEDBACK, params, getHeaders(true, false), resultCallback);
            AnalyticsHelper.EventTracker.systemFeedback();
        }
    }

    /**
     * Holds a single call for the activity list.
     */
    public static class Activity {

        /**
         * Sends no parameters and only the cookie header set. The reply is a list of
         * ActivityModel.
         */
        public static void getList(ApiModelResultCallback<ApiResult, List<ActivityModel>> resultCallback) {
            HttpHelper.postJsonWithParams(DATA_SERVICE_ACTIVITY_LIST, null, getHeaders(true, false), resultCallback);
            AnalyticsHelper.EventTracker.activityGetList();
        }

    }

    /**
     * Chat-related lookups and chat creation, sent with the cookie header set.
     */
    public static class Chat {

        /**
         * ids is one pre-joined string sent as given. The reply is a list of UserModel.
         */
        public static void getUsers(String ids, ApiModelResultCallback<ApiResult, List<UserModel>> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("ids", ids).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_CHAT_USERS, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.chatGetUsers();
        }

        /**
         * Sends userId and classId and returns a ChatModel for the new chat.
         */
        public static void create(int userId, int classId, ApiModelResultCallback<ApiResult, ChatModel> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("userId", userId).put("classId", classId).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_CHAT_CREATE, params, headers, resultCallback);
            AnalyticsHelper.EventTracker.chatGetUserInfo();
        }

    }

    /**
     * Chinese reading missions. Of the five calls here, only reportReadQuestion records an
     * analytics event, so the others leave no analytics trace.
     */
    public static class Chinese {

        /**
         * keyword is sent as given alongside classId, studentId and the paging values. The reply
         * is a paged list of GetReads.
         */
        public static void getReadMissionsByParent(int classId, int studentId, String keyword, int skip, int size, ApiModelResultCallback<ApiListResult, List<GetReads>> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("classId", classId).put("studentId", studentId).put("keyword", keyword).put("skip", skip).put("size", size).getParams();
            Map<String, String> headers = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_CHINESE_GET_READ_MISSIONS_BY_PARENT, params, headers, resultCallback);
        }

        /**
         * missionId and studentId select one student's result, parsed into a
         * GetReadMissionStudentResult.
         */
        public static void getReadMissionStudentResult(int missionId, int studentId, ApiModelResultCallback<ApiResult, GetReadMissionStudentResult> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("missionId", missionId).put("studentId", studentId).getParams();
            Map<String, String> header = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_CHINESE_GET_READ_MISSION_STUDENT_RESULT, params, header, resultCallback);
        }

        /**
         * One id, parsed into a GetReadDetail. No analytics event is recorded.
         */
        public static void getReadDetail(int id, ApiModelResultCallback<ApiResult, GetReadDetail> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("id", id).getParams();
            Map<String, String> header = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_CHINESE_GET_READ_DETAIL, params, header, resultCallback);
        }

        /**
         * ability is sent as an int code together with missionId and studentId. The reply is a
         * list of QuestionModel in an ApiListResult wrapper.
         */
        public static void getReadMissionStudentWrong(int missionId, int studentId, int ability, ApiModelResultCallback<ApiListResult, List<QuestionModel>> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("missionId", missionId).put("studentId", studentId).put("ability", ability).getParams();
            Map<String, String> header = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_CHINESE_GET_READ_MISSION_STUDENT_WRONG, params, header, resultCallback);
        }

        /**
         * Sends missionId, questionId and the description text as given, and records
         * chineseReportReadQuestion after the request is handed to HttpHelper.
         */
        public static void reportReadQuestion(int missionId, int questionId, String description, ApiResultCallback<ApiResult> resultCallback) {
            Map<String, String> params = HttpHelper.newParams().put("missionId", missionId).put("questionId", questionId).put("description", description).getParams();
            Map<String, String> header = getHeaders(true, false);
            HttpHelper.postJsonWithParams(DATA_SERVICE_CHINESE_REPORT_READ_QUETION, params, header, resultCallback);
            AnalyticsHelper.EventTracker.chineseReportReadQuestion();
        }
    }

}
