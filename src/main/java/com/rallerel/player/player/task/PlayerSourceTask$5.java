/*
 * Comparator that orders source routes by definition from highest to lowest.
 */
package com.rallerel.player.player.task;

import com.rallerel.player.bean.PlayerSourceRouterEntity;

import java.util.Comparator;

class PlayerSourceTask$5 implements Comparator<PlayerSourceRouterEntity> {
    final PlayerSourceTask sourceTask;

    PlayerSourceTask$5(PlayerSourceTask task) {
        this.sourceTask = task;
    }

    @Override
    public int compare(PlayerSourceRouterEntity playerSourceRouterEntity, PlayerSourceRouterEntity playerSourceRouterEntity1) {
        // Arguments are swapped: comparing a route of definition 2 with one of 4 gives
        // Integer.compare(4, 2) = 1, so the 4 route sorts first.
        return Integer.compare(playerSourceRouterEntity1.definition, playerSourceRouterEntity.definition);
    }
}
