/*
 * Binds live-room host comments into list rows. It picks a layout for each comment type code and
 * fills the row from one CommentEntity comment. getItemViewType maps the type code to a layout
 * resource, obtainLayoutResourceID passes that value through, and setUI sends the same code to a
 * setter for text, picture, voice, host-reply or host-brief rows. Text, picture and voice rows
 * share a header built by setCommonTop and then a reply preview built by setCommonReply. The flags
 * showTop and expanded and the hostTab entity are read at bind time. Every tap or long press goes
 * to one ItemClickListener as a ClickType code plus the position captured when the row was bound.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.bean.CommentEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.cyvenor.ui.upgc.UpgcAccountType;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.recyclerview.NestRecyclerView;

import java.util.List;

public class HostCommentListAdapter extends BaseListAdapter<CommentEntity.Data.Comment> {
  /**
   * When true and expanded is false, headers show the tappable top control llTop and get its
   * listeners. The setter only stores the value, so rows change only when they are bound again.
   */
  private boolean showTop;
  /**
   * Supplies the avatar and description for the brief row (type -1). A null value or an empty desc
   * hides that whole row.
   */
  private LiveConfigEntity.TabsBean hostTab;
  /**
   * Expanded mode lifts the two-line title limit, hides reply previews, and swaps llTop for the
   * static ivDigg badge. Like showTop, it takes effect only on the next bind.
   */
  private boolean expanded;
  /**
   * Passed to the nested horizontal image adapters that setPicture creates for each bind.
   */
  private LayoutInflater inflater;
  public HostCommentListAdapter(@NonNull Context context, @NonNull List<CommentEntity.Data.Comment> data) {
    super(data, LayoutInflater.from(context));
    // Used for image loading, string resources, dp-to-pixel conversion and the TextViews built for
    // reply previews.
    this.context = context;
    inflater = LayoutInflater.from(context);
  }

  public void setShowTop(boolean showTop) {
    this.showTop = showTop;
  }

  public void setHostTab(LiveConfigEntity.TabsBean hostTab) {
    this.hostTab = hostTab;
  }

  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

  /**
   * Codes passed as the first argument of ItemClickListener. Taps send the plain codes and long
   * presses send the LONG_ codes. REPLY_ITEM, REPLY_ALL and TOP are sent by both, so only the
   * method called tells the two kinds of event apart.
   */
  public static final class ClickType {
    public static final int HEAD = 0;
    public static final int DATE = 1;
    public static final int PRAISE = 2;
    public static final int REPLY = 3;
    public static final int REPLY_ITEM = 4;
    public static final int REPLY_ALL = 5;
    public static final int LONG_ITEM = 6;
    public static final int LONG_HEAD = 7;
    public static final int LONG_NICK_NAME = 8;
    public static final int LONG_DATE = 9;
    public static final int LONG_PRAISE = 10;
    public static final int LONG_REPLY = 11;
    public static final int TOP = 12;
  }

  public interface ItemClickListener {
    /**
     * position is the adapter position captured at bind time, or -1 from the brief row.
     * subPosition is -1 except for image taps, where it is the image index and holder is null.
     */
    void onItemClick(int type, CommonViewHolder holder, int position, CommentEntity.Data.Comment data, int subPosition);

    void onItemLongClick(int type, CommonViewHolder holder, int position, CommentEntity.Data.Comment data, int subPosition);
  }

  public void setItemListener(ItemClickListener itemListener) {
    this.itemListener = itemListener;
  }

  /**
   * May stay null; every handler checks it first, so without a listener taps are ignored.
   */
  ItemClickListener itemListener;
  Context context;

  @WithTryCatchRuntime
  public void setData(List<CommentEntity.Data.Comment> data) {
    // Keeps the given list reference rather than a copy and redraws every row. Later edits to that
    // list show only after another notify call.
    this.dataList = data;
    notifyDataSetChanged();
  }

  @WithTryCatchRuntime
  @Override
  public int getItemViewType(int position) {
    // A position at or past getCount gets the empty template instead of reading from the list.
    if (position >= getCount()) {
      return R.layout.item_live_host_comment_template_empty;
    }
    // Type codes are 0 text, 1 picture, 5 voice, -1001 host reply and -1 host brief. Any other
    // code, for example 3, gets the empty template, and setUI then leaves that row unbound.
    int type = data.get(position).type;
    switch (type) {
      case 0: // text
        return R.layout.item_live_host_comment_template_text;
      case 1: // picture
        return R.layout.item_live_host_comment_template_picture;
      case 5: // voice
        return R.layout.item_live_host_comment_template_voice;

      case -1001: // reply
        return R.layout.item_live_host_comment_template_reply;
      case -1: // brief
        return R.layout.item_live_host_brief;
      default:
        return R.layout.item_live_host_comment_template_empty;
    }
  }

  /**
   * 视图类型即布局资源ID
   */
  @Override
  public int obtainLayoutResourceID(int position) {
    // Returns its argument unchanged, so the value passed in must already be a layout resource
    // like those from getItemViewType. A plain list index here would not name a layout.
    return position;
  }

  @WithTryCatchRuntime
  @Override
  public void setUI(@NonNull CommonViewHolder holder,
                    int position,
                    @Nullable CommentEntity.Data.Comment itemData,
                    @Nullable List<Object> payLoads) {
    if (itemData == null) {
      return;
    }
    // Must match getItemViewType case for case. Each setter looks up views by ID that exist only
    // in the layout chosen there for the same code.
    switch (itemData.type) {
      case -1:
        setHostBrief(holder, itemData);
        break;
      case 0:
        setText(holder, position, itemData);
        break;
      case 1:
        setPicture(holder, position, itemData);
        break;
      case 5:
        setVoice(holder, position, itemData);
        break;
      case -1001:
        setReply(holder, position, itemData);
        break;
      default:
        break;
    }
  }

  /**
   * 图文类型顶部公共部位
   */
  @WithTryCatchRuntime
  private void setCommonTop(@NonNull CommonViewHolder holder, int position, @Nullable CommentEntity.Data.Comment itemData) {
    if (itemData == null) {
      return;
    }
    holder.setImageByUrl(context, R.id.ivHead, itemData.user == null ? "" : itemData.user.photo, R.drawable.icon_default_avatar_70);
    // Hidden first because holders are reused. It is shown again only for the three account types
    // below, so a user of any other type, or a null user, ends with no star.
    holder.setVisibility(R.id.ivPurpleStar, View.GONE);
    if(itemData.user != null) {
      // Two account types share the orange badge and one gets the purple badge. The same test is
      // repeated in setReply, so the two must change together.
      if (itemData.user.accountType == UpgcAccountType.KIND_STAR.getValue() || itemData.user.accountType == UpgcAccountType.KIND_MGLIVE_ORRANGE.getValue()) {
        holder.setVisibility(R.id.ivPurpleStar, View.VISIBLE);
        holder.setImageResource(R.id.ivPurpleStar, R.drawable.icon_live_room_star_orange);
      } else if (itemData.user.accountType == UpgcAccountType.KIND_MGLIVE_PURPLE.getValue()){
        holder.setVisibility(R.id.ivPurpleStar, View.VISIBLE);
        holder.setImageResource(R.id.ivPurpleStar, R.drawable.icon_live_room_star_purple);
      }
    }
    holder.setText(R.id.tvNickName, itemData.user == null? "" :itemData.user.nickName);
    if (TextUtils.isEmpty(itemData.date)) {
      holder.setVisibility(R.id.tvDate, View.GONE);
    } else {
      holder.setVisibility(R.id.tvDate, View.VISIBLE);
      holder.setText(R.id.tvDate, itemData.date);
    }
    // Picks one of two top indicators. Example: showTop true, expanded false and isTop() true
    // shows llTop with the pressed icon and hides ivDigg. With expanded true, llTop is hidden and
    // ivDigg appears only for a top comment.
    if (!showTop || expanded) {
      holder.setVisibility(R.id.llTop, View.GONE);
      if (itemData.isTop()) {
        holder.setVisibility(R.id.ivDigg, View.VISIBLE);
      } else{
        holder.setVisibility(R.id.ivDigg, View.GONE);
      }
    } else {
      holder.setVisibility(R.id.ivDigg, View.GONE);
      holder.setVisibility(R.id.llTop, View.VISIBLE);
      if (itemData.isTop()) {
        holder.setImageResource(R.id.ivTop, R.drawable.icon_liveroom_comment_top_pressed);
      } else {
        holder.setImageResource(R.id.ivTop, R.drawable.icon_liveroom_comment_top);
      }
    }
    // The praise icon is reset on every bind, so a reused row never keeps the previous comment's
    // state.
    holder.setImageResource(R.id.ivPraise, itemData.isPraise ? R.drawable.player_comment_praise
      : R.drawable.player_comment_cancel_praise);
    // Only a null or empty count hides the label. A "0" string is not empty and is shown as it is;
    // the reply count below works the same way.
    if (TextUtils.isEmpty(itemData.praiseNum)) {
      holder.setVisibility(R.id.tvPraiseNum, View.GONE);
    } else {
      holder.setVisibility(R.id.tvPraiseNum, View.VISIBLE);
      holder.setText(R.id.tvPraiseNum, itemData.praiseNum);
    }
    if (TextUtils.isEmpty(itemData.commentNum)) {
      holder.setVisibility(R.id.tvReplyCount, View.GONE);
    } else {
      holder.setVisibility(R.id.tvReplyCount, View.VISIBLE);
      holder.setText(R.id.tvReplyCount, itemData.commentNum);
    }



    // The avatar area and the nickname both report HEAD, so both lead to the same action for the
    // listener.
    holder.setOnClickListener(R.id.rlHead, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (itemListener != null) {
          itemListener.onItemClick(ClickType.HEAD, holder, position, itemData, -1);
        }
      }
    });
    holder.setOnClickListener(R.id.tvNickName, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (itemListener != null) {
          itemListener.onItemClick(ClickType.HEAD, holder, position, itemData, -1);
        }
      }
    });
    holder.setOnClickListener(R.id.tvDate, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (itemListener != null) {
          itemListener.onItemClick(ClickType.DATE, holder, position, itemData, -1);
        }
      }
    });
    holder.setOnClickListener(R.id.rlPraise, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (itemListener != null) {
          itemListener.onItemClick(ClickType.PRAISE, holder, position, itemData, -1);
        }
      }
    });
    holder.setOnClickListener(R.id.rlReply, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (itemListener != null) {
          itemListener.onItemClick(ClickType.REPLY, holder, position, itemData, -1);
        }
      }
    });
    // A tap on the whole row reports REPLY. In text, picture and voice rows, setCommonReply runs
    // after this method and replaces this listener with a REPLY_ITEM one whenever a reply preview
    // is shown.
    holder.getItemView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (itemListener != null) {
          itemListener.onItemClick(ClickType.REPLY, holder, position, itemData, -1);
        }
      }
    });
    // The TOP tap and long-press handlers are registered only while showTop is true, matching the
    // case where llTop can be visible.
    if (showTop) {
      holder.setOnClickListener(R.id.llTop, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (itemListener != null) {
            itemListener.onItemClick(ClickType.TOP, holder, position, itemData, -1);
          }
        }
      });
      holder.setOnLongClickListener(R.id.llTop, new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          if (itemListener != null) {
            itemListener.onItemLongClick(ClickType.TOP, holder, position, itemData, -1);
          }
          return true;
        }
      });
    }

    // 长按处理
    holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (itemListener != null) {
          itemListener.onItemLongClick(ClickType.LONG_ITEM, holder, position, itemData, -1);
        }
        // Returning true consumes the long press, so the row's click listener does not also fire.
        // Every long-press handler in this adapter returns true.
        return true;
      }
    });
    holder.setOnLongClickListener(R.id.rlHead, new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (itemListener != null) {
          itemListener.onItemLongClick(ClickType.LONG_HEAD, holder, position, itemData, -1);
        }
        return true;
      }
    });
    holder.setOnLongClickListener(R.id.tvNickName, new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (itemListener != null) {
          itemListener.onItemLongClick(ClickType.LONG_NICK_NAME, holder, position, itemData, -1);
        }
        return true;
      }
    });
    holder.setOnLongClickListener(R.id.tvDate, new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (itemListener != null) {
          itemListener.onItemLongClick(ClickType.LONG_DATE, holder, position, itemData, -1);
        }
        return true;
      }
    });
    holder.setOnLongClickListener(R.id.rlPraise, new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (itemListener != null) {
          itemListener.onItemLongClick(ClickType.LONG_PRAISE, holder, position, itemData, -1);
        }
        return true;
      }
    });
    holder.setOnLongClickListener(R.id.rlReply, new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (itemListener != null) {
          itemListener.onItemLongClick(ClickType.LONG_REPLY, holder, position, itemData, -1);
        }
        return true;
      }
    });
  }


  /**
   * 回复列表公共部分
   */
  @WithTryCatchRuntime
  private void setCommonReply(@NonNull CommonViewHolder holder, int position, @Nullable CommentEntity.Data.Comment itemData) {
    if (itemData == null) {
      return;
    }
    // Previews appear only when not expanded and replyList has at least one entry. A null list and
    // an empty list both hide the whole llReply block.
    if (!expanded && (itemData.replyList != null && !itemData.replyList.isEmpty())) {
      holder.setVisibility(R.id.llReply, View.VISIBLE);
      LinearLayout llReplyList = (LinearLayout) holder.getView(R.id.llReplyList);
      // 回复列表
      if (llReplyList != null) {
        // Clears TextViews added by an earlier bind of this reused holder. Without this, replies
        // would pile up across scrolls.
        llReplyList.removeAllViews();
        for (CommentEntity.Data.Comment.Reply reply : itemData.replyList) {
          // Null entries are skipped when drawing but still count in replyList.size() for the
          // margin and "view all" checks below.
          if (reply == null) {
            continue;
          }
          TextView textView = new TextView(this.context);
          String strAts = "";
          // Builds the speaker prefix. With a user and no target it is "A: ". When toUser has a
          // non-empty uuid it becomes "A", a space, the reply_at string, "B: ". With a null user
          // the prefix is empty and only the content shows.
          if (reply.user != null) {
            strAts = reply.user.nickName + ": ";
            if (reply.toUser != null && !TextUtils.isEmpty(reply.toUser.uuid)) {
              strAts = reply.user.nickName + " " + this.context.getString(R.string.reply_at) + reply.toUser.nickName + ": ";
            }
          }
          // Both parts are wrapped as HTML by StringUtil2 and parsed by Html.fromHtml, so reply
          // text reaches the view as a Spanned rather than raw markup.
          String content = StringUtil2.toColorHtml("", strAts) + StringUtil2.toColorHtml(SkinManager.getInstance().isNightMode() ? "" : "", reply.content);
          Spanned spanned = Html.fromHtml(content);
          textView.setText(spanned);
          textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
          // 最多只显示两行
          textView.setMaxLines(2);
          // 超过部分 ... 显示
          textView.setEllipsize(TextUtils.TruncateAt.END);
          LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
          // Every preview except the last gets a 12dp gap below it. Example: three replies get
          // margins of 12, 12 and 0 dp.
          params.bottomMargin = ScreenUtil.dp2px(this.context, (itemData.replyList.indexOf(reply) != (itemData.replyList.size() - 1)) ? 12.0F : 0);

          llReplyList.addView(textView, params);
          textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (itemListener != null) {
                itemListener.onItemClick(ClickType.REPLY_ITEM, holder, position, itemData, -1);
              }
            }
          });
          textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
              if (itemListener != null) {
                itemListener.onItemLongClick(ClickType.REPLY_ITEM, holder, position, itemData, -1);
              }
              return true;
            }
          });
        }
      }

      // 查看全部 x 条回复
      if (NumberUtil.parseInt(itemData.commentNum) > itemData.replyList.size()) {
        // Shown when the parsed commentNum is larger than the number of entries in replyList.
        // Example: "8" against 2 previews shows the check_all_reply_comments text filled with 8.
        holder.setVisibility(R.id.tvReplyNum, View.VISIBLE);
        holder.setText(R.id.tvReplyNum, this.context.getResources().getString(R.string.check_all_reply_comments,
          NumberUtil.parseInt(itemData.commentNum)));
        holder.setOnClickListener(R.id.tvReplyNum, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (itemListener != null) {
              itemListener.onItemClick(ClickType.REPLY_ALL, holder, position, itemData, -1);
            }
          }
        });
        holder.setOnLongClickListener(R.id.tvReplyNum, new View.OnLongClickListener() {
          @Override
          public boolean onLongClick(View v) {
            if (itemListener != null) {
              itemListener.onItemLongClick(ClickType.REPLY_ALL, holder, position, itemData, -1);
            }
            return true;
          }
        });
      } else {
        // Hidden when every reply already fits in the preview, e.g. commentNum "2" with two
        // entries.
        holder.setVisibility(R.id.tvReplyNum, View.GONE);
      }
      // 回复区域
      holder.getItemView().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (itemListener != null) {
            itemListener.onItemClick(ClickType.REPLY_ITEM, holder, position, itemData, -1);
          }
        }
      });
      // A long press on the preview list reports REPLY_ITEM, while a long press elsewhere on the
      // row still reports LONG_ITEM from setCommonTop.
      holder.setOnLongClickListener(R.id.llReplyList, new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          if (itemListener != null) {
            itemListener.onItemLongClick(ClickType.REPLY_ITEM, holder, position, itemData, -1);
          }
          return true;
        }
      });
    } else {
      // Expanded mode or an empty reply list hides the preview block only. Nothing is removed from
      // llReplyList here.
      holder.setVisibility(R.id.llReply, View.GONE);
    }
  }

  /**
   * 文字
   */
  @WithTryCatchRuntime
  private void setText(@NonNull CommonViewHolder holder, int position, @Nullable CommentEntity.Data.Comment itemData) {
    if (itemData == null) {
      return;
    }
    // The header is bound before setCommonReply, so the reply step's whole-row click handler is
    // the one that stays.
    setCommonTop(holder, position, itemData);

    ((TextView)holder.getView(R.id.tvTitle)).setMaxLines(expanded ? Integer.MAX_VALUE : 2);
    // Title wins over content. Example: title "" and content "hi" shows "hi"; both empty hides
    // tvTitle.
    if (TextUtils.isEmpty(itemData.title)) {
      if (TextUtils.isEmpty(itemData.content)) {
        holder.setVisibility(R.id.tvTitle, View.GONE);
      } else {
        holder.setVisibility(R.id.tvTitle, View.VISIBLE);
        holder.setText(R.id.tvTitle, itemData.content);
      }
    } else {
      holder.setVisibility(R.id.tvTitle, View.VISIBLE);
      holder.setText(R.id.tvTitle, itemData.title);
    }
    setCommonReply(holder, position, itemData);

    // Tapping the title acts like a tap on the comment body (REPLY); a long press on it acts like
    // a long press on the row (LONG_ITEM).
    holder.setOnClickListener(R.id.tvTitle, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (itemListener != null) {
          itemListener.onItemClick(ClickType.REPLY, holder, position, itemData, -1);
        }
      }
    });

    holder.setOnLongClickListener(R.id.tvTitle, new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (itemListener != null) {
          itemListener.onItemLongClick(ClickType.LONG_ITEM, holder, position, itemData, -1);
        }
        return true;
      }
    });
  }

  /**
   * 图片, 文字
   */
  @WithTryCatchRuntime
  private void setPicture(@NonNull CommonViewHolder holder, int position, @Nullable CommentEntity.Data.Comment itemData) {
    if (itemData == null) {
      return;
    }
    // Same header and title rules as setText, including the two-line limit lifted only in expanded
    // mode.
    setCommonTop(holder, position, itemData);
    ((TextView)holder.getView(R.id.tvTitle)).setMaxLines(expanded ? Integer.MAX_VALUE : 2);
    if (TextUtils.isEmpty(itemData.title)) {
      if (TextUtils.isEmpty(itemData.content)) {
        holder.setVisibility(R.id.tvTitle, View.GONE);
      } else {
        holder.setVisibility(R.id.tvTitle, View.VISIBLE);
        holder.setText(R.id.tvTitle, itemData.content);
      }
    } else {
      holder.setVisibility(R.id.tvTitle, View.VISIBLE);
      holder.setText(R.id.tvTitle, itemData.title);
    }
    // rvList must be a NestRecyclerView in the picture layout, or this cast fails.
    NestRecyclerView nestRecyclerView = (NestRecyclerView)holder.getView(R.id.rvList);
    if (itemData.images == null || itemData.images.isEmpty()) {
      holder.setVisibility(R.id.rvList, View.GONE);
    } else {
      holder.setVisibility(R.id.rvList, View.VISIBLE);
      // A new horizontal layout manager and image adapter are made on each bind. A reused row
      // therefore never shows the previous comment's images.
      LinearLayoutManagerWrapper layoutManagerWrapper = new LinearLayoutManagerWrapper(context);
      layoutManagerWrapper.setOrientation(LinearLayoutManager.HORIZONTAL);
      nestRecyclerView.setLayoutManager(layoutManagerWrapper);
      nestRecyclerView.setAdapter(new HorizontalImageListAdapter(itemData.images, inflater) {
        @Override
        protected void onImageClick(int index) {
          if (itemListener != null) {
            // Image taps pass a null holder and the tapped image's index as subPosition, so
            // listeners must not use holder for this case.
            itemListener.onItemClick(ClickType.REPLY, null, position, itemData, index);
          }
        }
      });
      // The container tap is set only when images exist. A tap on it reports REPLY with
      // subPosition -1.
      holder.setOnClickListener(R.id.rlImageContainer, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (itemListener != null) {
            itemListener.onItemClick(ClickType.REPLY, holder, position, itemData, -1);
          }
        }
      });
    }

    setCommonReply(holder, position, itemData);

    holder.setOnClickListener(R.id.tvTitle, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (itemListener != null) {
          itemListener.onItemClick(ClickType.REPLY, holder, position, itemData, -1);
        }
      }
    });
    holder.setOnLongClickListener(R.id.tvTitle, new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (itemListener != null) {
          itemListener.onItemLongClick(ClickType.LONG_ITEM, holder, position, itemData, -1);
        }
        return true;
      }
    });
    // A long press on the image strip is reported as a long press on the whole comment.
    holder.setOnLongClickListener(R.id.rvList, new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (itemListener != null) {
          itemListener.onItemLongClick(ClickType.LONG_ITEM, holder, position, itemData, -1);
        }
        return true;
      }
    });
  }

  /**
   * 语音类型
   */
  @WithTryCatchRuntime
  private void setVoice(@NonNull CommonViewHolder holder, int position, @Nullable CommentEntity.Data.Comment itemData) {
    if (itemData == null) {
      return;
    }
    setCommonTop(holder, position, itemData);
    // With a null voice, the duration label and bubble width are left unchanged from the last bind
    // of this holder.
    if (itemData.voice != null) {
      holder.setText(R.id.tvVoiceTime, context.getString(R.string.live_voice_time, String.valueOf(itemData.voice.time)));
      // The cast requires rlVoice to sit directly inside a LinearLayout in the voice layout.
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getView(R.id.rlVoice).getLayoutParams();
      // The bubble width grows in steps with duration: up to 5 gives 90dp, up to 10 gives 105dp,
      // up to 30 gives 135dp, and longer gives 160dp. Example: 12 seconds falls in the third step,
      // so 135dp.
      if (itemData.voice.time <= 5) {
        layoutParams.width = ScreenUtil.dp2px(context, 90);
      } else if (itemData.voice.time <= 10) {
        layoutParams.width = ScreenUtil.dp2px(context, 105);
      } else if (itemData.voice.time <= 30) {
        layoutParams.width = ScreenUtil.dp2px(context, 135);
      } else {
        layoutParams.width = ScreenUtil.dp2px(context, 160);
      }
      holder.getView(R.id.rlVoice).setLayoutParams(layoutParams);
    }
    setCommonReply(holder, position, itemData);
    ImageView imageView = (ImageView) holder.getView(R.id.ivVoice);
    // A status of 1 marks the clip as playing. Any other value shows the static icon.
    if (itemData.mVoiceTempPlayStatus == 1) {
      // If the background is not already an AnimationDrawable, startAnimation returns false. The
      // animated background is then installed and started, and the second call returns true.
      if (!startAnimation(imageView)) {
        imageView.setBackgroundResource(R.drawable.anim_live_room_voice_play);
        startAnimation(imageView);
      }
    } else {
      stopAnimation(imageView);
      // Stops the wave animation before switching to the static icon, so a reused row does not
      // keep animating.
      imageView.setBackgroundResource(R.drawable.icon_live_room_voice_max);
    }
    holder.setOnClickListener(R.id.rlVoice, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (itemListener != null) {
          itemListener.onItemClick(ClickType.REPLY, holder, position, itemData, -1);
        }
      }
    });
    holder.setOnLongClickListener(R.id.rlVoice, new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (itemListener != null) {
          itemListener.onItemLongClick(ClickType.LONG_ITEM, holder, position, itemData, -1);
        }
        return true;
      }
    });
  }

  /**
   * 主播回复
   */
  @WithTryCatchRuntime
  private void setReply(@NonNull CommonViewHolder holder, int position, @Nullable CommentEntity.Data.Comment itemData) {
    if (itemData == null) {
      return;
    }
    // A host reply repeats the avatar, badge, name, date and praise logic of setCommonTop, but has
    // no top control, reply count or reply preview.
    holder.setImageByUrl(context, R.id.ivHead, itemData.user == null ? "" : itemData.user.photo, R.drawable.icon_default_avatar_70);
    holder.setVisibility(R.id.ivPurpleStar, View.GONE);
    if (itemData.user != null) {
      if (itemData.user.accountType == UpgcAccountType.KIND_STAR.getValue() || itemData.user.accountType == UpgcAccountType.KIND_MGLIVE_ORRANGE.getValue()) {
        holder.setVisibility(R.id.ivPurpleStar, View.VISIBLE);
        holder.setImageResource(R.id.ivPurpleStar, R.drawable.icon_live_room_star_orange);
      } else if (itemData.user.accountType == UpgcAccountType.KIND_MGLIVE_PURPLE.getValue()) {
        holder.setVisibility(R.id.ivPurpleStar, View.VISIBLE);
        holder.setImageResource(R.id.ivPurpleStar, R.drawable.icon_live_room_star_purple);
      }
    }
    holder.setText(R.id.tvNickName, itemData.user == null ? "" : itemData.user.nickName);
    if (TextUtils.isEmpty(itemData.date)) {
      holder.setVisibility(R.id.tvDate, View.GONE);
    } else {
      holder.setVisibility(R.id.tvDate, View.VISIBLE);
      holder.setText(R.id.tvDate, itemData.date);
    }
    holder.setImageResource(R.id.ivPraise, itemData.isPraise ? R.drawable.player_comment_praise
      : R.drawable.player_comment_cancel_praise);
    if (TextUtils.isEmpty(itemData.praiseNum)) {
      holder.setVisibility(R.id.tvPraiseNum, View.GONE);
    } else {
      holder.setVisibility(R.id.tvPraiseNum, View.VISIBLE);
      holder.setText(R.id.tvPraiseNum, itemData.praiseNum);
    }
    // Hidden by default. It is shown only when content is non-empty.
    holder.setVisibility(R.id.tvContent, View.GONE);
    if (!TextUtils.isEmpty(itemData.content)) {
      holder.setVisibility(R.id.tvContent, View.VISIBLE);
      String content = itemData.content;
      // With a target nickname, the text comes from the reply_to format filled with that nickname
      // and the content. Otherwise the content is shown as it is.
      holder.setText(R.id.tvContent,
        itemData.toUser != null && !TextUtils.isEmpty(itemData.toUser.nickName)
          ? context.getResources().getString(R.string.reply_to, itemData.toUser.nickName, itemData.content) : content);
    }

    holder.setOnClickListener(R.id.rlHead, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (itemListener != null) {
          itemListener.onItemClick(ClickType.HEAD, holder, position, itemData, -1);
        }
      }
    });
    holder.setOnClickListener(R.id.tvNickName, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (itemListener != null) {
          itemListener.onItemClick(ClickType.HEAD, holder, position, itemData, -1);
        }
      }
    });
    holder.setOnClickListener(R.id.tvDate, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (itemListener != null) {
          itemListener.onItemClick(ClickType.DATE, holder, position, itemData, -1);
        }
      }
    });
    holder.setOnClickListener(R.id.rlPraise, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (itemListener != null) {
          itemListener.onItemClick(ClickType.PRAISE, holder, position, itemData, -1);
        }
      }
    });
    // With no reply preview to replace it, a tap on the row always reports REPLY here.
    holder.getItemView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (itemListener != null) {
          itemListener.onItemClick(ClickType.REPLY, holder, position, itemData, -1);
        }
      }
    });
    // 长按处理
    holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (itemListener != null) {
          itemListener.onItemLongClick(ClickType.LONG_ITEM, holder, position, itemData, -1);
        }
        return true;
      }
    });
    holder.setOnLongClickListener(R.id.rlHead, new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (itemListener != null) {
          itemListener.onItemLongClick(ClickType.LONG_HEAD, holder, position, itemData, -1);
        }
        return true;
      }
    });
    holder.setOnLongClickListener(R.id.tvNickName, new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (itemListener != null) {
          itemListener.onItemLongClick(ClickType.LONG_NICK_NAME, holder, position, itemData, -1);
        }
        return true;
      }
    });
    holder.setOnLongClickListener(R.id.tvDate, new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (itemListener != null) {
          itemListener.onItemLongClick(ClickType.LONG_DATE, holder, position, itemData, -1);
        }
        return true;
      }
    });
    holder.setOnLongClickListener(R.id.rlPraise, new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (itemListener != null) {
          itemListener.onItemLongClick(ClickType.LONG_PRAISE, holder, position, itemData, -1);
        }
        return true;
      }
    });
  }

  /**
   * 设置主播简介
   */
  @WithTryCatchRuntime
  private void setHostBrief(@NonNull CommonViewHolder holder, @NonNull CommentEntity.Data.Comment itemData) {
    // The brief row is shown only when hostTab exists and its desc is non-empty. Otherwise the
    // whole item view is set to GONE.
    if (!(hostTab == null || TextUtils.isEmpty(hostTab.desc))) {
      holder.getItemView().setVisibility(View.VISIBLE);
      holder.setImageByUrl(context, R.id.ivHead, hostTab.avatar, R.drawable.icon_default_avatar_70);
      holder.setText(R.id.desc, hostTab.desc);
      holder.setOnClickListener(R.id.rlHead, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (itemListener != null) {
            // The brief row reports position -1 rather than its adapter position, so listeners
            // must not use it as a list index.
            itemListener.onItemClick(ClickType.HEAD, holder, -1, itemData, -1);
          }
        }
      });
      // The nickname tap is registered here, but this method never sets any nickname text.
      holder.setOnClickListener(R.id.tvNickName, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (itemListener != null) {
            itemListener.onItemClick(ClickType.HEAD, holder, -1, itemData, -1);
          }
        }
      });
    } else {
      holder.getItemView().setVisibility(View.GONE);
    }
  }

  @WithTryCatchRuntime
  private boolean startAnimation(@Nullable ImageView voiceWave) {
    // A null view returns false, which the caller reads as having no animation to start.
    if (voiceWave == null) {
      return false;
    }
    Drawable drawable = voiceWave.getBackground();
    if (drawable instanceof AnimationDrawable) { // 已经设置了动画资源
      AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
      // A running animation is stopped before start so the call restarts it instead of being
      // ignored.
      if (animationDrawable.isRunning()) {
        animationDrawable.stop();
      }
      animationDrawable.start();
      return true;
    }
    // Any other background returns false, telling setVoice to install the animated drawable first.
    return false;
  }

  @WithTryCatchRuntime
  private void stopAnimation(ImageView voiceWave) {
    // Unlike startAnimation, there is no null check, so callers must pass an existing view.
    Drawable drawable = voiceWave.getBackground();
    if (drawable instanceof AnimationDrawable) { // 已经设置了动画资源
      AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
      // Returns to the first frame before stopping, so the icon rests in its initial look rather
      // than mid-animation.
      animationDrawable.selectDrawable(0);
      animationDrawable.stop();
    }
  }
}
