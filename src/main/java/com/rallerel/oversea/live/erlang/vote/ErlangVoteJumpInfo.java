/*
 * Pairs a vote page url with whether it opens automatically; the constructor leaves id unset.
 */
package com.rallerel.oversea.live.erlang.vote;

import com.mg.mgdc.interfaces.JsonInterface;

public class ErlangVoteJumpInfo implements JsonInterface {
    public String url;
    public String id;

    public ErlangVoteJumpInfo(String url, boolean isAuto) {
        this.url = url;
        this.autoOpen = isAuto;
    }

    public boolean autoOpen;
}
