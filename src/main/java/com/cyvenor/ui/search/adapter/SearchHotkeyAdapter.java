/*
 * Shows up to 30 hot search strings as numbered rows. The constructor replaces items with the
 * first 30 entries when more are given, and setDataBody applies the same cap before calling
 * notifyDataSetChanged. setData itself hands a HotkeySetDataClosure to LibTryCatchRuntimeAspect.
 * getView builds each row through CommonRecyclerViewHolder2, writing the 1-based rank and the
 * string and coloring the rank badge by position.
 */
package com.cyvenor.ui.search.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.ViewHolder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.CommonRecyclerViewHolder2;
import com.cyvenor.widget.ItemListAdapter;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SearchHotkeyAdapter extends ItemListAdapter<String>
{
    /**
     * Set once by the static initializer and reused to build each setData join point.
     */
    private static JoinPoint.StaticPart setDataStaticPart = null;
    
    static
    {
        initJoinPoints();
    }
    
    // Join point metadata used by the try/catch aspect.
    private static void initJoinPoints()
    {
        Factory factory;
        // Describes setData(List) as a void method execution for the aspect.
        setDataStaticPart = ( factory = new Factory( "SearchHotkeyAdapter.java", SearchHotkeyAdapter.class ) ).makeSJP( "method-execution", factory.makeMethodSig( "1", "setData", "com.cyvenor.ui.search.adapter.SearchHotkeyAdapter", "java.util.List", "mDatas", "", "void" ), 34 );
    }
    
    public SearchHotkeyAdapter( @NonNull Context context, @NonNull List<String> datas )
    {
        super( context, datas );
        // With 45 strings only indices 0 to 29 remain; subList is a view backed by the caller's
        // list, so changes to that list show through.
        if ( datas != null && datas.size() > 30 )
        {
            this.items = datas.subList( 0, 30 );
        }
    }
    
    // Original body of setData, run by the aspect through the closure.
    static final void setDataBody( SearchHotkeyAdapter adapter, List datas, JoinPoint joinPoint )
    {
        // Same 30-entry cap as the constructor; a list of 30 or fewer, or null, is stored as
        // given.
        if ( datas != null && datas.size() > 30 )
        {
            adapter.items = datas.subList( 0, 30 );
        }
        else
        {
            adapter.items = datas;
        }
        // Goes through this class's inherited notifyDataSetChanged so the list rebinds with the
        // new items.
        adapter.notifyDataSetChanged();
    }
    
    @WithTryCatchRuntime
    public void setData( @NonNull List<String> datas )
    {
        try
        {
            JoinPoint joinPoint = Factory.makeJP( setDataStaticPart, this, this, datas );
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Slot order matches setDataBody's parameters: adapter, list, join point.
            Object[] state = { this, datas, joinPoint };
            aspect.excuteWithTryCatch( new HotkeySetDataClosure( state ).linkClosureAndJoinPoint( 69648 ) );
        }
        catch ( Throwable undeclared$ )
        {
            // Rethrows whatever the aspect lets escape, unchanged.
            throw rethrow$( undeclared$ );
        }
    }
    
    /**
     * Left empty because getView below binds rows without calling convert.
     */
    @Override
    public void convert( @NonNull ViewHolder holder, @Nullable String item )
    {
    }
    
    @Override
    public View getView( int position, @Nullable View convertView, @Nullable ViewGroup parent )
    {
        // obtain receives convertView for reuse and the layout from getItemLayoutId, which is the
        // same for every item.
        CommonRecyclerViewHolder2 holder = CommonRecyclerViewHolder2.obtain( this.context, convertView, parent, this.getItemLayoutId( this.getItem( position ) ), position );
        // The badge shows position + 1, so the first row reads 1.
        holder.setText( R.id.tvNum, String.valueOf( position + 1 ) );
        holder.setText( R.id.tvName, this.getItem( position ) );
        // Assumes tvNum's background is a GradientDrawable; every position sets a color, so a
        // recycled row never keeps the previous row's badge color.
        GradientDrawable dv = ( GradientDrawable )holder.getView( R.id.tvNum ).getBackground();
        // Positions 0, 1 and 2 get their own colors; position 3 and beyond share the default
        // color.
        switch ( position )
        {
            case 0:
            {
                dv.setColor( this.context.getResources().getColor( com.teltenix.R.color.color_DE3700 ) );
                break;
            }
            case 1:
            {
                dv.setColor( this.context.getResources().getColor( com.teltenix.R.color.color_148BFA ) );
                break;
            }
            case 2:
            {
                dv.setColor( this.context.getResources().getColor( com.teltenix.R.color.color_00C767 ) );
                break;
            }
            default:
            {
                dv.setColor( this.context.getResources().getColor( com.teltenix.R.color.color_999999 ) );
                break;
            }
        }
        return holder.getConvertView();
    }
    
    @Override
    public int getItemLayoutId( String item )
    {
        // One layout for all rows, whatever the item.
        return R.layout.item_search_hotkey;
    }
    
    /**
     * The erased cast rethrows any Throwable unchanged; the RuntimeException return type is never
     * produced.
     */
    private static <T extends Throwable> RuntimeException rethrow$( Throwable thrown ) throws T
    {
        throw ( T )thrown;
    }
}
