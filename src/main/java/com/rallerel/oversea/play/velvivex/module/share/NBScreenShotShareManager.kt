/*
 * Captures a frame from the player view, saves it to the gallery and opens the share flow with it
 * as a poster image. The constructor reads the play info from the view model once, fills the
 * ShareParams instance with names, ids and URLs, and starts an asynchronous load of the share
 * image into it. startScreenShot is the entry point: it takes a snapshot, asynchronously when
 * supported, and handleScreenShot then calls saveBitmap. Saving only succeeds once write-storage
 * permission is granted; otherwise permission is requested and the share stops, so the user has to
 * start again. The share payload comes from videoInfo as read at construction, not from later play
 * info.
 */
package com.rallerel.oversea.play.velvivex.module.share

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.core.AppContext
import app.res.ResourceIds
import app.util7.MediaSaver
import app.xweb.XWebHelper
import app.util7.TimeUtil
import app.image.callback.BitmapCallback
import provider.ShareProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.rallerel.oversea.play.velvivex.module.player.layer.core.VideoPlayerView
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel.NBInfoShareViewModel
import com.rallerel.oversea.share_api.bean.ShareInfo
import com.cyvenor.aop.RunCatching
import com.cyvenor.imagelib.ImageLoader
import com.cyvenor.mgfp.beacon.BeaconSender
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages

