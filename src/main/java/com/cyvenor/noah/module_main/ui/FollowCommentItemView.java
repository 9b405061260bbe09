/*
 * Shows one comment as a row with the author name, the content text and a formatted up-count,
 * built from an inflated layout held inside this frame. The child views are looked up once at
 * construction, and bind() fills them from a CommentModule.
 */
package com.cyvenor.noah.module_main.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.noah.datalib.CommentModule;
import com.cyvenor.noah.toolslib.NumberFormatUtils;
import com.cyvenor.noah.youliao.R;

/**
 * @func 加注评论子View
 */
public class FollowCommentItemView extends FrameLayout {

    private TextView nameView;
    private TextView contentView;
    private TextView likeNumView;

    public FollowCommentItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Passing this frame as parent with attachToRoot false gives the inflated root layout
        // params from this frame; addView then attaches it once.
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_noah_follow_coment, this, false);
        addView(contentView);

        setView(contentView);
    }

    private void setView(View view) {
        nameView = view.findViewById(R.id.follow_comment_nam);
        contentView = view.findViewById(R.id.follow_comment_content);
        likeNumView = view.findViewById(R.id.follow_comment_like_num);
    }

    /**
     * Can be called again on the same view; each call overwrites all three texts.
     */
    public void bind(CommentModule module) {
        nameView.setText(module.getCommentBy());
        contentView.setText(module.getContent());
        likeNumView.setText(NumberFormatUtils.formatCount(module.getUpCount()));
    }
}
