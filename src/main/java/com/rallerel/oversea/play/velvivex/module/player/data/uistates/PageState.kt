/*
 * Lists three page states, loading, error and empty, with no success value.
 */
package com.rallerel.oversea.play.velvivex.module.player.data.uistates

enum class PageState{
    LOADING, ERROR, EMPTY
}
