/*
 * Renders a comment card with up to two comment rows, the signed-in user's avatar, an add-comment
 * entry and a show-all entry, and forwards taps to a CommentClickListener. setComments copies the
 * given list and refreshViews redraws the card from it; prependComment edits that same list in
 * place and redraws. A tap on the first or second row maps to list index 0 or 1, while the avatar
 * and the add-comment view both request a new comment.
 */
package com.cyvenor.noah.module_main.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvenor.noah.datalib.CommentModule;
import com.cyvenor.noah.imagelib.NoahDrawView;
import com.cyvenor.noah.pro_framework.medium.user.UserSession;
import com.cyvenor.noah.youliao.R;

import java.util.LinkedList;
import java.util.List;

/**
 * @fun 加注评论卡片
 */
public class FollowCommentView extends FrameLayout implements View.OnClickListener {

    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_HIGHLIGHT = 1;
    //有两个
    private FollowCommentItemView firstItemView;
    private FollowCommentItemView secondItemView;

    private NoahDrawView myIconView;
    private View addCommentView;

    private View showAllView;
    private List<CommentModule> comments;

    public void setOnItemClickListener(CommentClickListener mListener) {
        clickListener = mListener;
    }

    private CommentClickListener clickListener;

    public interface CommentClickListener {
        void onCommentItemClick(CommentModule module);

        void addComment();

        void showAllComment();
    }

    public FollowCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_noah_follow_comment_content, this, false);
        addView(contentView);

        setView(contentView);
    }

    private void setView(View view) {
        firstItemView = view.findViewById(R.id.follow_comment_item_1);
        secondItemView = view.findViewById(R.id.follow_comment_item_2);

        myIconView = view.findViewById(R.id.follow_my_icon);
        addCommentView = view.findViewById(R.id.follow_add_comment);

        showAllView = view.findViewById(R.id.follow_show_all_comment);


        myIconView.setOnClickListener(this);
        addCommentView.setOnClickListener(this);
        showAllView.setOnClickListener(this);
    }

    public void setComments(List<CommentModule> modules) {
        // Copying into a LinkedList keeps later prepends from changing the caller's list.
        comments = new LinkedList<>(modules);
        refreshViews(comments);
    }


    /**
     * 设置评论内容
     *
     * @param comments
     */
    private void refreshViews(List<CommentModule> comments) {
        // The avatar is reread from the session on every redraw, so a login change shows up the
        // next time comments are set or prepended.
        if (UserSession.getInstance().isLogin()) {
            myIconView.setNetImage(UserSession.getInstance().getAvatar());
            myIconView.setVisibility(VISIBLE);
        } else {
            myIconView.setVisibility(GONE);
        }
        // Both rows are hidden first and re-shown by count: with one comment only the first row
        // appears, and with none neither row does.
        firstItemView.setVisibility(GONE);
        secondItemView.setVisibility(GONE);
        if (comments == null || comments.isEmpty()) {
            return;
        }

        firstItemView.bind(comments.get(0));
        // Row click listeners are attached here rather than in setView, so a row gets one only
        // once it has shown a comment.
        firstItemView.setOnClickListener(this);
        firstItemView.setVisibility(VISIBLE);

        if (comments.size() > 1) {
            secondItemView.bind(comments.get(1));
            secondItemView.setOnClickListener(this);
            secondItemView.setVisibility(VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        // With no listener registered, every tap is ignored.
        if (clickListener == null) {
            return;
        }
        if (v == firstItemView) {
            // If the list no longer holds this row's comment, the listener is still called, with
            // null.
            if (comments == null || comments.isEmpty()) {
                clickListener.onCommentItemClick(null);
            } else {
                clickListener.onCommentItemClick(comments.get(0));
            }
        } else if (v == secondItemView) {
            if (comments == null || comments.size() <= 1) {
                clickListener.onCommentItemClick(null);
            } else {
                clickListener.onCommentItemClick(comments.get(1));
            }
        } else if (v == addCommentView || v == myIconView) {
            clickListener.addComment();
        } else if (v == showAllView) {
            clickListener.showAllComment();
        }
    }

    /**
     * 在最前面插入一条评论，最多保留两条
     */
    public void prependComment(CommentModule addModule) {
        if (comments == null) {
            comments = new LinkedList<CommentModule>();
        }
        // Example: [A, B] plus C removes B and gives [C, A]; [A] gives [C, A]; no list yet gives
        // [C]. A list that started with more than two entries loses only its second one.
        if (comments.size() > 1) {
            comments.remove(1);
        }
        comments.add(0, addModule);
        refreshViews(comments);

    }
}
