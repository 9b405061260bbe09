/*
 * A play info cache whose single operation is clearing its contents.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.repository;

public interface PlayInfoCache {

    void clear();
}
