/*
 * Binds one circle post into a list row: a header with avatar, name, time and content that can
 * collapse or expand, one attachment card (web link, homework, book, notice, vote or annotation),
 * images shown either as one scaled picture or as a grid, and a reply area of likes and comments.
 * A caller creates or reuses the view and then calls the setters for each post. Each setter
 * overwrites or resets the pieces it owns, so state left by a previous post does not leak into the
 * next. Views are looked up once in initViews and cached in fields, while the homework block is
 * inflated from a ViewStub the first time it is needed. Click handling is passed to small listener
 * objects that carry this view, the caller's listener and the post position.
 */
package com.torreto.lexue.parent.circle.view;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.adapter.ImageGridAdapter;
import com.torreto.lexue.parent.adapter.PostAdapter2;
import com.torreto.lexue.parent.widget.InflatedRelativeLayout;
import com.torreto.lexue.parent.widget.Recyclable;
import com.torreto.lexue.parent.activity.base.BaseActivity;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.archon.BatchGridHelper;
import com.torreto.lexue.parent.archon.RichTextArchon;
import com.torreto.lexue.parent.model.HomeworkModel;
import com.torreto.lexue.parent.model.ImageModel;
import com.torreto.lexue.parent.model.LinkModel;
import com.torreto.lexue.parent.model.NoticeModel;
import com.torreto.lexue.parent.model.PostAnnotationModel;
import com.torreto.lexue.parent.model.PostCommentModel;
import com.torreto.lexue.parent.model.PostLikeModel;
import com.torreto.lexue.parent.model.Read;
import com.torreto.lexue.parent.model.ReviewModel;
import com.torreto.lexue.parent.ui.BatchGridView;
import com.torreto.lexue.parent.ui.TopicContentTextView;
import com.torreto.lexue.parent.ui.UserCommentTextView;
import com.torreto.lexue.parent.ui.UsersTextView;
import com.torreto.lexue.parent.util.TextUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * 圈子帖子的条目视图, 封装了整个条目视图的所有的组件访问细节
 * 
 */
