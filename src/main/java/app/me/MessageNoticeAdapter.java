/*
 * Lists message-center notices in a RecyclerView, one row per message with its content, send time
 * and a see-detail link. formatTime turns the seconds-based send time into HH:mm within a day, an
 * n-days string up to seven days and a full date after that. Clicks on see-detail go to the item
 * click listener of BaseListAdapter along with the row's position at click time.
 */
package app.me;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.list2.BaseListAdapter;
import app.safe.UiUtil;
import app.util7.TimeUtil;

import com.rallerel.oversea.me.data.MessageGetListNoticeEntity;

import app.list2.BaseListAdapter.BaseViewHolder;

import res.AppResources;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class MessageNoticeAdapter extends BaseListAdapter<MessageGetListNoticeEntity.DataEntity.MessageEntity> {

    /**
     * Created on first use with the device's default locale and then reused by later calls.
     */
    public SimpleDateFormat timeFormat;

    public MessageNoticeAdapter(@Nullable Context context) {
        super(context);
    }

    public final String formatTime(MessageGetListNoticeEntity.DataEntity.MessageEntity message) {

        // The send time is in seconds; multiplying by a long literal keeps the millisecond value
        // in long arithmetic.
        long ftime = message.sendTime * 1000L;

        // Example: a message sent 36 hours ago gives days = 1.5, which shows as "1"; one sent 10
        // days ago falls through to the default format, and a future time gives negative days and
        // uses HH:mm.
        try {

            // 小于1天使用HH:mm
            float days = (float) (System.currentTimeMillis() - ftime) / (1000 * 60 * 60 * 24);

            // 小于一天代表在24小时之内
            if (days < 1) {
                if (timeFormat == null) {
                    timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                }
                // 小于一天使用HH:mm
                return TimeUtil.format(ftime, timeFormat);
            }
            // 不超过七天并且大于一天按照n day ago
            else if (days <= 7) {
                // Casting to int truncates, so 6.9 days shows as "6" and exactly 7.0 shows as "7".
                return UiUtil.getFormattedString(AppResources.StringRes2.message_center_time_desc_day, String.valueOf((int) days));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This is reached for anything older than seven days, and also when either branch above
        // throws.
        return TimeUtil.format(ftime, TimeUtil.DEFAULT_FORMAT);
    }

    @Override
    public boolean addAllFirst(List<MessageGetListNoticeEntity.DataEntity.MessageEntity> list) {
        return insertAll(-1, list);
    }

    @Override
    public boolean addAllLast(List<MessageGetListNoticeEntity.DataEntity.MessageEntity> list) {
        return insertAll(0, list);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Holders of any other type are left untouched.
        if (!(holder instanceof MessageViewHolder)) {
            return;
        }

        MessageViewHolder viewHolder = (MessageViewHolder) holder;

        MessageGetListNoticeEntity.DataEntity.MessageEntity item = getItem(position);

        // A null item leaves the recycled holder showing its previous content.
        if(item == null){
            return;
        }

        viewHolder.contentView.setText(item.content);
        viewHolder.timeView.setText(formatTime(item));

        // Only the last row gets a 15dp bottom margin, and every other row is reset to 0, because
        // recycled holders keep the margin from their previous position.
        if(viewHolder.cardView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
            ((ViewGroup.MarginLayoutParams)viewHolder.cardView.getLayoutParams()).bottomMargin = position == getItemCount() - 1 ? UiUtil.dpToPx(15f) : 0;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Falls back to the application context when the adapter was created with a null context.
        Context context = getContext() == null ? UiUtil.getAppContext() : getContext();

        MessageViewHolder viewHolder = new MessageViewHolder(context, parent);
        // The listener is attached once per holder, and the position is looked up at click time,
        // so a recycled holder reports its current row.
        viewHolder.detailView.setOnClickListener(v->{
            dispatchItemClick(viewHolder, v);
        });

        return viewHolder;
    }

    public final void dispatchItemClick(MessageViewHolder viewHolder, View v){
        if(getItemClickListener() != null){
            // getAdapterPosition may be RecyclerView.NO_POSITION (-1) while the item is being
            // removed, and the listener receives it unchanged.
            getItemClickListener().onItemClick(v, viewHolder.getAdapterPosition());
        }
    }

    /**
     * Holds the four views of one notice row, looked up once from the inflated layout.
     */
    public static class MessageViewHolder extends BaseViewHolder {

        public TextView timeView;
        public TextView contentView;
        public TextView detailView;
        public ConstraintLayout cardView;

        public MessageViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
            super(context, AppResources.LayoutRes2.me_item_message_notice, parent);

            timeView = itemView.findViewById(AppResources.IdRes2.tvMessageTime);
            contentView = itemView.findViewById(AppResources.IdRes2.tvContent);
            detailView = itemView.findViewById(AppResources.IdRes2.tvSeeDetail);
            cardView = itemView.findViewById(AppResources.IdRes2.clCard);
        }
    }
}
