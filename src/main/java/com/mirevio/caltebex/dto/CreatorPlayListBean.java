/*
 * Gson-mapped settings for a creator's play list: the owner's uuid, paging values, a start
 * position and the list of feed items. Instances come only from Builder, whose defaults are page
 * size 5, page 0, start 0 and no list. After build, only the page number can change, through
 * setPageNum.
 */
package com.mirevio.caltebex.dto;

import com.google.gson.annotations.SerializedName;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * Data-Feed 播放流参数配置
 **/
public class CreatorPlayListBean implements JsonInterface{
        /**
         * 用户 UUID
         */
        @SerializedName("upUuid")
        private String upUuid;
        /**
         * 分页数量
         */
        @SerializedName("pageSize")
        private int pageSize = 5;
        /**
         * 当前页数
         */
        @SerializedName("pageNum")
        private int pageNum = 0;
        /**
         * 播放列表起始位置
         */
        @SerializedName("startPosition")
        private int startPosition;
        /**
         * 创作者视频列表
         */
        @SerializedName("creatorPlayList")
        private List<FeedDto.FeedItem> creatorPlayList;

        public List<FeedDto.FeedItem> getCreatorPlayList() {
                return creatorPlayList;
        }

        public int getPageNum() {
                return pageNum;
        }

        public int getPageSize() {
                return pageSize;
        }

        public int getStartPosition() {
                return startPosition;
        }

        public String getUpUuid() {
                return upUuid;
        }

        /**
         * Returns false for both a null and an empty list, so callers need only one check before
         * using getCreatorPlayList.
         */
        public boolean isPlayListEnable(){
                return creatorPlayList != null && !creatorPlayList.isEmpty();
        }

        public void setPageNum(int num){
                pageNum = num;
        }

        /**
         * Copies every Builder value over the field defaults; the list reference is kept, not
         * copied.
         */
        private CreatorPlayListBean(Builder builder){
                upUuid = builder.upUuid;
                pageNum = builder.creatorCurPageNum;
                pageSize = builder.creatorPageSize;
                startPosition = builder.playListStartPosition;
                creatorPlayList = builder.creatorPlayList;
        }


        /**
         * Starts from the uuid only; each setter returns this for chaining. build can be called
         * more than once, and every result shares the same list reference.
         */
        public static class Builder implements JsonInterface{

                private String upUuid;
                private int creatorCurPageNum = 0;
                private int creatorPageSize = 5;
                private int playListStartPosition;
                private List<FeedDto.FeedItem> creatorPlayList;

                public Builder(String upUuid){
                        this.upUuid = upUuid;
                }

                public CreatorPlayListBean build(){
                        return new CreatorPlayListBean(this);
                }

                /**
                 * 创作者页视频列表当前页数
                 */
                public Builder creatorCurPageNum(int num){
                        creatorCurPageNum = num;
                        return this;
                }

                /**
                 * 创作者页视频列表页面大小
                 */
                public Builder creatorPageSize(int size){
                        creatorPageSize = size;
                        return this;
                }

                /**
                 * 创作者页视频列表
                 */
                public Builder creatorPlayList(List<FeedDto.FeedItem> list){
                        creatorPlayList = list;
                        return this;
                }

                /**
                 * 在创作者页点击视频后，进入播放器页播放创作者视频列表中的位置
                 */
                public Builder playListStartPosition(int postion){
                        // The value is stored as given and becomes startPosition on build.
                        playListStartPosition = postion;
                        return this;
                }
        }


}
