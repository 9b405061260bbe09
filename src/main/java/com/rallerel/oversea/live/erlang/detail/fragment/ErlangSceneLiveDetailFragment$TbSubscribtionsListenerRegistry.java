/*
 * Forwards listener registration to the fragment's CyveRa registry, looked up on each call. If the
 * fragment has no registry at that moment, the listener is not registered and is not kept for
 * later.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import app.cyvera.CyveRaListener;
import app.cyvera.CyveRaListenerRegistry;

    public class ErlangSceneLiveDetailFragment$TbSubscribtionsListenerRegistry implements CyveRaListenerRegistry {

        public final ErlangSceneLiveDetailFragment fragment;

        public ErlangSceneLiveDetailFragment$TbSubscribtionsListenerRegistry(ErlangSceneLiveDetailFragment container_) {
            fragment = container_;
        }

        @Override
        public void register(CyveRaListener listener) {
            if (ErlangSceneLiveDetailFragment.getCyveRaRegistry(this.fragment) != null) {
                ErlangSceneLiveDetailFragment.getCyveRaRegistry(this.fragment).register(listener);
            }
        }
    }
