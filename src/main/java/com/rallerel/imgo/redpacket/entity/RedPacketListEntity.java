/*
 * Holds a parsed list of red-packet rewards and renders it as text in two forms: a short toString
 * that shows only the first reward, and toContent, which lists every non-null reward on its own
 * line.
 */
package com.rallerel.imgo.redpacket.entity;

import androidx.annotation.NonNull;

import com.rallerel.imgo.entity.JsonEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class RedPacketListEntity extends JsonEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = 5201375862971861409L;
    public List<RedPacketResultEntity.RedWard> red_paper_list;

    @NonNull
    @Override
    public String toString() {
        // Returns an empty string when the list is null or empty, so callers never get null back.
        String listContent = "";
        if (red_paper_list != null && !red_paper_list.isEmpty()) {
            listContent = " red_paper_list:" + red_paper_list.get(0);
        }
        return listContent;
    }

    @WithTryCatchRuntime
    public String toContent() {
        StringBuilder builder = new StringBuilder();
        builder.append("red_paper_list=");
        if (red_paper_list != null && !red_paper_list.isEmpty()) {
            for (RedPacketResultEntity.RedWard broadcastNotice : red_paper_list) {
                // Null entries are skipped, so a list of [a, null, b] yields
                // "red_paper_list=\na\nb".
                if (broadcastNotice == null) {
                    continue;
                }
                builder.append("\n");
                builder.append(broadcastNotice.toString());
            }
        }
        return builder.toString();
    }
}
