/*
 * Downloads one annotation's voice file from its URL into the question view activity's voice
 * directory under the given file name. AnnotationCallback starts it on its own thread, and run()
 * does not read owner.
 */
package com.torreto.lexue.parent.activity.homework;

import com.torreto.lexue.parent.model.Annotation;
import com.torreto.lexue.parent.tools.FileDownloader;

class VoiceDownloadTask implements Runnable {

    final AnnotationCallback owner;


    private final Annotation annotation;

    private final String fileName;

    VoiceDownloadTask(AnnotationCallback owner, Annotation annotation, String fileName) {
        this.owner = owner;
        this.annotation = annotation;
        this.fileName = fileName;
    }


    @Override
    public void run() {
        FileDownloader.downloadFile(annotation.getVoice().getUrl(), HomeworkQuestionViewActivity.VOICE_DIR, fileName);
    }
}