class NBScreenShotShareManager(
    var context: Context,
    private var playerView: VideoPlayerView,
    var beacon: BeaconSender<PlayerMessages>,
    infoVM: NBInfoShareViewModel
) {
    /**
     * Passed as the request code of the storage permission request made from saveBitmap.
     */
    private val screenShotRequestCode = 0x52
    private var title = ""
    private var shareParams: ShareParams? = null
    private var playInfoData: PlayInfoData? = null
    /**
     * Share section of the play info, kept for handleScreenShot. When it is null, a screenshot is
     * still saved to the album but never shared, because the null check comes after the save.
     */
    private var videoInfo: PlayInfoData.Info.ShareInfo2? = null

    init {
        shareParams = ShareParams.instance()
        playInfoData = infoVM.getPlayInfoData()
        videoInfo = playInfoData?.info?.shareInfo
        shareParams?.apply {
            setName(playInfoData?.info?.video?.videoName)
            setDesc(videoInfo?.titleValue)
            setUrl(videoInfo?.urlValue)
            setImageUrl(videoInfo?.imageUrl)
            setClipId(playInfoData?.clipId)
            setVideoId(playInfoData?.videoId)
            setPlId(playInfoData?.plid)
        }
        // Defaults to an empty string when the play info, its info or its video is null.
        title = playInfoData?.info?.video?.partName ?: ""

        // 预先加载分享图片，加载成功后设置到分享参数中
        ImageLoader.loadBitmap(AppContext.getContext(), videoInfo?.imageUrl,
            object : BitmapCallback {
                // The bitmap arrives some time after construction, so ShareParams lacks it if it
                // is read before the load finishes.
                override fun onSuccess(bitmap: Bitmap) {
                    shareParams?.setBitmap(bitmap)
                }

                override fun onError() {

                }
            })
    }

    /**
     * 检查并请求外部存储权限
     * 如果权限已授予，则不执行任何操作；如果权限未授予，则根据上下文类型请求权限
     *
     * @param requestCode 请求代码，用于标识权限请求
     */
    @RunCatching
    private fun checkExternalStoragePermission(requestCode: Int) {
        // Permission is checked against the application context, but the request needs an
        // Activity. With any other Context type, no request is made and the call has no effect.
        if (ContextCompat.checkSelfPermission(
                AppContext.getContext(),
                XWebHelper.getWriteStoragePermission()
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // 根据上下文类型请求权限
            when (context) {
                is Activity -> {
                    // 如果上下文是 Activity，请求读写外部存储权限
                    ActivityCompat.requestPermissions(
                        context as Activity,
                        arrayOf(
                            XWebHelper.getWriteStoragePermission(),
                            XWebHelper.getReadStoragePermission()
                        ),
                        requestCode
                    )
                }
            }
        }
    }

    /**
     * 处理截屏功能的方法
     * @param bitmapImg 截屏的Bitmap图像
     */
    @RunCatching
    private fun handleScreenShot(bitmapImg: Bitmap?) {
        // 尝试保存截屏图像到本地存储
        if (!saveBitmap(bitmapImg)) {
            // 保存失败则直接返回
            return
        }

        // Copied into a local so the null check smart-casts it for the rest of the method.
        val shareInfo = videoInfo
        if (shareInfo == null || bitmapImg == null) return

        // The URL stays empty when urlValue is empty. Otherwise the fixed tc parameter is
        // appended, so "u?a=1" becomes "u?a=1&tc=" followed by the fixed value.
        var shareUrl = ""
        if (!TextUtils.isEmpty(shareInfo.urlValue)) {
            shareUrl = String.format(
                "%1\$s&tc=%2\$s",
                shareInfo.urlValue, "jXKKosRPSAN7"
            )
        }

        // 构建分享信息对象
        val shareBean = ShareInfo(
            shareInfo.imageUrl,
            shareInfo.titleValue,
            shareUrl,
            shareInfo.description,
            playInfoData?.videoId,
            playInfoData?.clipId,
            playInfoData?.plid,
            playInfoData?.fstlvlId
        )

        // 设置分享列表，不包含复制链接选项
        val shareList =
            NBShareManager.getShareListWithoutCopyLink(NBShareManager.getInstance().shareInfo)
        // The channel list is derived from NBShareManager's current shareInfo, not from this
        // screenshot's shareBean.
        shareBean.setTypeList(shareList)

        // 设置不需要报告分享行为
        shareBean.setNeedReport(false)

        // 设置分享的Bitmap图像
        shareBean.bitmapImg = bitmapImg
        shareBean.isPosterShare = true

        // 通过ARouter获取分享服务并发起分享
        val provider = ARouter.getInstance().build("/share/provider").navigation() as ShareProvider
        provider.goShare(context, shareBean, 9, null)
    }

    /**
     * 将位图保存到相册
     *
     * @param bitmap 需要保存的位图
     * @return 如果位图保存成功，则返回true；否则返回false
     */
    @RunCatching
    private fun saveBitmap(bitmap: Bitmap?): Boolean {
        // 检查位图是否为null
        if (bitmap == null) {
            // 如果位图为null，则直接返回false
            return false
        }

        // 检查是否有写外部存储的权限
        return if (context.checkSelfPermission(XWebHelper.getWriteStoragePermission()) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            // 有权限，将位图保存到相册
            saveToAlbum(bitmap)
            // True only means saveToAlbum returned; it gives back no result of its own, so a
            // failed write inside MediaSaver is not seen here.
            true
        } else {
            // 没有权限，检查并请求权限，返回false
            checkExternalStoragePermission(screenShotRequestCode)
            // False makes handleScreenShot return before sharing. After the permission is granted,
            // the screenshot has to be taken again.
            false
        }
    }

    @RunCatching
    private fun saveToAlbum(bitmap: Bitmap) {
        // The file name is the localized screenshot name template, filled with the current time in
        // TimeUtil.DATE_PATTERN.
        val filename = AppContext.getContext().getString(
            ResourceIds.StringIds.screenshot_save_file_name,
            TimeUtil.formatNow(TimeUtil.DATE_PATTERN)
        )
        MediaSaver.saveBitmap(filename, bitmap)
    }

    @RunCatching
    fun startScreenShot() {
        // The async path is preferred. The sync path runs only when isSnapshotSupportAsyncCheck is
        // true, and when neither flag is set nothing happens.
        if (playerView.isSnapshotSupportAsync) {
            playerView.getSnapshotAsync(-1, -1) { bitmap ->
                onScreenShotCaptured(bitmap)
            }
        } else if (playerView.isSnapshotSupportAsyncCheck) {
            // A null snapshot ends the call here, with nothing saved or shared.
            val bitmap = playerView.getSnapshot(-1, -1)
            if (bitmap == null) {
                return
            }
            handleScreenShot(bitmap)
        }
    }

    /**
     * Callback for the async snapshot. A null bitmap is dropped here, so this path never hands
     * null to handleScreenShot.
     */
    private fun onScreenShotCaptured(bitmap: Bitmap?) {
        if (bitmap != null) {
            handleScreenShot(bitmap)
        }
    }
}
