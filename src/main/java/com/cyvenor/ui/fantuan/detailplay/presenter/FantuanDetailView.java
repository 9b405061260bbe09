package com.cyvenor.ui.fantuan.detailplay.presenter;

import com.rallerel.player.bean.CommentEntity;
import com.cyvenor.mvp.MvpView;
import com.cyvenor.ui.fantuan.entity.FeedListBean;

import java.util.List;

/**
 * 饭团详情Presenter调用的视图接口类
 */
public interface FantuanDetailView extends MvpView {

    /**
     * 显示推荐视频列表数据框
     *
     * @param voidData 封装的推荐列表数据
     */
    void showRecommendList(List<FeedListBean> voidData);

    /**
     * 追加推荐列表视频
     */
    void appendRecommendList(List<FeedListBean> voidData);

    /**
     * 显示提示消息
     *
     * @param msg 消息内容
     */
    void showMessage(String msg);


    /**
     * 显示评论
     */
    void showComment(CommentEntity.Data videoCommentResult);

    /**
     * 更新评论数量
     */
    void updateCommentCount(int position, int count);


    /**
     * 显示评论列表
     */
    void showCommentList(List<CommentEntity.Data.Comment> commentList);

    /**
     * 显示评论总数
     */
    void showCommentTotal(int total);

    /**
     * 追加评论列表
     */
    void appendCommentList(List<CommentEntity.Data.Comment> commentList);

    /**
     * 删除评论
     */
    void removeComment(CommentEntity.Data videoCommentResult);


    /**
     * 删除Feed
     */
    void removeFeed(FeedListBean videoCommentResult);
}
