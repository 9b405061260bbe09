/*
 * Loads a star entity over HTTP and publishes the result under STAR_KEY in the view model.
 * loadStar sends the star id with a new ImgoHttpParams. On success the returned entity is stored,
 * and on failure null is stored. Observers therefore see null both for errors and for a null
 * success body. Cached previews are ignored.
 */
package star.page

import app.http.trace.HttpClient
import intent.BaseIntent
import com.rallerel.imgo.net.ImgoHttpParams
import com.rallerel.oversea.play.velvivex.module.secondpage.entity.NBStarEntity
import com.cyvenor.task.http.HttpCallBack
import viewmodel.BaseViewModel

class StarPage : BaseViewModel() {
    private var api: HttpClient = HttpClient(null)

    override fun handleIntent(intent: BaseIntent) {
        // no-op
    }

    fun loadStar(starId: String?) {
        // A null id returns before any request, so whatever STAR_KEY already holds stays
        // unchanged.
        if (starId == null) return
        val params = ImgoHttpParams()
        api.setFlag(true).request(starId, params, object : HttpCallBack<NBStarEntity>() {
            override fun failed(
                result: NBStarEntity?,
                code: Int,
                subCode: Int,
                msg: String?,
                exception: Throwable?
            ) {
                this@StarPage.setValue2(STAR_KEY, null)
            }

            override fun previewCache(result: NBStarEntity?) {
                // no-op
            }

            override fun success(result: NBStarEntity?) {
                this@StarPage.setValue2(STAR_KEY, result)
            }
        })
    }

    companion object {
        const val STAR_KEY = "star"
    }
}
