package com.rallerel.oversea.live.erlang.detail.fragment;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveGiftEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangStarListEntity;

import org.aspectj.lang.JoinPoint;

import y00.e_2;

public class HotChatStarGiftInvoker extends y00.a_2 {
	public HotChatStarGiftInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] params) {
		Object[] args = this.a;
		// Six slots in fixed order: fragment, chat data, star, gift, a value passed through e_2.b,
		// and the join point. Any other order fails the casts.
		ErlangLiveHotChatFragment.starGiftBody((ErlangLiveHotChatFragment)args[0], (ErlangLiveChatDataEntity) args[1], (ErlangStarListEntity.StarEntity) args[2], (ErlangLiveGiftEntity)args[3], e_2.b(args[4]), (JoinPoint) args[5])
;		return null;
	}
}
