/*
 * Template renderer that runs the base template's render and then looks up the content
 * RecyclerView inside the holder's views.
 */
package app.info

import androidx.recyclerview.widget.RecyclerView
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBBaseTemplate
import com.cyvenor.mgfp.beacon.BeaconSender
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import res.R

class NbContentRenderer(
    holder: ViewHelper,
    beacon: BeaconSender<PlayerMessages>
) : NBBaseTemplate(holder, beacon) {

    private var contentList: RecyclerView? = null

    override fun render(inbDataBase: ModuleItem) {
        super.render(inbDataBase)
        // Fetched after super.render on each call, so contentList stays null until render has run
        // once.
        contentList = holder.findView<RecyclerView>(R.id.nb_content_rv)
    }
}
