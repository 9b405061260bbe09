/*
 * Declares two string keys and keeps an HttpClient supplied through setStarter, while handleIntent
 * ignores every intent it receives.
 */
package com.rallerel.oversea.live.erlang.viewmodel

import app.http.trace.HttpClient
import intent.BaseIntent

class ErlangCommentViewModel: ErlangBaseViewModel(){
    companion object{
        const val commentSendKey = "ERLANG_COMMENT_SEND"
        const val refreshCommentKey = "ERLANG_REFRESH_COMMENT"

    }



    private var starter: HttpClient? = null

    override fun handleIntent(intent: BaseIntent) {

    }


    fun setStarter(starter: HttpClient) {
        this.starter = starter
    }
}
