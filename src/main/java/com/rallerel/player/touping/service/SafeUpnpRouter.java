package com.rallerel.player.touping.service;

import android.content.Context;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;

import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.android.AndroidRouter;
import org.fourthline.cling.model.i;
import org.fourthline.cling.model.message.b_2;
import org.fourthline.cling.model.message.c_2;
import org.fourthline.cling.model.message.d;
import org.fourthline.cling.model.message.e;
import org.fourthline.cling.protocol.ProtocolFactory;
import org.fourthline.cling.transport.spi.InitializationException;
import org.fourthline.cling.transport.spi.p;

/**
 * 代理类，防止使用过程中的异常导致程序crash
 */

public class SafeUpnpRouter extends AndroidRouter {


	/**
	 * The constructor is not guarded, so an InitializationException from the superclass still
	 * reaches the caller.
	 */
	public SafeUpnpRouter(UpnpServiceConfiguration configuration, ProtocolFactory protocolFactory,
			Context context) throws InitializationException {
		super(configuration, protocolFactory, context);
	}

	@Override
	protected void a(Lock writeLock) {
		try {
			super.a(writeLock);
		} catch (Exception | Error ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void a(Lock writeLock, int millis) {
		try {
			super.a(writeLock, millis);
		} catch (Exception | Error ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void b(Lock lock) {
		try {
			super.b(lock);
		} catch (Exception | Error ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public boolean a(org.fourthline.cling.transport.a_2 transport) {
		try {
			return super.a(transport);
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			// Boolean methods report false on failure, so callers cannot tell a failure from a
			// genuine false result.
			return false;
		}
	}

	@Override
	public boolean a() {
		try {
			return super.a();
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean a(org.fourthline.cling.transport.b listener) {
		try {
			return super.a(listener);
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean b() {
		try {
			return super.b();
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			return false;
		}
	}

	@Override
	protected void a(Iterator<InetAddress> it) {
		try {
			super.a(it);
		} catch (Exception | Error ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void c() {
		try {
			super.c();
		} catch (Exception | Error ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public NetworkInfo d() {
		try {
			return super.d();
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			// Object-returning methods give null on failure, so callers must check for it.
			return null;
		}
	}

	@Override
	public boolean e() {
		try {
			return super.e();
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean f() {
		try {
			return super.f();
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean g() {
		try {
			return super.g();
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean h() {
		try {
			return super.h();
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean i() {
		try {
			return super.i();
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			return false;
		}
	}

	@Override
	public void j() {
		try {
			super.j();
		} catch (Exception | Error ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public UpnpServiceConfiguration k() {
		try {
			return super.k();
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			return null;
		}
	}

	@Override
	public ProtocolFactory l() {
		try {
			return super.l();
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			return null;
		}
	}

	@Override
	public void a(InitializationException ex) {
		try {
			super.a(ex);
		} catch (Exception | Error exc) {
			exc.printStackTrace();
		}
	}

	@Override
	public List<i> a(InetAddress bindAddress) {
		try {
			return super.a(bindAddress);
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			// A fresh empty list rather than null, so callers can iterate the result without a
			// check.
			return new ArrayList<>();
		}
	}

	@Override
	public e a(d requestMessage) {
		try {
			return super.a(requestMessage);
		} catch (Exception | Error ex) {
			ex.printStackTrace();
			return null;
		}
	}

	@Override
	public void a(p endpoint) {
		try {
			super.a(endpoint);
		} catch (Exception | Error ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void a(b_2 incomingDatagramMessage) {
		try {
			super.a(incomingDatagramMessage);
		} catch (Exception | Error ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void a(c_2 outgoingDatagramMessage) {
		try {
			super.a(outgoingDatagramMessage);
		} catch (Exception | Error ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void a(byte[] outgoingStreamMessage) {
		try {
			super.a(outgoingStreamMessage);
		} catch (Exception | Error ex) {
			ex.printStackTrace();
		}
	}
}
