/*
 * Receives the annotations for a homework question and fills the question view activity's voice
 * panel with them. On success with a non-empty list it shows the panel and creates the voice
 * directory if it is missing. It gives each annotation that has a voice a local path in that
 * directory and starts one background download thread per voice file not yet on disk. It then
 * refills the activity's annotation list and refreshes its adapter. A null or empty list hides the
 * panel, and failures only show a toast.
 */
package com.torreto.lexue.parent.activity.homework;

import android.view.View;

import com.torreto.lexue.parent.model.Annotation;
import com.torreto.lexue.parent.util.FileUtils;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;

import java.io.File;
import java.util.List;

class AnnotationCallback extends ApiModelResultCallback<ApiListResult, List<Annotation>> {

    final HomeworkQuestionViewActivity activity;

    AnnotationCallback(HomeworkQuestionViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode, Exception e) {
        ToastHelper.showNetworkError();
        System.out.println(statusCode + "--getAnnotation----Exception----------" + e);
    }

    @Override
    public void onApiSuccess(ApiListResult result, List<Annotation> data) {
        showAnnotations(result, data);
    }

    @Override
    public void onApiError(ApiListResult result) {
        showErrorMessage(result);
    }

    public void showErrorMessage(ApiListResult result) {
        ToastHelper.showShortToast(result.getMessage());
    }

    public void showAnnotations(ApiListResult result, List<Annotation> annotations) {
        System.out.println("------获取作业题目注解----------" + getOriginal());
        if (annotations != null && annotations.size() > 0) {
            activity.voiceLayout.setVisibility(View.VISIBLE);
            File dir = new File(HomeworkQuestionViewActivity.VOICE_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            for (Annotation annotation : annotations) {
                if (annotation.getVoice() != null) {
                    // The local file name is the last slash-separated segment of the voice URL, so
                    // a URL ending in /a/b/x.mp3 gives x.mp3.
                    String urls[] = annotation.getVoice().getUrl().split("/");
                    String fileName = urls[urls.length - 1];
                    annotation.setVoiceSdkPath(HomeworkQuestionViewActivity.VOICE_DIR + File.separator + fileName);
                    if (!FileUtils.fileExists(HomeworkQuestionViewActivity.VOICE_DIR + File.separator + fileName)) {
                        // The thread is not waited on, so the adapter is refreshed before the file
                        // exists; the local path is set either way.
                        new Thread(new VoiceDownloadTask(this, annotation, fileName)).start();
                    }
                }
            }
            // The existing list is cleared and refilled in place rather than replaced.
            // activity.annotations must be non-null, because addAll runs even when this check is
            // false.
            if (activity.annotations != null && activity.annotations.size() > 0) {
                activity.annotations.clear();
            }
            activity.annotations.addAll(annotations);
            activity.annotationAdapter.notifyDataSetChanged();
        } else {
            activity.voiceLayout.setVisibility(View.GONE);
        }
    }
}
