package com.cyvenor.ui.audioroom.player;

import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;

import org.aspectj.lang.c;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentChatAdvice extends org.aspectj.b.a.a_2 {
    public FragmentChatAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads three slots: fragment, LiveChatDataEntity, then c; any later slots are ignored.
        AudioSceneLivePlayerFragment.onChat((AudioSceneLivePlayerFragment) state[0], (LiveChatDataEntity) state[1], (c) state[2]);
        return null;
    }
}
