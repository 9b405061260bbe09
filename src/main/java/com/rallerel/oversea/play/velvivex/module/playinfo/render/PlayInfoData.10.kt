package com.rallerel.oversea.play.velvivex.module.playinfo.render

import com.google.gson.annotations.SerializedName
import com.rallerel.imgo.entity.JsonEntity
import com.mg.mgdc.interfaces.JsonInterface
import app.info.ModuleItem

class PlayInfoData : JsonEntity() {

    class Template : JsonEntity() {

        class Module : ModuleItem, JsonInterface {

            /**
             * 预约数据
             */
            data class ReservationData(
                //视频id
                @SerializedName("aid")
                var aid: String? = null,
                //类型
                @SerializedName("type")
                var type: Int = 0,
                //预约状态
                @SerializedName("yyStatus")
                var yyStatus: Int = 0,
                //预约数量
                @SerializedName("yyNum")
                var yyNum: Int = 0,
                //预约数量格式化文案
                @SerializedName("yyNumFormat")
                var yyNumFormat: String? = null,
                //上线时间
                @SerializedName("onlineTime")
                var onlineTime: Int = 0,
                //上线时间文案
                @SerializedName("onlineText")
                var onlineText: String? = null,
                //上线提示文案
                @SerializedName("onlineNoticeText")
                var onlineNoticeText: String? = null,
                //预约title
                @SerializedName("yyTitle")
                var yyTitle: String? = null,
                //预约subTitle
                @SerializedName("yySubTitle")
                var yySubTitle: String? = null,
                //预约头像url
                @SerializedName("avatarImg")
                var avatarImg: String? = null
            )

            /**
             * 围边发送数据
             */
            data class SurroundSendData(
                //发送数据列表
                @SerializedName("list")
                var list: List<DataBean>? = null
            ) {
                data class DataBean(
                    //按钮文案
                    @SerializedName("button")
                    var button: String? = null,
                    //点击参数
                    @SerializedName("click")
                    var click: String? = null,
                    //描述
                    @SerializedName("desc")
                    var desc: String? = null,
                    //海报id
                    @SerializedName("id")
                    var id: String? = null,
                    //海报url
                    @SerializedName("img")
                    var img: String? = null,
                    //海报类型
                    @SerializedName("imgType")
                    var imgType: Int = 0,
                    //落地页
                    @SerializedName("landing")
                    var landing: String? = null,
                    //显示参数
                    @SerializedName("show")
                    var show: String? = null,
                    //标签文案
                    @SerializedName("tag")
                    var tag: String? = null,
                    //海报title
                    @SerializedName("title")
                    var title: String? = null,
                    //是否上报曝光标记字段
                    var isReportExposure: Boolean = false,
                    //卡片所在位置
                    var pos: Int? = null
                )
            }
        }
    }

}
