package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

/**
 * A comment on a post. toUser is the user replied to, or null for a comment on the post
 * itself.
 */
public class PostCommentModel extends BaseModel implements ModelImpl {
    private int id;
    private UserModel user;
    private UserModel toUser;
    private String content;

    public int getId() {
        return id;
    }

    public UserModel getUser() {
        return user;
    }

    public UserModel getToUser() {
        return toUser;
    }

    public String getContent() {
        return content;
    }

    /**
     * Compares the commenter's id with the id of the teacher from TeacherSession.
     */
    public boolean isOwn() {
        return this.user.getId() == TeacherSession.getTeacher().getId();
    }

    @Override
    public void dispose() {

    }
}
