package app.tornedex

/**
 * The play page's ids that a VIP purchase is opened for, sent to the page's activity with the
 * message "msg_go_vip_pay".
 */
class PlayInfo {
    var vid: String? = null
    var definition: String? = null
    var label: String? = null
    var cid: String? = null
}
