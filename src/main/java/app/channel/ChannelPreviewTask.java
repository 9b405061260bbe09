package app.channel;

import android.net.Uri;

import com.rallerel.oversea.main.scheme.channel.ChannelPreviewDataProcessor;

import org.aspectj.lang.JoinPoint;

import app.aspect.JoinPointInvoker;

public class ChannelPreviewTask extends JoinPointInvoker {

    public ChannelPreviewTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // 使用构造时保存的参数，而非传入的 args
        // state must hold the processor, the Uri and the JoinPoint in that order, or a
        // ClassCastException is thrown.
        return ChannelPreviewDataProcessor.extractFirst((ChannelPreviewDataProcessor) state[0], (Uri) state[1], (JoinPoint) state[2]);
    }
}
