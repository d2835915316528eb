/*
 * Backs the class-circle ListView with rows that are pool entries rather than posts. add and
 * addAll pass each PostModel through PostPool.PostCache.addPost and store what it returns, while
 * getItem and getPostModel resolve a row back to its post with getPostFromPool. getView binds each
 * row into a recycled or new CirclePostItemView and wires small per-row listener objects that read
 * this adapter's package-private listener fields at click time. Comment and like edits change the
 * PostModel, store it in the pool again and call notifyDataSetChanged so rows rebind.
 */
package com.torreto.lexue.parent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.widget.ModelArrayAdapter;
import com.torreto.lexue.parent.circle.view.CirclePostItemView;
import com.torreto.lexue.parent.application.PostPool;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.DataPoolModel;
import com.torreto.lexue.parent.model.ImageModel;
import com.torreto.lexue.parent.model.PostCommentModel;
import com.torreto.lexue.parent.model.PostLikeModel;
import com.torreto.lexue.parent.model.PostModel;
import com.torreto.lexue.parent.model.UserModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/*
 * 班级圈列表的Adapter
 */
public class PostAdapter2 extends ModelArrayAdapter implements AdapterView.OnItemClickListener {

	private Context context;
	/**
	 * These two are handed to the item view during binding, so a later setter call reaches only
	 * rows bound after it.
	 */
	private OnImageClickListener imageListener;
	private OnCommentActionListener commentListener;
	/**
	 * The per-row listener classes in this package read these at click time; a null field makes
	 * the matching click do nothing.
	 */
	OnAvatarClickListener avatarListener;
	OnOwnerClickListener ownerListener;
	OnBarButtonClickListener barButtonListener;
	OnTopicClickListener topicListener;
	OnContentClickListener contentListener;

	public PostAdapter2(Context context, ListView listView) {
		super(context, new ArrayList<ModelImpl>(), listView);
		this.context = context;
	}

	@Override
	public void add(ModelImpl item) {
		// Redirects the plain add to addPost so every stored row comes from the pool, as it does
		// in addAll.
		addPost((ModelImpl) item);
	}

	@Override
	public ModelImpl getItem(int position) {
		// Returns the pooled post, not the stored row; getDataModel gives the row itself, whose id
		// and tag the code here reads.
		return getPostModel(position);
	}

	public DataPoolModel getDataModel(int position) {
		// The cast assumes every stored row is a DataPoolModel, the type createPlaceholder
		// produces.
		return (DataPoolModel) super.getItem(position);
	}

