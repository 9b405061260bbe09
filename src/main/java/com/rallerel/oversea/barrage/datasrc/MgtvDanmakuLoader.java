/*
 * Keeps one process-wide loader that owns a single MgtvDanmakuSource and exposes it to the danmaku
 * library through ILoader. Each public lifecycle method builds a join point, packs itself and its
 * arguments into an invoker closure and hands that closure to LibTryCatchRuntimeAspect. The
 * closure then calls the matching static worker at the bottom, which acts on the source field.
 * Callers must run init first, because every worker returns null or does nothing while source is
 * null. release destroys the source and sets it back to null.
 */
package com.rallerel.oversea.barrage.datasrc;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.http.trace.HttpClient;
import com.cyvenor.task.http.HttpCallBack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.io.InputStream;
import java.util.List;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.parser.IDataSource;

//弹幕数据生命周期，加载 无渲染
public class MgtvDanmakuLoader implements ILoader {

    /**
     * volatile so that the double-checked locking in getInstance never hands out a loader that
     * another thread has not finished building.
     */
    public static volatile MgtvDanmakuLoader instance = null;
    /**
     * These are filled once in the static initializer before any instance exists, so the wrapped
     * methods can pass them to Factory.makeJP without null checks.
     */
    public static JoinPoint.StaticPart initStaticPart;
    public static JoinPoint.StaticPart bufferSourceStaticPart;
    public static JoinPoint.StaticPart bufferListStaticPart;
    public static JoinPoint.StaticPart dataSourceStaticPart;
    public static JoinPoint.StaticPart requestBarrageStaticPart;
    public static JoinPoint.StaticPart releaseStaticPart;
    /**
     * This is the only state the workers touch, and it is null before init and after release. init
     * assigns a new source each time without calling destroy on the old one, so releaseSource is
     * the only place destroy is called.
     */
    public MgtvDanmakuSource source;

    static {
        preClinit();
    }

