/*
 * Shows StarModel entries with a photo, a name, the follow state, and a performing badge on the
 * entry whose uid equals the perform-star id. The adapter is itself the click listener for the
 * photo and follow views. getView stores each row's model on those views under tag_data, and
 * onClick reads it back and calls onPhoto or onFollow according to the view id. setStars replaces
 * the list and the perform id and redraws unless told not to. setPerformStar alone does not
 * redraw.
 */
package com.cyvenor.live.liveplay.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvenor.live.R;
import com.cyvenor.live.tools.data.StarModel;
import com.cyvenor.live.tools.imageload.transform.GlideRoundTransform;

import java.util.List;

public class LiveStarsAdapter extends BaseAdapter implements View.OnClickListener {
    private List<StarModel> mStars;
    private Context mContext;
    /**
     * Uid of the entry that gets the performing badge; null marks no entry.
     */
    private String mPerformStar;
    private StarListener mListener;

    public LiveStarsAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mStars != null ? mStars.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no list is set or the position is past the end.
        return mStars != null && position < mStars.size() ? mStars.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        if (convertView == null) {
            viewHold = new ViewHold();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_stars_item, null);
            viewHold.mPhoto = (ImageView) convertView.findViewById(R.id.iv_photo);
            viewHold.mName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHold.mFollow = (TextView) convertView.findViewById(R.id.tv_follow);
            viewHold.mPerforming = (TextView) convertView.findViewById(R.id.tv_performing);
            convertView.setTag(viewHold);
        }
        // Reads mStars directly, which is safe because getCount is 0 when the list is null. A null
        // element returns the row without rebinding it.
        StarModel model = mStars.get(position);
        if (model == null) {
            return convertView;
        }
        viewHold = (ViewHold) convertView.getTag();

        Glide.with(mContext).load(model.getPhoto()).placeholder(R.drawable.default_icon_preload).error(R.drawable.actor_defualt_icon).transform(new GlideRoundTransform(mContext, R.dimen.height_50dp)).into(viewHold.mPhoto);
        viewHold.mName.setText(model.getNickName());

        // Only the not-followed branch sets visibility; the followed branch keeps whatever
        // visibility the view already has.
        if (model.isFollowed()) {
            viewHold.mFollow.setSelected(true);
            viewHold.mFollow.setText(R.string.follow_yes);
        } else {
            viewHold.mFollow.setSelected(false);
            viewHold.mFollow.setText(R.string.follow_no);
            viewHold.mFollow.setVisibility(View.VISIBLE);
        }
        viewHold.mPhoto.setOnClickListener(this);
        // The model is stored on the view itself, so a recycled row's buttons report the model
        // from its latest bind.
        viewHold.mPhoto.setTag(R.id.tag_data, model);
        viewHold.mFollow.setOnClickListener(this);
        viewHold.mFollow.setTag(R.id.tag_data, model);
        // For example, with perform id "42" only the row whose uid is "42" shows the badge, and a
        // null id hides it on every row.
        viewHold.mPerforming.setVisibility(mPerformStar != null && mPerformStar.equals(model.getUid()) ? View.VISIBLE : View.GONE);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Handles only views tagged with a StarModel. If no listener is set, the click is dropped.
        if (v.getTag(R.id.tag_data) != null && v.getTag(R.id.tag_data) instanceof StarModel) {
            StarModel model = (StarModel) v.getTag(R.id.tag_data);
            if (mListener != null) {
                // Chooses the callback by the id of the clicked view; other ids do nothing.
                switch (v.getId()) {
                    case R.id.iv_photo:
                        mListener.onPhoto(model);
                        break;
                    case R.id.tv_follow:
                        mListener.onFollow(model);
                        break;
                }
            }
        }

    }

    public void setStars(List<StarModel> list, String performStar) {
        setStars(list, performStar, true);
    }

    /**
     * Pass notify as false to store the data without a redraw, leaving it to a later
     * notifyDataSetChanged.
     */
    public void setStars(List<StarModel> list, String performStar, boolean notify) {
        this.mStars = list;
        setPerformStar(performStar);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public List<StarModel> getStars() {
        return mStars;
    }

    /**
     * Does not redraw, so the badge moves only after notifyDataSetChanged or setStars.
     */
    public void setPerformStar(String performStar) {
        this.mPerformStar = performStar;
    }

    public void setStarListener(StarListener listener) {
        this.mListener = listener;
    }

    public class ViewHold {
        ImageView mPhoto;
        TextView mName;
        TextView mFollow;
        TextView mPerforming;
    }

    public interface StarListener {
        void onPhoto(StarModel model);

        /**
         * Called with the tapped row's model whether or not it is already followed.
         */
        boolean onFollow(StarModel model);
    }
}
