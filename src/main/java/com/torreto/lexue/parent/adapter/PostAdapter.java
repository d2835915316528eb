/*
 * Backs a post timeline with a profile header attached to the ListView itself and an optional
 * camera cell at adapter position 0. Each later row shows one PostModel with a day label that only
 * the post claiming that day displays. hasHeader shifts every position by one, so getCount,
 * getItemViewType and getPost must agree on it. Posts added here are also registered in
 * PostPool.PostCache, and removeDeletedPosts drops any post the cache no longer resolves.
 */
package com.torreto.lexue.parent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.widget.ModelArrayAdapter;
import com.torreto.lexue.parent.circle.view.CircleAlbumCameraItemView;
import com.torreto.lexue.parent.circle.view.CircleAlbumHeaderView;
import com.torreto.lexue.parent.circle.view.PostItemView;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.application.PostPool;
import com.torreto.lexue.parent.model.PostModel;
import com.torreto.lexue.parent.model.UserModel;
import com.torreto.lexue.parent.model.base.ModelImpl;
import com.torreto.lexue.parent.util.TextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class PostAdapter extends ModelArrayAdapter {

    public static final int TYPE_HEADER = 0;

    private boolean hasHeader = false;
    /**
     * Maps a dateKeyOf key to the post that claimed that day's label. Entries survive rebinding,
     * so the claiming post keeps its label when scrolled back into view; entries are dropped only
     * by clear or removeDeletedPosts.
     */
    private LinkedHashMap<String, PostModel> dateHeaders = new LinkedHashMap<String, PostModel>();

    /**
     * The profile header with wall, avatar and name. It is added as a ListView header in the
     * constructor, so it sits above adapter position 0 and is not counted by getCount.
     */
    private CircleAlbumHeaderView headerView;

    public PostAdapter(Context context, ListView view) {
        super(context, new ArrayList<ModelImpl>(), view);
        headerView = new CircleAlbumHeaderView(context);
        view.addHeaderView(headerView);
    }

    @Override
    public void add(ModelImpl object) {
        // Routed through addPost so that single adds also register the post in PostPool.PostCache.
        addPost((ModelImpl) object);
    }

    @Override
    public ModelImpl getItem(int i) {
        // Shifted like getPost, so with the camera cell shown, position 0 yields null.
        return (PostModel) getPost(i);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;

        if (getItemViewType(position) == TYPE_HEADER) {
            // The camera cell is built fresh on every bind rather than recycled.
            CircleAlbumCameraItemView view = newHeaderView();
            view.setOnCameraClickListener(new CameraClickListener(this));
            itemView = view;

            // Reserves today's label key with a fresh PostModel. A post whose date alias equals
            // that label then hides its date unless PostModel.equals matches it to that empty
            // model.
            dateHeaders.put(todayLabel, new PostModel());
            
        } else {
            final PostItemView view = obtainContentView(convertView);
            final PostModel item = getPost(position);

            if (TextUtils.isEmpty(item.getDateAlias())) {
                // Calendar.MONTH is zero-based, hence the +1: a post in March has MONTH 2 and
                // shows 3. An unparseable date leaves the label empty.
                Calendar c = TextUtil.parseCalendar(item.getDate());
                if (c != null) {
                    view.setDate(c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
                } else {
                    view.setDateAilas("");
                }
            } else {
                view.setDateAilas(item.getDateAlias());
            }

            String key = dateKeyOf(item);
            // The first post bound for a day claims the label. On rebind it still matches the
            // stored post and keeps the label, while every other post of that day hides its date.
            if (!dateHeaders.containsKey(key)) {
                dateHeaders.put(key, item);
                view.setDateVisible(true);
            } else {
                PostModel i2 = dateHeaders.get(key);
                if (i2.equals(item)) {
                    view.setDateVisible(true);
                } else {
                    view.setDateVisible(false);
                }
            }

            // Type 0 is a plain content post with images and text. Every other type is shown as a
            // link card whose icon and caption depend on the type.
            if (item.getType() == 0) {
                view.setMode(MODE_CONTENT);
                view.setContentImages(item.getImages());
                view.setContentText(item.getContent());

            } else {
                view.setMode(MODE_LINK);
                view.setLinkTitle(item.getContent());

                switch (item.getType()) {
                    case 1:
                        view.setLinkIcon(R.drawable.circle_post_item_homework_icon);
                        // The format arguments are question total, level, students still
                        // unfinished and students overall; 30 students with 25 finished pass 5 and
                        // 30.
                        view.setLinkText(String.format(Locale.getDefault(), homeworkInfoFormat,
                                item.getHomework().getQuestionTotal(), item.getHomework().getLevel(),
                                item.getHomework().getStudentTotal() - item.getHomework().getStudentFinish(),
                                item.getHomework().getStudentTotal()));
                        break;
                    case 2:
                        // Notice type 0 gets the notice icon; any other notice type gets the vote
                        // icon.
                        if (item.getNotice().getType() == 0) {
                            view.setLinkIcon(R.drawable.circle_post_item_notice_icon);
                        } else {
                            view.setLinkIcon(R.drawable.circle_post_item_vote_icon);
                        }
                        view.setLinkText(item.getNotice().getContent());
                        break;
                    case 3:
                        view.setLinkIcon(R.drawable.circle_post_item_link_icon);
                        view.setLinkText(item.getLink().getTitle());
                        break;
                    case 4:
                        view.setLinkIcon(R.drawable.circle_post_item_annotation_icon);
                        view.setLinkText(item.getAnnotation().getContent());
                        break;
                    case 5:
                        view.loadLinkIcon(item.getRead().getCover(), R.drawable.circle_post_item_read_icon);
                        view.setLinkText(item.getRead().getName());
                        break;
                    default:
                        view.setLinkVisible(false);
                        break;
                }
            }

            // The position passed on is the adapter position, which counts the camera cell when
            // hasHeader is set; getPost resolves it to the right post.
            view.setOnContentClickListener(new ContentClickListener(this, position));
            itemView = view;
        }

        return itemView;
    }

    @Override
    public int getViewTypeCount() {
        return (hasHeader ? 2 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader && position == 0) {
            return TYPE_HEADER;
        }
        return 1;
    }

    @Override
    public int getCount() {
        int size = size2();
        return (hasHeader ? (size + 1) : size);
    }

    @Override
    public int size2() {
        return super.getCount();
    }

    public PostModel getPost(int i) {
        // With the camera cell, position 0 has no post and position 3 maps to list index 2;
        // without it, positions map directly.
        return (hasHeader ? ((i == 0) ? null : (PostModel) super.getItem(i - 1))
                : (PostModel) super.getItem(i));
    }

    /**
     * A parsed date becomes a yyyyMMdd key, so posts at different times of one day share a key. An
     * alias is used as the key unchanged, and all unparseable dates share the empty key.
     */
    private String dateKeyOf(PostModel item) {
        String key;

        if (TextUtils.isEmpty(item.getDateAlias())) {
            Calendar c = TextUtil.parseCalendar(item.getDate());
            if (c != null) {
                key = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(c.getTime());
            } else {
                key = "";
            }
        } else {
            key = item.getDateAlias();
        }

        return key;
    }

    @Override
    public void addAll(Collection<? extends ModelImpl> collection) {
        for (ModelImpl obj : collection) {
            PostModel item = (PostModel) obj;
            // Registering in the shared post cache before adding lets removeDeletedPosts later
            // spot a deleted post by its absence there.
            PostPool.PostCache.addPostIfAbsent(item);
        }
        super.addAll(collection);
    }

    public void addPost(ModelImpl object) {
        PostModel item = (PostModel) object;
        PostPool.PostCache.addPostIfAbsent(item);
        super.add(object);
    }

    @Override
    public void clear() {
        super.clear();
        dateHeaders.clear();
    }

    public void removeDeletedPosts() {
        // Scans raw list indexes, bypassing the camera-cell shift. It collects posts first so that
        // removals do not disturb the index loop.
        final int n = size2();
        List<PostModel> items = new ArrayList<PostModel>();

        for (int i = 0; i < n; i ++) {
            PostModel p = (PostModel) super.getItem(i);
            if (p != null) {
                // A post whose id the cache no longer resolves counts as deleted.
                if (PostPool.PostCache.getPost(p.getId()) == null) {
                    items.add(p);
                }
            }
        }

        if (items.size() != 0) {
            for (PostModel p : items) {
                String key = dateKeyOf(p);
                // Releasing the day claim lets the next bound post of that day show the label.
                if (dateHeaders.containsKey(key)) {
                    PostModel i2 = dateHeaders.get(key);
                    if (i2.equals(p)) {
                        // 日期标题对应的卡片
                        dateHeaders.remove(key);
                    }
                }
                remove(p);
                setPendingCount(getPendingCount()-1);
            }
            items.clear();
        } else {
            notifyDataSetChanged();
        }
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public void setHeaderUser(UserModel user) {
        // Fills the profile header from a non-null user: wall from the album, then avatar and real
        // name.
        headerView.setWall(user.getAlbum());
        headerView.setAvatar(user.getAvatar());
        headerView.setName(user.getRealName());
    }

    public void setHeaderWall(String url) {
        headerView.setWall(url);
    }

    public void setWallClickListener(View.OnClickListener listener) {
        headerView.setOnWallClickListener(listener);
    }

    public void setAvatarClickListener(View.OnClickListener listener) {
        headerView.setOnAvatarClickListener(listener);
    }

    protected CircleAlbumCameraItemView newHeaderView() {
        return new CircleAlbumCameraItemView(getContext());
    }

    protected PostItemView obtainContentView(View convertView) {
        // Reuses a recycled view only if it is a PostItemView, so a camera cell handed back is
        // never bound as a post.
        return (convertView != null && convertView instanceof PostItemView)
                ? (PostItemView) convertView
                : new PostItemView(getContext());
    }

    /**
     * Resolved from the application context when the class loads, so LeXue's context must already
     * be available before PostAdapter is first used.
     */
    private static final String todayLabel = LeXue.getAppContext().getString(R.string.circle_album_today);
    private static final int MODE_CONTENT = 0;
    private static final int MODE_LINK = 1;
    private static final String homeworkInfoFormat = LeXue.getAppContext().getString(R.string.circle_post_link_homework_info);

    public interface OnPostActionListener {
        void onCameraClick();
        void onContentClick(int index);
    }

    /**
     * Package-private so the click listener classes can read it; while it is null, camera and post
     * taps are ignored.
     */
    OnPostActionListener listener;

    public void setOnPostActionListener(OnPostActionListener listener) {
        this.listener = listener;
    }
}
