/*
 * Holds one annotation as read-only data: text content and a url, tied to a question and a
 * homework by their int ids.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

public class PostAnnotationModel extends BaseModel implements ModelImpl {
    private String content;
    private String url;
    private int questionId;
    private int homeworkId;

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getHomeworkId() {
        return homeworkId;
    }

    @Override
    public void dispose() {

    }
}