	public ModelImpl getPostModel(int position) {
		return PostPool.PostCache.getPostFromPool(getDataModel(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bindView(obtainPostView(convertView), position);
	}

	/**
	 * The row's pool entry must already exist for getPostModel to resolve it. The ToggleState
	 * passed to setContent is the DataPoolModel's tag, null until TagToggleListener.onTagShow
	 * stores one, so the expanded state follows the data rather than the recycled view.
	 */
	protected View bindView(CirclePostItemView view, final int position) {
		PostModel postModel = (PostModel) getPostModel(position);
		DataPoolModel dataModel = getDataModel(position);
		AvatarClickListener avatarHandler = new AvatarClickListener(this, position);
		// Type 99 is the welcome user built in WelcomePostAdapter.createWelcomePosts: it gets the
		// launcher icon and a name with a null handler, so its clicks reach no avatar listener.
		if (postModel.getUser().getType() == 99) {
			view.setLocalAvatar(R.drawable.ic_launcher);
			view.setUserName(postModel.getUser().getCall(), null);
		} else {
			view.setAvatar(postModel.getUser().getAvatar(), avatarHandler); // 头像和姓名
			view.setUserName(postModel.getUser().getCall(), avatarHandler);
		}
		// 正文
		view.setContent(postModel.getContent(), postModel.getUser().getId(),
				new TopicTextListener(this), topicListener, new TagToggleListener(this,
						dataModel, view), (ToggleState) dataModel.getTag(), position);

		ContentClickListener2 contentHandler = new ContentClickListener2(this, position);

		// 关联项 homework notice annotation read
		// 隐藏，更新内容或更新视图，根据关联项类别
		switch (postModel.getType()) {
		// Type 0 posts, such as the welcome post, have no linked item and hide the link views;
		// types outside 0 to 5 make no link-view call at all.
		case 0:
			view.hideLinkViews();
			break;
		case 1: // 作业
			view.setHomework(postModel.getHomework(), contentHandler);
			break;
		case 2: // 公告
			// Only a present notice of type 0 is shown as a notice; a notice of any other type, or
			// a null one, goes to setVote.
			if (postModel.getNotice() != null && postModel.getNotice().getType() == 0) {
				view.setNotice(postModel.getNotice(), contentHandler);
			} else {
				view.setVote(postModel.getNotice(), contentHandler);
			}
			break;
		case 3: // 分享
			view.setLink(postModel.getLink(), contentHandler);
			break;
		case 4: // 点评
			view.setAnnotation(postModel.getAnnotation(), contentHandler);
			break;
		case 5: // 语文
			view.setChineseBook(context, postModel.getRead(), contentHandler);
			break;
		}

		// 时间
		view.setTime(postModel.getDate());
		// 图片
		view.setImages(postModel.getImages(), imageListener, position);
		// 赞和评论
		view.setInteractions(postModel.getLikes(), postModel.getLikesCount(),
				postModel.getComments(), postModel.getCommentsCount(), commentListener,
				topicListener, position);
		// 删除按钮
		view.setRemoveButton(postModel.isOwn(), new OwnerClickListener(this, position));
		// 功能按钮
		view.setBarButtonVisible(postModel.getId() > 0 && TeacherSession.currentClassId > 0);
		// The bar button shows only for a post with a positive id while
		// TeacherSession.currentClassId is positive, so the welcome post with id 0 never shows it;
		// the click handler is attached either way.
		view.setBarButtonClick(new BarButtonClickListener(this, position));

		return view;
	}

	@Override
	public void addAll(Collection<? extends ModelImpl> values) {
		// Each post is pooled first, then the whole batch goes to the superclass in one call, in
		// the original order.
		List<ModelImpl> newData = new ArrayList<ModelImpl>();
		for (ModelImpl model : values) {
			newData.add(PostPool.PostCache.addPost((PostModel) model));
		}
		super.addAll(newData);
	}

	public void addPost(ModelImpl model) {
		super.add(PostPool.PostCache.addPost((PostModel) model));
	}

	protected CirclePostItemView obtainPostView(View convertView) {
		if (convertView == null || !(convertView instanceof CirclePostItemView)) {
			return new CirclePostItemView(getContext());
		}
		return (CirclePostItemView) convertView;
	}

	public void addComment(PostModel postModel, PostCommentModel comment) {
		// The comments list is changed in place, then the post is stored in the pool again and
		// every row is redrawn.
		postModel.getComments().add(comment);
		PostPool.PostCache.addPost(postModel);
		notifyDataSetChanged();
	}

	public void removeComment(PostModel postModel, PostCommentModel comment) {
		postModel.getComments().remove(comment);
		PostPool.PostCache.addPost(postModel);
		notifyDataSetChanged();
	}

	public void removeLike(PostModel model, int userId) {
		// Only the first like by the given user is removed, and the loop breaks at once so it
		// never reads past the shortened list. A null or empty likes list skips straight to
		// re-pooling.
		if (model.getLikes() != null && model.getLikes().size() > 0) {
			for (int i = 0, size = model.getLikes().size(); i < size; i++) {
				PostLikeModel like = (PostLikeModel) model.getLikes().get(i);
				if (like.getUser().getId() == userId) {
					model.getLikes().remove(like);
					break;
				}
			}
		}
		PostPool.PostCache.addPost(model);
		notifyDataSetChanged();
	}

	public void addLike(PostModel model, PostLikeModel like) {
		// New likes go to index 0, so the newest is listed first; getLikes must not return null
		// here.
		model.getLikes().add(0, like);
		PostPool.PostCache.addPost(model);
		notifyDataSetChanged();
	}

	public void removePost(PostModel model) {
		// Rows are matched by id and only the first match is removed. The pending count then drops
		// by one and the post leaves the pool, whether or not a row matched.
		for (int i = 0, len = size2(); i < len; i++) {
			DataPoolModel dataModel = getDataModel(i);
			if (dataModel.getId() == model.getId()) {
				remove(dataModel);
				break;
			}
		}
		lowerPendingCount();
		PostPool.PostCache.removePost(model);
	}

	protected ModelImpl createPlaceholder() {
		// A placeholder row is a DataPoolModel built with 0, the same type getDataModel casts
		// every row to.
		return new DataPoolModel(0);
	}

	/**
	 * A row click selects its post. The list counts its header views before the adapter's rows.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Example: with one header view, list position 3 selects adapter index 2.
		setSelectedIndex(position - ((ListView) parent).getHeaderViewsCount());
	}

	/**
	 * 去除最后一个模拟项
	 */
	public void lowerPendingCount() {
		// Example: a pending count of 3 becomes 2; removePost calls this once per removal.
		setPendingCount(getPendingCount() - 1);
	}

	/*
	 * 事件处理
	 */

	public void setBarButtonListener(OnBarButtonClickListener barButtonListener) {
		this.barButtonListener = barButtonListener;
	}

	public void setAvatarListener(OnAvatarClickListener avatarListener) {
		this.avatarListener = avatarListener;
	}

	public void setTopicListener(OnTopicClickListener topicListener) {
		this.topicListener = topicListener;
	}

	public void setImageListener(OnImageClickListener imageListener) {
		this.imageListener = imageListener;
	}

	public void setCommentListener(OnCommentActionListener commentListener) {
		this.commentListener = commentListener;
	}

	public void setOwnerListener(OnOwnerClickListener ownerListener) {
		this.ownerListener = ownerListener;
	}

	public void setContentListener(OnContentClickListener contentListener) {
		this.contentListener = contentListener;
	}

	/**
	 * Per-post display state kept as the row DataPoolModel's tag. selected records whether the
	 * text was collapsed when first shown and has no setter, while expanded flips on each toggle.
	 */
	public static class ToggleState {
		private boolean selected;
		private boolean expanded;

		public boolean getSelected() {
			return selected;
		}

		public boolean getExpanded() {
			return expanded;
		}

		public void setExpanded(boolean expanded) {
			this.expanded = expanded;
		}

		public ToggleState(boolean selected, boolean expanded) {
			super();
			this.selected = selected;
			this.expanded = expanded;
		}
	}

	public static interface OnAvatarClickListener {
		void onAvatarClick(View view, int position);
	}

	public interface OnCommentActionListener {
		void onCommentClick(View header, View source, PostCommentModel model, int postPosition,
				int commentPosition);

		void onCommentUserClick(UserModel user);

		void onCommentLongClick(View header, View source, PostCommentModel model,
				int postPosition, int commentPosition);

		void onCommentUserLongClick(UserModel user);
	}

	public interface OnTopicClickListener {
		void onTopicLinkClick(String topic);

		void onTopicImageClick(View source, int postPosition);

		void onTopicLinkLongClick(String topic);

		void onTopicImageLongClick(View source, int postPosition);
	}

	public interface OnTagToggleListener {
		void onTagShow(TextView view, int postPosition, boolean collapsed);

		void onTagToggle(TextView view, int postPosition, boolean expanded);
	}

	public interface OnImageClickListener {
		void onImagesClick(View view, List<ImageModel> images, int postPosition, int clickedIndex);
	}

	public interface OnOwnerClickListener {
		void onOwnerClick(View view, int position);
	}

	public interface OnContentClickListener {
		void onContentClick(View view, int position);
	}

	public interface OnBarButtonClickListener {
		void onBarButtonClick(View view, int position);
	}
}