    // join point descriptions used by the crash-catching aspect
    public static void preClinit() {
        // Each description names the method, its declaring type, its colon-separated parameter
        // types and parameter names, and its return type, so it must be changed along with any
        // change to that method's parameters.
        Factory factory = new Factory("MgtvDanmakuLoader.java", MgtvDanmakuLoader.class);
        initStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "init", "com.rallerel.oversea.barrage.datasrc.MgtvDanmakuLoader",
                "app.http.trace.HttpClient:java.lang.String:java.lang.String:java.lang.String", "starter:vid:pid:cid",
                "", "void"), 52);
        bufferSourceStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getBufferSource", "com.rallerel.oversea.barrage.datasrc.MgtvDanmakuLoader", "long",
                "videoCurrentPos", "", "com.rallerel.oversea.barrage.datasrc.MgtvDanmakuSource"), 63);
        bufferListStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getBufferList", "com.rallerel.oversea.barrage.datasrc.MgtvDanmakuLoader", "long",
                "videoCurrentPos", "", "java.util.List"), 72);
        dataSourceStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDataSource", "com.rallerel.oversea.barrage.datasrc.MgtvDanmakuLoader", "", "", "",
                "master.flame.danmaku.danmaku.parser.IDataSource"), 91);
        requestBarrageStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestBarrage", "com.rallerel.oversea.barrage.datasrc.MgtvDanmakuLoader",
                "long:com.cyvenor.task.http.HttpCallBack", "time:callBack", "", "void"), 102);
        releaseStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "release", "com.rallerel.oversea.barrage.datasrc.MgtvDanmakuLoader", "", "", "", "void"), 123);
    }

    public static ILoader getInstance() {
        // The first check skips the lock on every call after creation; the second, made under the
        // class lock, keeps two threads that both saw null from each creating a loader.
        if (instance == null) {
            synchronized (MgtvDanmakuLoader.class) {
                if (instance == null) {
                    instance = new MgtvDanmakuLoader();
                }
            }
        }
        return instance;
    }

    @WithTryCatchRuntime
    public void init(HttpClient starter, String vid, String pid, String cid) {
        try {
            // The join point records this as both the executing object and the target, plus the
            // raw arguments, and is then carried inside the closure state.
            JoinPoint joinPoint = Factory.makeJP(initStaticPart, this, this, new Object[]{starter, vid, pid, cid});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Slot order must match the casts in CreateSourceInvoker.run: loader, client, vid,
            // pid, cid, join point.
            Object[] args = {this, starter, vid, pid, cid, joinPoint};
            // the body runs inside the aspect's try/catch
            aspect.excuteWithTryCatch(new CreateSourceInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // rethrow throws any Throwable, checked or not, unchanged and without wrapping; the
            // throw keyword is only there because the catch block must end in a throw, since
            // rethrow itself never returns.
            throw rethrow(undeclared);
        }
    }

    public void setPosition(int position) {
        // Does nothing until init has created a source.
        if(source != null){
            source.setCurrentPosition(position);
        }
    }

    /**
     * Both load overloads have empty bodies, so this class takes in data only through init and
     * requestBarrage.
     */
    @Override
    public void load(String dataUri) throws IllegalDataException {
    }

    @Override
    public void load(InputStream stream) throws IllegalDataException {

    }

    @WithTryCatchRuntime
    @Override
    public IDataSource<?> getDataSource() {
        try {
            JoinPoint joinPoint = Factory.makeJP(dataSourceStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // The aspect returns Object, and the cast relies on it passing back the closure's
            // result, which is the source field or null.
            return (IDataSource) aspect.excuteWithTryCatch(new DataSourceInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @WithTryCatchRuntime
    public MgtvDanmakuSource getBufferSource(long videoCurrentPos) {
        try {
            // The position is boxed twice, once for the join point's arguments and once for the
            // closure state, where BufferSourceInvoker unboxes it with Conversions.longValue.
            JoinPoint joinPoint = Factory.makeJP(bufferSourceStaticPart, this, this, Conversions.longObject(videoCurrentPos));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.longObject(videoCurrentPos), joinPoint};
            return (MgtvDanmakuSource) aspect.excuteWithTryCatch(new BufferSourceInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @WithTryCatchRuntime
    public List<MgtvDanmakusEntity.ItemInfo> getBufferList(long videoCurrentPos) {
        try {
            JoinPoint joinPoint = Factory.makeJP(bufferListStaticPart, this, this, Conversions.longObject(videoCurrentPos));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.longObject(videoCurrentPos), joinPoint};
            return (List) aspect.excuteWithTryCatch(new BufferListInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @WithTryCatchRuntime
    public void requestBarrage(long time, HttpCallBack<MgtvDanmakusEntity> callBack) {
        try {
            JoinPoint joinPoint = Factory.makeJP(requestBarrageStaticPart, this, this, Conversions.longObject(time), callBack);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.longObject(time), callBack, joinPoint};
            aspect.excuteWithTryCatch(new RequestSourceInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @WithTryCatchRuntime
    public void release() {
        try {
            JoinPoint joinPoint = Factory.makeJP(releaseStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ReleaseSourceInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Goes from the source to the entity buffered for the position and then to its data, returning
     * null at the first missing link. The list is returned as it is held in the entity, without a
     * copy here.
     */
    public static final List bufferItemsAt(MgtvDanmakuLoader ajcTarget, long videoCurrentPos, JoinPoint joinPoint) {
        if (ajcTarget.source == null) {
            return null;
        }
        MgtvDanmakusEntity jsonBarrageData = ajcTarget.source.getBufferByPosition(videoCurrentPos);
        if (jsonBarrageData == null) {
            return null;
        }

        MgtvDanmakusEntity.Data data = jsonBarrageData.data;
        if (data == null) {
            return null;
        }
        return data.items;
    }

    /**
     * The entity returned by getBufferByPosition is discarded, and the whole source is handed back
     * instead, or null before init.
     */
    public static final MgtvDanmakuSource bufferSourceAt(MgtvDanmakuLoader ajcTarget, long videoCurrentPos, JoinPoint joinPoint) {
        if (ajcTarget.source == null) {
            return null;
        }
        ajcTarget.source.getBufferByPosition(videoCurrentPos);
        return ajcTarget.source;
    }

    public static final void createSource(MgtvDanmakuLoader ajcTarget, HttpClient starter, String vid, String pid, String cid, JoinPoint joinPoint) {
        ajcTarget.source = new MgtvDanmakuSource(starter, vid, pid, cid);
    }

    public static final IDataSource dataSourceOf(MgtvDanmakuLoader ajcTarget, JoinPoint joinPoint) {
        return ajcTarget.source;
    }

    /**
     * The argument order flips here, since source.request takes the callback before the time. With
     * no source, the callback is never called.
     */
    public static final void requestSource(MgtvDanmakuLoader ajcTarget, long time, HttpCallBack callBack, JoinPoint joinPoint) {
        if (ajcTarget.source != null) {
            ajcTarget.source.request(callBack, time);
        }
    }

    public static final void releaseSource(MgtvDanmakuLoader ajcTarget, JoinPoint joinPoint) {
        // Setting source to null after destroy makes a second release do nothing and makes the
        // other workers return null until init runs again.
        if (ajcTarget.source != null) {
            ajcTarget.source.destroy();
            ajcTarget.source = null;
        }
    }

    /**
     * Because T is inferred as an unchecked type at each call site, checked throwables pass out of
     * methods that do not declare them.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
