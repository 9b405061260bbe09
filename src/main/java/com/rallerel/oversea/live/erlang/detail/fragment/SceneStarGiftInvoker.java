package com.rallerel.oversea.live.erlang.detail.fragment;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveGiftEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangStarListEntity;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SceneStarGiftInvoker extends AroundClosure {
	public SceneStarGiftInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] params) throws Throwable {
		Object[] args = this.state;
		// Six slots in fixed order: scene fragment, chat data, star, gift, a value passed through
		// Conversions.booleanValue, and the join point. Any other order fails the casts.
		ErlangSceneLiveDetailFragment.starGiftBody((ErlangSceneLiveDetailFragment) args[0], (ErlangLiveChatDataEntity)args[1], (ErlangStarListEntity.StarEntity)args[2], (ErlangLiveGiftEntity)args[3], Conversions.booleanValue(args[4]), (JoinPoint)args[5]);
		return null;
	}
}
