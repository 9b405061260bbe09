/*
 * RecyclerView adapter that shows a list of topic entries plus an optional trailing footer item.
 * Callers fill the list with addTopics, addBottomItem and clearTopics; getItemViewType maps each
 * entry to a topic or footer layout. Binding runs through LibTryCatchRuntimeAspect:
 * onBindViewHolder packs itself, the holder, the boxed position and a join point into a
 * TopicHotListBindCall closure, and the aspect then runs onBindViewHolderAroundBody, which fills
 * the texts, loads the cover and wires clicks to OnTopicItemClickListener. The static initializer
 * builds the join point part that every bind depends on.
 */
package com.cyvenor.ui.fantuan.topic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.activity.R;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.player.info.pop.FantuanTopicListEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageOptions;
import com.cyvenor.imagelib.callback.ImageStateListener;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class FantuanTopicHotListAdapter extends RecyclerView.Adapter {
  private static final int TYPE_TOPIC = 0;
  
  /**
   * Type value that marks the footer entry; getItemViewType returns it for entries whose type
   * field equals 4096, and every other entry maps to 0.
   */
  private static final int TYPE_BOTTOM = 4096;
  
  /**
   * Describes the execution of onBindViewHolder; it is set once in the static initializer and
   * shared by all adapter instances.
   */
  private static JoinPoint.StaticPart bindJoinPoint;
  
  OnTopicItemClickListener itemClickListener;
  
  private String className = getClass().getName();
  
  /**
   * Backing list for the adapter; topic entries and at most one trailing footer entry (type 4096)
   * share it.
   */
  List<FantuanTopicListEntity.DataBean.TopicBean> topics;
  
  static {
    // Must run before any bind, since onBindViewHolder passes bindJoinPoint to Factory.makeJP.
    initJoinPoints();
  }
  
  public FantuanTopicHotListAdapter() {
    this.topics = new ArrayList<FantuanTopicListEntity.DataBean.TopicBean>();
  }
  
  private static void initJoinPoints() {
    Factory factory = new Factory("FantuanTopicHotListAdapter.java", FantuanTopicHotListAdapter.class);
    bindJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBindViewHolder", "com.cyvenor.ui.fantuan.topic.adapter.FantuanTopicHotListAdapter", "androidx.recyclerview.widget.RecyclerView$ViewHolder:int", "holder:position", "", "void"), 103);
  }
  
  /**
   * A null list is ignored; entries are appended after whatever is already there, including a
   * footer, and the RecyclerView is not notified here.
   */
  public void addTopics(List<FantuanTopicListEntity.DataBean.TopicBean> list) {
    if (list == null)
      return; 
    this.topics.addAll(list);
  }
  
  // Appends a single footer item after a non-empty list.
  public void addBottomItem() {
    if (this.topics.size() > 0) {
      // Only the last entry is checked, so calling this twice on [A, B] still yields [A, B,
      // footer]; an empty list gets no footer.
      if (this.topics.get(this.topics.size() - 1).type == 4096)
        return; 
      FantuanTopicListEntity.DataBean.TopicBean topicBean = new FantuanTopicListEntity.DataBean.TopicBean();
      topicBean.type = 4096;
      this.topics.add(topicBean);
    } 
  }
  
  /**
   * Also removes the footer, so addBottomItem must be called again after new topics are added.
   */
  public void clearTopics() {
    this.topics.clear();
  }
  
  public void setItemClickListener(OnTopicItemClickListener listener) {
    this.itemClickListener = listener;
  }
  
  @Override
  public int getItemViewType(int position) {
    // Positions at or past the list end, and null entries, fall back to the topic type 0.
    if (this.topics.size() <= position)
      return 0; 
    FantuanTopicListEntity.DataBean.TopicBean topicBean = this.topics.get(position);
    if (topicBean != null && topicBean.type == 4096)
      return 4096; 
    return 0;
  }
  
  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (viewType == 4096) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fantuan_bottom_text, parent, false);
      return new BottomViewHolder(view);
    } 
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fantuan_topic, parent, false);
    return new TopicViewHolder(view);
  }
  
  static final void onBindViewHolderAroundBody(final FantuanTopicHotListAdapter adapter, final RecyclerView.ViewHolder holder, int position, JoinPoint joinPoint) {
    if (holder instanceof TopicViewHolder) {
      ImageOptions options = ImageOptions.newBuilder(ImageLoader.defaultOptions).setPlaceholder(Integer.valueOf(com.teltenix.R.drawable.icon_empty_normal)).build();
      // The index used below comes from the holder, not the position argument, and the click
      // listener captures this value.
      final int adapterPosition = holder.getAdapterPosition();
      // On an empty list or a null entry the holder's views are left as they were from any earlier
      // bind.
      if (adapter.topics == null || adapter.topics.isEmpty() || adapter.topics.get(adapterPosition) == null)
        return; 
      // Fills the format string with the read count first and the discussion count second.
      String readTopicText = String.format(AppContextHolder.getContext().getResources().getString(R.string.fantuan_topic_hot_list_item_read_topic_txt), adapter.topics.get(adapterPosition).readNumStr, adapter.topics.get(adapterPosition).discessNumStr);
      TopicViewHolder topicHolder = (TopicViewHolder)holder;
      topicHolder.titleView.setText(adapter.topics.get(adapterPosition).title);
      topicHolder.descriptionView.setText(adapter.topics.get(adapterPosition).discription);
      topicHolder.readTopicView.setText(readTopicText);
      // The holder keeps the bound topic so its click listener forwards the entry shown in that
      // row.
      topicHolder.topic = adapter.topics.get(adapterPosition);
      // Topics without an image stop here with the cover and click listener cleared, so they get
      // neither a cover load nor a click listener.
      if (adapter.topics.get(adapterPosition).image == null) {
        topicHolder.coverView.setImageDrawable(null);
        holder.itemView.setOnClickListener(null);
        return; 
      }
      // Loads the cover with the empty-icon placeholder; on failure the image URL is reported
      // through BigDataReporter2, and success needs no action.
      ImageLoader.load(topicHolder.coverView, adapter.topics.get(adapterPosition).image.imgUrl, options, new ImageStateListener() {
        @Override
        public void onError() {
          BigDataReporter2.getInstance().report("topic hotlist avatar ", new String[] { adapter.topics.get(adapterPosition).image.imgUrl });
        }
        
        @Override
        public void onSuccess() {}
      });
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // With no listener set, a tap does nothing.
          if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClick(((TopicViewHolder)holder).topic, adapterPosition); 
        }
      });
    } else if (holder instanceof BottomViewHolder) {
      BottomViewHolder bottomHolder = (BottomViewHolder)holder;
      // A footer row only needs to be made visible; it holds no data.
      if (bottomHolder.rootView != null)
        bottomHolder.rootView.setVisibility(View.VISIBLE); 
    } 
  }
  
  @Override
  @WithTryCatchRuntime
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    try {
      JoinPoint joinPoint = Factory.makeJP(bindJoinPoint, this, this, holder, Conversions.intObject(position));
      LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
      TopicHotListBindCall closure = new TopicHotListBindCall(new Object[] { this, holder, Conversions.intObject(position), joinPoint });
      libTryCatchRuntimeAspect.excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    } 
  }
  
  @Override
  public int getItemCount() {
    // Returns 0 rather than throwing if topics is ever null.
    if (this.topics == null)
      return 0; 
    return this.topics.size();
  }
  
  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the throwable propagates as is, and the
    // RuntimeException return type lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
  
  /**
   * Looks up the four views once per holder so each bind only sets their contents.
   */
  class TopicViewHolder extends RecyclerView.ViewHolder {
    FantuanTopicListEntity.DataBean.TopicBean topic;
    
    TextView titleView;
    
    ImageView coverView;
    
    TextView descriptionView;
    
    TextView readTopicView;
    
    TopicViewHolder(View view) {
      super(view);
      this.titleView = (TextView)view.findViewById(com.cyvenor.apm.R.id.tvTitle);
      this.coverView = (ImageView)view.findViewById(R.id.ivImg);
      this.descriptionView = (TextView)view.findViewById(R.id.tvDiscrition);
      this.readTopicView = (TextView)view.findViewById(R.id.tvReadTopic);
    }
  }
  
  /**
   * The root view is marked non-clickable so tapping the footer does nothing.
   */
  private class BottomViewHolder extends RecyclerView.ViewHolder {
    View rootView;
    
    public BottomViewHolder(View view) {
      super(view);
      this.rootView = view;
      view.setClickable(false);
    }
  }
  
  /**
   * Receives the bound topic and the adapter position captured when the row was bound.
   */
  public static interface OnTopicItemClickListener {
    void onItemClick(FantuanTopicListEntity.DataBean.TopicBean topic, int position);
  }
}
