package com.torreto.lexue.parent.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 事件提示广播接收器
 */
public class PromptReceiver extends BroadcastReceiver
{

    /**
     * 提示IntentAction
     */
    public static final String promptAction = "com.torreto.lexue.parent.intent.action.PROMPT";

    /**
     * 提示编码键
     */
    public static final String extraTypeKey = "EXTRA_TYPE";

    /**
     * ID键
     */
    public static final String extraIdKey = "EXTRA_ID";
    /**
     * 标题键
     */
    public static final String titleKey = "TITLE";

    /**
     * 学生id键
     */
    public static final String studentIdKey = "STUDENT_ID";

    private PromptListener listener;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        int type = intent.getIntExtra(extraTypeKey, -1);
        int id = intent.getIntExtra(extraIdKey, -1);
        String title = intent.getStringExtra(titleKey);
        int studentId = intent.getIntExtra(studentIdKey, -1);
        if (type == 150) {
            if (listener != null) listener.onTitledItemType(id, title, 150);
        } else if (type == 155) {

            if (listener != null) listener.onTitledItemType(id, title, 155);
        } else if (type == 151) {

            if (listener != null) listener.onTitledItem(id, title);
        } else if (type == 152) {

            if (listener != null) listener.onPromptDone();
        } else if (type == 153) {

            if (listener != null) listener.onPromptDone();
        } else if (type == 154) {

            if (listener != null) listener.onPromptDone();
        } else if (type == 200) {

            if (listener != null) listener.onPromptDone();
        } else if (type == 202) {

            if (listener != null) listener.onPromptDone();
        } else if (type == 203) {

            if (listener != null) listener.onPromptDone();
        } else if (type == 251) {

            if (listener != null) listener.onExamDone();
        } else if (type == 204) {

            if (listener != null) listener.onPromptDone();
        } else if (type == 300) {

            if (listener != null) listener.onNoticePublished();
        } else if (type == 350) {

            if (listener != null) listener.onVotePublished();
        } else if (type == 400) {

            if (listener != null) listener.onPromptDone();
        } else if (type == 201) {

            if (listener != null) listener.onHomeworkDetail();
        } else if (type == 10) {

            if (listener != null) listener.onPromptDone();
        } else if (type == 101) {
            if (listener != null) listener.onMessageReceived();
        } else if (type == 102) {

            if (listener != null) listener.onPromptDone();
        } else if (type == 103) {
            if (listener != null) listener.onMessageReceived();


        } else if (type == 104) {
            if (listener != null) listener.onMessageReceived();
        } else if (type == 158) {
            if (listener != null) listener.onMessageReceived();
        } else if (type == 205) {
            System.out.println("------------完美完成作业------------");
            if (listener != null) listener.onHomeworkPerfect(id, studentId);

        } else if (type == 500) {
            if (listener != null) listener.onClassRemoved(intent.getIntExtra(extraIdKey, 0));
        } else if (type == 206) {

            if (listener != null) listener.onPromptDone();
        }
    }

    public void setListener(PromptListener listener)
    {
        this.listener = listener;
    }

    /**
     * 提示事件监听器
     */
    public static interface PromptListener
    {
        /**
         * 无返回操作提示完成接口
         */
        void onPromptDone();

        /**
         * 带有班级ID的提示接口
         *
         * @param classId
         */

        void onClassRemoved(int classId);

        /**
         * 带有状态类型的返回操作接口
         *
         * @param id
         * @param title
         * @param type
         */
        void onTitledItemType(int id, String title, int type);

        void onTitledItem(int id, String title);

        /**
         * 作业完美完成接口
         *
         * @param studentId
         * @param id
         */
        void onHomeworkPerfect(int id, int studentId);

        /**
         * 网上阅卷完成接口
         */
        void onExamDone();

        /**
         * 新通知接口
         */
        void onNoticePublished();

        /**
         * 新投票接口
         */
        void onVotePublished();

        /**
         * 家庭作业批阅完成接口
         */
        void onHomeworkDetail();

        /**
         * 新消息接口
         */
        void onMessageReceived();
    }

}