public class CirclePostItemView extends InflatedRelativeLayout implements
		Recyclable {
	/** 用户头像的默认占位图片 */
	private static final int avatarPlaceholder = R.drawable.avatar_loading;
	/** 链接图标的资源 */
	private static final int linkIconRes = R.drawable.circle_post_item_link_icon;
	/** 作业图标的资源 */
	private static final int homeworkIconRes = R.drawable.circle_post_item_homework_icon;
	/** 通知图标的资源 */
	private static final int noticeIconRes = R.drawable.circle_post_item_notice_icon;
	/** 投票图标的资源 */
	private static final int voteIconRes = R.drawable.circle_post_item_vote_icon;

	/**
	 * Icon resource that setAnnotation shows in the link card.
	 */
	private static final int annotationIconRes = R.drawable.circle_post_item_annotation_icon;;

	/** 无限行数 */
	private static final int UNLIMITED_LINES = Integer.MAX_VALUE;
	/** 默认折叠后的行数 */
	private static final int COLLAPSED_LINES = 6;

	/** 最大评论个数 */
	private static final int MAX_COMMENTS = Integer.MAX_VALUE;

	/** 图片列表之间的间隔 */
	private static final int imageGridSpacing = LeXue.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.circle_post_item_image_grid_spacing);

	/**
	 * Pixel size of one grid cell, which layoutImageGrid multiplies by the row and column counts.
	 * Like the other static sizes and strings here, it is read once from the application's
	 * resources when the class loads. LeXue.getInstance() must therefore already be set up by
	 * then, and a later configuration change is not picked up.
	 */
	private static final int imageGridItemSize = LeXue.getInstance().getResources()
			.getDimensionPixelSize(
					R.dimen.circle_post_item_image_grid_item_size);

	/**
	 * Width of the bounding box for a lone image. layoutSingleImage scales the picture to fit
	 * inside this width and the height below while keeping its aspect ratio.
	 */
	private static final int singleImageMaxWidth = LeXue.getInstance()
			.getResources()
			.getDimensionPixelSize(
					R.dimen.circle_post_item_image_single_width_max);
	private static final int singleImageMaxHeight = LeXue.getInstance()
			.getResources()
			.getDimensionPixelSize(
					R.dimen.circle_post_item_image_single_height_max);

	/**
	 * Toggle labels: expandText is shown while the content is collapsed, and shrinkText while it
	 * is expanded.
	 */
	private static final String expandText = LeXue.getInstance().getResources().getString(
			R.string.circle_post_item_expand);
	private static final String shrinkText = LeXue.getInstance().getResources().getString(
			R.string.circle_post_item_shrink);

	// 各种链接类型的描述文字
	private static final String webLinkText = LeXue.getInstance().getResources().getString(
			R.string.circle_post_link_web);
	/**
	 * Share caption for homework cards, set by setHomework.
	 */
	private static final String homeworkText = LeXue.getInstance().getResources().getString(
			R.string.circle_post_link_homework);
	/**
	 * Share caption for book cards, set by setChineseBook.
	 */
	private static final String homeworkChineseText = LeXue.getInstance().getResources().getString(
			R.string.circle_post_link_homework_chinese);
	/**
	 * Share caption for notice cards, set by setNotice.
	 */
	private static final String noticeText = LeXue.getInstance().getResources().getString(
			R.string.circle_post_link_notice);
	/**
	 * Share caption for vote cards, set by setVote.
	 */
	private static final String voteText = LeXue.getInstance().getResources().getString(
			R.string.circle_post_link_vote);

	/**
	 * Label for the extra block that lists homework reviews.
	 */
	private static final String reviewLabelText = LeXue.getInstance().getResources().getString(
			R.string.circle_post_item_link_extra_review);

	/**
	 * Share caption for annotation cards, set by setAnnotation.
	 */
	private static final String annotationText = LeXue.getInstance().getResources().getString(
			R.string.circle_post_link_annotation);

	/**
	 * Format string that is filled with the homework point name to build the homework title.
	 */
	private static final String homeworkTitleFormat = LeXue.getInstance().getResources().getString(
			R.string.circle_post_link_homework_title);

	/**
	 * Format string that is filled, in order, with the question total, the level, the unfinished
	 * student count and the student total.
	 */
	private static final String homeworkInfoFormat = LeXue.getInstance().getResources().getString(
			R.string.circle_post_link_homework_info);

	// **********************************************************************
	// HEADER
	/** 布局：用户头像的布局 */
	private RelativeLayout avatarLayout;
	/** 组件：用户的头像图片 */
	private ImageView avatarView;
	/** 组件：用户的名字 */
	private TextView userNameView;
	/** 组件：帖子的正文内容 */
	TopicContentTextView contentView;
	/** 组件：时间 */
	private TextView timeView;
	/** 组件：动作条的按钮 */
	private ImageButton barButton;
	/** 组件：分享文字 */
	private TextView shareText;

	// **********************************************************************
	// LINK
	/** 布局：链接的布局 */
	private RelativeLayout linkLayout;
	/** 组件：链接图标视图 */
	private ImageView linkIconView;
	/** 组件：链接标题视图，同时显示任务名称或内容 */
	private TextView linkTitleView;

	/** 布局：附加内容的布局, 用于作业展示额外的内容 */
	private RelativeLayout linkExtraLayout;
	/** 组件：附加内容的标签 */
	private TextView extraLabelView;
	/** 组件：附加内容的内容 */
	private TextView extraContentView;

	// **********************************************************************
	// IMAGE
	private RelativeLayout imageLayout;
	// **********************************************************************
	// SINGLE IMAGE
	/** 布局：单张图片的布局 */
	private RelativeLayout singleImageLayout;
	/** 组件：单张图片视图 */
	ImageView singleImageView;
	/** 组件：单张图片的文字,用于区分长图 */
	private TextView singleImageText;
	/** 组件：单张图片的分割线 */
	View singleImageDivider;

	// **********************************************************************
	// MULTIPLE IMAGE
	/** 组件：多张图片的网格 */
	private BatchGridView multiImageGrid;
	/**
	 * Built anew on every multi-image bind in setImages. It holds the adapter and the item
	 * listener for multiImageGrid.
	 */
	private BatchGridHelper gridHelper;

	/** 布局：回复列表的布局, 如果点赞或评论有一个存在内容,则显示之,否则整个列表都隐藏 */
	private LinearLayout replyLayout;
	/** 布局：点赞列表的布局, 如果没有点赞,则隐藏 */
	private LinearLayout likesLayout;

	/** 组件：点赞列表和评论列表之间的分割线, 两者都存在时才显示 */
	private View replyDivider;

	/** 布局：容器评论的线性布局容器 */
	private LinearLayout commentsLayout;
	/** 组件：点赞列表的内容视图 */
	private UsersTextView likesView;
	/** 组件：更多评论的视图，如果有更多的评论不显示才显示之 */
	private TextView moreCommentsView;
	/** 组件：移除帖子的视图 */
	private TextView removeView;
	/** 组件：展开/收起全文的按钮 */
	private TextView expandView;

	// -------------------- 作业处理模块
	private LinearLayout homeworkLayout;
	/** 作业的标题 */
	private TextView homeworkTitleView;
	/** 作业的日期 */
	private TextView homeworkDateView;
	/** 作业的描述信息 */
	private TextView homeworkInfoView;

	// 图文消息
	private LinearLayout chineseLayout;
	/**
	 * Book card views. A lookup comes back null when the inflated layout lacks the view, which is
	 * why the visibility toggles check chineseLayout and chineseImageLayout first.
	 */
	private ImageView chineseCoverView;
	private LinearLayout chineseImageLayout;
	private TextView chineseAuthorView;
	private TextView chinesePublishView;
	private TextView chineseSynopsisView;

	/**
	 * 设置头像
	 * 
	 * @param url
	 */
	public void setAvatar(String url, View.OnClickListener listent) {
		// The Glide load is skipped unless BaseActivity.isContextAlive accepts the context. The
		// click listener below is still replaced in every case, so a reused row never keeps the
		// previous post's handler.
		if (BaseActivity.isContextAlive(getContext())) {
			Glide.with(getContext()).load(url).centerCrop().crossFade().placeholder(avatarPlaceholder)
					.into(avatarView);
		}
		avatarLayout.setOnClickListener(listent);
	}

	/**
	 * Loads a drawable resource as the avatar and clears the click listener, so an avatar set this
	 * way does not respond to taps.
	 */
	public void setLocalAvatar(int localResource) {
		if (BaseActivity.isContextAlive(getContext())) {
			Glide.with(getContext()).load(localResource).centerCrop().crossFade()
					.placeholder(avatarPlaceholder).into(avatarView);
		}
		avatarLayout.setOnClickListener(null);
	}

	/**
	 * 设置用户名称
	 * 
	 * @param userName
	 * @param listener
	 */
	public void setUserName(String userName, View.OnClickListener listener) {
		userNameView.setText(userName);
		// Fake bold is set on the view's paint on every bind and stays on for any text set later.
		userNameView.getPaint().setFakeBoldText(true);
		userNameView.setOnClickListener(listener);
	}

	// **********************************************************************
	// HEADER SETTING

	/**
	 * 设置帖子的正文内容
	 * 
	 * @param topicContent
	 *            帖子的内容
	 * @param topicHighlightColor
	 * @param clickListener
	 * @param focusListener
	 *            长按触发监听
	 * @param expandListener
	 * @param expandState
	 *            展开状态
	 * @param topicPosition
	 */
	public void setContent(String topicContent, int topicHighlightColor,
			TopicContentTextView.TopicContentClickListener clickListener,
			final PostAdapter2.OnTopicClickListener focusListener,
			final PostAdapter2.OnTagToggleListener expandListener,
			final PostAdapter2.ToggleState expandState, final int topicPosition) {
		// A saved expand or collapse state is restored only when the state is non-null and
		// selected. Otherwise the text shows in full and the toggle stays hidden.
		if (expandState != null && expandState.getSelected()) {
			setContentState(expandState.getExpanded());
		} else {
			resetContentState();
		}
		// Null or empty content hides the view and clears its text, so nothing from a previous
		// post remains.
		if (topicContent != null && topicContent.length() > 0) {
			contentView.setVisibility(View.VISIBLE);
			// The text is cleared before the rich text is loaded, so a reused row does not carry
			// over its old content.
			contentView.setText("");
			contentView
					.setOnLongClickListener(new ContentLongClickListener(
							this, focusListener, topicPosition));
			contentView.setOnTopicContentClickListener(clickListener);

			// The content is rendered into the view through RichTextArchon with the highlight
			// colour, after the long-click and content-click listeners are attached.
			RichTextArchon.loadTopicContent(contentView, topicContent,
					topicHighlightColor, true, true, true);

			if (expandView != null) {
				// There are three cases. With no state yet, a ContentLineCountTask carrying this
				// view, the listener and the position is posted to the view's queue, so it runs
				// after this bind returns. With a selected state, the toggle's click handler is
				// attached now. With an unselected state nothing happens, so the toggle stays
				// hidden by resetContentState.
				if (expandState == null) {
					contentView.post(new ContentLineCountTask(this,
							expandListener, topicPosition));
				} else if (expandState.getSelected()) {
					setExpandListener(expandListener, true, topicPosition);
				}
			}
		} else {
			contentView.setVisibility(View.GONE);
			contentView.setText("");
		}
	}

	/**
	 * Attaches an ExpandClickListener that carries this view, the caller's listener, the position
	 * and isExpand. The call in setContent passes true.
	 */
	void setExpandListener(final PostAdapter2.OnTagToggleListener expandListener,
			final boolean isExpand, final int position) {

		expandView
				.setOnClickListener(new ExpandClickListener(this, expandListener,
						position, isExpand));
	}

	/**
	 * Expanded means the toggle reads shrinkText and the line count is unlimited. Collapsed means
	 * it reads expandText and the content is capped at COLLAPSED_LINES, which is 6. When the
	 * layout has no toggle view, only the line limit is applied.
	 */
	private void setContentState(boolean isExpand) {
		if (expandView != null) {
			expandView.setVisibility(View.VISIBLE);
			expandView.setText(isExpand ? shrinkText : expandText);
		}
		contentView.setMaxLines(isExpand ? UNLIMITED_LINES : COLLAPSED_LINES);
	}

	/**
	 * Shows the content in full with no toggle. setContent uses this whenever no selected state is
	 * given.
	 */
	public void resetContentState() {
		if (expandView != null) {
			expandView.setVisibility(View.GONE);
		}
		contentView.setMaxLines(UNLIMITED_LINES);
	}

	/** 展开显示帖子 */
	public void expandContent() {
		setContentState(true);
	}

	/** 折叠显示帖子 */
	public void collapseContent() {
		setContentState(false);
	}

	/**
	 * 设置时间
	 * 
	 * @param time
	 */
	public void setTime(String time) {
		timeView.setText(time);
	}

	/**
	 * 设置工具条是否可见
	 * 
	 * @param isVisible
	 */
	public void setBarButtonVisible(boolean isVisible) {
		barButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 设置动作条的点击事件
	 * 
	 * @param clickListener
	 */
	public void setBarButtonClick(View.OnClickListener clickListener) {
		barButton.setOnClickListener(clickListener);
	}

	// **********************************************************************
	// LINK SETTING

	/** 隐藏链接的视图 */
	public void hideLinkViews() {
		// Hides the card, its share caption and the extra block. Each link setter falls back to
		// this when its model is null.
		linkLayout.setVisibility(View.GONE);
		shareText.setVisibility(View.GONE);
		linkExtraLayout.setVisibility(View.GONE);
	}

	/**
	 * Shows the card and caption but always hides the extra block. setHomeworkLink shows that
	 * block again only when reviews exist, so other link types never inherit homework reviews.
	 */
	private void showLinkViews() {
		linkLayout.setVisibility(View.VISIBLE);
		shareText.setVisibility(View.VISIBLE);
		linkExtraLayout.setVisibility(View.GONE);
	}

	/**
	 * 设置作业链接
	 * 
	 * @param link
	 */
	public void setHomework(HomeworkModel link, View.OnClickListener clickListener) {
		if (link == null) {
			hideLinkViews();
		} else {
			showLinkViews();
			// The title line is hidden because the homework block carries its own title. The book
			// views are hidden and the icon restored only when all three exist, the same way
			// hideHomeworkLink does it.
			linkTitleView.setVisibility(View.GONE);
			setHomeworkLink(link);
			if (chineseLayout != null && chineseImageLayout != null
					&& linkIconView != null) {
				chineseLayout.setVisibility(View.GONE);
				chineseImageLayout.setVisibility(View.GONE);
				linkIconView.setVisibility(View.VISIBLE);
			}
			linkIconView.setImageResource(homeworkIconRes);
			shareText.setText(homeworkText);
			linkLayout.setOnClickListener(clickListener);
		}
	}

	/**
	 * 设置语文链接
	 * 
	 * @param context
	 * @param mResult
	 * @param clickListener
	 */
	public void setChineseBook(Context context, Read mResult,
			View.OnClickListener clickListener) {
		if (mResult == null) {
			hideLinkViews();
		} else {
			// A homework block that was inflated earlier is hidden here. Before the stub is
			// inflated the field is null, and there is nothing to hide.
			if (homeworkLayout != null) {
				homeworkLayout.setVisibility(View.GONE);
			}
			showLinkViews();
			// The book cover takes the place of the link icon, so the icon is hidden.
			// hideHomeworkLink and setHomework show it again when another link type is bound.
			linkIconView.setVisibility(View.GONE);
			if (chineseLayout != null && chineseImageLayout != null) {
				chineseLayout.setVisibility(View.VISIBLE);
				chineseImageLayout.setVisibility(View.VISIBLE);
			}
			linkTitleView.setVisibility(View.GONE);
			bindBookInfo(context, mResult);
			shareText.setText(homeworkChineseText);
			linkLayout.setOnClickListener(clickListener);
		}
	}

	/**
	 * 填充图文消息
	 * 
	 * @param context
	 * @param bookInfo
	 */
	private void bindBookInfo(Context context, Read bookInfo) {
		// Each field is placed after a fixed Chinese label, wrapped in a grey font tag, and
		// rendered with Html.fromHtml. A null field is joined by string concatenation, so it shows
		// as the text null.
		String author = bookInfo.getAuthor();
		String publish = bookInfo.getPublish();
		String synopsis = bookInfo.getDescription();
		String imageUrl = bookInfo.getCover();
		Glide.with(context).load(imageUrl)
				.placeholder(R.drawable.chinese_book_background).centerCrop().into(chineseCoverView);
		// 处理显示的信息
		String authorHtml = "作者：" + "<font color='#979797'>" + author
				+ "</font>";
		String publishHtml = "出版：" + "<font color='#979797'>" + publish
				+ "</font>";
		String synopsisHtml = "简介：" + "<font color='#979797'>" + synopsis
				+ "</font>";

		chineseAuthorView.setText(Html.fromHtml(authorHtml));
		chinesePublishView.setText(Html.fromHtml(publishHtml));
		chineseSynopsisView.setText(Html.fromHtml(synopsisHtml));
	}

	/**
	 * 设置通知链接
	 * 
	 * @param link
	 */
	public void setNotice(NoticeModel link,
			View.OnClickListener clickListener) {
		if (link == null) {
			hideLinkViews();
		} else {
			showLinkViews();
			// The text link types (notice, vote and annotation) show the title line with the
			// model's content. They also hide any homework or book block left by a previous bind.
			linkTitleView.setVisibility(View.VISIBLE);
			hideHomeworkLink();
			linkTitleView.setText(link.getContent());
			linkIconView.setImageResource(noticeIconRes);
			shareText.setText(noticeText);
			linkLayout.setOnClickListener(clickListener);
		}
	}

	/**
	 * 设置投票链接
	 * 
	 * @param link
	 */
	public void setVote(NoticeModel link, View.OnClickListener clickListener) {
		if (link == null) {
			hideLinkViews();
		} else {
			showLinkViews();
			linkTitleView.setVisibility(View.VISIBLE);
			hideHomeworkLink();
			linkTitleView.setText(link.getContent());
			linkIconView.setImageResource(voteIconRes);
			shareText.setText(voteText);
			linkLayout.setOnClickListener(clickListener);
		}
	}

	/**
	 * 设置网页链接
	 * 
	 * @param link
	 */
	public void setLink(LinkModel link, View.OnClickListener clickListener) {
		if (link == null) {
			hideLinkViews();
		} else {
			showLinkViews();
			linkTitleView.setVisibility(View.VISIBLE);
			hideHomeworkLink();
			// A null or empty title falls back to the full URL. setLinkPreview differs from this
			// method only in that it strips the scheme from that URL.
			if (link.getTitle() != null && link.getTitle().length() != 0) {
				linkTitleView.setText(link.getTitle());
			} else {
				linkTitleView.setText(link.getUrl());
			}
			// When a thumbnail exists it replaces the default icon, with that icon as the
			// placeholder. Without one, the default icon is set directly so a thumbnail from a
			// recycled row is overwritten.
			if (link.getThumb() != null && link.getThumb().length() != 0) {
				if (BaseActivity.isContextAlive(getContext())) {
					Glide.with(getContext()).load(link.getThumb())
							.placeholder(linkIconRes).into(linkIconView);
				}
			} else {
				linkIconView.setImageResource(linkIconRes);
			}
			shareText.setText(webLinkText);
			linkLayout.setOnClickListener(clickListener);
		}
	}

	/**
	 * 设置答疑的链接
	 * 
	 * @param link
	 */
	public void setAnnotation(PostAnnotationModel link,
			View.OnClickListener clickListener) {
		if (link == null) {
			hideLinkViews();
		} else {
			showLinkViews();
			linkTitleView.setVisibility(View.VISIBLE);
			hideHomeworkLink();
			linkTitleView.setText(link.getContent());
			linkIconView.setImageResource(annotationIconRes);
			shareText.setText(annotationText);
			linkLayout.setOnClickListener(clickListener);
		}
	}

	/**
	 * 设置链接预览, 没有标题时显示去掉协议头的地址
	 * 
	 * @param linkType
	 * @param link
	 *            链接描述对象
	 * @param clickListener
	 */
	public void setLinkPreview(int linkType, LinkModel link,
			View.OnClickListener clickListener) {
		if (link == null) {
			hideLinkViews();
		} else {
			// Visibility is set through showLinkViews, and any homework or book views left by the
			// previous bind are hidden.
			showLinkViews();
			linkTitleView.setVisibility(View.VISIBLE);
			hideHomeworkLink();

			if (link.getTitle() != null && link.getTitle().length() != 0) {
				linkTitleView.setText(link.getTitle());
			} else {
				String uri = link.getUrl();

				int protocolIndex = uri.indexOf("://");
				if (protocolIndex >= 0
						&& protocolIndex + 3 < uri.length()) {
					uri = uri.substring(protocolIndex + 3);
				}
				linkTitleView.setText(uri);
			}

			if (link.getThumb() != null && link.getThumb().length() != 0) {
				if (BaseActivity.isContextAlive(getContext())) {
					Glide.with(getContext()).load(link.getThumb())
							.placeholder(linkIconRes).into(linkIconView);
				}
			} else {
				linkIconView.setImageResource(linkIconRes);
			}

			shareText.setText(webLinkText);
			linkLayout.setOnClickListener(clickListener);
		}
	}

	/**
	 * 设置作业
	 * 
	 * @param homeworkLink
	 *            作业描述对象
	 */
	private void setHomeworkLink(HomeworkModel homeworkLink) {
		/* 按需加载作业的布局 */

		ViewStub viewStub = (ViewStub) findViewById(R.id.stubListItemCirclePostLinkHomework);
		// findViewById finds the stub only until it is inflated, because inflating replaces the
		// stub in the hierarchy. Later binds get null and skip this step, so the block is inflated
		// at most once per row.
		if (viewStub != null) {
			viewStub.inflate();
		}
		// The homework views are looked up after inflation and then cached. initViews cannot find
		// them while they are still inside the stub.
		if (homeworkLayout == null) {
			homeworkLayout = (LinearLayout) findViewById(R.id.layoutListItemCirclePostLinkHomework);
			homeworkTitleView = (TextView) findViewById(R.id.textListItemCirclePostLinkHomeworkTitle);
			homeworkDateView = (TextView) findViewById(R.id.textListItemCirclePostLinkHomeworkDate);
			homeworkInfoView = (TextView) findViewById(R.id.textListItemCirclePostLinkHomeworkInfo);
		}
		// The block is shown again on each homework bind because setChineseBook and
		// hideHomeworkLink may have hidden it.
		homeworkLayout.setVisibility(View.VISIBLE);
		// 设置各项信息
		String title = String.format(Locale.getDefault(), homeworkTitleFormat,
				homeworkLink.getPointName());
		homeworkTitleView.setText(title);
		// When the date is empty, the date view is cleared.
		if (!TextUtils.isEmpty(homeworkLink.getDate())) {
			homeworkDateView.setText(TextUtil.toMonthDayTime(homeworkLink
					.getDate()));
		} else {
			homeworkDateView.setText("");
		}
		// The third argument is the unfinished count. With 30 students and 25 finished, it is 5.
		String info = String.format(Locale.getDefault(), homeworkInfoFormat,
				homeworkLink.getQuestionTotal(), homeworkLink.getLevel(),
				homeworkLink.getStudentTotal() - homeworkLink.getStudentFinish(),
				homeworkLink.getStudentTotal());
		homeworkInfoView.setText(info);

		// Review contents are joined with a newline placed only between entries, so reviews a and
		// b give a, a newline, then b. With no reviews, the extra block is hidden.
		if (homeworkLink.getReviews() != null
				&& homeworkLink.getReviews().size() > 0) {
			linkExtraLayout.setVisibility(View.VISIBLE);
			extraLabelView.setText(reviewLabelText);
			StringBuilder sb = new StringBuilder();
			for (ReviewModel review : homeworkLink.getReviews()) {
				if (sb.length() > 0) {
					sb.append("\n");
				}
				sb.append(review.getContent());
			}
			extraContentView.setText(sb.toString());
		} else {
			linkExtraLayout.setVisibility(View.GONE);
		}
	}

	private void hideHomeworkLink() {
		if (homeworkLayout != null) {
			homeworkLayout.setVisibility(View.GONE);
		}
		if (chineseLayout != null && chineseImageLayout != null
				&& linkIconView != null) {
			chineseLayout.setVisibility(View.GONE);
			chineseImageLayout.setVisibility(View.GONE);
			linkIconView.setVisibility(View.VISIBLE);
		}
	}

	// **********************************************************************
	// IMAGE SETTING

	/**
	 * 设置图片显示的接口方法
	 * 
	 * @param images
	 *            图片列表
	 * @param imageClickListener
	 *            点击回调
	 * @param topicPosition
	 *            数据集合中的位置
	 */
	public void setImages(List<ImageModel> images,
			final PostAdapter2.OnImageClickListener imageClickListener,
			final int topicPosition) {
		// Images are reset first, so a reused row drops the previous post's picture or grid. A
		// null or empty list leaves the image area hidden.
		resetImages();
		if (images != null) {
			// Exactly one image is sized from its reported width and height and loaded through a
			// SingleImageTarget. Two or more images go into the grid.
			if (images.size() == 1) {
				final ImageModel image = images.get(0);
				// 设置布局控制图片显示
				layoutSingleImage(image.getWidth(), image.getHeight());

				Glide.with(getContext()).load(image.getThumb())
						.crossFade().into(new SingleImageTarget(
								this, singleImageView));

				singleImageLayout
						.setOnClickListener(new ImagesClickListener(
								this, imageClickListener, images,
								topicPosition));
			} else if (images.size() > 1) {
				layoutImageGrid(images.size());
				// getContext() is cast to Activity, so a post with several images needs this view
				// to be created with an Activity context. A fresh helper and ImageGridAdapter are
				// built on each bind. The item listener is attached before replaceAll hands over
				// the images.
				gridHelper = new BatchGridHelper((Activity) getContext(),
						multiImageGrid);
				gridHelper.setAdapter(new ImageGridAdapter(getContext(), gridHelper
						.getGridView()));
				gridHelper
						.setOnItemClickListener(new ImageItemClickListener(this, imageClickListener,
								images, topicPosition));
				gridHelper.replaceAll(images);
			}
		}
	}

	// **********************************************************************
	// REPLY SETTING

	/**
	 * 显示点赞，评论，以及“更多”的设置方法
	 * 
	 * @param stars
	 *            点赞对象集合
	 * @param starNum
	 *            点赞总数
	 * @param reviews
	 *            评论对象集合
	 * @param reviewNum
	 *            评论总数
	 * @param commentListener
	 *            回复相关的回调... 包括点赞/点击头像/点击回复
	 * @param focusListener
	 *            帖子相关的回调（更多评论）
	 * @param topicPosition
	 *            当前帖子的位置
	 */
	public void setInteractions(List<PostLikeModel> stars, int starNum,
			List<PostCommentModel> reviews, int reviewNum,
			final PostAdapter2.OnCommentActionListener commentListener,
			final PostAdapter2.OnTopicClickListener focusListener, final int topicPosition) {
		// The reply area is reset first: it is hidden, the likes text is cleared and the comment
		// rows are removed. A post with neither likes nor comments therefore leaves it fully
		// hidden.
		resetReplyArea();
		boolean hasLikes = stars != null && stars.size() > 0;
		boolean hasComments = reviews != null && reviews.size() > 0;
		if (hasLikes || hasComments) {
			replyLayout.setVisibility(View.VISIBLE);
			// The divider separates the two lists and appears only when both are present.
			if (hasLikes && hasComments) {
				replyDivider.setVisibility(View.VISIBLE);
			}
			if (hasLikes) {
				likesLayout.setVisibility(View.VISIBLE);
				setLikes(stars, starNum, commentListener);
			}
			if (hasComments) {
				commentsLayout.setVisibility(View.VISIBLE);
				// The "more" view is hidden here, and setComments then decides its final
				// visibility from the total count.
				moreCommentsView.setVisibility(View.GONE);
				setComments(reviews, reviewNum, commentListener,
						focusListener, topicPosition);
			}
		}
	}

	/**
	 * 点赞设置接口
	 * 
	 * @param likes
	 *            点赞数据集合
	 * @param likesNum
	 *            点赞总数
	 * @param commentListener
	 *            点赞回调
	 */
	protected void setLikes(List<PostLikeModel> likes, int likesNum,
			final PostAdapter2.OnCommentActionListener commentListener) {
		// The LinkedHashMap keeps likes in list order, keyed by display name. Users with no name
		// are skipped. A repeated name keeps its first position but takes the later id, because
		// put on an existing key only replaces the value.
		LinkedHashMap<String, Integer> users = new LinkedHashMap<String, Integer>();

		for (PostLikeModel like : likes) {
			if (like.getUser() != null && !TextUtils.isEmpty(like.getUser().getCall())) {
				users.put(like.getUser().getCall(), like.getUser().getId());
			}
		}
		// The click listener is attached before loadUsers fills in the text.
		likesView.setOnUserClickListener(new UsersTextClickListener(this,
				commentListener));

		RichTextArchon.loadUsers(likesView, users);
	}

	/**
	 * 评论的设置接口
	 * 
	 * @param reviews
	 *            评论数据集合
	 * @param reviewNum
	 *            评论总数
	 * @param commentListener
	 *            用户动作回调（点赞集合之外的所有动作）
	 * @param focusListener
	 *            更多评论的回调
	 * @param topicPosition
	 *            帖子视图的位置
	 */
	protected void setComments(List<PostCommentModel> reviews, int reviewNum,
			final PostAdapter2.OnCommentActionListener commentListener,
			final PostAdapter2.OnTopicClickListener focusListener, final int topicPosition) {
		// Every comment up to MAX_COMMENTS gets its own inflated row, appended in list order.
		// clearComments removes these rows at the next bind.
		final int showReviewNum = Math.min(reviews.size(), MAX_COMMENTS);

		for (int i = 0; i < showReviewNum; i++) {
			PostCommentModel review = reviews.get(i);
			commentsLayout.addView(createCommentView(review, i, commentListener,
					topicPosition), ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// reviewNum is the total passed in by the caller, and it is compared against the cap
		// rather than against the list size. The click listener below is attached even when the
		// view stays hidden.
		if (reviewNum > MAX_COMMENTS) {
			moreCommentsView.setVisibility(View.VISIBLE);
		} else {
			moreCommentsView.setVisibility(View.GONE);
		}

		moreCommentsView.setOnClickListener(new TopicClickListener(this, focusListener,
				topicPosition));
	}

	/**
	 * 产生单个评论视图的方法
	 * 
	 * @param review
	 *            当前评论对象
	 * @param reviewPosition
	 *            评论的位置，结合帖子的位置才能作为唯一性定位
	 * @param commentListener
	 *            评论子元素的回调
	 * @param topicPosition
	 *            帖子的位置
	 * @return 组件视图
	 */
	private UserCommentTextView createCommentView(PostCommentModel review,
			final int reviewPosition,
			final PostAdapter2.OnCommentActionListener commentListener,
			final int topicPosition) {
		// A new row is inflated, with no parent, for each comment and cleared before the rich text
		// is loaded. The comment's author must be non-null. A missing reply target is passed as an
		// empty name and an id of 0.
		UserCommentTextView contentView = (UserCommentTextView) View.inflate(
				getContext(), R.layout.list_item_circle_post_comment, null);
		contentView.setText("");
		RichTextArchon.loadUserComment(contentView,
				review.getUser().getCall(),
				review.getUser().getId(),
				review.getContent(),
				review.getToUser() == null ? "" : review.getToUser().getCall(),
				review.getToUser() == null ? 0 : review.getToUser().getId(),
				false);
		// The click and long-click listeners carry both positions, because a comment index alone
		// is unique only within its own post.
		contentView
				.setOnUserCommentClickListener(new CommentTextClickListener(
						this, commentListener, review,
						topicPosition, reviewPosition));
		contentView
				.setOnLongClickListener(new CommentLongClickListener(this,
						commentListener, review, topicPosition,
						reviewPosition, contentView));
		return contentView;
	}

	private void resetReplyArea() {
		replyLayout.setVisibility(View.GONE);
		likesLayout.setVisibility(View.GONE);
		replyDivider.setVisibility(View.GONE);
		commentsLayout.setVisibility(View.GONE);
		clearComments();
		clearLikes();
	}

	// **********************************************************************
	// COMMON SETTING

	private void resetImages() {
		// The drawable is cleared so the previous post's image is not left showing on a reused
		// row.
		singleImageView.setImageDrawable(null);
		singleImageLayout.setVisibility(View.GONE);
		// removeAllViewsInLayout drops the grid's children without requesting a layout pass.
		multiImageGrid.removeAllViewsInLayout();
		multiImageGrid.setVisibility(View.GONE);
		imageLayout.setVisibility(View.GONE);
	}

	private void layoutImageGrid(int count) {
		imageLayout.setVisibility(View.VISIBLE);

		multiImageGrid.setVisibility(View.VISIBLE);

		// Rows come from a ceiling division by 3, and columns are capped at 3, except that 4
		// images form a 2×2 block. 5 images give 2 rows and 3 columns, 4 give 2 rows and 2
		// columns, and 2 give 1 row of 2.
		int rows = (count - 1) / 3 + 1;
		int columns;
		if (count == 4) {
			columns = 2;
		} else {
			columns = Math.min(3, count);
		}

		multiImageGrid.setNumColumns(columns);

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) multiImageGrid
				.getLayoutParams();
		// The grid size is its cells plus the gaps between them, so three columns take 3 item
		// widths and 2 spacings.
		params.width = imageGridItemSize * columns
				+ imageGridSpacing
				* (columns - 1);
		params.height = imageGridItemSize * rows + imageGridSpacing
				* (rows - 1);

		multiImageGrid.setLayoutParams(params);
	}

	private void layoutSingleImage(int width, int height) {
		imageLayout.setVisibility(View.VISIBLE);

		singleImageLayout.setVisibility(View.VISIBLE);

		// With an unknown or non-positive size, the maximum single image bounds are used.
		if (width <= 0 || height <= 0) {
			width = singleImageMaxWidth;
			height = singleImageMaxHeight;
		}
		// A tall image, with a height over 500 and more than three times its width, is handled as
		// a long image. Its width is raised to height/3, the view crops to the centre and the
		// label is shown. For a 200×1000 image, 600 is less than 1000, so the width becomes 333.
		if (height > 500 && width * 3 < height) {
			width = height / 3;
			singleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			singleImageText.setVisibility(View.VISIBLE);
		} else {
			singleImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			singleImageText.setVisibility(View.GONE);
		}

		int layoutWidth;
		int layoutHeight;

		RelativeLayout.LayoutParams params;

		// Comparing the image ratio with the bound ratio decides which side reaches its maximum. A
		// relatively wider image takes singleImageMaxWidth, with height equal to width divided by
		// the ratio. A taller one takes singleImageMaxHeight, with width equal to height times the
		// ratio. The int casts truncate, and the 333×1000 case has a ratio of about 0.333.
		float aspectRatio = width * 1.0f / height;
		float boundRatio = singleImageMaxWidth * 1.0f / singleImageMaxHeight;

		// 00. 等比缩放到最大尺寸以内
		if (aspectRatio >= boundRatio) {
			layoutWidth = singleImageMaxWidth;
			layoutHeight = (int) (layoutWidth / aspectRatio);
		} else {
			layoutHeight = singleImageMaxHeight;
			layoutWidth = (int) (layoutHeight * aspectRatio);
		}

		// 01. Size the image view
		params = (RelativeLayout.LayoutParams) singleImageView
				.getLayoutParams();
		// The same size goes to both the image view and its wrapping layout, so the layout fits
		// the picture exactly.
		params.width = layoutWidth;
		params.height = layoutHeight;
		// Apply the image view layout
		singleImageView.setLayoutParams(params);

		// 02. Size the image layout
		params = (RelativeLayout.LayoutParams) singleImageLayout
				.getLayoutParams();
		params.width = layoutWidth;
		params.height = layoutHeight;
		// Apply the image layout
		singleImageLayout.setLayoutParams(params);
	}

	// **********************************************************************
	// 动作条的操作

	/**
	 * 设置移除按钮
	 * 
	 * @param isRemove
	 * @param removeListener
	 */
	public void setRemoveButton(boolean isRemove,
			View.OnClickListener removeListener) {
		// The listener is attached even when the remove view is hidden.
		removeView.setVisibility(isRemove ? View.VISIBLE : View.GONE);
		removeView.setOnClickListener(removeListener);
	}

	// **********************************************************************
	// INSTALLATION

	public CirclePostItemView(Context context) {
		// Inflates the default post layout and looks up the views right away, so the setters can
		// be used at once.
		super(context, R.layout.list_item_circle_post);
		initViews();
	}

	/**
	 * Inflates the given layout but does not call initViews. A subclass using this constructor
	 * must call initViews before any setter, or the view fields stay null.
	 */
	public CirclePostItemView(Context context, int resource) {
		super(context, resource);
	}

	/**
	 * A view that is absent from the inflated layout comes back null. Some setters null-check
	 * expandView, homeworkLayout and the book views, while the rest assume the lookup succeeded.
	 */
	protected void initViews() {
		avatarLayout = (RelativeLayout) findViewById(R.id.layoutListItemCirclePostAvatar);
		avatarView = (ImageView) findViewById(R.id.imageListItemCirclePostAvatar);
		userNameView = (TextView) findViewById(R.id.textListItemCirclePostUser);
		contentView = (TopicContentTextView) findViewById(R.id.textListItemCirclePostContent);
		timeView = (TextView) findViewById(R.id.textListItemCirclePostTime);
		barButton = (ImageButton) findViewById(R.id.buttonListItemCirclePostBar);
		shareText = (TextView) findViewById(R.id.textListItemCirclePostShare);

		linkLayout = (RelativeLayout) findViewById(R.id.layoutListItemCirclePostLink);
		linkIconView = (ImageView) findViewById(R.id.imageListItemCirclePostLink);
		linkTitleView = (TextView) findViewById(R.id.textListItemCirclePostLink);

		linkExtraLayout = (RelativeLayout) findViewById(R.id.layoutListItemCirclePostLinkExtra);
		extraLabelView = (TextView) findViewById(R.id.textListItemCirclePostLinkExtraLabel);
		extraContentView = (TextView) findViewById(R.id.textListItemCirclePostLinkExtraContent);

		imageLayout = (RelativeLayout) findViewById(R.id.layoutListItemCirclePostImage);

		singleImageLayout = (RelativeLayout) findViewById(R.id.layoutListItemCirclePostImageSingle);
		singleImageView = (ImageView) findViewById(R.id.imageListItemCirclePostImageSingle);
		singleImageText = (TextView) findViewById(R.id.textListItemCirclePostImageSingle);
		singleImageDivider = findViewById(R.id.viewListItemCirclePostImageSingle);

		multiImageGrid = (BatchGridView) findViewById(R.id.gridListItemCirclePostImageMultiple);

		replyLayout = (LinearLayout) findViewById(R.id.layoutListItemCirclePostReply);
		likesLayout = (LinearLayout) findViewById(R.id.layoutListItemCirclePostLikes);

		replyDivider = findViewById(R.id.viewListItemCirclePostReplyDivider);

		commentsLayout = (LinearLayout) findViewById(R.id.layoutListItemCirclePostComments);

		likesView = (UsersTextView) findViewById(R.id.textListItemCirclePostLikes);
		moreCommentsView = (TextView) findViewById(R.id.textListItemCirclePostMore);
		removeView = (TextView) findViewById(R.id.textListItemCirclePostRemove);
		expandView = (TextView) findViewById(R.id.textListItemCirclePostFull);

		chineseCoverView = (ImageView) findViewById(R.id.imageListItemCirclePostLinkChinese);
		chineseImageLayout = (LinearLayout) findViewById(R.id.layoutImageListItemChinese);
		chineseLayout = (LinearLayout) findViewById(R.id.layoutListItemCirclePostLinkChinese);
		chineseAuthorView = (TextView) findViewById(R.id.textListItemCirclePostLinkChineseAuthor);
		chinesePublishView = (TextView) findViewById(R.id.textListItemCirclePostLinkChinesePublish);
		chineseSynopsisView = (TextView) findViewById(R.id.textListItemCirclePostLinkChineseSynopsis);
	}

	protected void clearLikes() {
		likesView.setText("");
	}

	protected void clearComments() {
		moreCommentsView.setVisibility(View.GONE);
		// Removes the inflated comment rows without requesting layout. resetReplyArea, the caller
		// here, also hides commentsLayout.
		commentsLayout.removeAllViewsInLayout();
	}

	@Override
	public void recycle() {
		// Drops the references to the cached views listed below. After this, any setter that
		// touches one of them would fail, so the view must not be bound again.
		avatarLayout = null;
		avatarView = null;
		userNameView = null;
		contentView = null;
		timeView = null;
		barButton = null;
		imageLayout = null;
		singleImageLayout = null;
		singleImageView = null;
		singleImageDivider = null;
		multiImageGrid = null;
		replyLayout = null;
		likesLayout = null;
		replyDivider = null;
		commentsLayout = null;
		likesView = null;
	}
}
