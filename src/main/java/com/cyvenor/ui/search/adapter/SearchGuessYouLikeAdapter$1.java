/*
 * Handles a tap on one guess-you-like item. onClick builds a join point and a
 * GuessYouLikeClickClosure and hands them to LibTryCatchRuntimeAspect.excuteWithTryCatch, and
 * onClickBody holds the click logic. That logic starts playback in one of three ways, then reports
 * the click twice, once with the comma-joined video ids and rc types of every item. The listener
 * keeps the adapter, the tapped bean and two ints, which getView sets to the same position.
 */
package com.cyvenor.ui.search.adapter;

import android.text.TextUtils;
import android.view.View;

import com.rallerel.imgo.UserSession;
import com.rallerel.imgo.util.NetworkUtils2;
import com.rallerel.player.utils.PlayerSettings;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.SearchGuessYouLikeEntity;
import com.cyvenor.ui.channel.immersive.ImmersivePlayActivity;
import com.cyvenor.ui.player.chatroom.ChatRoomActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SearchGuessYouLikeAdapter$1 implements View.OnClickListener
{
    /**
     * Built once in the static initializer and reused by every onClick to create its join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final SearchGuessYouLikeAdapter adapter;
    final SearchGuessYouLikeEntity.DataBean bean;
    /**
     * Goes to the recommend report unchanged, while index goes to the search-box report plus one.
     */
    final int position;
    final int index;
    
    /**
     * Runs initJoinPoints at class load, so onClickStaticPart is set before any listener exists.
     */
    static
    {
        initJoinPoints();
    }
    
    // Join point metadata used by the try/catch aspect.
    private static void initJoinPoints()
    {
        Factory factory;
        // Describes the onClick(View) execution so the aspect can tell which method it wraps.
        onClickStaticPart = ( factory = new Factory( "SearchGuessYouLikeAdapter.java", SearchGuessYouLikeAdapter$1.class ) ).makeSJP( "method-execution", factory.makeMethodSig( "1", "onClick", "com.cyvenor.ui.search.adapter.SearchGuessYouLikeAdapter$1", "android.view.View", "v", "", "void" ), 124 );
    }
    
    SearchGuessYouLikeAdapter$1( SearchGuessYouLikeAdapter adapter, SearchGuessYouLikeEntity.DataBean bean, int position, int index )
    {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
        this.index = index;
    }
    
    // Original body of onClick, run by the aspect through the closure.
    static final void onClickBody( SearchGuessYouLikeAdapter$1 listener, View v, JoinPoint joinPoint )
    {
        // Inside ChatRoomActivity playback stays in that activity; videoId must parse as an int,
        // and any exception, NumberFormatException included, is only printed, after which both
        // reports still run.
        if ( listener.adapter.context instanceof ChatRoomActivity )
        {
            try
            {
                ( ( ChatRoomActivity )listener.adapter.context ).playVideo( Integer.parseInt( listener.bean.videoId ), listener.bean.clipId, listener.bean.plid, listener.bean.name );
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
        }
        else if ( !TextUtils.isEmpty( listener.bean.plid ) && !"0".equals( listener.bean.plid ) && PlayerSettings.getPlayType() == 6 && NetworkUtils2.isConnected() )
        {
            UserSession.getInstance().reset();
            ImmersivePlayActivity.start( listener.adapter.context, listener.bean.videoId, listener.bean.plid );
        }
        else 
        {
            // Every other case routes to the VOD player page with videoid, plid, clipid and a
            // comment_id of -1.
            new RouterBuilder().withPath( "/mgtv/VodPlayerPageActivity" ).withString( "videoid", listener.bean.videoId ).withString( "plid", listener.bean.plid ).withString( "clipid", listener.bean.clipId ).withLong( "comment_id", -1L ).build().navigateFrom( listener.adapter.context );
        }
        // Joins every item's videoId with commas, for example ids 11, 22 and 33 give "11,22,33";
        // an empty data list gives an empty string.
        StringBuilder videoIds = new StringBuilder();
        for ( final SearchGuessYouLikeEntity.DataBean bean : listener.adapter.entity.data )
        {
            videoIds.append( bean.videoId );
            if ( listener.adapter.entity.data.indexOf( bean ) != listener.adapter.entity.data.size() - 1 )
            {
                videoIds.append( "," );
            }
        }
        // Same joining for rcType in the same item order, so the two strings line up entry by
        // entry.
        StringBuilder rcTypes = new StringBuilder();
        for ( final SearchGuessYouLikeEntity.DataBean bean : listener.adapter.entity.data )
        {
            rcTypes.append( bean.rcType );
            if ( listener.adapter.entity.data.indexOf( bean ) != listener.adapter.entity.data.size() - 1 )
            {
                rcTypes.append( "," );
            }
        }
        // Both reports run after whichever navigation branch was taken.
        listener.adapter.recommendEvent.reportClick( listener.adapter.entity.ver, listener.adapter.entity.reqid, videoIds.toString(), listener.bean.videoId, listener.position, "", rcTypes.toString() );
        // index + 1 makes the reported rank 1-based, so the first item is reported as 1.
        listener.adapter.statsTracker.reportClick( listener.bean.name, 0, String.valueOf( listener.bean.videoId ), listener.index + 1, 1, 0, 0, 0, "0", "0", "0", "0", "0", "" );
    }
    
    @Override
    @WithTryCatchRuntime
    public void onClick( View v )
    {
        try
        {
            // Captures this as both target and this, and the clicked View as the single argument.
            JoinPoint joinPoint = Factory.makeJP( onClickStaticPart, this, this, v );
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Slot order matches onClickBody's parameters: listener, view, join point.
            Object[] state = { this, v, joinPoint };
            // The click logic runs only through this call; onClick has no direct path to
            // onClickBody.
            aspect.excuteWithTryCatch( new GuessYouLikeClickClosure( state ).linkClosureAndJoinPoint( 69648 ) );
        }
        catch ( Throwable undeclared$ )
        {
            // Rethrows whatever the aspect lets escape, unchanged.
            throw rethrow$( undeclared$ );
        }
    }
    
    /**
     * The cast to T is erased, so the caught Throwable, checked or not, is thrown as is; the
     * RuntimeException return type is never produced and only lets callers write throw
     * rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$( Throwable thrown ) throws T
    {
        throw ( T )thrown;
    }
}
