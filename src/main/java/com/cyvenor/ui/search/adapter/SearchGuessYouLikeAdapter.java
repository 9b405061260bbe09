/*
 * Supplies guess-you-like items to a list view: each row shows an item's image and name, and
 * getView attaches a SearchGuessYouLikeAdapter$1 listener that starts playback and reports through
 * the recommendEvent and statsTracker fields it reads from this adapter. The entity can be swapped
 * with setEntity. notifyDataSetChanged hands a NotifyDataSetChangedClosure to
 * LibTryCatchRuntimeAspect, while notifyDataSetChangedBody reaches BaseAdapter's own
 * implementation through super$notifyDataSetChanged. getCount, getItem and getView each guard
 * against a null entity or null data.
 */
package com.cyvenor.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ViewUtil;
import com.rallerel.imgo.widget.shape.ShapeDrawables;
import com.rallerel.mpdt.statistics.recommand.RecommendEvent;
import com.rallerel.mpdt.statistics.search.SearchBoxReporter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.net.entity.SearchGuessYouLikeEntity;
import com.rallerel.imgo.AppContext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SearchGuessYouLikeAdapter extends BaseAdapter
{
    /**
     * Filled by the static initializer; every notifyDataSetChanged call builds its join point from
     * it.
     */
    private static JoinPoint.StaticPart notifyDataSetChangedStaticPart = null;
    /**
     * The click listener reads data, ver and reqid from this field at tap time, so a setEntity
     * between binding and tapping changes what is reported.
     */
    SearchGuessYouLikeEntity entity;
    /**
     * Used for inflation and by the click listener as the navigation source, where it is also
     * checked for ChatRoomActivity.
     */
    Context context;
    /**
     * One reporter instance of each kind serves the clicks of every row.
     */
    RecommendEvent recommendEvent;
    SearchBoxReporter statsTracker;
    
    static
    {
        initJoinPoints();
    }
    
    // Join point metadata used by the try/catch aspect.
    private static void initJoinPoints()
    {
        Factory factory;
        // Records notifyDataSetChanged() as a no-argument void method execution for the aspect.
        notifyDataSetChangedStaticPart = ( factory = new Factory( "SearchGuessYouLikeAdapter.java", SearchGuessYouLikeAdapter.class ) ).makeSJP( "method-execution", factory.makeMethodSig( "1", "notifyDataSetChanged", "com.cyvenor.ui.search.adapter.SearchGuessYouLikeAdapter", "", "", "", "void" ), 65 );
    }
    
    /**
     * Both reporters use AppContext.getContext(), not the passed context. The passed context
     * is used only for inflation and click handling.
     */
    public SearchGuessYouLikeAdapter( @NonNull Context context, @NonNull SearchGuessYouLikeEntity entity )
    {
        this.context = context;
        this.entity = entity;
        this.recommendEvent = RecommendEvent.create( AppContext.getContext() );
        this.statsTracker = SearchBoxReporter.create( AppContext.getContext() );
    }
    
    /**
     * Only swaps the reference; it does not call notifyDataSetChanged itself.
     */
    public void setEntity( @NonNull SearchGuessYouLikeEntity entity )
    {
        this.entity = entity;
    }
    
    // Original body of notifyDataSetChanged, run by the aspect through the closure.
    static final void notifyDataSetChangedBody( SearchGuessYouLikeAdapter adapter, JoinPoint joinPoint )
    {
        // A static method cannot use super, so the private bridge is what reaches BaseAdapter's
        // implementation.
        adapter.super$notifyDataSetChanged();
    }
    
    @Override
    @WithTryCatchRuntime
    public void notifyDataSetChanged()
    {
        try
        {
            // Target and this are both the adapter; there are no arguments to capture.
            JoinPoint joinPoint = Factory.makeJP( notifyDataSetChangedStaticPart, this, this );
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = { this, joinPoint };
            aspect.excuteWithTryCatch( new NotifyDataSetChangedClosure( state ).linkClosureAndJoinPoint( 69648 ) );
        }
        catch ( Throwable undeclared$ )
        {
            // Rethrows whatever the aspect lets escape, unchanged.
            throw rethrow$( undeclared$ );
        }
    }
    
    @Override
    public int getCount()
    {
        // A null entity or null data gives 0 rows; a list of 5 items gives 5.
        return ( this.entity != null && this.entity.data != null ) ? this.entity.data.size() : 0;
    }
    
    @Override
    public Object getItem( int position )
    {
        // With 3 items, position 3 or more gives null, as do a null entity or null data; positions
        // below 0 still go to List.get.
        return ( this.entity != null && this.entity.data != null ) ? ( ( this.entity.data.size() > position ) ? this.entity.data.get( position ) : null ) : null;
    }
    
    @Override
    public long getItemId( int position )
    {
        // The row position doubles as its id, so ids follow positions, not items, when entity
        // changes.
        return position;
    }
    
    @Override
    public View getView( final int position, View convertView, ViewGroup parent )
    {
        final ViewHolder holder;
        View view;
        // Only a new row is inflated and tagged; a recycled row reuses the holder stored in its
        // tag.
        if ( convertView == null )
        {
            holder = new ViewHolder();
            view = LayoutInflater.from( this.context ).inflate( R.layout.item_search_guess_you_like, parent, false );
            holder.title = ( TextView )view.findViewById( R.id.tvName );
            // The image id comes from a different R class than the title id; both views must exist
            // in item_search_guess_you_like or the setVisibility calls below fail.
            holder.image = ( ImageView )view.findViewById( com.cyvenor.live.R.id.ivImage );
            view.setTag( holder );
            // The pressed-state background is set once at inflation and kept when the row is
            // recycled.
            ViewUtil.setBackground( view, ShapeDrawables.createPressedColorDrawable( com.teltenix.R.color.color_000000_0, com.teltenix.R.color.color_DFE1E5 ) );
        }
        else
        {
            view = convertView;
            holder = ( ViewHolder )view.getTag();
        }
        // Without data the row keeps its views but loses its listener, so a recycled row cannot
        // replay an earlier item's click.
        if ( this.entity != null && this.entity.data != null )
        {
            holder.title.setVisibility( 0 );
            holder.image.setVisibility( 0 );
            // No bounds check here; this relies on position being below getCount(), the row count
            // reported to the list.
            final SearchGuessYouLikeEntity.DataBean bean = this.entity.data.get( position );
            ImageLoader.load( holder.image, bean.image, com.teltenix.R.drawable.shape_placeholder );
            holder.title.setText( bean.name );
            // A new listener per bind carries this bean and position, passed twice so the listener
            // reports position and position + 1.
            view.setOnClickListener( new SearchGuessYouLikeAdapter$1( this, bean, position, position ) );
        }
        else
        {
            holder.title.setVisibility( 8 );
            holder.image.setVisibility( 8 );
            view.setOnClickListener( null );
        }
        return view;
    }
    
    private static <T extends Throwable> RuntimeException rethrow$( Throwable thrown ) throws T
    {
        // The erased cast rethrows any Throwable unchanged; the RuntimeException return type is
        // never produced.
        throw ( T )thrown;
    }
    
    /**
     * Caches the two row views in the row's tag so recycled rows skip findViewById.
     */
    static class ViewHolder
    {
        public ImageView image;
        public TextView title;
    }
    
    /**
     * Calling this.notifyDataSetChanged from the static body would enter the aspect wrapper again;
     * this bridge goes straight to BaseAdapter.
     */
    private void super$notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
    }
}
