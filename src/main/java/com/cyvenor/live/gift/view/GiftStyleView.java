/*
 * Gift cell view that binds a GiftDataModel taken from a GiftCardModel. It shows the gift photo
 * through Glide and its price in coins. For box gifts it also shows the free tag, the popularity
 * and count, and either the remaining time until expiry or an expired look. refreshView resets the
 * visibility, alpha and colors on every bind, so a previous gift's state does not carry over.
 */
package com.cyvenor.live.gift.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvenor.live.R;
import com.cyvenor.live.tools.data.BoxGiftDataModel;
import com.cyvenor.live.tools.data.GiftCardModel;
import com.cyvenor.live.tools.data.GiftDataModel;

public class GiftStyleView extends BaseView {

    private FrameLayout mImgParent;
    private ImageView mIcon;
    private ImageView mFreeTag;
    private TextView mGiftInfo;
    private TextView mExpired;
    private boolean mIsLang;
    private ColorStateList mExpiredColors;

    private GiftDataModel mData;

    public GiftStyleView(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        // Runs from the BaseView constructor, before this class's constructor body.
        View view  = LayoutInflater.from(getContext()).inflate(R.layout.fragment_gift_item,null);
        setView(view);
        return view;
    }

    private void setView(View view) {
        mImgParent = view.findViewById(R.id.giftImageParent);
        mIcon = view.findViewById(R.id.giftImage4);
        mFreeTag = view.findViewById(R.id.ivGiftFreeTag);
        mGiftInfo = view.findViewById(R.id.tvGiftInfo);
        mExpired= view.findViewById(R.id.tvGiftExpired);
        // Saves the layout's expired-text colors so they can be restored after the orange seconds
        // color has been applied.
        mExpiredColors = mExpired.getTextColors();

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)mImgParent.getLayoutParams();
        Resources resources = getContext().getResources();
        layoutParams.topMargin = resources.getDimensionPixelOffset(R.dimen.height_10dp);
        mImgParent.setLayoutParams(layoutParams);

    }

    @Override
    public void initUI(Object data) {
        // Data of any other type keeps the previously bound model and only refreshes it.
        if(data instanceof GiftCardModel){
            mData = ((GiftCardModel) data).getModel();
            mIsLang = ((GiftCardModel)data).isLang();
        }
        refreshView();
    }

    @Override
    public void refreshView() {
        if(mData == null){
            mIcon.setImageBitmap(null);
            mFreeTag.setImageBitmap(null);
            mGiftInfo.setText("");
            mExpired.setText("");
            return;
        }

        Glide.with(getContext()).load(mData.getPhoto()).into(mIcon);

        // Writes 0 back into the model for a negative price, so the check below always passes.
        if(mData.getPrice() < 0){
            mData.setPrice(0L);
        }

        if(mData.getPrice() >= 0){
            mGiftInfo.setTextColor(0xff19222e);
            mGiftInfo.setText(mData.getPrice() + "金币");
        }
        mExpired.setVisibility(View.INVISIBLE);
        mFreeTag.setVisibility(View.INVISIBLE);
        mIcon.setAlpha(1f);
        mFreeTag.setAlpha(1f);
        mExpired.setTextColor(mExpiredColors);

        if(mData instanceof BoxGiftDataModel){
            BoxGiftDataModel model = (BoxGiftDataModel)mData;

            mFreeTag.setVisibility(View.VISIBLE);
            mExpired.setVisibility(View.VISIBLE);
            mGiftInfo.setText(String.format("+%1$s人气(%2$d)", model.getHots(), model.getNum()));

            long timeStamp  = System.currentTimeMillis() / 1000;
            // Remaining seconds equal expiry plus the box timestamp minus now. Example: 3600 +
            // 1000 - 1600 = 3000, which shows as "50分钟".
            long expiredNum =  model.getExpired() + model.getTimeStamp() - timeStamp;
            int expiredTime = (int)expiredNum;

            if(expiredTime <= 0){
                expiredTime = 0;
            }


            if(expiredTime <= 0){
                // An expired gift is dimmed to 0.4, its price text is replaced, and its countdown
                // is hidden.
                model.setInvalid(false);
                mIcon.setAlpha(0.4f);
                mFreeTag.setAlpha(0.4f);
                mGiftInfo.setText("[已失效]");
                mGiftInfo.setTextColor(0xff919aa7);
                mExpired.setVisibility(View.INVISIBLE);
            }else {
                // Shows only the largest unit: 3725 s shows "1小时", 125 s shows "2分钟", and 45 s
                // shows "45秒" in orange.
                int second = expiredTime % 60;
                int min = (expiredTime / 60) % 60;
                int hour = expiredTime / 60/60;

                if(hour > 0){
                    mExpired.setText(hour + "小时");
                }else if(min > 0){
                    mExpired.setText(min + "分钟");
                }else {
                    mExpired.setText(second + "秒");
                    mExpired.setTextColor(0xffff7919);
                }
            }
        }
    }


    @Override
    public void onClick(View v) {

    }
}
