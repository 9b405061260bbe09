/*
 * A mutable settings item; the three-argument constructor sets only url, enabled and index,
 * leaving the rest at defaults.
 */
package app.nbplayer

class PlayerSettings {
    var enabled = false
    var index = 0
    var count = 0
    var url: String? = null
    var visible = false
    var selected = false

    constructor() {}
    constructor(url: String?, enable: Boolean, index: Int) {
        this.url = url
        enabled = enable
        this.index = index
    }
}
