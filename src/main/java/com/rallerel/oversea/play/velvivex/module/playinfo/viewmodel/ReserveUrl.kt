/*
 * Builds the reservation request URL, optionally moving the parameters into its query string.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.architecture.extensions.http.encodeParams
import com.rallerel.oversea.architecture.extensions.http.wrapUrl
import com.cyvenor.task.http.HttpParams
import app.util7.UrlUtils

internal class ReserveUrl(private val packUrl:Boolean, private val url:String , private val params:HttpParams):()->String {

    override fun invoke(): String {
        var uri = url
        if (packUrl){
            uri = UrlUtils.setParams(url,encodeParams(params.params))
            // Clears the shared params object after its entries are copied into the URL, leaving
            // none behind.
            params.params.clear()
            uri = uri.wrapUrl()
        }
        return uri
    }
}
