/*
 * Holds one class feed post: author, class, text, images, dates, comments, likes, a type code and
 * the extra record for each kind of post. The like and ownership checks compare user ids with the
 * id from TeacherSession.getTeacher(), so the session must hold a teacher before isLiked,
 * getOwnLike or isOwn run. The comment and like lists are created empty on first get, while the
 * count methods report 0 without creating them.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.util.ArrayList;
import java.util.List;

public class PostModel extends BaseModel implements ModelImpl {
    /**
     * Codes 0 to 5 for the kind of post; setType stores any int without checking it against them.
     */
    public final static int TYPE_NORMAL = 0;
    public final static int TYPE_HOMEWORK = 1;
    public final static int TYPE_NOTICE = 2;
    public final static int TYPE_LINK = 3;
    public final static int TYPE_ANNOTATION = 4;
    public final static int TYPE_CHINESE_READ = 5;

    private int id;
    private UserModel user;
    private ClassModel clas;
    private String content;
    private List<ImageModel> images;
    private String date;
    private String dateAlias;
    private List<PostCommentModel> comments;
    private List<PostLikeModel> likes;
    private int type;
    private HomeworkModel homework;
    private NoticeModel notice;
    private LinkModel link;
    private PostAnnotationModel annotation;
    private Read read;
    private String thumb;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public ClassModel getClas() {
        return clas;
    }

    public void setClas(ClassModel clas) {
        this.clas = clas;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ImageModel> getImages() {
        return images;
    }

    public void setImages(List<ImageModel> images) {
        this.images = images;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateAlias() {
        return dateAlias;
    }

    public void setDateAlias(String dateAlias) {
        this.dateAlias = dateAlias;
    }

    /**
     * Creating the list on first get lets callers add a comment to the returned list and have it
     * kept in the post.
     */
    public List<PostCommentModel> getComments() {
        if (comments == null)
            comments = new ArrayList<PostCommentModel>();
        return comments;
    }

    /**
     * Reads the field directly, so counting never allocates a list.
     */
    public int getCommentsCount() {
        return comments == null ? 0 : comments.size();
    }

    public void setComments(List<PostCommentModel> comments) {
        this.comments = comments;
    }

    public List<PostLikeModel> getLikes() {
        if (likes == null)
            likes = new ArrayList<PostLikeModel>();
        return likes;
    }

    public int getLikesCount() {
        return likes == null ? 0 : likes.size();
    }

    public void setLikes(List<PostLikeModel> likes) {
        this.likes = likes;
    }

    /**
     * Scans the likes in order and returns true at the first one whose user id equals the session
     * teacher's id; with no likes it returns false without asking the session.
     */
    public boolean isLiked() {
        if (getLikesCount() > 0) {
            for (PostLikeModel like : likes)
                if (like.getUser().getId() == TeacherSession.getTeacher().getId())
                    return true;
        }

        return false;
    }

    /**
     * Returns the first like made by the session teacher, or null when none matches.
     */
    public PostLikeModel getOwnLike() {
        for (PostLikeModel like : likes)
            if (like.getUser().getId() == TeacherSession.getTeacher().getId())
                return like;

        return null;
    }

    /**
     * True when the post's author has the same id as the session teacher.
     */
    public boolean isOwn() {
        return this.user.getId() == TeacherSession.getTeacher().getId();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public HomeworkModel getHomework() {
        return homework;
    }

    public void setHomework(HomeworkModel homework) {
        this.homework = homework;
    }

    public NoticeModel getNotice() {
        return notice;
    }

    public void setNotice(NoticeModel notice) {
        this.notice = notice;
    }

    public LinkModel getLink() {
        return link;
    }

    public void setLink(LinkModel link) {
        this.link = link;
    }

    public PostAnnotationModel getAnnotation() {
        return annotation;
    }

    public void setAnnotation(PostAnnotationModel annotation) {
        this.annotation = annotation;
    }

    public Read getRead() {
        return read;
    }

    public void setRead(Read read) {
        this.read = read;
    }

    /**
     * The post's thumbnail as quoted in the news list; null or empty when it has none.
     */
    public String getThumb() {
        return thumb;
    }

    @Override
    public void dispose() {

    }
}
